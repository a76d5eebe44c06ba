package com.lornenex.sporteducation.signup_release.apply_info

import com.lornenex.baselib.beans.BaseBean

/**
 * 点击区域监听
 */
data class ApplyInfoItemClickBean(
        val position: Int,
        val isAdd: Boolean
) : BaseBean()
