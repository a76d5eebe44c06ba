package com.lornenex.module.authentication.ui.activity

import android.content.Context
import android.content.Intent

/**
 * Passes only the "type" extra.
 */
fun Context.startRealNameAuthentication(
    type: String
) {
    val it = Intent(this, RealNameAuthenticationActivity::class.java)
    it.putExtra("type", type)
    startActivity(it)
}

/**
 * Same as above, and also passes the "activity" extra.
 */
fun Context.startRealNameAuthenticationFrom(
    type: String,
    activity: String
) {
    val it = Intent(this, RealNameAuthenticationActivity::class.java)
    it.putExtra("type", type)
    it.putExtra("activity", activity)
    startActivity(it)
}
