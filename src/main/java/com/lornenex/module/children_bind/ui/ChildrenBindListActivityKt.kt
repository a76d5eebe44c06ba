/*
 * Lets any Context open the bound-children list screen with a plain explicit intent.
 */
@file:JvmName("ChildrenBindListActivityKt")

package com.lornenex.module.children_bind.ui

import android.content.Context
import android.content.Intent

fun Context.startChildrenBindListActivity() {
    startActivity(Intent(this, ChildrenBindListActivity::class.java))
}
