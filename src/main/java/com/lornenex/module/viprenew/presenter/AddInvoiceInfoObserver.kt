/*
 * Turns request callbacks into view updates on the presenter. Every outcome hides progress, and
 * empty data or a non-null success shows the pay-order empty state.
 */
package com.lornenex.module.viprenew.presenter

import com.http.BaseObserver

// Reports the result of the add-invoice request to the presenter's view.
class AddInvoiceInfoObserver protected constructor() : BaseObserver<Any>(null) {
    /**
     * Must be assigned before any callback runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PayOrderPresenter

    override fun onEmptyData(errorMsg: String?) {
        super.onEmptyData(errorMsg)
        presenter.v.hideProgress()
        presenter.v.showPayOrderEmpty()
    }

    override fun onFailure(errorMsg: String?) {
        presenter.v.hideProgress()
    }

    override fun onSuccess(t: Any?) {
        presenter.v.hideProgress()
        t?.run {
            presenter.v.showPayOrderEmpty()
        }
    }

}
