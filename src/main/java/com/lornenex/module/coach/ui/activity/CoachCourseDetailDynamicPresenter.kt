/*
 * Fetches a course's dynamics one page at a time, sending uid, course id, page, page size and
 * location, and passes each page to the view. page advances only after a non-null response, and a
 * page shorter than pageSize ends paging.
 */
package com.lornenex.module.coach.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.module.coach.model.DynamicsBean
import com.http.RetrofitServiceManager

class CoachCourseDetailDynamicPresenter: BaseLifePresenter<CoachCourseDetailDynamicView>(), LifecycleObserver {

    /**
     * Each access builds a new service from RetrofitServiceManager.
     */
    val coachApi: CoachApi
        get() = RetrofitServiceManager.getInstance().create(CoachApi::class.java)

    var course_id: String = ""

    var page: Int = 1
    val pageSize: Int = 10

    var lng=""
    var lat=""

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadPage()
    }

    fun loadPage() {
        post(coachApi.listCoachCourseDynamics(mapOf(
            "uid" to SPUtils.getUid(),
            "course_id" to course_id,
            "page" to page.toString(),
            "page_size" to pageSize.toString(),
            "lng" to lng,
            "lat" to lat
        )), { it: DynamicsBean? ->
            if (it == null) return@post
            v.showDynamicList(it.data)
            it.title?.let {
                setPageTitle(it)
            }
            page++
            if(it.data.size<pageSize){
                // With pageSize 10, a response of 7 items means there is no later page.
                v.showNoMoreData()
            }
        })
    }

    private var extra: String = ""
}
