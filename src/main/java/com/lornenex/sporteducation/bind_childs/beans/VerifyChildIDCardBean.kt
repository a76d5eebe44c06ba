/*
 * Pairs a status string with a VerifyChildIDCardUserInfoBean, and either may be null.
 */
package com.lornenex.sporteducation.bind_childs.beans

import com.lornenex.baselib.beans.BaseBean

data class VerifyChildIDCardBean(
    //审核状态
    val status: String?,
    //用户信息
    val user_info: VerifyChildIDCardUserInfoBean?
) : BaseBean()
