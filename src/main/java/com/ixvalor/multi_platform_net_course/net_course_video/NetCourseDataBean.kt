/*
 * Holds one net course's data as a read-only record of nullable fields, mostly strings, plus
 * teacher and course-type lists and nested bean objects. Prices, counts and is_ values are stored
 * as text, so callers parse or compare strings.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.beans.BaseBean

/**
 * Every property is a nullable val, so callers must null-check each one. As a data class, equals,
 * hashCode, toString and copy use all 26 constructor properties.
 */
data class NetCourseDataBean(
    val exam_data: ExamData?,
    val is_certificate_course: String?,
    val course_source: String?,
    val course_exclusive: String?,
    val vip_course_price: String?,// vip价格
    val course_target: String?,
    val view_num: String?,
    val scribing_price: String?,
    val course_name: String?,
    val course_is_free: String?,
    val course_price: String?,
    val order_price_name: String?,
    val course_hour_pic: String?,
    val teacher_data: List<IntroduceTeacherItemBean>?,
    val course_type_data: List<CourseTypeData>?,
    val jigou_data: JigouData?,
    val course_content_url: String?,
    val course_count: String?,//课时数
    val is_show_discount: String?,
    val is_need_renzheng: String?,
    val is_renzheng: String?,
    val vip_discount_data: VipDiscountData?,
    val course_exclusive_data: CoureseExclusiveData?,
    val tags_message: String?,
    val is_open: String?,
    val wxts_into: String?
) : BaseBean()
