package com.lornenex.sporteducation.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lornenex.baselib.common.activity.RootTitleActivity
import com.lornenex.sporteducation.R

/**
 * 注销账号 (account cancellation), opened from the settings screen. Its reply would be
 * beans.CancelAccountRsp (title, tips_content, wap_url, prohibit_tips_content), but no request for
 * it exists anywhere in the code, so the screen shows its title bar only.
 */
fun startAccountCancellationActivity(activity: Activity) {
    activity.startActivity(Intent(activity, AccountCancellationActivity::class.java))
}

class AccountCancellationActivity : RootTitleActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_account_cancellation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("注销账号")
        initGoBack()
    }
}
