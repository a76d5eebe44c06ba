package com.lornenex.sporteducation.coach.primary_coach_signup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.showToast
import com.lornenex.module.primary_sign_up.ui.PrimarySignUpActivity
import com.lornenex.sporteducation.login.LogInActivity

/**
 * @Description 小学教练员岗位报名入口，跳转统一报名信息的报名页面
 */
fun Context.startSignUpActivity(examId: String, baomingId: String, isUpdate: String) {
    val uid: String = SPUtils.getString("uid", "")
    // Without a stored uid, open login and stop; the sign-up page never opens.
    if (TextUtils.isEmpty(uid)) {
        startActivity(Intent(this, LogInActivity::class.java))
        showToast(this, "请先登录再报名")
        return
    }
    val intent = Intent(this, PrimarySignUpActivity::class.java)
    intent.putExtra("examId", examId)
    intent.putExtra("baomingId", baomingId)
    intent.putExtra("isUpdate", isUpdate)
    // Only an Activity can receive the result for request code 100010; other contexts start it
    // without a result.
    if (this is Activity) {
        startActivityForResult(intent, 100010)
    } else {
        startActivity(intent)
    }
}
