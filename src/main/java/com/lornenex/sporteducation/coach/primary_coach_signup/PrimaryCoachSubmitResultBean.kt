package com.lornenex.sporteducation.coach.primary_coach_signup

import com.lornenex.baselib.beans.BaseBean

/**
 * 初级教练员提交返回实体类
 */
data class PrimaryCoachSubmitResultBean(
    val uid: String?,// uid
    val order_number: String?,// 	String	订单号
    val order_price: String?,// 	String	订单金额
    val order_to: String?,// 	String	付款平台
) : BaseBean()
