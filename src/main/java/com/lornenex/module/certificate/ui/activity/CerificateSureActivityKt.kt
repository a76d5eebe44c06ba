/*
 * Opens the certificate confirmation screen from any Context, passing the id it reads as
 * "special_id".
 */
@file:JvmName("CerificateSureActivityKt")

package com.lornenex.module.certificate.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startCertificateSureActivity(special_id: String) {
    val intent = Intent(this, CerificateSureActivity::class.java)
    intent.putExtra("special_id", special_id)
    startActivity(intent)
}
