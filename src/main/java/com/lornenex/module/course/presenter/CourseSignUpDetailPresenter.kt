/*
 * Loads course sign-up detail from getCourseSignUpDetail through CourseService and the RxUtils
 * transformers, keeping the subscription in mCompositeDisposable.
 */
package com.lornenex.module.course.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.course.api.CourseService
import com.lornenex.module.course.model.CourseSignUpDetailRsp
import com.lornenex.module.course.view.CommentSignUpDetailView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class CourseSignUpDetailPresenter : BasePresenter<CommentSignUpDetailView>() {

    /**
     * isPro gates only the first showProgress, while every callback calls hideProgress. Empty data
     * calls showDetailLoading after super.onEmptyData, and failure calls hideDetailLoading
     * instead.
     */
    fun loadSignUpDetail(map: Map<String, String>, isPro: Boolean) {
        if (isPro) { v.showProgress() }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .getCourseSignUpDetail(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CourseSignUpDetailRsp?>(context) {
                    override fun onSuccess(t: CourseSignUpDetailRsp?) {
                        v.hideProgress()
                        t?.let {
                            // Inside let, t is smart-cast to non-null, so passing t here is the
                            // same as passing it.
                            v.showSignUpDetail(t)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.showDetailLoading()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.hideDetailLoading()
                    }
                })
        )
    }
}
