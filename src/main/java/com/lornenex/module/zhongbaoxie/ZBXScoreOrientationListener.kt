/*
 * Maps raw sensor angles to the four screen rotations and returns control to the sensor when the
 * rotation changes. This happens only when no manual toggle is in effect, as signalled by useTap
 * and changeOrientationTime from ZBXScoreOrientationToggle. The current bucket is kept in
 * activity.orientation.
 */
package com.lornenex.module.zhongbaoxie

import android.content.pm.ActivityInfo
import android.util.Log
import android.view.OrientationEventListener

class ZBXScoreOrientationListener(
    private val activity: ZBXScoreActivity
) : OrientationEventListener(activity) {
    override fun onOrientationChanged(orientation: Int) {
        // A manual toggle suppresses sensor handling for seven seconds
        if (System.currentTimeMillis() - activity.changeOrientationTime > 1000 * 7) {
            // Once the window is over, useTap is cleared by this callback itself, so sensor
            // handling resumes on the next reading.
            activity.useTap = false
        }
        if (!activity.isFinishing && !activity.useTap) {
            val oldOrientation = activity.orientation
            Log.e("ZBXScoreActivity", "onOrientationChanged: $orientation")

            // An unknown reading stores ORIENTATION_UNKNOWN and returns without requesting
            // anything. The next valid reading will then differ from it and request the sensor
            // orientation.
            if (orientation == ORIENTATION_UNKNOWN) {
                activity.orientation = ORIENTATION_UNKNOWN
                return
            } else if (orientation > 350 || orientation < 10) {
                // Only readings within about 10° of a right angle update the bucket. For example,
                // 355 gives 0 and 90 gives 90, while 45 or 135 fall between buckets and leave the
                // stored value unchanged.
                activity.orientation = 0
            } else if (orientation in 81..99) {
                activity.orientation = 90
            } else if (orientation in 171..189) {
                activity.orientation = 180
            } else if (orientation in 261..279) {
                activity.orientation = 270
            }

            // The sensor orientation is requested only when the bucket actually changed, not on
            // every reading.
            if (oldOrientation != activity.orientation) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }
    }
}
