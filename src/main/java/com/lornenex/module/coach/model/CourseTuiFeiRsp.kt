package com.lornenex.module.coach.model

/*课程退课人员信息*/
data class CourseTuiFeiRsp(
    val course_content_name: String?,
    val desc: String?,
    val realname: String?,
    val time_desc: String?,
    val touxiang: String?
) {

}
