/*
 * Response model with nullable fields: ad_top list, left_data, right_data and title.
 */
package com.alranex.adulteducation.model

data class TickerNumerListRsp(
    var ad_top:List<AdTop>?=null,
    var left_data:LeftData?=null,
    var right_data:RightData?=null,
    var title:String?=null
)
