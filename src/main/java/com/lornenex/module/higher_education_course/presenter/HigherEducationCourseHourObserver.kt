/*
 * Handles the outcome of a course-hour detail request for a HigherEducationCourseDetailPresenter.
 * Every callback first calls hideProgress, and a non-null result is passed to
 * showCourseHourDetail.
 */
package com.lornenex.module.higher_education_course.presenter

import com.lornenex.module.higher_education_course.model.HigherEducationCourseHourDetailRsp
import com.http.BaseObserver

class HigherEducationCourseHourObserver constructor() :
    BaseObserver<HigherEducationCourseHourDetailRsp>(null) {

    /**
     * Set this before subscribing, because the first callback reads it and an unset lateinit
     * throws.
     */
    lateinit var presenter: HigherEducationCourseDetailPresenter

    override fun onSuccess(t: HigherEducationCourseHourDetailRsp?) {
        presenter.v.hideProgress()
        if (t != null) presenter.v.showCourseHourDetail(t)
    }

    override fun onEmptyData(errorMsg: String?) {
        super.onEmptyData(errorMsg)
        presenter.v.hideProgress()
        presenter.v.hideLoading()
    }

    /**
     * Empty data and failure both end in hideLoading.
     */
    override fun onFailure(errorMsg: String?) {
        presenter.v.hideProgress()
        presenter.v.hideLoading()
    }
}
