/*
 * Pairs a required title with list_data, a DataHistory list that defaults to empty.
 */
package com.lornenex.module.course.model

data class CoursePurHistoryRsp(
        val list_data: List<DataHistory> = listOf(),
        val title: String
)
