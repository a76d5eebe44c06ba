package com.lornenex.sporteducation.jigou_list.jigou

//是否需要投诉
const val IS_NEED_TOU_SU = "isNeedTousu"

//点击投诉
const val CLICK_TOU_SU = "clickTousu"

//显示地址弹窗的GPS请求码
const val SHOW_ADDRESS_POP_GPS_REQUEST_CODE = 0x0500

//未获取到地址时的横线提示
const val NOT_GET_ADDRESS_HORIZONTAL_LINE_TIPS = 0x0600
