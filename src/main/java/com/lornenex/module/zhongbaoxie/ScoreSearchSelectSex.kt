/*
 * Opens an options picker listing the names of the presenter's sexOptions, the same way
 * ScoreSearchSelectJv does for jsTypes. A pick goes to ScoreSearchSelectSexPick, and dismissing
 * does nothing.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.common.showOptionsPicker

/** 性别 */
internal class ScoreSearchSelectSex(val activity: ZBXScoreActivity) : () -> Unit {
    override fun invoke() {
        val pvOptions = (activity.presenter as ZBXScoreActivityPresenter).sexOptions.map { it.name }
        showOptionsPicker(
            activity,
            list = pvOptions,
            dismiss = ScoreSearchSelectSexDismiss(),
            suc = ScoreSearchSelectSexPick(activity),
        )
    }
}
