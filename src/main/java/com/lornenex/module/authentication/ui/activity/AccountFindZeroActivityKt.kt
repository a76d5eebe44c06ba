/*
 * Adds a Context extension that opens AccountFindZeroActivity with an explicit intent and no
 * extras.
 */
@file:JvmName("AccountFindZeroActivityKt")

package com.lornenex.module.authentication.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startAccountFindZeroActivity() {
    startActivity(Intent(this, AccountFindZeroActivity::class.java))
}
