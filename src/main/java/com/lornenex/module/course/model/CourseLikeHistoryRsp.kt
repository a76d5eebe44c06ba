/*
 * Response listing liked items with a title; the list defaults to empty.
 */
package com.lornenex.module.course.model

data class CourseLikeHistoryRsp constructor(
    val list_data: List<LikeData> = emptyList(),
    val title: String
)
