/*
 * Wraps one nullable kaodian_name and offers it as the text to show in a selection list.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt

data class ExamReleaseKaodianBean(
    val kaodian_name: String?
) : BaseBean(), BaseSiftTxt {
    /**
     * A null kaodian_name becomes an empty string rather than null.
     */
    override fun getText(): String {
       return kaodian_name ?: "";
    }
}
