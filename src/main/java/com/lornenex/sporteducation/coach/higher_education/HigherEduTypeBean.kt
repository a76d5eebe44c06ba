/*
 * Response wrapper carrying an optional list of higher education types.
 */
package com.lornenex.sporteducation.coach.higher_education

import com.lornenex.baselib.beans.BaseBean

data class HigherEduTypeBean(
    val class_list: List<HigherEduTypeItemBean>?
) : BaseBean()
