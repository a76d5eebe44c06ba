/*
 * Handles a thumbs-up response: on success or failure it hides the presenter view's progress and
 * passes any non-null result to showThumbsResult.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.module.coach.model.CoachDynamicThumbsRsp
import com.http.BaseObserver

/**
 *点赞
 */
class HotFocusPresenterCoachDynamicThumbsAction protected constructor() :
    BaseObserver<CoachDynamicThumbsRsp>(null) {
    /**
     * Must be assigned before any callback fires, or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: HotFocusPresenter

    override fun onSuccess(t: CoachDynamicThumbsRsp?) {
        presenter.v.hideProgress()
        t?.let { presenter.v.showThumbsResult(it) }
    }

    override fun onFailure(errorMsg: String?) {
        presenter.v.hideProgress()
    }
}
