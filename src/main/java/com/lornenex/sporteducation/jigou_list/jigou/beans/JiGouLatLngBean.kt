package com.lornenex.sporteducation.jigou_list.jigou.beans

import com.lornenex.baselib.beans.BaseBean

/**
 * 机构列表经纬度数据
 */
data class JiGouLatLngBean(
    val lat:String,
    val lng:String
):BaseBean()
