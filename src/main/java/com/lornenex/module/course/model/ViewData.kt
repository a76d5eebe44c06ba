/*
 * Pairs a title with today, yesterday and total counts, each held as a string.
 */
package com.lornenex.module.course.model

data class ViewData(
        val title: String,
        val today_num: String,
        val total_num: String,
        val yesterday_num: String
)
