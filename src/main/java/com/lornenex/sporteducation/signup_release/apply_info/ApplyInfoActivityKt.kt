/*
 * Adds a Context extension that opens ApplyInfoActivity, passing the given id as the "basic_id"
 * intent extra.
 */
@file:JvmName("ApplyInfoActivityKt")

package com.lornenex.sporteducation.signup_release.apply_info

import android.content.Context
import android.content.Intent

fun Context.startApplyInfo(basic_id: String)
{
    val intent = Intent(this, ApplyInfoActivity::class.java)
    intent.putExtra("basic_id", basic_id)
    this.startActivity(intent)
}
