package com.lornenex.sporteducation.pager

/**
 * 首页 info_data 下发的两个按钮地址：通行证按钮（pass_button_url）和“我的”按钮（my_button_url）。
 * 存入 NewHomeCenterPage.kt 的 baseUrl / extraParam，供权益卡页和“我的”网页读取；空串也会覆盖旧值。
 */
fun setBaseUrl(url: String) {
    baseUrl = url
}

fun setExtraParam(param: String) {
    extraParam = param
}

fun getExtraParam(): String = extraParam
