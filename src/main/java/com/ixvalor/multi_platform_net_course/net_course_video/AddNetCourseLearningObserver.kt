/*
 * Observer whose success, failure and empty-data callbacks only hide progress on the assigned
 * presenter's view, so presenter must be set before any callback fires.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.http.BaseObserver

class AddNetCourseLearningObserver : BaseObserver<Any>(null) {

    lateinit var presenter: NetCourseVideoPresenter

    override fun onSuccess(t: Any?) {
        presenter.v.hideProgress()
    }

    override fun onFailure(errorMsg: String?) {
        presenter.v.hideProgress()
    }

    override fun onEmptyData(errorMsg: String?) {
        super.onEmptyData(errorMsg)
        presenter.v.hideProgress()
    }
}
