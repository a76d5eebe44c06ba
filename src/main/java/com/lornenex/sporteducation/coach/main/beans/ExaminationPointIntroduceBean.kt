/*
 * Holds a parsed response made of an error code, a message and a Data that pairs a page title with
 * one Info record. It has no behaviour, and each nested level extends BaseBean.
 */
package com.lornenex.sporteducation.coach.main.beans

import com.lornenex.baselib.beans.BaseBean

/**
 * Every field is nullable and mutable, so readers must null-check each level before reaching Info.
 */
data class ExaminationPointIntroduceBean(
    var error: Int?,
    var message: String?,
    var data: Data?
) : BaseBean() {
    data class Data(
        var page_title: String?,
        var info: Info?
    ) : BaseBean() {
        data class Info(
            /**
             * "kaodian_id":"","college_name":"","content":"","activity_name":""
             * ,"action":"","action_id"
             */
            var kaodian_id: String?,
            var college_name: String?,
            var content: String?,
            var activity_name: String?,
            var action: String?,
            var action_id: String?
        ) : BaseBean()
    }
}
