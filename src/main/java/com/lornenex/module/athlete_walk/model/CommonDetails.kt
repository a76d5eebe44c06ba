package com.lornenex.module.athlete_walk.model

import com.lornenex.sporteducation.R

/**
 * 单个参数详情的数据类
 */
data class CommonDetails(
    //参数名称
    var key: String? = null,
    //参数的值
    var value: String? = null,
    //value显示的颜色
    var color: Int = R.color._313131
)
