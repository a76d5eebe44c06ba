/*
 * Handles the outcome of a first-page course request for a HigherEducationCoursePresenter. Each
 * callback calls hideProgress, a non-null result goes to showFirstPage, and messages are passed on
 * with null turned into an empty string.
 */
package com.lornenex.module.higher_education_course.presenter

import com.lornenex.module.higher_education_course.model.CourseFrsitPageRsp
import com.http.BaseMessageObserver

class FristPageCourseObserver constructor() : BaseMessageObserver<CourseFrsitPageRsp>(null) {

    /**
     * Assign this before any callback runs, because reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: HigherEducationCoursePresenter

    override fun onSuccess(t: CourseFrsitPageRsp?) {
        presenter.v.hideProgress()
        if (t != null) presenter.v.showFirstPage(t)
    }

    override fun onEmptyData(errorMsg: String?) {
        super.onEmptyData(errorMsg)
        presenter.v.hideProgress()
        presenter.v.showMessage(errorMsg ?: "")
    }

    override fun onFailure(errorMsg: String?) {
        presenter.v.hideProgress()
        presenter.v.showMessage(errorMsg ?: "")
    }
}
