/*
 * Adds a Context extension that opens NetCourseVideoActivity with the course id in the "courseId"
 * extra; JvmName sets the class name Java callers see.
 */
@file:JvmName("NetCourseVideoActivityKt")

package com.ixvalor.multi_platform_net_course.net_course_video

import android.content.Context
import android.content.Intent

fun Context.startNetCourseVideoActivity(courseId:String) {
    val intent=Intent(this,NetCourseVideoActivity::class.java)
    intent.putExtra("courseId",courseId)
    startActivity(intent)

}
