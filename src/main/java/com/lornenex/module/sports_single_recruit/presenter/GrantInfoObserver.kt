/*
 * Sends a grant-info response to the presenter's view: each outcome hides progress, and only a
 * non-null success body reaches onGrantInfoLoaded. The presenter field must be set before any
 * callback runs, or the lateinit access throws.
 */
package com.lornenex.module.sports_single_recruit.presenter

import com.lornenex.module.sports_single_recruit.model.GrantInfoRsp
import com.http.BaseMsgObserver

class GrantInfoObserver protected constructor() : BaseMsgObserver<GrantInfoRsp>(null) {
    lateinit var presenter:SportsSingleRecritPresenter
    override fun onSuccess(t: GrantInfoRsp?) {
        presenter.v.hideProgress()
        t?.let {
            presenter.v.onGrantInfoLoaded(it)
        }
    }

    override fun onEmptyData(errorMsg: String?) {
        super.onEmptyData(errorMsg)
        presenter.v.hideProgress()
    }

    override fun onFailure(errorMsg: String?) {
        presenter.v.hideProgress()
    }
}
