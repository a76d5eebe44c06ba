/*
 * Opens CourseNewScanActivity with the four extras under the same keys that initViews reads. It
 * uses request code 1000 to tag any result returned to the caller.
 */
@file:JvmName("CourseNewScanActivityKt")

package com.lornenex.module.coach.newCourse

import android.app.Activity
import android.content.Intent

fun Activity.startCourseNewErweima(name: String, dec: String, touxiang: String, url: String) {
    val intent = Intent(this, CourseNewScanActivity::class.java)
    intent.putExtra("name", name)
    intent.putExtra("dec", dec)
    intent.putExtra("touxiang", touxiang)
    intent.putExtra("url", url)
    startActivityForResult(intent, 1000)
}
