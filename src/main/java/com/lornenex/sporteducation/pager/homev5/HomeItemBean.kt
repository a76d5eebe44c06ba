/*
 * Holds one home-screen entry parsed by Gson; each alternate key lets a field be filled from
 * either the index-style or the arc-style JSON name, and the entry is handed to XBanner as an
 * image URL plus a caption.
 */
package com.lornenex.sporteducation.pager.homev5

import com.lornenex.baselib.beans.BaseBean
import com.google.gson.annotations.SerializedName
import com.stx.xhb.xbanner.entity.BaseBannerInfo

/**
 * Every field defaults to null, so a missing key leaves it null; numeric-looking values such as
 * the picture width and height stay strings and need parsing before any arithmetic.
 */
data class HomeItemBean(
    val tag: String? = null,
    val index_name: String? = null,
    @SerializedName(value = "index_pic", alternate = ["app_arc_pic"])
    val index_pic: String? = null,
    @SerializedName(value = "action", alternate = ["arc_action"])
    val action: String? = null,
    @SerializedName(value = "action_id", alternate = ["arc_id"])
    val action_id: String? = null,
    val action_text: String? = null,
    @SerializedName(value = "index_pic_width", alternate = ["app_arc_pic_width"])
    val index_pic_width: String? = null,
    @SerializedName(value = "index_pic_height", alternate = ["app_arc_pic_height"])
    val index_pic_height: String? = null,
    val is_need_login: String? = null,
    @SerializedName(value = "title", alternate = ["arc_name"])
    val title: String? = null,
    @SerializedName(value = "date", alternate = ["arc_addtime"])
    val date: String? = null,
    @SerializedName(value = "source", alternate = ["source_name"])
    val source: String? = null,
    val umeng_event: String? = null,
    val partner_ad_id: String? = null,
) : BaseBean(), BaseBannerInfo {
    /**
     * The banner image is index_pic, which Gson may also fill from app_arc_pic.
     */
    override fun getXBannerUrl(): Any? = index_pic

    // 优先使用 index_name 作为轮播标题，没有时退回 title
    override fun getXBannerTitle(): String? = index_name ?: title
}
