/*
 * Applies a sexOptions pick by position to selectedSex, then resets page to 1 and calls getList,
 * in that order.
 */
package com.lornenex.module.zhongbaoxie

internal class ScoreSearchSelectSexPick(val activity: ZBXScoreActivity) : (String?, Int) -> Unit {
    override fun invoke(options1: String?, options2: Int) {
        (activity.presenter as ZBXScoreActivityPresenter).selectedSex.value = (activity.presenter as ZBXScoreActivityPresenter).sexOptions[options2]
        activity.presenter.page = 1
        activity.presenter.getList()
    }
}
