/*
 * Payload of the rank header response: nullable item_data, rank_data and ceping_type_data lists,
 * delivered together.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_activity

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.sporteducation.signup_release.exam_release.CepingTypeData

data class GetSignupRankProjectBean(
    val item_data: List<SignupProjectBean>?,
    val rank_data: List<SignupRankBean>?,
    val ceping_type_data: List<CepingTypeData>?
) : BaseBean()
