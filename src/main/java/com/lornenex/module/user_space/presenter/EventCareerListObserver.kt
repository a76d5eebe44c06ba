/*
 * Relays the outcome of an event-career list request to the view of the assigned presenter. Every
 * callback hides progress. A non-null result is shown, and empty and failed responses both end in
 * onEventCareerListEmpty, so the view gets a single callback for "nothing to show".
 */
package com.lornenex.module.user_space.presenter

import com.lornenex.module.user_space.model.EventCareerListRsp
import com.http.BaseObserver

/**
 *
 *赛事履历
 *
 **/
class EventCareerListObserver : BaseObserver<EventCareerListRsp> {

    protected constructor() : super(null)

    /**
     * Must be assigned before any callback fires, because each one reads presenter.v and an
     * unassigned lateinit throws on first access.
     */
    internal lateinit var presenter: OrgSpacePresenter

    override fun onSuccess(t: EventCareerListRsp?) {
        presenter.v.hideProgress()
        if (t != null) {
            presenter.v.showEventCareerList(t)
        }
    }

    override fun onEmptyData(errorMsg: String?) {
        super.onEmptyData(errorMsg)
        presenter.v.hideProgress()
        presenter.v.onEventCareerListEmpty()
    }

    override fun onFailure(errorMsg: String?) {
        presenter.v.hideProgress()
        presenter.v.onEventCareerListEmpty()
    }


}
