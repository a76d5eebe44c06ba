/*
 * Holds the Compose state behind four paged sign-up feeds and a share payload, and fills it from
 * server POST requests. Each of the four paged load methods resets its page counter to 1 or
 * advances it, then sends the page, the shared searchContent and a uid when the user is logged in.
 * In the callback, page 1 clears that feed's list and later pages append to it. loadDengji also
 * fills the title, the filter options and the top ads, and its kdType selection is sent back on
 * later calls. A null response leaves all state as it was.
 */
package com.lornenex.module.new_jineng

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.new_jineng.bean.BaoMingListRsp
import com.lornenex.module.new_jineng.bean.BoBaoListRsp
import com.lornenex.module.new_jineng.bean.HomeTagBaoMingBean
import com.lornenex.module.new_jineng.bean.HuoDongItemBean
import com.lornenex.module.new_jineng.bean.PeiXunItemBean
import com.lornenex.module.new_jineng.bean.XiaLingYingBean
import com.lornenex.module.new_jineng.bean.XuanZeManyBean
import com.lornenex.sporteducation.isLoggedOut

class NewShaoNianBaoMingPresenter : BaseLifePresenter<NewShaoNianBaoMingView>() {

    /**
     * Null until loadShare gets a non-null response, then holds that response's share_data.
     */
    var share: ShareBean? = null

    /**
     * Counters start at 0, so a first call without isReload requests page 1. Only the load methods
     * change them.
     */
    var dengjiPage = 0
        private set
    var huoDongPage = 0
        private set
    var peiXunPage = 0
        private set
    var xiaLingYingPage = 0
        private set

    val title = mutableStateOf("")

    /**
     * Sent as the search term by all four paged loads, each under its own parameter name. Changing
     * it does not reload anything, so callers reload with isReload set to true.
     */
    var searchContent: String = ""

    val topAds = mutableStateListOf<AdBean>()

    val baoMingList = mutableStateListOf<HomeTagBaoMingBean>()
    val xuanZeManyList = mutableStateListOf<XuanZeManyBean>()
    /**
     * Empty until the first response with filter options sets it to the first option's key. It is
     * sent as kd_type on every loadDengji request.
     */
    val kdType = mutableStateOf("")

    val huoDongList = mutableStateListOf<HuoDongItemBean>()
    val peiXunList = mutableStateListOf<PeiXunItemBean>()
    val xiaLingYingList = mutableStateListOf<XiaLingYingBean>()

    /**
     * The type goes out as nav_status. On success the share data is stored before the view's
     * onSignUpSuccess runs, so the view can read share from that callback.
     */
    fun loadShare(type: Int) {
        "index.php?m=api&c=grade&a=baoming_area_share".post<BoBaoListRsp>({ requestParams -> requestParams.putAll(mutableMapOf<String, String>().apply {
            // Guests get no uid parameter at all, not an empty one.
            if (!isLoggedOut()) this["uid"] = SPUtils.getUid()
            this["nav_status"] = type.toString()
        }) }) {
            if (it == null) return@post
            share = it.share_data
            v.onSignUpSuccess()
        }
    }

    fun loadDengji(isReload: Boolean = false) {
        // For example, a reload sets the counter to 1, and the next two plain calls send pages 2
        // and 3.
        dengjiPage = if (isReload) {
            1
        } else {
            dengjiPage + 1
        }
        val requestPage = dengjiPage
        "index.php?m=api&c=teenager&a=qing_baoming_list_2".post<BaoMingListRsp>({ requestParams -> requestParams.putAll(mutableMapOf<String, String>().apply {
            if (!isLoggedOut()) this["uid"] = SPUtils.getUid()
            this["page"] = dengjiPage.toString()
            this["search_content"] = searchContent
            this["kd_type"] = kdType.value
        }) }) {
            if (it == null) return@post
            title.value = it.title ?: ""
            val xzManyData = it.xz_many_data
            // Options are added only while the list is empty, so later pages and reloads neither
            // duplicate them nor reset the user's chosen kdType.
            if (!xzManyData.isNullOrEmpty() && xuanZeManyList.isEmpty()) {
                xuanZeManyList.addAll(xzManyData)
                kdType.value = xzManyData.firstOrNull()?.key ?: ""
            }
            val topData = it.top_data
            // A missing or empty top_data keeps the ads already shown.
            if (!topData.isNullOrEmpty()) {
                topAds.clear()
                topAds.addAll(topData)
            }

            // Page 1 replaces the list and any later page appends to it. The check reads the
            // page this request was sent for, not the counter when the response arrives.
            if (requestPage == 1) {
                baoMingList.clear()
            }
            // If baoming_data is null on page 1, the list stays cleared and ends up empty.
            it.baoming_data?.let { data ->
                baoMingList.addAll(data)
            }
        }
    }

    fun loadHuoDong(isReload: Boolean = false) {
        huoDongPage = if (isReload) {
            1
        } else {
            huoDongPage + 1
        }
        // The page is captured for the same reason as in loadDengji.
        val requestPage = huoDongPage
        "index.php?m=api&c=teenager&a=event_activity_list".post<BaoMingListRsp>({ requestParams -> requestParams.putAll(mutableMapOf<String, String>().apply {
            if (!isLoggedOut()) this["uid"] = SPUtils.getUid()
            this["page"] = huoDongPage.toString()
            // Uses the same parameter name as the camp list.
            this["activity_name"] = searchContent
        }) }) {
            if (it == null) return@post
            if (requestPage == 1) {
                huoDongList.clear()
            }
            it.list_data?.let { listData ->
                huoDongList.addAll(listData)
            }
        }
    }

    fun loadPeixun(isReload: Boolean = false) {
        peiXunPage = if (isReload) {
            1
        } else {
            peiXunPage + 1
        }
        val requestPage = peiXunPage
        "index.php?m=api&c=teenager&a=business_gang_culture_list".post<BaoMingListRsp>({ requestParams -> requestParams.putAll(mutableMapOf<String, String>().apply {
            if (!isLoggedOut()) this["uid"] = SPUtils.getUid()
            this["page"] = peiXunPage.toString()
            this["px_name"] = searchContent
        }) }) {
            if (it == null) return@post
            if (requestPage == 1) {
                peiXunList.clear()
            }
            // Training items come from business_list, not list_data.
            it.business_list?.let { listData ->
                peiXunList.addAll(listData)
            }
        }
    }

    fun loadXiaLingYing(isReload: Boolean = false) {
        xiaLingYingPage = if (isReload) {
            1
        } else {
            xiaLingYingPage + 1
        }
        val requestPage = xiaLingYingPage
        "index.php?m=api&c=teenager&a=winter_summer_camp_new_index".post<BaoMingListRsp>({ requestParams -> requestParams.putAll(mutableMapOf<String, String>().apply {
            if (!isLoggedOut()) this["uid"] = SPUtils.getUid()
            this["page"] = xiaLingYingPage.toString()
            this["activity_name"] = searchContent
        }) }) {
            if (it == null) return@post
            if (requestPage == 1) {
                xiaLingYingList.clear()
            }
            // Camp items come from tj_list.
            it.tj_list?.let { listData ->
                xiaLingYingList.addAll(listData)
            }
        }
    }

}
