/*
 * Adds a Context extension that opens the examiner edit screen, passing the registration id and
 * assessment type as intent extras.
 */
@file:JvmName("ExamReleaseKaopingUserEditActivityKt")

package com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_edit

import android.content.Context
import android.content.Intent

/**
 * 跳转到考评点考评人员修改界面
 * @param apply_id    string    报名id
 * @param ceping_type    string    测评类型
 */
fun Context.startEditActivity(apply_id: String, ceping_type: String) {
    val intent = Intent(this, ExamReleaseKaopingUserEditActivity::class.java)
    // The receiving screen must read these extras under these exact key strings, "apply_id" and
    // "ceping_type".
    intent.putExtra("apply_id", apply_id)
    intent.putExtra("ceping_type", ceping_type)
    this.startActivity(intent)
}
