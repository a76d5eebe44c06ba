/*
 * Holds one year option for a BaseSiftTxt list, with getText supplying its text.
 */
package com.lornenex.sporteducation.organize_space.students_list

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt

data class StudentsYearItemBean(
    val year: String?,
    val year_name: String?
) : BaseBean(), BaseSiftTxt {
    override fun getText(): String {
        // A null year_name yields an empty string, so getText never returns null.
        return year_name ?: ""
    }
}
