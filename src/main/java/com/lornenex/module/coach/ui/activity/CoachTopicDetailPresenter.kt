/*
 * Holds the topic screen's request state and runs its three calls: topic detail, paged dynamics
 * and follow toggle. All three share one mutable params map. ON_CREATE loads the detail and the
 * first page.
 */
package com.lornenex.module.coach.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.api.CoachApi
import com.http.RetrofitServiceManager

class CoachTopicDetailPresenter : BaseLifePresenter<CoachTopicDetailView>(), LifecycleObserver {
    private var guanzhuState = "N"
    /**
     * Each access builds a new service from RetrofitServiceManager.
     */
    val api get() = RetrofitServiceManager.getInstance().create(CoachApi::class.java)
    var huatiId: String = "8"
        set(value) {
            field = value
            params["huati_id"] = value
        }
    var page: Int = 1
    /**
     * The map reads huatiId when it is built, so it must stay declared below that property; the
     * huatiId initializer sets the field without running the setter.
     */
    private val params = mutableMapOf(
        "uid" to SPUtils.getUid(),
        "source" to "4",
        "page_size" to "10",
        "huati_id" to huatiId,
        "lng" to SPUtils.getString2("lng", ""),
        "lat" to SPUtils.getString2("lat", "")
    )

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadDetail()
        loadDynamics()
    }

    fun loadDetail() {
        post(api.getTopicDetail(params), {
            if (it == null) return@post
            v.showDetail(it)
            setGuanzhuState(it.huatiData.isGuanzhu ?: "")
            v.showGuanzhuState(getGuanzhuState())
        })
    }

    /**
     * For example, page 1 is sent as "1", and a non-null reply shows the list and moves page to 2.
     * A null reply leaves page unchanged, so the same page is requested next time.
     */
    fun loadDynamics() {
        params["page"] = "$page"
        post(api.listCoachDynamicInfo(params), {
            if (it == null) return@post
            v.showDynamicList(it.dynamic_list_data)
            page++
        })
    }

    fun getGuanzhuState(): String {
        return guanzhuState
    }

    fun setGuanzhuState(guanzhu: String) {
        guanzhuState = guanzhu
    }

    /**
     * The icon state flips only in the error callback; the success callback is empty.
     */
    fun guanzhu() {
        params["uid"] = SPUtils.getUid()
        post(api.toggleHuatiFollow(params), {

        }, error = {
            guanzhuState = if (guanzhuState == "Y") "N" else "Y"
            v.showGuanzhuState(getGuanzhuState())
        })
    }

}
