/*
 * Provides a Context extension that opens SchoolRegisterActivity with the school type under the
 * "type" extra.
 */
@file:JvmName("SchoolRegisterActivityKt")

package com.lornenex.sporteducation.registerpage

import android.content.Context
import android.content.Intent

fun Context.startSchoolRegister(type:Int){
    startActivity(Intent(this,SchoolRegisterActivity::class.java).also {
        it.putExtra("type",type)
    })
}
