/*
 * Maps a course type code to a display label; any code other than 0 or 1 gets the third label.
 */
package com.lornenex.module.zhonggaoxie

internal object CourseTypeName : Function1<Int, String> {
    override fun invoke(type: Int): String = when (type) {
        0 -> "课程"
        1 -> "培训班"
        else -> "学习统计"
    }
}
