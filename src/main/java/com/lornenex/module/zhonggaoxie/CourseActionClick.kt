/*
 * When invoked, calls actionLink on the activity with the bean's course_action, course_action_id
 * and course_action_text, passing an empty string for each null.
 */
package com.lornenex.module.zhonggaoxie

import com.lornenex.sporteducation.focuslink.actionLink

internal class CourseActionClick(
    private val activity: ZGXMyCourseActivity,
    private val bean: ZGXCourseBean,
) : Function0<Unit> {
    override fun invoke() {
        activity.actionLink(bean.course_action ?: "", bean.course_action_id ?: "", bean.course_action_text ?: "")
    }
}
