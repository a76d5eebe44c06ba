/*
 * Adds an extension so any Context can open the universities and colleges register screen with an
 * explicit Intent.
 */
@file:JvmName("UniversitiesCollegesRegisterActivityKt")

package com.lornenex.sporteducation.university_college_new.register

import android.content.Context
import android.content.Intent

fun Context.startUniversitiesCollegesRegisterActivity(){
    startActivity(Intent(this, UniversitiesCollegesRegisterActivity::class.java))
}
