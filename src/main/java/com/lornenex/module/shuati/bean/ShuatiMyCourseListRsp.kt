/*
 * Pairs a title with a ShuaTiCourseData list; both may be null.
 */
package com.lornenex.module.shuati.bean

data class ShuatiMyCourseListRsp(
    val shuati_data: List<ShuaTiCourseData>?,
    val title: String?
)
