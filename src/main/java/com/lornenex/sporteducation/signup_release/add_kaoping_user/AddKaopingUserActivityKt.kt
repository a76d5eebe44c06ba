/*
 * Starts AddKaopingUserActivity from any Context, passing basicId as basic_id and cepingType as
 * ceping_type, the extra keys the activity reads when it sets up.
 */
@file:JvmName("AddKaopingUserActivityKt")

package com.lornenex.sporteducation.signup_release.add_kaoping_user

import android.content.Context
import android.content.Intent

fun Context.startAddKaopingUserActivity(
    basicId: String,
    cepingType: String,
) {
    Intent(
        this,
        AddKaopingUserActivity::class.java
    ).run {
        putExtra(
            "basic_id",
            basicId
        )
        putExtra(
            "ceping_type",
            cepingType
        )
        startActivity(this)
    }
}
