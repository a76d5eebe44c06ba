/*
 * Starts ExamReleaseKaopingUserListActivity with the extras its initData reads back under the same
 * keys. @file:JvmName fixes the class name that Java callers see.
 */
@file:JvmName("ExamReleaseKaopingUserListActivityKt")

package com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_list

import android.content.Context
import android.content.Intent
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean
import java.io.Serializable

/**
 * 启动考评员列表界面
 * @receiver Context
 * @param projectName String 项目名称
 * @param userIndex Int 用户下标
 * @param basic_id String
 * @param isAddMainKaopingUser Boolean 添加的考评员是否是考评负责人
 * @param choosedUsers List<KaopingUserListItemBean> 已添加的用户列表
 */
fun Context.launchKaopingUserList(projectName: String,
                                  userIndex: Int,
                                  basic_id: String,
                                  isAddMainKaopingUser: Boolean,
                                  choosedUsers: List<KaopingUserListItemBean>) {
    val intent = Intent(this, ExamReleaseKaopingUserListActivity::class.java)
    intent.putExtra("projectName", projectName)
    intent.putExtra("userIndex", userIndex)
    // The key is "basic_id", not the parameter's camel case; the activity reads it under this
    // exact name.
    intent.putExtra("basic_id", basic_id)
    intent.putExtra("isAddMainKaopingUser", isAddMainKaopingUser)
    // The cast lets the list travel as a Serializable extra; a List implementation that is not
    // Serializable makes it throw.
    intent.putExtra("choosedUsers", choosedUsers as Serializable)
    startActivity(intent)
}
