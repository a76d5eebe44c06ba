/*
 * Handles a CourseLatelyRsp response for a HigherEducationCoursePresenter, using the same
 * callbacks as the inline observer in loadOrgMoreCourses: showLatelyCourses on a non-null success,
 * and showRetryState on empty data or failure.
 */
package com.lornenex.module.higher_education_course.presenter

import com.lornenex.module.higher_education_course.model.CourseLatelyRsp
import com.http.BaseObserver

class OrgMoreCourseObserver constructor() : BaseObserver<CourseLatelyRsp>(null) {

    /**
     * Must be assigned before subscribing, because every callback dereferences it.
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
