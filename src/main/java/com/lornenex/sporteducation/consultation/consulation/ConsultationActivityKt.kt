/*
 * Extension that opens ConsultationActivity from any Context and passes consultType as the extra
 * that selects its tabs.
 */
@file:JvmName("ConsultationActivityKt")

package com.lornenex.sporteducation.consultation.consulation

import android.content.Context
import android.content.Intent

fun Context.startConsultation(consultType: String) {
    startActivity(Intent(this, ConsultationActivity::class.java).apply {
        putExtra("consultType", consultType)
    })
}
