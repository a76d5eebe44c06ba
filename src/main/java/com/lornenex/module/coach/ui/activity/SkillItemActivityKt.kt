/*
 * Gives a Context extension that launches SkillItemActivity.
 */
@file:JvmName("SkillItemActivityKt")

package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startSkillItemActivity(more: String? = null,) {
    val intent = Intent(this, SkillItemActivity::class.java)
    // The more extra is added only when non-empty.
    if (!more.isNullOrEmpty()) {
        intent.putExtra("more", more)
    }
    startActivity(intent)
}
