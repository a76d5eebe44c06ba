/*
 * Loads and updates the course center list through CourseService, with an isPro flag deciding
 * whether the progress indicator is shown at the start. Callbacks hide progress regardless of that
 * flag, then drive CourseCenterView: a loaded list goes to showCenter, an empty result to
 * refreshCenter, and a status change to showCenterLoading.
 */
package com.lornenex.module.course.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.course.api.CourseService
import com.lornenex.module.course.model.CourseCenterRsp
import com.lornenex.module.course.view.CourseCenterView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class CourseCenterPresenter : BasePresenter<CourseCenterView>() {
    /**
     * With isPro false no progress is shown, yet every callback still calls hideProgress, so
     * hideProgress can arrive without a matching showProgress.
     */
    fun loadCourseCenter(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create2(CourseService::class.java).getCourseCenterList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<CourseCenterRsp>(context) {
                override fun onSuccess(t: CourseCenterRsp?) {
                    v.hideProgress()
                    t?.let {
                        v.showCenter(it)
                    }
                }

                // Failure ends the list's loading state via hideCenterLoading, while empty data
                // instead asks for refreshCenter.
                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.hideCenterLoading()
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.refreshCenter()
                }
            }))
    }

    /**
     * Sends the map to setProductStatusRemote; showCenterLoading runs for a non-null success body
     * and for empty data, but not after failure.
     */
    fun submitCourseCenter(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create2(CourseService::class.java).setProductStatusRemote(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<Any>(context) {
                override fun onSuccess(t: Any?) {
                    v.hideProgress()
                    t?.let {
                        v.showCenterLoading()
                    }
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.showCenterLoading()
                }
            }))
    }


}
