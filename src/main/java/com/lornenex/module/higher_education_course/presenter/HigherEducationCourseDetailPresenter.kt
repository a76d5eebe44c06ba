/*
 * Fetches a course's teacher list through HigherEducationCourseApi.getTeacherList and passes a
 * non-null result to showCourseTeacherList. The Retrofit call runs through two RxUtils
 * transformers in a fixed order. It is then subscribed with an inline BaseObserver, which is added
 * to mCompositeDisposable.
 */
package com.lornenex.module.higher_education_course.presenter

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.module.higher_education_course.api.HigherEducationCourseApi
import com.lornenex.module.higher_education_course.model.CourseTeacherListRsp
import com.lornenex.module.higher_education_course.view.HigherEducationCourseDetailView
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils

class HigherEducationCourseDetailPresenter : BasePresenter<HigherEducationCourseDetailView>() {

    fun loadTeacherList(map: Map<String, String>, isPro: Boolean) {
        // isPro only decides whether showProgress is called. Each of the three callbacks calls
        // hideProgress whether or not showProgress ran, so false just sends the request without a
        // progress indicator.
        if (isPro) v.showProgress()
        mCompositeDisposable.add(RetrofitServiceManager.getInstance()
            .create(HigherEducationCourseApi::class.java)
            .getTeacherList(map)
            .compose(RxUtils.schedulersTransformer())
            .compose(RxUtils.transformResponse())
            .subscribeWith(object : BaseObserver<CourseTeacherListRsp>(context) {
                override fun onSuccess(t: CourseTeacherListRsp?) {
                    v.hideProgress()
                    if (t != null) v.showCourseTeacherList(t)
                }

                // Empty data and failure both end with hideProgress and then hideLoading, but only
                // empty data runs the base class handling first.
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

}
