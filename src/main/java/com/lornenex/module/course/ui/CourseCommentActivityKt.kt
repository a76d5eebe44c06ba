/*
 * Starts CourseCommentActivity with the baoming id, the header image URL and the name, under the
 * extra keys that the activity's initData reads.
 */
@file:JvmName("CourseCommentActivityKt")

package com.lornenex.module.course.ui

import android.content.Context
import android.content.Intent

/**
 * 发表课程评论
 */
fun Context.startCourseCommentActivity(bmId: String, name: String, pic: String) {
    val intent = Intent(
        this,
        CourseCommentActivity::class.java
    )
    intent.putExtra("BaomingId", bmId)
    intent.putExtra("picurl", pic)
    intent.putExtra("PRODUCTID", name)
    startActivity(intent)
}
