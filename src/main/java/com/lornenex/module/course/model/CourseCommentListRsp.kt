/*
 * Holds a titled response whose two lists default to empty when omitted.
 */
package com.lornenex.module.course.model

data class CourseCommentListRsp(
    val list_data: List<Data> = emptyList(),
    val search_data: List<SearchData> = emptyList(),
    val title: String
) {
}
