/*
 * Runs the course detail screen's network calls: one consultation request and five CourseService
 * calls. Each call turns its result into progress, toast, button or loading-state calls on v.
 * submitConsultation builds its own chain from RetrofitFactory's alternate Retrofit and handles
 * both outcomes in lambdas. The other five use RetrofitServiceManager and the two RxUtils
 * transformers, then react in BaseObserver overrides of onSuccess, onEmptyData and onFailure. The
 * class declares no fields, so calls do not depend on one another.
 */
package com.lornenex.module.course.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.course.api.CourseService
import com.lornenex.module.course.model.CourseDetailRsp
import com.lornenex.module.course.model.CourseSubmitRsp
import com.lornenex.module.course.view.CourseDetailView
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.base_api.ApiService
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter for CourseDetailView. Every method adds its subscription to mCompositeDisposable.
 */
class CourseDetailPresenter : BasePresenter<CourseDetailView>() {

    /**
     * The Disposable returned by subscribe is added to mCompositeDisposable, so leaving the screen
     * cancels this request.
     */
    @SuppressLint("CheckResult")
    fun submitConsultation(uid: String, to_Uid: String, content: String) {
        // Unlike the other methods, this one skips RxUtils. subscribeOn runs the request on the io
        // scheduler, observeOn delivers both lambdas on the main thread, and doOnSubscribe shows
        // progress as soon as subscribe is called.
        mCompositeDisposable.add(RetrofitFactory.getAltRetrofit().create(ApiService::class.java)
                .verifyImConsultationRx(uid, to_Uid, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { v.showProgress() }
                .subscribe({
                    // Progress is hidden on every result. A null result does nothing more, so the
                    // buttons keep their state.
                    v.hideProgress()
                    it?.let {
                        // The resolved message text is shown as a toast
                        val message = it.message ?: ""
                        // A null or empty message falls back to common_ept_content, so every
                        // non-null response toasts something. For example, message = null becomes
                        // "", isEmpty is true, and the resource text is shown.
                        ToastUtils.showToast(if (TextUtils.isEmpty(message)) v.activity.getString(com.lornenex.gdmap.R.string.common_ept_content) else message)

                        // Only error 0 calls showDetailLoading; any other value, such as 1, calls
                        // showBuyButton.
                        if (it.error == 0) {
                            v.showDetailLoading()
                        } else {
                            v.showBuyButton()
                        }
                    }
                }) {
                    // The toast text depends on isNetworkAvailable at the time of the error: true
                    // gives common_syserror_exc, false gives no_net. The end state matches a
                    // non-zero error code.
                    v.hideProgress()
                    ToastUtils.showToast(if (isNetworkAvailable(v.activity)) {
                        v.activity.getString(com.lornenex.gdmap.R.string.common_syserror_exc)
                    } else {
                        v.activity.getString(com.lornenex.netlib.R.string.no_net)
                    })
                    v.showBuyButton()
                })
    }

    /**
     * Sends map to toggleCollection. Success and empty data both hide progress and detail loading.
     * Failure only hides progress, so detail loading stays as it was.
     */
    fun updateCourseDetail(map: Map<String, String>) {
        v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .toggleCollection(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any?>(context) {
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        v.hideDetailLoading()
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideDetailLoading()
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    /**
     * Sends map to cancelCollection. Success and empty data both call onDetailRetry, but failure
     * does not.
     */
    fun submitCourseDetail(map: Map<String, String>) {
        v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .cancelCollection(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any?>(context) {
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        v.onDetailRetry()
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.onDetailRetry()
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    /**
     * Posts map to recordCourseShare without calling showProgress, yet every callback calls
     * hideProgress. Success and empty data both call refreshDetail.
     */
    fun performCourseDetailAction(map: Map<String, String>) {
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .recordCourseShare(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any?>(context) {
                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                        v.refreshDetail()
                    }

                    // This is the only empty-data handler in this class that does not call
                    // super.onEmptyData first.
                    override fun onEmptyData(errorMsg: String?) {
                        v.hideProgress()
                        v.refreshDetail()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    /**
     * Sends map to submitCourseSignUp. showDetail is reached with a CourseSubmitRsp on success, or
     * with the non-null message string on empty data.
     */
    fun loadCourseSubmitStatus(map: Map<String, String>) {
        v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .submitCourseSignUp(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CourseSubmitRsp?>(context) {
                    override fun onSuccess(t: CourseSubmitRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.showDetail(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        errorMsg?.let {
                            v.showDetail(it)
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    /**
     * isPro only decides whether progress appears at the start; every callback hides it. Empty
     * data and failure both hide the buy button, while a null success result changes nothing else.
     */
    fun loadCourseDetail(map: Map<String, String>, isPro: Boolean) {
        if (isPro) { v.showProgress() }
        mCompositeDisposable.add(RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .getCourseDetail(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CourseDetailRsp?>(context) {
                    override fun onSuccess(t: CourseDetailRsp?) {
                        v.hideProgress()
                        t?.let {
                            v.showCourseDetail(it)
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.hideBuyButton()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.hideBuyButton()
                    }
                })
        )
    }
}
