/*
 * Extension that opens AddSubjectLevelActivity from any Context with a plain intent.
 */
@file:JvmName("AddSubjectLevelActivityKt")

package com.jalrinix.medo.ui.level.add_subject_level

import android.content.Context
import android.content.Intent

fun Context.startAddSubjectLevelActivity() = startActivity(Intent(this, AddSubjectLevelActivity::class.java))
