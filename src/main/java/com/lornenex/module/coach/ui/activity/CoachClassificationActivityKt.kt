@file:JvmName("CoachClassificationActivityKt")

package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent

fun Context.openClassification(item: String) {
    val intent = Intent(this, CoachClassificationActivity::class.java)
    intent.putExtra("ITEM", item)
    startActivity(intent)
}

/**
 * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5 +
 * 0.5, which becomes 28.
 */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

fun Context.dpToPx(dp: Double): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/**
 * The exact pixel value, unrounded, for sizes such as corner radii that take a float.
 */
fun Context.dpToPxFloat(dp: Double): Float = (dp * resources.displayMetrics.density).toFloat()

/**
 * The plain forms of dpToPx for callers that pass the context, same rounding.
 */
@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Double): Int = context.dpToPx(dp)
