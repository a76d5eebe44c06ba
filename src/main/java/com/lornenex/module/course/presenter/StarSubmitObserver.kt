/*
 * Reports a submit result through a CourseCommentPicListPresenter's view: success and empty data
 * hide progress and call showLoading, failure only hides progress.
 */
package com.lornenex.module.course.presenter

import com.http.BaseObserver

class StarSubmitObserver internal constructor() : BaseObserver<Any>(null) {

    /**
     * Must be set before any callback runs.
     */
    lateinit var presenter: CourseCommentPicListPresenter

    override fun onSuccess(t: Any?) {
        presenter.v.hideProgress()
        presenter.v.showLoading()
    }

    override fun onFailure(errorMsg: String?) {
        presenter.v.hideProgress()
    }

    override fun onEmptyData(errorMsg: String?) {
        super.onEmptyData(errorMsg)
        presenter.v.hideProgress()
        presenter.v.showLoading()
    }
}
