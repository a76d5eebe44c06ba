/*
 * Holds the course list response parsed by Gson, whose field names match the JSON keys.
 */
package com.lornenex.module.jiaolian

data class NCoachFuliRsp(val course_data: MutableList<VipYhCourseData>,val title: String,var kill_time: String,val time_desc: String,var time_status: String)
