/*
 * Launches on the given scope and opens the puzzle dialog only when the presenter's countdown
 * equals 60; any other value does nothing.
 */
package com.lornenex.module.newlogin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 倒计时值为 60 时调用 showPuzzleDialog */
internal class CountdownPage2Action(
    private val scope: CoroutineScope,
    private val activity: AcNewLoginActivity,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            if (activity.presenter.countdown.value.toInt() == 60) {
                activity.presenter.showPuzzleDialog()
            }
        }
    }
}
