/*
 * Context extension that starts NewJgCoachClassificationActivity, adding the item as the ITEM
 * extra unless it equals 请选择.
 */
package com.lornenex.module.jg_newCourse

import android.content.Context
import android.content.Intent

fun Context.startCoachClassificationActivity(item: String) {
    startActivity(Intent(this, NewJgCoachClassificationActivity::class.java).apply {
        if (item != "请选择") {
            putExtra("ITEM", item)
        }
    })
}
