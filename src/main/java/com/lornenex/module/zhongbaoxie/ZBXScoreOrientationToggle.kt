/*
 * Switches the screen to the opposite user orientation and starts the window in which
 * ZBXScoreOrientationListener ignores the sensor.
 */
package com.lornenex.module.zhongbaoxie

import android.content.pm.ActivityInfo

class ZBXScoreOrientationToggle(private val isLandscape: Boolean,
                                private val activity: ZBXScoreActivity) : () -> Unit {
    override fun invoke() {
        if (this.isLandscape) {
            activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        } else {
            activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        }
        // Both fields must be set together. The listener reads useTap to stop and
        // changeOrientationTime to know when to clear it.
        activity.changeOrientationTime = System.currentTimeMillis()
        activity.useTap = true
    }
}
