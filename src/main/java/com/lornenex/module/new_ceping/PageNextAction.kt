/*
 * Advances the shared page bean by one, then has the activity's presenter load that page.
 */
package com.lornenex.module.new_ceping

class PageNextAction(
    private val page: NewCePingListActivityPresenter.PageDatabean,
    private val activity: NewCePingListActivity,
) : () -> Unit {
    override fun invoke() {
        page.page++
        activity.presenter.loadPage(page)
    }
}
