/*
 * Holds one coach course record as plain values: identifiers, status and display text, prices,
 * enrollment counts, class-hour and card records, appointment and share data, and optional refund
 * details.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

/**
 * Equality, hashCode, toString and copy() cover every constructor property, but copy() is shallow,
 * so a copy shares the same baoming_count_data MutableList and changes through one show in the
 * other. Flags, counts and prices are all Strings, so callers compare or parse text. Only the nine
 * fields typed with ? may be null, from course_uid_type through refund_apply_count.
 */
data class JgCoachCourse(
    val uid: String,
    val action: String,
    val action_id: String,
    val action_text: String,
    val baoming_count_data: MutableList<BaomingCountData>,
    val baoming_desc: String,
    val baoming_status_desc: String,
    val class_hour: String,
    val cloud_video_pic: String,
    val ka_message: String,
    val course_id: String,
    val msg_tips: String,
    val course_uid_type: String?,
    val content_id: String,
    val children_uid: String,
    val course_pay_type: String,
    val course_status: String,
    val course_title: String?,
    val is_refund_status: String,
    val is_pj_status: String,
    val is_click_status: String,
    val course_type: String,
    val is_video: String,
    val course_desc: String,
    val is_show: String,
    val is_tag_status: String?,
    val fp_url: String,
    val realname: String,
    val pic_value: String,
    val price: String,
    val appointment_data: appointment_data,
    val share_data: ShareBean,
    val course_record_desc: String,
    val course_class_type: String,
    val is_mf_status: String,
    val baoming_sk_price: String,
    val baoming_count_price: String,
    val ks_desc: String,
    val ka_record_list: List<KaRecord>,
    val course_hour_list: List<NewCourseKeShiMingxi>,
    val is_sign_status: String,
    val zong_ks: String?,
    val zong_ys_ks: String?,
    val tyk_pic: String?,
    val ka_data: List<String>?,
    val refund_data: TuiFeiInfoBean?,
    val refund_apply_count: String?,
)
