/*
 * Starts RegistrationServiceActivity with nav_status, adding the index extra only when it is
 * non-empty.
 */
@file:JvmMultifileClass
@file:JvmName("RegistrationServiceActivityKt")

package com.lornenex.module.registration_service.ui

import android.content.Context
import android.content.Intent

fun Context.startRegistrationServiceActivity(status: String ,index: String ) {
    val intent = Intent(this, RegistrationServiceActivity::class.java)
    intent.putExtra("nav_status", status)
    // When index is empty it is left out, so the activity picks its tab from nav_status.
    if(index.isNotEmpty()){
        intent.putExtra("index", index)
    }
    startActivity(intent)
}
