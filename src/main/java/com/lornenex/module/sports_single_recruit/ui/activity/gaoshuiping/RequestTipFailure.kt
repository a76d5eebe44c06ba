package com.lornenex.module.sports_single_recruit.ui.activity.gaoshuiping

/**
 * 请求顶部提示信息 无数据时回调
 */
val RequestTipFailure: (String) -> Unit = {

}
