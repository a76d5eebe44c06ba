/*
 * Starts the registration screen and passes the button label under "btName"; callers pass "注册" for
 * registering and "编辑" for editing.
 */
@file:JvmName("AthleteDeclarationRegisterActivityKt")

package com.lornenex.module.athlete_declaration.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startAthleteDeclarationRegisterActivity(btName: String) {
    val mIntent = Intent(this, AthleteDeclarationRegisterActivity::class.java)
    mIntent.putExtra("btName", btName)
    startActivity(mIntent)
}
