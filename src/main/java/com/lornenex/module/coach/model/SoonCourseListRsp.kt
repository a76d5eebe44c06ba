/*
 * Wraps one optional course_data list, which is null when not supplied.
 */
package com.lornenex.module.coach.model

import com.lornenex.common.utils.DataServer

data class SoonCourseListRsp(
    var course_data : List<DataServer.HomeViewType6Bean>? = null
)
