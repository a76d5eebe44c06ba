package com.lornenex.sporteducation.pager

import com.lornenex.baselib.utils.SPUtils

/**
 * 首页 info_data 下发的两个按钮地址：通行证按钮（pass_button_url）和“我的”按钮（my_button_url）。
 * 保存在 SP 中，供之后打开的页面读取；空串也会覆盖旧值。
 */
fun setBaseUrl(url: String) {
    SPUtils.putString("pass_button_url", url)
}

fun getBaseUrl(): String = SPUtils.getString2("pass_button_url", "") ?: ""

fun setExtraParam(param: String) {
    SPUtils.putString("my_button_url", param)
}

fun getExtraParam(): String = SPUtils.getString2("my_button_url", "") ?: ""
