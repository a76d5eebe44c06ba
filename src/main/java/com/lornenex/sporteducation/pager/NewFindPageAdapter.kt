/*
 * Builds the home discovery feed by turning each section of a home response into a single-view
 * adapter and appending it to a delegate adapter. addAdapters walks more_data in order and matches
 * each section's tag. For the ad and nav tags it first decodes tag_data from a JSON array into
 * beans. For every other handled tag it hands the whole section to a view builder. Each factory
 * wraps exactly one builder in SimpSingViewVlayoutAdapter, so the order of sections in the
 * response decides the order on screen. The data classes at the end give the shapes of section
 * payloads.
 */
package com.lornenex.sporteducation.pager

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.utils.NewHomeBean
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.sporteducation.beans.HomePagerInfo

/**
 * Holds no state; every factory call creates a new builder and a new adapter around it.
 */
object NewFindPageAdapter {
    /**
     * Centre and top ads take the same list type and differ only in the builder they wrap.
     */
    fun getAdCenter(ads: List<AdBean>): SimpSingViewVlayoutAdapter
            = SimpSingViewVlayoutAdapter(NewFindPageAdapterGetAdCenter1(ads))
    fun getAdTop(ads: List<AdBean>): SimpSingViewVlayoutAdapter
            = SimpSingViewVlayoutAdapter(NewFindPageAdapterGetAdTop1(ads))
    fun getMenusAdapter(menuList: List<HomePagerInfo.DataBean.MenuListBean>): SimpSingViewVlayoutAdapter
            = SimpSingViewVlayoutAdapter(NewFindPageAdapterGetMenusAdapter1(menuList))

    /**
     * Unlike the ad and menu factories, these receive the whole section bean and not a decoded
     * list.
     */
    fun getXsth(tagData: NewHomeDataBean): SimpSingViewVlayoutAdapter
            = SimpSingViewVlayoutAdapter(NewFindPageAdapterGetXsth1(tagData))
    fun getXsthBot(tagData: NewHomeDataBean): SimpSingViewVlayoutAdapter
            = SimpSingViewVlayoutAdapter(GetXsthBotLambda(tagData))
    fun getXxzs(tagData: NewHomeDataBean): SimpSingViewVlayoutAdapter
            = SimpSingViewVlayoutAdapter(GetXxzsLambda(tagData))
    fun getYdss(tagData: NewHomeDataBean): SimpSingViewVlayoutAdapter
            = SimpSingViewVlayoutAdapter(GetYdssLambda(tagData))
    fun getDjcp(tagData: NewHomeDataBean): SimpSingViewVlayoutAdapter
            = SimpSingViewVlayoutAdapter(NewFindPageAdapterGetdjcpLambda(tagData))

    // 赛事赛况
    fun getEventLive(tagData: NewHomeDataBean): SimpSingViewVlayoutAdapter
            = SimpSingViewVlayoutAdapter(NewFindPageAdapterGetEventLiveLambda(tagData))
    fun getEventVideo(tagData: NewHomeDataBean): SimpSingViewVlayoutAdapter
            = SimpSingViewVlayoutAdapter(NewFindPageAdapterGetEventVideoLambda(tagData))

    fun getQsntsnzq(tagData: NewHomeDataBean): SimpSingViewVlayoutAdapter
            = SimpSingViewVlayoutAdapter(QsntsnzqViewBuilder(tagData))

    fun getXytyzq(tagData: NewHomeDataBean): SimpSingViewVlayoutAdapter
            = SimpSingViewVlayoutAdapter(XytyzqViewBuilder(tagData))

    fun getYx(tagData: NewHomeDataBean): SimpSingViewVlayoutAdapter
            = SimpSingViewVlayoutAdapter(YxViewBuilder(tagData))

    // Adds one adapter per section of the home data, chosen by the section's tag
    fun addAdapters(page: NewHomeFindPage, data: NewHomeBean, dataView: SaishiDataViewUtils) {
        // A null more_data adds nothing. Sections are appended in response order, and tags
        // repeated in the response produce repeated adapters.
        data.more_data?.forEach { bean ->
            when (bean.tag) {
                "ydsskfzq", "jlygppxzq" -> dataView.mDelegateAdapter.addAdapter(getYdss(bean))
                "banner_ad" -> {
                    // The list is null when tag_data is missing, JSON null or not an array, such
                    // as an object, and then no adapter is added. An empty array gives an empty
                    // list, which still adds an adapter. For example, tag_data = [] gives
                    // getAdCenter(emptyList()).
                    val list: List<AdBean>? =
                        if (bean.tag_data != null && !bean.tag_data!!.isJsonNull && bean.tag_data!!.isJsonArray) {
                            bean.tag_data?.asJsonArray?.map { GsonUtils.fromJsonElement(it, AdBean::class.java) }
                                ?: ArrayList()
                        } else null
                    if (list != null) {
                        dataView.mDelegateAdapter.addAdapter(getAdCenter(list))
                    }
                }
                "top_ad" -> {
                    // This follows the same decoding rule as banner_ad, so a non-array tag_data
                    // drops the top ad section.
                    val list: List<AdBean>? =
                        if (bean.tag_data != null && !bean.tag_data!!.isJsonNull && bean.tag_data!!.isJsonArray) {
                            bean.tag_data?.asJsonArray?.map { GsonUtils.fromJsonElement(it, AdBean::class.java) }
                                ?: ArrayList()
                        } else null
                    if (list != null) {
                        dataView.mDelegateAdapter.addAdapter(getAdTop(list))
                    }
                }
                "xytyzq" -> dataView.mDelegateAdapter.addAdapter(getXytyzq(bean))
                "yx" -> dataView.mDelegateAdapter.addAdapter(getYx(bean))
                "nav" -> {
                    // Each array element is decoded separately into a menu entry, keeping the
                    // array order.
                    val list: List<HomePagerInfo.DataBean.MenuListBean>? =
                        if (bean.tag_data != null && !bean.tag_data!!.isJsonNull && bean.tag_data!!.isJsonArray) {
                            bean.tag_data?.asJsonArray?.map {
                                GsonUtils.fromJsonElement(it, HomePagerInfo.DataBean.MenuListBean::class.java)
                            } ?: ArrayList()
                        } else null
                    if (list != null) {
                        dataView.mDelegateAdapter.addAdapter(getMenusAdapter(list))
                    }
                }
                "djcp" -> dataView.mDelegateAdapter.addAdapter(getDjcp(bean))
                "xsth" -> dataView.mDelegateAdapter.addAdapter(getXsth(bean))
                "yxzs" -> dataView.mDelegateAdapter.addAdapter(getXxzs(bean))
                "event_video" -> dataView.mDelegateAdapter.addAdapter(getEventVideo(bean))
                "event_live" -> dataView.mDelegateAdapter.addAdapter(getEventLive(bean))
                "new_activity" -> dataView.mDelegateAdapter.addAdapter(getXsthBot(bean))
                "qsntsnzq" -> dataView.mDelegateAdapter.addAdapter(getQsntsnzq(bean))
                else -> {}
            }
        }
    }

    /**
     * Every field is a non-null String.
     */
    data class FindDongTaiBean(
            val action: String,
            val action_id: String,
            val action_text: String,
            val cloud_video_pic: String,
            val dongtai_content: String
    )

    data class YdSdYxfBean(
            val action: String,
            val action_id: String,
            val action_text: String,
            val index_name: String,
            val index_pic: String,
            val is_need_login: String,
            val nav_above_icon: String,
            val note: String
    )
    /**
     * All fields are nullable: the list of activity entries, the sharing info and the activity
     * title.
     */
    data class XSTHDataRsp(
        val xsth_data: List<XsthDataBean>?,// 活动
        val share_data: ShareBean?,//分享信息
        val title: String?//活动标题
    )
    /**
     * Each activity entry carries its action fields, a picture, a name, a host unit and an
     * optional label from tag_data.
     */
    data class XsthDataBean(
        val action: String?,
        val action_id: String?,
        val action_text: String?,
        val activity_pic: String?,
        val activity_name: String?,//活动名称
        val activity_host_name: String?,//主办单位
        val tag_data: XSTHTagDataBean?
    )
    /**
     * Colours are kept as strings next to the label name and price they style.
     */
    data class XSTHTagDataBean(
        val background_color: String?,
        val name: String?,
        val name_color: String?,
        val price: String?
    )
}
