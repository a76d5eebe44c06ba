/*
 * Loads data for the higher-education course screens, with each public method sending one
 * HigherEducationCourseApi request with the caller's map unchanged. Every pipeline follows the
 * same order: create the Retrofit service, call one endpoint, compose
 * RxUtils.schedulersTransformer then RxUtils.transformResponse, subscribe with a new inline
 * BaseObserver, and add that observer to mCompositeDisposable. Methods share no state beyond v,
 * context and mCompositeDisposable, so several requests can be in flight at once and each is
 * handled by its own observer. They differ mainly in the endpoint, the response type and which
 * state call follows empty data or failure.
 */
package com.lornenex.module.higher_education_course.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.higher_education_course.api.HigherEducationCourseApi
import com.lornenex.module.higher_education_course.model.CourseJigouListRsp
import com.lornenex.module.higher_education_course.model.CourseLatelyRsp
import com.lornenex.module.higher_education_course.model.CourseSpecialDataRsp
import com.lornenex.module.higher_education_course.model.CourseTypeDataRsp
import com.lornenex.module.higher_education_course.model.HigherCourseUrlRsp
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.module.higher_education_course.model.HigherEducationTopRsp
import com.lornenex.module.higher_education_course.model.PaySpecialRsp
import com.lornenex.module.higher_education_course.model.SpecialDataRsp
import com.lornenex.module.higher_education_course.view.HigherEducationCourseView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

/**
 * v, context and mCompositeDisposable are inherited from BasePresenter. v is used synchronously
 * when isPro is true, so it must be available before a load method is called.
 */
class HigherEducationCoursePresenter : BasePresenter<HigherEducationCourseView>() {

    /**
     * Sends recordViewNum only for its effect on the server. The observer is typed Any and never
     * reads the body, and every outcome just calls hideProgress, so nothing is shown to the user.
     */
    fun openCourse(isPro: Boolean, map: Map<String, String>, isOpen: Boolean) {
        // The request is only sent when the course is marked as open
        if (isOpen) {
            if (isPro) v.showProgress()
            mCompositeDisposable.add(RetrofitServiceManager.getInstance()
                .create(HigherEducationCourseApi::class.java)
                .recordViewNum(map)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<Any>(context) {
                    // This handler does not call super.onEmptyData, so the base class's empty-data
                    // handling is skipped here.
                    override fun onEmptyData(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onFailure(errorMsg: String?) {
                        v.hideProgress()
                    }

                    override fun onSuccess(t: Any?) {
                        v.hideProgress()
                    }
                }))
        }
    }

    /**
     * Fetches from getCourseJigouList and passes a non-null result to showJigouList. Empty data
     * and failure both hide progress and then call showRetryState.
     */
    fun loadJigouList(isPro: Boolean, map: Map<String, String>) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(HigherEducationCourseApi::class.java)
            .getCourseJigouList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<CourseJigouListRsp>(context) {
                // A null body still hides progress, but it calls neither showJigouList nor
                // showRetryState.
                override fun onSuccess(t: CourseJigouListRsp?) {
                    v.hideProgress()
                    if (t != null) v.showJigouList(t)
                }

                override fun onEmptyData(errorMsg: String?) {
                    // The base handler runs before hideProgress, so anything it does happens while
                    // progress is still shown.
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.showRetryState()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showRetryState()
                }
            }))
    }

    /**
     * Fetches a course list from getCourseList into showCourseList. Empty data or failure calls
     * showEmptyState rather than a retry state.
     */
    fun loadCourseList(isPro: Boolean, map: Map<String, String>) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(HigherEducationCourseApi::class.java)
            .getCourseList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<HigherEduCourseListRsp>(context) {
                override fun onSuccess(t: HigherEduCourseListRsp?) {
                    v.hideProgress()
                    if (t != null) v.showCourseList(t)
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.showEmptyState()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showEmptyState()
                }
            }))
    }

    /**
     * Handles the response exactly as loadCourseList does, with showCourseList on success and
     * showEmptyState otherwise, but the data comes from getRecommendCourseList. This method adds
     * no keys to the map.
     */
    fun loadMoreCourseList(isPro: Boolean, map: Map<String, String>) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(HigherEducationCourseApi::class.java)
            .getRecommendCourseList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<HigherEduCourseListRsp>(context) {
                override fun onSuccess(t: HigherEduCourseListRsp?) {
                    v.hideProgress()
                    if (t != null) v.showCourseList(t)
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.showEmptyState()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showEmptyState()
                }
            }))
    }

    /**
     * Fetches through getCourseSpecial and hands a non-null result to showSpecialData. Empty data
     * and failure both call hideProgress, followed by showLoading.
     */
    fun loadCourseSpecialData(isPro: Boolean, map: Map<String, String>) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(HigherEducationCourseApi::class.java)
            .getCourseSpecial(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<CourseSpecialDataRsp>(context) {
                override fun onSuccess(t: CourseSpecialDataRsp?) {
                    v.hideProgress()
                    if (t != null) v.showSpecialData(t)
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.showLoading()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showLoading()
                }
            }))
    }

    /**
     * Loads type data from getCourseTypes for showTypeData. Empty data and failure lead to
     * showRetryState, as in loadJigouList.
     */
    fun loadCourseTypeData(isPro: Boolean, map: Map<String, String>) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(HigherEducationCourseApi::class.java)
            .getCourseTypes(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<CourseTypeDataRsp>(context) {
                override fun onSuccess(t: CourseTypeDataRsp?) {
                    v.hideProgress()
                    if (t != null) v.showTypeData(t)
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.showRetryState()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showRetryState()
                }
            }))
    }

    /**
     * Requests a course URL through getHigherEducationAction and passes a non-null result to
     * showCourseUrl. Empty data and failure only call hideProgress, and onEmptyData skips super,
     * so hideProgress is the only call made on those paths.
     */
    fun loadCourseUrl(isPro: Boolean, map: Map<String, String>) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(HigherEducationCourseApi::class.java)
            .getHigherEducationAction(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<HigherCourseUrlRsp>(context) {
                override fun onSuccess(t: HigherCourseUrlRsp?) {
                    v.hideProgress()
                    if (t != null) v.showCourseUrl(t)
                }

                override fun onEmptyData(errorMsg: String?) {
                    v.hideProgress()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }
            }))
    }

    /**
     * Takes map before isPro, the reverse of the other load methods in this class. Because the two
     * types differ, swapped arguments fail to compile. Data comes from getSportEducationIndex, and
     * a non-null result goes to showTopData. Empty data and failure end with hideLoading.
     */
    fun loadTopCourses(map: Map<String, String>, isPro: Boolean) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(HigherEducationCourseApi::class.java)
            .getSportEducationIndex(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<HigherEducationTopRsp>(context) {
                override fun onSuccess(t: HigherEducationTopRsp?) {
                    v.hideProgress()
                    if (t != null) v.showTopData(t)
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.hideLoading()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.hideLoading()
                }
            }))
    }

    /**
     * Fetches through getNewCourseRecommend into showLatelyCourses, with showRetryState on empty
     * data or failure. loadRecommendCourses and loadOrgMoreCourses use the same response type and
     * the same callbacks. Since showLatelyCourses receives only the response, the receiver cannot
     * tell which of the three requests produced it.
     */
    fun loadLatelyCourses(isPro: Boolean, map: Map<String, String>) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(HigherEducationCourseApi::class.java)
            .getNewCourseRecommend(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<CourseLatelyRsp>(context) {
                override fun onSuccess(t: CourseLatelyRsp?) {
                    v.hideProgress()
                    if (t != null) v.showLatelyCourses(t)
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.showRetryState()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showRetryState()
                }
            }))
    }

    /**
     * Fetches through getSpecialDetail for showSpecialList. On empty data or failure it calls
     * hideEmptyState, and it is the only method in this class that does.
     */
    fun loadSpecialList(isPro: Boolean, map: Map<String, String>) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(HigherEducationCourseApi::class.java)
            .getSpecialDetail(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<SpecialDataRsp>(context) {
                override fun onSuccess(t: SpecialDataRsp?) {
                    v.hideProgress()
                    if (t != null) v.showSpecialList(t)
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.hideEmptyState()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.hideEmptyState()
                }
            }))
    }

    /**
     * Calls getCourseTeacherList, parses the body as CourseLatelyRsp and routes it to
     * showLatelyCourses. Its empty-data and failure handling is the same as loadLatelyCourses.
     */
    fun loadRecommendCourses(isPro: Boolean, map: Map<String, String>) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(HigherEducationCourseApi::class.java)
            .getCourseTeacherList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<CourseLatelyRsp>(context) {
                override fun onSuccess(t: CourseLatelyRsp?) {
                    v.hideProgress()
                    if (t != null) v.showLatelyCourses(t)
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.showRetryState()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showRetryState()
                }
            }))
    }

    /**
     * Fetches from getCollegeCourseMore, with callbacks identical to OrgMoreCourseObserver. Here a
     * new inline observer is created for each call instead.
     */
    fun loadOrgMoreCourses(isPro: Boolean, map: Map<String, String>) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(HigherEducationCourseApi::class.java)
            .getCollegeCourseMore(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<CourseLatelyRsp>(context) {
                override fun onSuccess(t: CourseLatelyRsp?) {
                    v.hideProgress()
                    if (t != null) v.showLatelyCourses(t)
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                    v.showRetryState()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                    v.showRetryState()
                }
            }))
    }

    /**
     * Fetches through getSpecialOpenLearning into showPaySpecial. Empty data and failure only hide
     * progress, though empty data still runs the base class handling first.
     */
    fun loadPaySpecial(isPro: Boolean, map: Map<String, String>) {
        if (isPro) v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(HigherEducationCourseApi::class.java)
            .getSpecialOpenLearning(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<PaySpecialRsp>(context) {
                override fun onSuccess(t: PaySpecialRsp?) {
                    v.hideProgress()
                    if (t != null) v.showPaySpecial(t)
                }

                override fun onEmptyData(errorMsg: String?) {
                    super.onEmptyData(errorMsg)
                    v.hideProgress()
                }

                override fun onFailure(errorMsg: String?) {
                    v.hideProgress()
                }
            }))
    }
}
