/*
 * Opens the organization registration edit screen without passing any extras.
 */
@file:JvmName("OrgRegisterEditActivityKt")

package com.lornenex.module.user_space.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startOrgRegisterEdit() {
    startActivity(Intent(this, OrgRegisterEditActivity::class.java))
}
