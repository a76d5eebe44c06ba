package com.lornenex.module.yuanxiao.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.google.gson.JsonElement
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.TagData
import com.lornenex.module.coach.model.YxCoachHotCoachBean
import com.lornenex.sporteducation.isLoggedOut

class YxNewCocachListActivityPresenter : BaseLifePresenter<YxNewCocachListActivityView>() {
    var touid = ""
    var page: Int = 1
    var list = mutableListOf<TagData>()
    /**
     * Advances page, then fetches; results are appended to list.
     */
    var next = {
        page += 1
        getList()
    }
    /**
     * Resetting to page 1 makes getList clear list before fetching.
     */
    var reLoad = {
        page = 1
        getList()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        reLoad()
    }

    fun getList() {
        // The clear happens before the request, so the list stays empty until page 1 arrives. The
        // view is told at once, so the adapter never binds rows the list no longer holds.
        if (page == 1) {
            list.clear()
            v.setList()
        }
        "index.php?m=api&c=college&a=college_tj_coach_more".post<JsonElement>({ it.apply {
            // uid is sent only when logged in; page and to_uid always, to_uid possibly empty.
            if (!isLoggedOut()) {
                put("uid", SPUtils.getUid())
            }
            put("page", page.toString())
            put("to_uid",touid)
        } }) {
            val bean = GsonUtils.fromJsonElement(it, YxCoachHotCoachBean::class.java)
            // A null tys_coach_data adds nothing, but setList still runs so the empty state
            // updates.
            bean.tys_coach_data?.let { it1 -> list.addAll(it1) }
            setPageTitle(bean.title ?: "")
            v.setList()
        }
    }

}
