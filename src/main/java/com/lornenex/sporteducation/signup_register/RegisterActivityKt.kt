/*
 * Starts RegisterActivity with regAgreement stored under the extra key "mRegAgreement"; Java
 * callers reach it as RegisterActivityKt.startRegisterActivity.
 */
@file:JvmName("RegisterActivityKt")

package com.lornenex.sporteducation.signup_register

import android.content.Context
import android.content.Intent

fun Context.startRegisterActivity(regAgreement: String) {
    val intent = Intent(this, RegisterActivity::class.java)
    intent.putExtra("mRegAgreement", regAgreement)
    startActivity(intent)
}
