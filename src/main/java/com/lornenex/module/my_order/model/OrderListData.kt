/*
 * Describes one order row, with every value, including price, status and colour fields, held as a
 * nullable string that defaults to null.
 */
package com.lornenex.module.my_order.model

/**
 * As a data class, its equality, hashCode and copy cover all twenty fields. Each field is a var,
 * so it can be reassigned after construction.
 */
data class OrderListData(
        var order_to:String?=null,
        var baoming_detail_action:String?=null,
        var baoming_detail_action_id:String?=null,
        var baoming_detail_action_text:String?=null,
        var express_info:String?=null,
        var from_action:String?=null,
        var from_action_id:String?=null,
        var from_action_text:String?=null,
        var from_uid:String?=null,
        var from_uid_name:String?=null,
        var order_id:String?=null,
        var order_logo:String?=null,
        var order_name:String?=null,
        var order_number:String?=null,
        var order_price:String?=null,
        var order_price_color:String?=null,
        var order_status:String?=null,
        var order_status_color:String?=null,
        var order_status_text:String?=null,
        var express_wap_url:String?=null,
)
