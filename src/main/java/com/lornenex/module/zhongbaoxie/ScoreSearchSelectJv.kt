/*
 * Opens an options picker listing the names of the presenter's jsTypes. Dismissing it does
 * nothing, and a pick is handled by ScoreSearchSelectJvPick, which indexes jsTypes in this same
 * order.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.common.showOptionsPicker

internal class ScoreSearchSelectJv(val activity: ZBXScoreActivity) : () -> Unit {
    override fun invoke() {
        val pvOptions = (activity.presenter as ZBXScoreActivityPresenter).jsTypes.map { it.name }
        showOptionsPicker(
            activity,
            list = pvOptions,
            dismiss = ScoreSearchSelectJvDismiss(),
            suc = ScoreSearchSelectJvPick(activity),
        )
        }
    }
