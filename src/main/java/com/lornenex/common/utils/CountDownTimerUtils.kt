package com.lornenex.common.utils

import android.os.CountDownTimer

/**
 * Countdown that passes its ticks and its finish to the listener set with
 * setCountDownTimerListener; before that they are dropped.
 */
class CountDownTimerUtils(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    private var listener: onCountDownTimerListener? = null

    fun setCountDownTimerListener(listener: onCountDownTimerListener) {
        this.listener = listener
    }

    override fun onFinish() {
        listener?.onFinish()
    }

    override fun onTick(millisUntilFinished: Long) {
        listener?.onTick(millisUntilFinished)
    }

    interface onCountDownTimerListener {
        fun onFinish()
        fun onTick(millisUntilFinished: Long)
    }
}
