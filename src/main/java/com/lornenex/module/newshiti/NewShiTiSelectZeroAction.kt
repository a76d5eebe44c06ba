/*
 * A tab click handler that selects index 0 and reloads its list from the first page.
 */
package com.lornenex.module.newshiti

import androidx.compose.runtime.MutableState

internal class NewShiTiSelectZeroAction(
    private val curSelect: MutableState<Int>,
    private val curPage: NewShiTiHomeActivityPresenter.PageDataBean,
    private val activity: NewShiTiHomeActivity
) : () -> Unit {
    override fun invoke() {
        // A tap on the tab that is already selected does nothing. The page is reset and the list
        // cleared before loadList runs.
        if (curSelect.value != 0) {
            curSelect.value = 0
            curPage.page = 1
            curPage.list.clear()
            activity.presenter.loadList(curPage)
        }
    }
}
