/*
 * Opens KaopingUserListActivity with the given id passed as its "basic_id" extra.
 */
@file:JvmName("KaopingUserListActivityKt")

package com.lornenex.sporteducation.signup_release.kaoping_user_list

import android.content.Context
import android.content.Intent

fun Context.launch(basic_id: String) {
    val intent = Intent(this, KaopingUserListActivity::class.java)
    intent.putExtra("basic_id", basic_id)
    startActivity(intent)
}
