/*
 * Opens AppealSubmitActivity, passing the given id in the "IDS" extra that it reads back.
 */
@file:JvmName("AppealSubmitActivityKt")

package com.lornenex.module.post_train.ui

import android.content.Context
import android.content.Intent

fun Context.startAppealSubmit(id:String) {
    val intentMine = Intent(this@startAppealSubmit, AppealSubmitActivity::class.java)
    intentMine.putExtra("IDS",id)
    startActivity(intentMine)
}
