/*
 * Extension that packs course, content and user identifiers plus display flags into an Intent and
 * starts CourseJlLuActivity for a result under request code 1000.
 */
package com.lornenex.module.coach.newCourse

import android.app.Activity
import android.content.Intent

fun Activity.startNewCourseJIluActivity(
    course_id: String,
    content_id: String,
    xy_uid: String,
    isFabu: Boolean,
    showDaka: Boolean = false,
    showMoney: Boolean = true,
    tag: Int = -1,
    isTuiFei: Boolean = false
) {
    val intent = Intent(this, CourseJlLuActivity::class.java)
    intent.putExtra("course_id", course_id)
    intent.putExtra("content_id", content_id)
    intent.putExtra("xy_uid", xy_uid)
    intent.putExtra("isFabu", isFabu)
    intent.putExtra("showDaka", showDaka)
    intent.putExtra("showMoney", showMoney)
    intent.putExtra("tag", tag)
    // isTuiFei is put only when true, so a false value leaves the key absent instead of storing
    // false.
    if (isTuiFei)
        intent.putExtra("isTuiFei", isTuiFei)
    startActivityForResult(intent, 1000)
}
