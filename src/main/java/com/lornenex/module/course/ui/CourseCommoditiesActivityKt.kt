/*
 * Launches CourseCommoditiesActivity with the product id stored under the "Product_id" extra.
 */
@file:JvmName("CourseCommoditiesActivityKt")

package com.lornenex.module.course.ui

import android.content.Context
import android.content.Intent

fun Context.startCourseCommoditiesActivity(productId: String) {
    startActivity(Intent(this, CourseCommoditiesActivity::class.java).apply {
        putExtra("Product_id", productId)
    })
}
