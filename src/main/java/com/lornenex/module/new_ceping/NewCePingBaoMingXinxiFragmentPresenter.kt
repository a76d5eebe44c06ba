/*
 * Fetches a page of registration entries filtered by apply id, search text and rank, and writes
 * the response into Compose state for the screen. Each ON_RESUME resets page to 1 and reloads. A
 * page-1 response replaces baomingList instead of appending to it. Share data from any response is
 * passed to the hosting activity.
 */
package com.lornenex.module.new_ceping

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.new_ceping.bean.ApplyDatabean
import com.lornenex.module.new_ceping.bean.BaomingDatabean
import com.lornenex.module.new_ceping.bean.NewCePingBaoMingRspbean
import com.lornenex.module.registration_service.model.RankData
import com.lornenex.sporteducation.isLoggedOut

@StabilityInferred(parameters = 0)
class NewCePingBaoMingXinxiFragmentPresenter :
    BaseLifePresenter<NewCePingBaoMingXinxiFragmentView>() {

    var page = 1
    var applyId = ""
    val searchName = mutableStateOf("")
    val baomingList = mutableStateListOf<BaomingDatabean>()
    val applyData = mutableStateOf<ApplyDatabean?>(null)
    val kaodianName = mutableStateOf("")
    /**
     * Stays empty until a page-1 response carries rank_data. Once filled it is never refilled, so
     * later reloads keep the user's rankData choice.
     */
    val rankList = mutableListOf<RankData>()
    val rankData = mutableStateOf<RankData?>(null)
    /**
     * Only getList writes this, setting it false when a response has no baomingData.
     */
    var hasMore = mutableStateOf(true)

    fun getList() {
        val params = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            // Logged-out requests leave out uid entirely rather than sending an empty value.
            params["uid"] = SPUtils.getUid()
        }
        params["page"] = page.toString()
        params["apply_id"] = applyId
        params["search_name"] = searchName.value
        // Before any rank is chosen, as on the very first request, rank is sent as an empty
        // string.
        params["rank"] = rankData.value?.dict_value ?: ""
        "index.php?m=api&c=grade&a=kd_bm_infor_list".post<NewCePingBaoMingRspbean>({ requestParams -> requestParams.putAll(params) }) { rspbean ->
            if (rspbean == null) return@post
            kaodianName.value = rspbean.applyData?.kaodianName ?: ""

            // The cast requires this presenter's view to be a NewCePingBaoMingXinxiFragment inside
            // a NewCePingInfoActivty. Any other host throws ClassCastException.
            rspbean.shareData?.let {
                ((v as NewCePingBaoMingXinxiFragment).activity as NewCePingInfoActivty)
                    .setShareData(it)
            }

            // 刷新
            if (page == 1) {
                baomingList.clear()
                if (rankList.isEmpty()) {
                    rspbean.rank_data?.let {
                        rankList.addAll(it)
                    }
                    rankData.value = rankList.firstOrNull()
                }
            }

            applyData.value = rspbean.applyData

            rspbean.baomingData?.let {
                baomingList.addAll(it)
            }
            if (rspbean.baomingData.isNullOrEmpty()) {
                hasMore.value = false
            }
        }
    }

    /**
     * Despite its name, this runs on every ON_RESUME and reloads the list from page 1.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onCreate() {
        page = 1
        getList()
    }
}
