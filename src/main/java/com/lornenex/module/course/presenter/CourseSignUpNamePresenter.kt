/*
 * Sends a course sign-up request built from a key/value map and reports the result to the attached
 * CommentSignUpView. The call comes from RetrofitServiceManager, is put on its schedulers and
 * unwrapped into a CourseSignUpRsp by RxUtils, and its subscription is added to the
 * mCompositeDisposable that BasePresenter holds.
 */
package com.lornenex.module.course.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.course.api.CourseService
import com.lornenex.module.course.model.CourseSignUpRsp
import com.lornenex.module.course.view.CommentSignUpView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class CourseSignUpNamePresenter : BasePresenter<CommentSignUpView>() {
    /**
     * isPro only decides whether the progress indicator is shown. Every callback below hides it
     * either way, so callers that pass false still get hideProgress.
     */
    fun signUp(map: Map<String, String>, isPro: Boolean) {
        if (isPro)
            v.showProgress()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .getCourseSignUpList(map!!).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse<CourseSignUpRsp>())
                .subscribeWith(object : BaseObserver<CourseSignUpRsp?>(context) {
                    override fun onSuccess(t: CourseSignUpRsp?) {
                        v.hideProgress()
                        t?.let { v.showSignUpResult(it) }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.hideSubmitLoading()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showSubmitLoading()
                    }
                })
        )

    }
}
