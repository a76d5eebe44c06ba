/*
 * Sends like toggles and loads the like history. submitLike posts map to toggleCollection and, on
 * success or empty data, calls refreshLikeHistory. loadLikeHistory fetches getCollectionList and
 * passes a non-null CourseLikeHistoryRsp to showLikeHistory. Both chains use
 * RetrofitServiceManager, CourseService and the two RxUtils transformers, and add their
 * subscription to mCompositeDisposable.
 */
package com.lornenex.module.course.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.course.api.CourseService
import com.lornenex.module.course.model.CourseLikeHistoryRsp
import com.lornenex.module.course.view.CourseLikeHisView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class CourseLikePresenter : BasePresenter<CourseLikeHisView>() {

    /**
     * Progress is always shown here. Failure only hides it and does not refresh the history.
     */
    fun submitLike(map: Map<String, String>) {
        v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .toggleCollection(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any?>(context) {
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        v.refreshLikeHistory()
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.refreshLikeHistory()
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    /**
     * isPro decides only whether progress appears; every callback hides it. Empty data and failure
     * both end in showLikeHisLoading, so an empty list and a failed request leave the same state.
     */
    fun loadLikeHistory(map: Map<String, String>, isPro: Boolean) {
        if (isPro) { v.showProgress() }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .getCollectionList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CourseLikeHistoryRsp>(context) {
                    // The observer's type argument is non-null, but onSuccess takes a nullable
                    // value, and a null one only hides progress.
                    override fun onSuccess(t: CourseLikeHistoryRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.showLikeHistory(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.showLikeHisLoading()
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showLikeHisLoading()
                    }
                })
        )
    }
}
