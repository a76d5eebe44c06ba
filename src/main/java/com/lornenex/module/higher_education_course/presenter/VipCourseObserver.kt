/*
 * Handles a CourseLatelyRsp response for a HigherEducationCoursePresenter, with callbacks
 * identical to OrgMoreCourseObserver: hideProgress first, then showLatelyCourses or
 * showRetryState.
 */
package com.lornenex.module.higher_education_course.presenter

import com.lornenex.module.higher_education_course.model.CourseLatelyRsp
import com.http.BaseObserver

class VipCourseObserver constructor() : BaseObserver<CourseLatelyRsp>(null) {

    /**
     * Must be set before the first callback, or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: HigherEducationCoursePresenter

    override fun onSuccess(t: CourseLatelyRsp?) {
        presenter.v.hideProgress()
        if (t != null) presenter.v.showLatelyCourses(t)
    }

    override fun onEmptyData(errorMsg: String?) {
        super.onEmptyData(errorMsg)
        presenter.v.hideProgress()
        presenter.v.showRetryState()
    }

    override fun onFailure(errorMsg: String?) {
        presenter.v.hideProgress()
        presenter.v.showRetryState()
    }
}
