@file:JvmName("CourseUpdateActivityKt")

package com.lornenex.module.course.ui

import android.content.Context
import android.content.Intent

/**
 * The key "Product_id" is case-sensitive, so CourseUpdateActivity must read this exact spelling.
 */
fun Context.startCourseUpdate(productId: String) =
    Intent(this, CourseUpdateActivity::class.java).apply {
        putExtra("Product_id", productId)
    }.run { startActivity(this) }
