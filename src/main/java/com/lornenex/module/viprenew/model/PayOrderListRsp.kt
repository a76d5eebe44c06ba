package com.lornenex.module.viprenew.model

import com.lornenex.sporteducation.signup_release.plaque_apply.ActionData1

/**
 * 订单列表数据
 */
data class PayOrderListRsp(
    /** 页面标题 */
    var page_title: String? = null,

    var info: Info? = null,

    var list_data: List<PayListDataBean>? = null,

    /** 支付跳转内容data */
    var pay_jump_data: ActionData1? = null

)
