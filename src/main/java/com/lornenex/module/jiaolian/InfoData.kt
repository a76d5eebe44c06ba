/*
 * Holds one coach-page info response: ad lists, description texts, two course lists, energy and
 * user data, and time fields.
 */
package com.lornenex.module.jiaolian

import com.lornenex.baselib.beans.AdBean

data class InfoData(
    val action: String,
    val action_id: String,
    val action_text: String,
    val bottom_ad_data: List<AdBean>,
    val bottom_left_desc: String,
    val bottom_right_desc: String,
    val course_data: MutableList<VipYhCourseData>,
    val energy_data: EnergyData,
    var kill_time: String,
    val time_desc: String,
    val time_status: String,
    val middle_ad_data: List<AdBean>,
    val real_bottom_desc: String,
    val user_data: UserData,
    val vip_yh_course_data: MutableList<VipYhCourseData>
)
