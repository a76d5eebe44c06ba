/*
 * Holds one kaodian item name and exposes it as BaseSiftTxt text, showing a null dict_value as an
 * empty string.
 */
package com.lornenex.sporteducation.university_college_new.kaodian_apply_list

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt

data class UniversityCollegeKaodianApplyProjectItemBean(
        val dict_value: String?  //考点项目
) : BaseBean(), BaseSiftTxt {
    override fun getText(): String = this.dict_value ?: ""
}
