/*
 * Describes one payment record: its pay date and time, price, source, and the VIP period it
 * covers.
 */
package com.lornenex.module.viprenew.model

data class VipRecordDatas(
    var order_pay_date: String? = null,
    var order_pay_time: String? = null,
    var order_price: String? = null,
    var order_source: String? = null,
    /**结束时间*/
    var vip_endtime: String? = null,
    /**开始时间*/
    var vip_starttime: String? = null
)
