/*
 * Holds one sign record as nullable read-only strings: its type, time, reason, picture, user,
 * refund_shenhe_status and an action.
 */
package com.lornenex.module.coach.model

data class NewCourseKeShiMingxi(
    val sign_desc: String?,
    val sign_id: String?,
    val sign_reason: String?,
    val sign_time: String?,
    val sign_type: String?,
    val sign_pic: String?,
    val uid: String?,
    val refund_shenhe_status: String?,
    val action: String?,
    val action_id: String?,
    val action_text: String?,

    )
