/*
 * Passes countdown callbacks on to the activity: each tick clears inAdConfirm and shows the whole
 * seconds left on the bar; finishing sets inAdConfirm, resets adCheckPosition to 0 and cancels the
 * activity's countDownTimer.
 */
package com.ixvalor.multi_platform_net_course.net_course_video

import com.lornenex.baselib.widget.XCRoundProgressBar
import com.ixvalor.multi_platform_net_course.net_course_video.time.CountDownTimerUtils

class CountDownTimerListenerImpl(private val activity: NetCourseVideoActivity,
                                 private val bar:XCRoundProgressBar) : CountDownTimerUtils.onCountDownTimerListener {
    override fun onFinish() {
        activity.inAdConfirm=true
        activity.adCheckPosition=0L
        activity.countDownTimer.cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.inAdConfirm=false
        // Integer division truncates, so 10999 ms left shows as 10.
        bar.progress = (millisUntilFinished/1000).toInt()

    }
}
