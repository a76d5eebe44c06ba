/*
 * Carries the details nested under a row's apply_data, with counts, flags and times all kept as
 * nullable strings.
 */
package com.lornenex.sporteducation.signup_release.kaodian_apply_list

import com.lornenex.baselib.beans.BaseBean

data class KaodianApplyListItemInfoBean(
    val public_vip_endtime: String?,
    val status: String?,
    val addtime: String?,
    val rank: String?,
    val is_deposit: String?,
    val is_temporary: String?,
    val is_submit: String?,
    val examiner_num: String?,
)
    : BaseBean(){}
