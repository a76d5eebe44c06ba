/*
 * Extension that starts the certificate course list screen from any Context, with the given uid in
 * a "uid" extra.
 */
@file:JvmName("CertificateEducationListActivityKt")

package com.lornenex.module.certificate.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startCertificateEducationList(uid:String) {
    val intent = Intent(
        this,
        CertificateEducationListActivity::class.java
    )
    intent.putExtra("uid", uid)
    this.startActivity(intent)
}
