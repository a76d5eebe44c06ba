/*
 * Loads the comment picture list through CourseService's getCommentPicList, showing the progress
 * indicator first only when isPro is true. A non-null result goes to showPicList, failure calls
 * hideLoading, and empty data calls refreshPicList after BaseObserver's own handling; every
 * callback hides progress.
 */
package com.lornenex.module.course.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.course.api.CourseService
import com.lornenex.module.course.model.CommentPicListRsp
import com.lornenex.module.course.view.CommentPicListView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class CourseCommentPicListPresenter : BasePresenter<CommentPicListView>() {
    fun loadCommentPicList(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create2(CourseService::class.java).getCommentPicList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<CommentPicListRsp>(context) {
                // A null body on success hides progress but shows nothing.
                override fun onSuccess(t: CommentPicListRsp?) {
                    v.hideProgress()
                    t?.let {
                        v.showPicList(it)
                    }
                }

                // Failure ends the view's loading state, whereas empty data asks for a refresh
                // instead.
                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.hideLoading()
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.refreshPicList()
                }
            }))
    }
}
