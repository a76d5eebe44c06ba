/*
 * Loads the exam-site search screen's data and keeps it as Compose state. loadTop fills the share
 * info, the category and sort options and the top card. loadJiGouList sends the current filters,
 * search text, city and location, and pages through the site list. Callers set those fields before
 * calling loadJiGouList(true), since they are read when each request is built. itemList and
 * sortList are plain lists, so changing them alone triggers no recomposition.
 */
package com.lornenex.module.new_jineng

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.utils.NewShaoNianXingKaBean
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.new_jineng.bean.JigouData
import com.lornenex.module.new_jineng.bean.KaoDianListRsp
import com.lornenex.module.new_jineng.bean.KaoDianSearchTopRsp
import com.lornenex.module.new_jineng.bean.SelectBean
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean

class NewShaoNianSearchKaoDianPresenter: BaseLifePresenter<NewShaoNianSearchKaoDianView>() {
    /**
     * 分享信息
     */
    var shareData: ShareBean? = null
    /**
     * Holds the last requested page, counted from 1. It is 0 before any load.
     */
    var page = 0
    private val topUrl = "?m=api&c=jigou2&a=jigou_list_top_info&source=1"

    //搜索类别
    val itemFilter = mutableStateOf(SelectBean("", "全部类别"))

    //智能排序
    val sortFilter = mutableStateOf(SelectBean("", "智能排序"))

    //顶部内容
    val topList = mutableStateListOf<NewShaoNianXingKaBean>()

    //标题
    val title = mutableStateOf("考点查询")

    //搜索的内容
    var searchText = ""

    //item筛选数据
    val itemList = mutableListOf<SelectBean>()

    //排序筛选数据
    val sortList = mutableListOf<SelectBean>()

    /**
     * 城市
     */
    var city = ""

    /**
     * 是否公立，默认N
     */
    var isPublic = "N"

    //机构列表
    val jigouList = mutableStateListOf<JigouData>()


    /**
     * 考点列表地址
     */
    private val listUrl = "index.php?m=api&c=kaodian&a=jigou_list"

    /**
     * 列表数据
     * @param isReload Boolean
     */
    fun loadJiGouList(isReload: Boolean) {
        // The page is moved before the request is built. For example, after pages 1 and 2 have
        // loaded, a load-more asks for page 3.
        if (isReload) page = 1 else page++
        listUrl.post<KaoDianListRsp>(
            initData = { with(it) {
                // The uid is sent only while the user is logged in.
                if (!isLoggedOut()) put("uid", SPUtils.getUid())
                val locationBean = getLocalLocationBean()
                put("is_public",isPublic)
                put("search",searchText)
                put("item", itemFilter.value.id)
                put("sort", sortFilter.value.id)
                // A missing location sends empty lng and lat values.
                put("lng", locationBean.latLng?.lng?:"")
                put("lat", locationBean.latLng?.lat?:"")
                put("city", city)
                put("page", page.toString())
            } },
            suc = {
                if (it == null) return@post
                if (page == 1) {
                    // The title is replaced and the list cleared only for page 1, so later pages
                    // append.
                    title.value = it.title ?: ""
                    jigouList.clear()
                }
                jigouList.addAll(it.jigou_data?.filterNotNull() ?: emptyList())
                if (it.jigou_data.isNullOrEmpty()) {
                    // An empty page rolls the counter back, so the next load-more asks for that
                    // page again. If page 1 is empty, the counter drops to 0.
                    page--
                }
            })
    }

    /**
     * 顶部数据
     */
    fun loadTop() {
        topUrl.post<KaoDianSearchTopRsp>(
            initData = { with(it) {
                if (!isLoggedOut()) put("uid", SPUtils.getUid())
            } },
            suc = {
                if (it == null) return@post
                shareData = it.share_data
                if (it.item_data != null) {
                    itemList.clear()
                    // Each refresh rebuilds the category options with a leading 全部 entry ahead of
                    // the server's items.
                    itemList.add(SelectBean("", "全部"))
                    itemList.addAll(it.item_data.filterNotNull())
                }
                if (it.sort_data != null) {
                    sortList.clear()
                    sortList.addAll(it.sort_data)
                }
                if (it.top_data != null) {
                    // topList holds at most one top card, the one from the latest response.
                    topList.clear()
                    topList.add(it.top_data)
                }
            }
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

}
