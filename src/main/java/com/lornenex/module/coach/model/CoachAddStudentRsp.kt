/*
 * Gson fills message_data from either JSON key named on it; title is a plain string.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

data class CoachAddStudentRsp(
    @SerializedName(value = "message_data", alternate = ["coach_student_data"])
    val message_data: List<MessageData>,
    val title: String
)
