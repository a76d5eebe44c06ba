/*
 * Handles two course list calls through CourseService and the RxUtils transformers, adding each
 * subscription to mCompositeDisposable. loadCourseListItems posts map to setProductStatusRemote
 * and reacts only by calling showListLoading. loadCourseList fetches getSpaceCourseList and hands
 * the CourseListRsp to showCourseList.
 */
package com.lornenex.module.course.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.course.api.CourseService
import com.lornenex.module.course.model.CourseListRsp
import com.lornenex.module.course.view.CourseListView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class CourseListPresenter : BasePresenter<CourseListView>() {

    /**
     * The result is typed Any?, so only whether it is null is checked. A non-null body or empty
     * data calls showListLoading. A null body only hides progress, and failure leaves the list
     * state unchanged.
     */
    fun loadCourseListItems(map: Map<String, String>, isPro: Boolean) {
        if (isPro) { v.showProgress() }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .setProductStatusRemote(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any?>(context) {
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        if (t != null) {
                            v.showListLoading()
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showListLoading()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    /**
     * isPro only controls the first showProgress. Empty data calls refreshCourseList rather than a
     * loading state, and failure calls hideListLoading.
     */
    fun loadCourseList(map: Map<String, String>, isPro: Boolean) {
        if (isPro) { v.showProgress() }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .getSpaceCourseList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CourseListRsp?>(context) {
                    // A null CourseListRsp only hides progress.
                    override fun onSuccess(t: CourseListRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.showCourseList(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.refreshCourseList()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.hideListLoading()
                    }
                })
        )
    }
}
