/*
 * Pairs a list position with a free flag as one immutable value.
 */
package com.lornenex.sporteducation.signup_release.kaodian_apply_list

import com.lornenex.baselib.beans.BaseBean

data class KaodianApplyListPayBean(
    val position:Int,
    val isFree:Boolean
)
    : BaseBean(){}
