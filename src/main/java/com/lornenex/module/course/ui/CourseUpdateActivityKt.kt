@file:JvmName("CourseUpdateActivityKt")

package com.lornenex.module.course.ui

import android.content.Context
import android.content.Intent

/**
 * The key "Product_id" is case-sensitive, so CourseUpdateActivity must read this exact spelling.
 * productStatus is the course's current "Y" or "N", which a save keeps.
 */
fun Context.startCourseUpdate(productId: String, productStatus: String?) =
    Intent(this, CourseUpdateActivity::class.java).apply {
        putExtra("Product_id", productId)
        putExtra("product_status", productStatus)
    }.run { startActivity(this) }
