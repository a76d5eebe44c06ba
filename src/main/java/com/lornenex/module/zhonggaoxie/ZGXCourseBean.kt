/*
 * Holds one course's values as nullable strings and derives two display values: a drawable from
 * the status code and an integer progress from the learned percentage. Both functions read the
 * current properties on every call, so changing a var changes their results.
 */
package com.lornenex.module.zhonggaoxie

import android.text.TextUtils
import com.lornenex.sporteducation.R

data class ZGXCourseBean(
    var action: String?,
    var action_id: String?,
    var action_text: String?,
    var already_learned_second_percentage: String?,
    var course_action: String?,
    var course_action_id: String?,
    var course_action_text: String?,
    var course_pic: String?,
    var credit: String?,
    var credit_color: String?,
    var status: String?,
    var exam_status: String?,
    var yxq_intro: String?,
    val course_name: String?,
    val already_learned_hour: String?
) {
    fun getPic(): Int {
        // Codes "1" to "5" each map to their own icon; null or any other string gets the final
        // drawable.
        return when (status) {
            "1" -> R.drawable.icon_cj_hege
            "2" -> R.drawable.icon_yiwancheng
            "3" -> R.drawable.icon_xuexizhong
            "4" -> R.drawable.icon_weixuexi
            "5" -> R.drawable.icon_weigoumai
            else -> R.drawable.icon_yiguoqi
        }
    }

    fun getProgress(): Int {
        // 98 and 99 percent are shown as fully learned
        val s =
            if (TextUtils.equals(already_learned_second_percentage, "99") ||
                TextUtils.equals(already_learned_second_percentage, "98")
            ) {
                "100"
            } else {
                already_learned_second_percentage
            }
        // Text that is null or not a whole number gives 0, so "99.0" yields 0 even though "99"
        // yields 100.
        return s?.toIntOrNull() ?: 0
    }
}
