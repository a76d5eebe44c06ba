/*
 * Fetches a paged search result list and a province list from the server and passes them on. Both
 * requests start when the lifecycle owner is created. Callers then change the public fields and
 * call getList again to refresh. Results go straight to the view's setList, while provinces are
 * kept in mListShengfen for the screen to read.
 */
package com.lornenex.module.saishi.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.common.SelectListDataEntity
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.saishi.bean.CityListRsp
import com.lornenex.module.saishi.bean.SaishiSeachListRsp
import com.lornenex.sporteducation.isLoggedOut

class SaishiSeachListActivityPresenter : BaseLifePresenter<SaishiSeachListActivityView>() {

    /**
     * Only the value 2 selects the bsdz list endpoint; any other value, including the default 1,
     * uses the rmss list.
     */
    var type = 1
    var uids = ""

    var page = 1
    var seachText = ""
    var cityId = ""
    var cityText = ""


    /**
     * 地区列表数据
     */
    private val mListShengfen = mutableListOf<SelectListDataEntity>()

    fun getMListShengfen() = mListShengfen

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getList()
        getCitys()
    }

    /**
     * 获取结果列表
     */
    fun getList() {
        val url = if (type == 2) {
            "index.php?m=api&c=event&a=btb_bsdz_list"
        } else {
            "index.php?m=api&c=event&a=btb_rmss_list"
        }
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }

        map["search_content"] = seachText
        map["page"] = "$page"
        map["province_id"] = cityId
        // uids is sent only when non-empty, so an empty string leaves the key out of the request.
        if (uids.isNotEmpty()) {
            map["uids"] = uids
        }

        // When the response is null, setList is not called.
        url.post<SaishiSeachListRsp>({ it.putAll(map) }) { rsp ->
            rsp?.apply {
                (v as SaishiSeachListActivityView).setList(event_data)
            }
        }
    }

    /**
     * 获取省份列表
     * */
    fun getCitys() {
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["source"] = "btb_rmss_list"

        "index.php?m=api&c=public&a=get_provence".post<CityListRsp>({ it.putAll(map) }) { rsp ->
            rsp?.apply {
                // The stored list is replaced only when province_data is non-null; otherwise the
                // previous provinces stay.
                this.province_data?.let {
                    getMListShengfen().clear()
                    getMListShengfen().addAll(it)
                }
            }
        }
    }
}
