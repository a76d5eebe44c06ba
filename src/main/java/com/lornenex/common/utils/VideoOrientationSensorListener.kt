package com.lornenex.common.utils

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import cn.jzvd.Jzvd
import kotlin.math.abs

/**
 * Accelerometer listener for the video screens: turning the phone on its side sends the playing
 * video to full screen, at most once every two seconds.
 */
class VideoOrientationSensorListener : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        if (((x > -15 && x < -10) || (x < 15 && x > 10)) && abs(y) < 1.5) {
            if (System.currentTimeMillis() - Jzvd.lastAutoFullscreenTime > 2000) {
                Jzvd.CURRENT_JZVD?.autoFullscreen(x)
                Jzvd.lastAutoFullscreenTime = System.currentTimeMillis()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
