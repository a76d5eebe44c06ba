/*
 * Holds one exam site's timing, location, contact and nested ExamData list in a mutable data
 * class.
 */
package com.lornenex.module.grading_test.model

/**
 * Every property defaults to an empty string or an empty list, so a no-argument instance exists;
 * lat and lng stay strings.
 */
data class KaodianData(var action: String="",
                       var action_id: String="",
                       var address: String="",
                       var baoming_time: String="",
                       var exam_time: String="",
                       var exam_data: List<ExamData> = emptyList(),
                       var jg_short: String="",
                       var kaodian_detail: String="",
                       var lat: String="",
                       var lng: String="",
                       var mobile: String="",
                       var sign_in_time: String ="",
                       var sign_type: String="",
                       var user_role: String="")
