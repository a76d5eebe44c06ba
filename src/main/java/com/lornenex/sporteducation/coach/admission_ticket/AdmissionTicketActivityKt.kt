/*
 * Opens AdmissionTicketActivity from any Context, passing baoming_id as a string extra under the
 * baomingIdKey key.
 */
@file:JvmName("AdmissionTicketActivityKt")

package com.lornenex.sporteducation.coach.admission_ticket

import android.content.Context
import android.content.Intent

val baomingIdKey = "baoming_id"

fun Context.startAdmissionTicket(baoming_id:String){
    val it = Intent(this,AdmissionTicketActivity::class.java)
    it.putExtra(baomingIdKey, baoming_id)
    startActivity(it)
}
