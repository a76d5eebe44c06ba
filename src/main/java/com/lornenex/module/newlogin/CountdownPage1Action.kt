package com.lornenex.module.newlogin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 倒计时值为 60 时调用 showPuzzleDialog */
private class CountdownPage1Action(
    private val scope: CoroutineScope,
    private val activity: AcNewLoginActivity,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Opens the puzzle dialog only when countdown is exactly 60. Otherwise the tap does
            // nothing.
            if (activity.presenter.countdown.value.toInt() == 60) {
                activity.presenter.showPuzzleDialog()
            }
        }
    }
}

/** Tap on 获取验证码: opens the puzzle check while no countdown is running. */
internal fun authCodeClick(scope: CoroutineScope, activity: AcNewLoginActivity) {
    CountdownPage1Action(scope, activity)()
}
