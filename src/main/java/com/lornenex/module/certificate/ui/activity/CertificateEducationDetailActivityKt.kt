/*
 * Starts the certificate course detail screen from any Context, passing special_id as the extra
 * that screen's request reads.
 */
@file:JvmName("CertificateEducationDetailActivityKt")

package com.lornenex.module.certificate.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startCertificateEducationDetail(special_id:String) {
    val intent = Intent(
        this,
        CertificateEducationDetailActivity::class.java
    )
    intent.putExtra("special_id", special_id)
    this.startActivity(intent)
}
