/*
 * Opens CourseSignUpDetailActivity for one sign-up, passing its id under the SIGN_UP_ID key that
 * the activity reads.
 */
@file:JvmName("CourseSignUpDetailActivityKt")

package com.lornenex.module.course.ui

import android.content.Context
import android.content.Intent

fun Context.startSignUpDetail(signUpId: String) =
    Intent(this, CourseSignUpDetailActivity::class.java).apply {
        putExtra("SIGN_UP_ID", signUpId)
    }.run { startActivity(this) }
