/*
 * Pairs a nullable dict_name with a nullable dict_value.
 */
package com.lornenex.sporteducation.coach_space.business_coach_list

import com.lornenex.baselib.beans.BaseBean

data class PxType(
    val dict_name: String?,
    val dict_value: String?
) : BaseBean()
