/*
 * Opens CourseSignUpActivity with productId as the product_id extra that the activity reads.
 */
@file:JvmName("CourseSignUpActivityKt")

package com.lornenex.module.course.ui

import android.content.Context
import android.content.Intent

fun Context.launchSignUp(productId: String) {
  startActivity(Intent(this, CourseSignUpActivity::class.java).apply {
    putExtra("product_id", productId)
  })
}
