/*
 * Opens the submit screen, passing the registration id under "baoming_id" for initRequest to read.
 */
@file:JvmName("SpecialSkillsSubmitActivityKt")

package com.lornenex.module.primary_exam_info.ui

import android.content.Context
import android.content.Intent

fun Context.startSpecialSkillsSubmit(baomingId: String) {
    val intent = Intent(this, SpecialSkillsSubmitActivity::class.java)
    intent.putExtra("baoming_id", baomingId)
    startActivity(intent)
}
