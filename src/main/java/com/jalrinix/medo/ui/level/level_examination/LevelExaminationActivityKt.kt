/*
 * Opens LevelExaminationActivity from any Context, passing the user id under the "to_uid" extra
 * that the activity reads.
 */
@file:JvmName("LevelExaminationActivityKt")

package com.jalrinix.medo.ui.level.level_examination

import android.content.Context
import android.content.Intent

fun Context.startLevelExamination(to_uid: String) {
    val intent = Intent(this, LevelExaminationActivity::class.java)
    intent.putExtra("to_uid", to_uid)
    this.startActivity(intent)
}
