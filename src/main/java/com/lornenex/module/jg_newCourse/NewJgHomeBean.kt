/*
 * Immutable data classes model one home page payload: a title, share data, top ads and a nested
 * search-area block whose lists and sub-objects use the inner classes, with every property
 * nullable.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean

data class NewJgHomeBean(
    val share_data: ShareBean?,
    val title: String?,
    val top_data: List<AdBean>?,
    val top_search_data: TopSearchDataBean?
){

    /**
     * 顶部搜索区相关数据
     */
    data class TopSearchDataBean(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val bq_data: List<BqDataBean>?,
        val coach_data: List<CoachDataBean>?,
        val item_data:List<ItemDataBean>?,
        val jyjl_data: List<JyjlDataBean>?,
        val ksf_name: String?,
        val ksf_url: String?,
        val middle_ad_data: List<AdBean>?,
        val more_name: String?,
        val pxjl_data: List<JyjlDataBean>?,
        val tag_name: String?,
        val xm_data: List<XmDataBean>?,
        val ydjl_data: List<JyjlDataBean>?,
        val bottom_data: YdjlDataBean?
    ){

        data class ItemDataBean(
            val item: String?
        )

        data class BqDataBean(
            val tag_id: String?,
            val tag_name: String?
        )

        /**
         * Price and price_color are strings, so any parsing of numbers or colors is left to
         * callers.
         */
        data class CoachDataBean(
            val action: String?,
            val action_id: String?,
            val action_text: String?,
            val coach_rank: String?,
            val image_display: String?,
            val price: String?,
            val price_color: String?,
            val realname: String?
        )

        /**
         * Shared by jyjl_data, pxjl_data and ydjl_data, so all three lists hold items of the same
         * shape.
         */
        data class JyjlDataBean(
            val name_key: String?,
            val name: String?
        )

        data class XmDataBean(
            val item: String?,
            val item_pic: String?
        )

        /**
         * Types the single bottom_data object, not the ydjl_data list, which holds JyjlDataBean
         * items.
         */
        data class YdjlDataBean(
            val action: String?,
            val action_id: String?,
            val action_text: String?,
            val message: String?,
            val message_status: String?
        )
    }
}
