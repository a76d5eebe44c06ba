/*
 * Pairs an id with a name for pickers; getText shows college_name, or an empty string when it is
 * null.
 */
package com.lornenex.sporteducation.coach.primary_coach_signup

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt

data class PrimaryCoachProvinceItemBean(
    val kaodian_id: String?,   // 省ID
    val college_name: String?  // 省
) : BaseBean(), BaseSiftTxt {

    override fun getText(): String {
        return college_name ?: ""
    }

}
