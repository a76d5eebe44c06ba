/*
 * Holds one work entry as six nullable strings, times and salary included.
 */
package com.alranex.recruit.model

data class WorkEdit(
        var corporate_name: String?,
        var position_title: String?,
        var start_time: String?,
        var end_time: String?,
        var salary: String?,
        var work_describe: String?
)
