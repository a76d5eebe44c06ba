/*
 * Rewinds the shared page bean to page 1, then reloads it through the activity's presenter.
 */
package com.lornenex.module.new_ceping

class PageResetAction(
    private val page: NewCePingListActivityPresenter.PageDatabean,
    private val activity: NewCePingListActivity,
) : () -> Unit {
    override fun invoke() {
        page.page = 1
        activity.presenter.loadPage(page)
    }
}
