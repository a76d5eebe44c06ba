/*
 * Holds three nullable exam strings, stored as given without parsing.
 */
package com.lornenex.module.swimming_register.model

data class ExamData(
    var exam_am_time: String? = null,
    var exam_date: String? = null,
    var exam_pm_time: String? = null
)
