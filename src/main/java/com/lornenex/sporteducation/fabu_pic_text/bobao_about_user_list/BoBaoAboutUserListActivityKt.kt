/*
 * Opens the linked-user list for a result, passing bobaoId under the "bobaoId" extra that the
 * activity reads.
 */
@file:JvmName("BoBaoAboutUserListActivityKt")

package com.lornenex.sporteducation.fabu_pic_text.bobao_about_user_list

import android.app.Activity
import android.content.Intent

fun Activity.startUserListActivity(bobaoId: String, requestCode: Int){
    val intent = Intent(this, BoBaoAboutUserListActivity::class.java)
    intent.putExtra("bobaoId",bobaoId)
    startActivityForResult(intent, requestCode)
}
