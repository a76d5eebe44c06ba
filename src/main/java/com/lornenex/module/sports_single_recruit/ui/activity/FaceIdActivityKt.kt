/*
 * Starts FaceIdActivity for a result with request code 111, passing the identity picture path and
 * the verify id as extras.
 */
@file:JvmName("FaceIdActivityKt")

package com.lornenex.module.sports_single_recruit.ui.activity

import android.app.Activity
import android.content.Intent

fun Activity.startFaceIdActivity(identityPicPath: String, verifyid: String) {
    val intent = Intent(this, FaceIdActivity::class.java)
    intent.putExtra("IDENTITYPICPATH", identityPicPath)
    intent.putExtra("VERIFYID", verifyid)
    startActivityForResult(intent, 111)
}
