/*
 * Wraps Android's CountDownTimer so that each tick and the final finish are forwarded to the
 * listener given to setListener.
 */
package com.ixvalor.multi_platform_net_course.net_course_video.time

import android.os.CountDownTimer

class CountDownTimerUtils(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    /**
     * Stays null until setListener is called, so events before that are dropped; a later call
     * replaces the earlier listener.
     */
    private var listener: onCountDownTimerListener? = null

    /**
     * 设置监听
     */
    fun setListener(listener: onCountDownTimerListener) {
        this.listener = listener
    }

    /**
     * 结束的时候调用
     */
    override fun onFinish() {
        listener?.onFinish()
    }

    /**
     * 每隔countDownInterval毫秒调用
     */
    override fun onTick(millisUntilFinished: Long) {
        listener?.onTick(millisUntilFinished)
    }


    /**
     * 监听回调
     */
    interface onCountDownTimerListener {
        fun onFinish()
        fun onTick(millisUntilFinished: Long)
    }


}
