package com.lornenex.module.newlogin

import android.os.Bundle
import com.lornenex.baselib.common.activity.RootTitleActivity
import com.lornenex.sporteducation.R

/**
 * 第三方账号 (third-party login accounts), opened from the settings screen. Its list would be
 * NewLoginBindRsp (title, other_login_data with is_bind / bind_name), but no request for it exists
 * anywhere in the code, so the screen shows its title bar only.
 */
class AcOtherLoginManager : RootTitleActivity() {

    override fun getLayoutResId(): Int = R.layout.ac_other_login_manager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("第三方账号")
        initGoBack()
    }
}
