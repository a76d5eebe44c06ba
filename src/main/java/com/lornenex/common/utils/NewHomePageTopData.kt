/*
 * Holds the top section of the home page response as Gson reads it, with every field nullable.
 */
package com.lornenex.common.utils

import com.lornenex.module.sports_single_recruit.model.ActionData
import com.lornenex.sporteducation.beans.HomePagerInfo

/**
 * Flags such as is_grey stay strings, so callers compare text rather than booleans.
 */
data class NewHomePageTopData (
    val time: String?,

    /**
     * 首页 弹窗 模块
     */
    val ad_sy_pop: HomePagerInfo.DataBean.AdSyPop?,
    val customer_data: ActionData?,
    /**
     * 是否灰度
     */
    val is_grey: String?,
    /**
     * 首页搜索框文案
     */
    val search_content: String?,
    val show_search_content: String?,
    val tips_search_content: String?,
    val gd_az_key:String?,
    val pass_button_url:String?
)
