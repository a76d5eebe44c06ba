package com.lornenex.module.course.model

import com.google.gson.annotations.SerializedName

/**
 * 支付
 */
data class PayBean( @SerializedName("order_number")
                    var orderNumber:String,
                    @SerializedName("order_price")
                    var orderPrice:String,
                    @SerializedName("order_to")
                    var orderTo:String,
                    var action:String?=null,
                    var action_id:String?=null,
                    var action_text:String? = null)
