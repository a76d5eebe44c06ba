/*
 * Holds one nullable name and value pair for a rank entry.
 */
package com.lornenex.sporteducation.grade_publicity.grade_publicity

import com.lornenex.baselib.beans.BaseBean

data class GradePublicityRankItemBean(
    val dict_name: String?,
    val dict_value: String?
) : BaseBean()
