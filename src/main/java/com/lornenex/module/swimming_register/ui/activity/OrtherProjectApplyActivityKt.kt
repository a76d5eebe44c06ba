/*
 * Starts OrtherProjectApplyActivity with the uid, kaodianId, athletes_identity and title extras
 * under the keys it reads; title defaults to empty.
 */
@file:JvmName("OrtherProjectApplyActivityKt")

package com.lornenex.module.swimming_register.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startOrtherProjectApply(uid: String, kdId: String, athletes_identity: String, title: String = "") {
    val intent = Intent(this, OrtherProjectApplyActivity::class.java)
    intent.putExtra("uid", uid)
    intent.putExtra("kaodianId", kdId)
    intent.putExtra("athletes_identity", athletes_identity)
    intent.putExtra("title", title)
    startActivity(intent)
}
