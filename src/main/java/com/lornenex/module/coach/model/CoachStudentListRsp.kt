/*
 * Response holder for a coach's student list and its status strings, all declared non-nullable.
 */
package com.lornenex.module.coach.model

data class CoachStudentListRsp(
        val coach_student_data: List<MessageData>,
        val title: String,
        val message_data: String,
        val self_user_status: String,
        val guanzhu_status: String
)
