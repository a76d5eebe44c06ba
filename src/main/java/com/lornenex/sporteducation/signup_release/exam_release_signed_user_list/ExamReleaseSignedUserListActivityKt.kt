/*
 * Opens the signed-user list for one release by passing its id in an intent; JvmName gives Java
 * callers a fixed class name.
 */
@file:JvmName("ExamReleaseSignedUserListActivityKt")

package com.lornenex.sporteducation.signup_release.exam_release_signed_user_list

import android.content.Context
import android.content.Intent

/**
 * 发布候的报名用户列表
 * @param applyId 报名发布ID
 */
fun Context.startExamReleaseSignedUserList(applyId: String) {
    val intent = Intent(this, ExamReleaseSignedUserListActivity::class.java)
    // The key must stay "applyId", the name that initData reads.
    intent.putExtra("applyId", applyId)
    startActivity(intent)
}
