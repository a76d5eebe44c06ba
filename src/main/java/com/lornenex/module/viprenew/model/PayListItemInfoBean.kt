package com.lornenex.module.viprenew.model

/**
 * info选项bean
 */
data class PayListItemInfoBean(
    /** 运费名称 */
    val freight_name: String?,
    /** 运费金额 */
    val freight_price: String?,
    /** 订单金额名称 */
    val order_name: String?,
    /** 订单金额 */
    val order_price: String?,
    /** 订单总金额名称 */
    val total_name: String?,
    /** 订单总金额 */
    val total_price: String?,
    /** 地址id */
    val address_id: String?,
    /** 收件人 */
    val realname: String?,
    /** 联系电话 */
    val mobile: String?,
    /** 通讯地址 */
    val address: String?
)
