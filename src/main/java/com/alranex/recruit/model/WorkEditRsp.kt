/*
 * Wraps a title, salary strings and one WorkEdit, each defaulting to null.
 */
package com.alranex.recruit.model

data class WorkEditRsp(
        var title: String? = null,
        var salary_data: List<String>? = null,
        var work_experience_data: WorkEdit? = null
)
