/*
 * Applies a jsTypes pick by storing the item at the picked position, then reloads the list from
 * page 1.
 */
package com.lornenex.module.zhongbaoxie

internal class ScoreSearchSelectJvPick(val activity: ZBXScoreActivity) :
    (String?, Int) -> Unit {
    /**
     * options2 is the index into jsTypes; options1 is not read.
     */
    override fun invoke(options1: String?, options2: Int) {
        (activity.presenter as ZBXScoreActivityPresenter).selectedJsType.value =
            (activity.presenter as ZBXScoreActivityPresenter).jsTypes[options2]
        // page is reset before getList, so the reload starts at the first page.
        activity.presenter.page = 1
        activity.presenter.getList()
    }
}
