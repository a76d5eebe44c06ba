/*
 * Response wrapper carrying an optional list of higher education items.
 */
package com.lornenex.sporteducation.coach.higher_education

import com.lornenex.baselib.beans.BaseBean

data class HigherEducationBean(
    val build_list: List<HigherEducationItemBean>?
) : BaseBean()
