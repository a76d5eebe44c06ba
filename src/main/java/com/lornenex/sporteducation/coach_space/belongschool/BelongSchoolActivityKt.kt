/*
 * Extension that lets any Context open BelongSchoolActivity, passing the target uid under the
 * "toUid" extra.
 */
@file:JvmName("BelongSchoolActivityKt")

package com.lornenex.sporteducation.coach_space.belongschool

import android.content.Context
import android.content.Intent

fun Context.startBelongSchoolActivity(toUid: String) {
    startActivity(Intent(this, BelongSchoolActivity::class.java).apply {
        putExtra("toUid", toUid)
    })
}
