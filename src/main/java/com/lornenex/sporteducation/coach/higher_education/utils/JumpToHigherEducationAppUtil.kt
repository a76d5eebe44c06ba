/*
 * Builds course links by adding query parameters to an address from the server. openCourseApp
 * appends term, course and user id and hands the link to any app that can view it. buildJumpUrl
 * only returns the extended string.
 */
package com.lornenex.sporteducation.coach.higher_education.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 跳转到高等教育课程（外部 APP / 慕课页面）
 */
object JumpToHigherEducationAppUtil {

    /**
     * 用课程地址带上学期、课程和用户 id 打开高等教育的 APP
     */
    fun openCourseApp(context: Context, url: String, termId: String, courseId: String, uid: String) {
        // appendQueryParameter encodes each value and keeps any query the url already has.
        val uri = Uri.parse(url).buildUpon()
            .appendQueryParameter("termid", termId)
            .appendQueryParameter("courseid", courseId)
            .appendQueryParameter("uid", uid)
            .build()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK lets a context that is not an activity start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 慕课地址优先，没有时用课程地址；带上用户 id 和 action_id 交给 FocusLink
     */
    fun buildJumpUrl(moocUrl: String, url: String, uid: String, actionId: String): String {
        // An empty moocUrl falls back to url. For example, "" and "a?x=1" give
        // "a?x=1&uid=…&action_id=…".
        val base = if (moocUrl.isNotEmpty()) moocUrl else url
        return Uri.parse(base).buildUpon()
            .appendQueryParameter("uid", uid)
            .appendQueryParameter("action_id", actionId)
            .build()
            .toString()
    }
}
