/*
 * Holds a response as nested data classes extending BaseBean: an error code and message around a
 * data object with info, share data and a bottom part, every field nullable.
 */
package com.lornenex.sporteducation.coach.signup.bean

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean

data class CoachExamIntroduceBean(
    var error: Int?,
    var message: String?,
    var data: DataBean?
): BaseBean() {
    data class DataBean(
        var info: InfoBean?,
        var share_data: ShareBean?,
        val xx_bm_data: bottomBean?

    ): BaseBean() {
        data class InfoBean(
            var exam_id: String?,
            var content: String?,
            var is_allow_click_baoming_btn: String?,
            var baoming_message: String?,

            ): BaseBean()

        /**
         * name and the three color fields are val and fixed at construction, while the action
         * fields stay var and can be reassigned.
         */
        data class bottomBean(
            val name: String?,
            val color: String?,
            val k_color: String?,
            val b_color: String?,
            var action: String?,
            var action_id: String?,
            var action_text: String?,
            ): BaseBean()

    }
}
