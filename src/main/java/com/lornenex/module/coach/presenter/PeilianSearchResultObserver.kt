/*
 * Routes a coach data search outcome to the presenter's view and hides progress first in each
 * callback. Results are shown on success, and the empty state is shown on empty data or failure.
 */
package com.lornenex.module.coach.presenter

import com.lornenex.module.coach.model.CoachDataSearchRsp
import com.http.BaseObserver

class PeilianSearchResultObserver protected constructor() :
    BaseObserver<CoachDataSearchRsp>(null) {
    /**
     * Must be set before any callback fires, or the lateinit access throws.
     */
    internal lateinit var presenter: CoachPresenter

    override fun onSuccess(t: CoachDataSearchRsp?) {
        presenter.v.hideProgress()
        // A null success body only hides progress; no empty state is shown.
        if (t != null) {
            presenter.v.showCoachDataSearch(t)
        }
    }

    override fun onEmptyData(errorMsg: String?) {
        super.onEmptyData(errorMsg)
        presenter.v.hideProgress()
        presenter.v.showCoachDataSearchEmpty()
    }

    override fun onFailure(errorMsg: String?) {
        presenter.v.hideProgress()
        presenter.v.showCoachDataSearchEmpty()
    }

}
