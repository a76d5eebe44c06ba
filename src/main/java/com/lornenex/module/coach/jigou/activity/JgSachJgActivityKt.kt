/*
 * Extension that lets any Context open the course search screen, with no extras.
 */
@file:JvmName("JgSachJgActivityKt")

package com.lornenex.module.coach.jigou.activity

import android.content.Context
import android.content.Intent

fun Context.startJgSachJgActivity() {
    startActivity(Intent(this, JgSachJgActivity::class.java))
}
