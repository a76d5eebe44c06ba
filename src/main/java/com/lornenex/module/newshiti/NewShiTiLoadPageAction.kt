/*
 * A suspending action that asks the activity's presenter to load the list for the given page data.
 */
package com.lornenex.module.newshiti

internal class NewShiTiLoadPageAction(
    private val activity: NewShiTiHomeActivity,
    private val curPage: NewShiTiHomeActivityPresenter.PageDataBean
) {

    suspend operator fun invoke() {
        activity.presenter.loadList(curPage)
    }
}
