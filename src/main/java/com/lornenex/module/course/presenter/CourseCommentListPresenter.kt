/*
 * Handles the comment list screen: loading the list, sending the map to replyBusinessComment from
 * removeComment, and sending it to likeComment from submitCommentList. Each call goes through
 * CourseService with RxUtils' scheduler and response transformers, and each subscription is kept
 * in mCompositeDisposable. Both write requests treat success and empty data alike, so a response
 * without a body still triggers the follow-up view call.
 */
package com.lornenex.module.course.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.course.api.CourseService
import com.lornenex.module.course.model.CourseCommentListRsp
import com.lornenex.module.course.view.CourseCommentListView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class CourseCommentListPresenter : BasePresenter<CourseCommentListView>() {

    /**
     * Success or empty data calls showCommentLoading; failure only hides the progress indicator.
     */
    fun removeComment(map: Map<String, String>) {
        v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create2(CourseService::class.java).replyBusinessComment(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<Any>(context) {
                override fun onSuccess(t: Any?) {
                    v.hideProgress()
                    v.showCommentLoading()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.showCommentLoading()
                }
            }))
    }

    /**
     * Success and empty data both call refreshCommentList; failure only hides progress and makes
     * no list call.
     */
    fun submitCommentList(map: Map<String, String>) {
        v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create2(CourseService::class.java).likeComment(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<Any>(context) {
                override fun onSuccess(t: Any?) {
                    v.hideProgress()
                    v.refreshCommentList()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.refreshCommentList()
                }
            }))
    }

    /**
     * isPro decides only whether progress is shown at the start; hideProgress runs in every
     * callback either way.
     */
    fun loadCommentList(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create2(CourseService::class.java).getCommentList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<CourseCommentListRsp>(context) {
                // showCommentList is skipped when the success body is null, leaving only the
                // progress indicator hidden.
                override fun onSuccess(t: CourseCommentListRsp?) {
                    v.hideProgress()
                    t?.let {
                        v.showCommentList(it)
                    }
                }

                // Failure and empty data both end with hideCommentLoading, so the list view leaves
                // its loading state when no list arrives.
                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.hideCommentLoading()
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.hideCommentLoading()
                }
            }))
    }
}
