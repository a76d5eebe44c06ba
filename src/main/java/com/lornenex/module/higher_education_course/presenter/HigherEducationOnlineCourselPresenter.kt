/*
 * Drives the online course screen's network calls. Each public method may show a progress
 * indicator, builds a Retrofit service from the RetrofitServiceManager singleton, applies the two
 * RxUtils transformers and subscribes with a BaseObserver whose callbacks report back to the view
 * v. Every subscription is added to the shared mCompositeDisposable. The methods do not depend on
 * each other and may be called in any order. Data reaches the view only on success with a non-null
 * body, through showCourseList, showCourseUrl or showCommentList; empty and failed responses only
 * adjust indicators.
 */
package com.lornenex.module.higher_education_course.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.higher_education_course.api.HigherEducationCourseApi
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.module.higher_education_course.view.HigherEducationCourseOnlineView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseCommentListRsp
import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseVideoService

class HigherEducationOnlineCourselPresenter : BasePresenter<HigherEducationCourseOnlineView>() {
    /**
     * Records a view of the course by sending map to recordViewNum and ignores the response body.
     * When isOpen is false the method returns without a request and without showing progress, even
     * if isPro is true.
     */
    fun loadCourseDetail(isPro: Boolean, map: Map<String, String>, isOpen: Boolean) {
        if (isOpen) {
            if (isPro) {
                v.showProgress()
            }
            mCompositeDisposable.add(
                RetrofitServiceManager.getInstance().create(HigherEducationCourseApi::class.java)
                    .recordViewNum(map).compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.transformResponse())
                    .subscribeWith(object : BaseObserver<Any>(context) {
                        // All three outcomes only hide progress, because this call has nothing to
                        // display; hideProgress runs whether or not isPro showed it.
                        override fun onSuccess(t: Any?) {
                            v.hideProgress()
                        }

                        override fun onEmptyData(errorMsg: String?) {
                            v.hideProgress()
                        }

                        override fun onFailure(errorMsg: String?) {
                            v.hideProgress()
                        }
                    })

            )
        }

    }

    /**
     * Fetches comments through NetCourseVideoService.fetchCommentList, a different service
     * interface from the other methods, and passes a non-null result to showCommentList.
     */
    fun loadVideoComments(map: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(NetCourseVideoService::class.java)
                .fetchCommentList(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<NetCourseCommentListRsp>(context) {
                    override fun onSuccess(t: NetCourseCommentListRsp?) {
                        v.hideProgress()
                        t?.let { v.showCommentList(it) }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        // Unlike the other handlers in this class, this one first runs
                        // BaseObserver's own empty-data handling, then hides both the progress and
                        // loading indicators.
                        super.onEmptyData(errorMsg)
                        v.hideProgress()
                        v.hideLoading()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.hideLoading()
                    }
                })
        )
    }


    /**
     * Requests the course URL via getHigherEducationAction. A success with a null body hides
     * progress but shows no URL.
     */
    fun loadCourseUrl(isPro: Boolean, map: Map<String, String>) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(HigherEducationCourseApi::class.java)
                .getHigherEducationAction(map).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<HigherCourseUrlRsp>(context) {
                    override fun onSuccess(t: HigherCourseUrlRsp?) {
                        v.hideProgress()
                        t?.let { v.showCourseUrl(it) }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }
                })
        )
    }

    /**
     * Loads the course list from getCourseOrderRecordList. loadCourseListByQuery is the same
     * except that it calls getCourseViewRecordList, and both feed showCourseList, so the view
     * cannot tell which request produced a list.
     */
    fun loadCourseList(isPro: Boolean, map: Map<String, String>) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(HigherEducationCourseApi::class.java)
                .getCourseOrderRecordList(map).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<HigherEduCourseListRsp>(context) {
                    override fun onSuccess(t: HigherEduCourseListRsp?) {
                        v.hideProgress()
                        t?.let { v.showCourseList(it) }
                    }

                    // Empty and failed responses are handled alike: progress is hidden and
                    // showLoading is called, so the view shows its loading state rather than an
                    // error.
                    override fun onEmptyData(errorMsg: String?) {
                        v.hideProgress()
                        v.showLoading()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showLoading()
                    }
                })
        )
    }

    /**
     * Same flow and handlers as loadCourseList, but against getCourseViewRecordList.
     */
    fun loadCourseListByQuery(isPro: Boolean, map: Map<String, String>) {
        if (isPro) {
            v.showProgress()
        }
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(HigherEducationCourseApi::class.java)
                .getCourseViewRecordList(map).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<HigherEduCourseListRsp>(context) {
                    override fun onSuccess(t: HigherEduCourseListRsp?) {
                        v.hideProgress()
                        t?.let { v.showCourseList(it) }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        v.hideProgress()
                        v.showLoading()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                        v.showLoading()
                    }
                })
        )
    }
}
