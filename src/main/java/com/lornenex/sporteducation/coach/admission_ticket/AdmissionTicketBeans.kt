/*
 * Nested data classes holding one admission-ticket payload: a top-level error code and message
 * wrap a DataBean, which splits its content into a left section, a right section and a bottom list
 * of AdBean, with every class extending BaseBean.
 */
package com.lornenex.sporteducation.coach.admission_ticket

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.BaseBean

/**
 * Every property is a nullable var, so any field may be absent and callers must null-check before
 * use.
 */
data class AdmissionTicketBeans(
        var error: Int?,
        var message: String?,
        var data: DataBean?
) : BaseBean() {
    data class DataBean(
            var page_title: String?,
            var left: LeftBean?,
            var right: RightBean?,
            var ad_bottom: List<AdBean>?
    ) : BaseBean() {
        data class LeftBean(
                var title: String?,
                var title2: String?,
                var examinee_number: String?,
                var realname: String?,
                var an_inch_photo: String?,
                var sex: String?,
                var idcard: String?,
                var college_name: String?,
                var exam_url: String?,
                var address: String?,
                var exam_time: String?,
                var sub: List<SubBean>?
        ) : BaseBean() {
            /**
             * Each SubBean keeps its own subject-level fields as plain strings.
             */
            data class SubBean(
                    var subject: String?,
                    var exam_number: String?,
                    var seat_number: String?,
                    var subject_name: String?,
                    var subject_exam_time: String?
            ) : BaseBean()
        }

        /**
         * The right section holds only title and text strings, with no nested list.
         */
        data class RightBean(
                var title: String?,
                var title2: String?,
                var note_title: String?,
                var note_text: String?,
                var exam_content_title: String?,
                var exam_rule_content: String?
        ) : BaseBean()
    }
}
