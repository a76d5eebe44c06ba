/*
 * Opens the records list, passing the registration id under "baoming_id" for initRequest and
 * onNextClick to read.
 */
@file:JvmName("SpecialSkillsSubmitListActivityKt")

package com.lornenex.module.primary_exam_info.ui

import android.content.Context
import android.content.Intent

fun Context.startSpecialSkillsSubmitList(baomingId: String) {
    val intent = Intent(this, SpecialSkillsSubmitListActivity::class.java)
    intent.putExtra("baoming_id", baomingId)
    startActivity(intent)
}
