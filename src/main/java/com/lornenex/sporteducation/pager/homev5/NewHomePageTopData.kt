/*
 * Immutable value holder for home top-area fields: a popup bean, action data and several search,
 * flag and button URL strings. Every field is nullable, and equality and copy come from the data
 * class.
 */
package com.lornenex.sporteducation.pager.homev5

import com.lornenex.module.sports_single_recruit.model.ActionData
import com.lornenex.sporteducation.beans.HomePagerInfo

data class NewHomePageTopData(
    val time: String?,
    val ad_sy_pop: HomePagerInfo.DataBean.AdSyPop?,
    val customer_data: ActionData?,
    val is_grey:String?,
    val search_content:String?,
    val show_search_content:String?,
    val tips_search_content:String?,
    val gd_az_key:String?,
    val pass_button_url:String?,
    val my_button_url:String?
)
