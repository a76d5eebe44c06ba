/*
 * Holds one course hour's fields as nullable strings, plus two mutable flags, serves as a recycler
 * entity, and turns try_see_time into seconds.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class NetCourseTimeItemBean(
        val course_hour_id: String?,
        val course_hour_name: String?,
        val course_hour_time: String?,
        val course_hour_type: String?,
        val course_hour_num: String?,
        val course_hour_url: String?,
        val try_see_time: String?,
        val already_xy_progress: String?,
        val confirm_alert_time: String?,
        val already_learned_second: String?,
        val total_learned_second: String?,
        val courseware_pdf: String?,
        val online_status: String?,
        var isCheck: Boolean = false,
        var isCurrPlay: Boolean = false
) : BaseBean(), AbsEntity{
    override fun getViewType(): Int = 85


    // Converts try_see_time ("mm:ss" or plain minutes) into seconds
    fun gettry_see_timetoSe():Int {
        var ts:Int
        // A null value counts as "0", which yields 0 seconds.
        val tims=try_see_time ?: "0"
        if(tims.contains(":"))
        {
            val values=tims.split(":")
            // Only the first two parts are read, so "1:2:3" gives 60 + 2 = 62; a non-numeric part
            // throws NumberFormatException.
            ts=values.getOrNull(0)?.toInt()?.times(60) ?: 0
            // For example, "05:30" gives 5 * 60 + 30 = 330.
            ts=ts+(values.getOrNull(1)?.toInt() ?: 0)
        }else{
            // With no colon the value is treated as minutes, so "5" gives 300.
            ts=tims.toInt()*60

        }
        return ts

    }
}
