package com.lornenex.module.viprenew.model

import java.io.Serializable

/**
 * vip权益数据
 */
data class VipInsterestsRsp (
    /* 页面配置Info数据 */
    var info_data: InfoData? = null,

    /* VIP订单编号 */
    var order_number: String? = null,

    /* 会员费 */
    var order_price: String? = null,

    /* 对应底部type */
    var order_to: String? = null,

    /* 页面标题 */
    var title: String? = null,

    /* VIP权益列表数据 */
    var vip_equity_data: List<VipEquityData>? = null
): Serializable
