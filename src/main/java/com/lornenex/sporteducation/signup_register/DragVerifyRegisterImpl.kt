/*
 * Drives a drag-to-verify control. The container reports whether the dragged view ended inside its
 * target, and a true result passes getVerifyCodeType to the callback. The other methods switch the
 * tip, arrow, lock and final icon between idle, success and countdown states, and each does
 * nothing once the activity is destroyed. scheduleCountdown runs a Timer whose ticks move to the
 * UI thread, update the countdown text and restore the idle state when the count reaches zero.
 */
package com.lornenex.sporteducation.signup_register

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.sporteducation.R
import com.zy.libs.views.ConstainsInterface
import com.zy.libs.views.DragViewAndCheckContainsTargetViewConstraintLayout
import java.util.Timer
import java.util.TimerTask

class DragVerifyRegisterImpl(
    private val mActivity: Activity,
    private val drag_view_check_contains_container: DragViewAndCheckContainsTargetViewConstraintLayout,
    private val getVerifyCodeType: String,
    private val callback: DragVerifySuccessCallback
) : ConstainsInterface {
    private val tipView by lazy { drag_view_check_contains_container.findViewById<TextView>(R.id.tip_register_get_verification_code) }
    private val jiantouView by lazy { drag_view_check_contains_container.findViewById<View>(R.id.register_verification_jiantou) }
    private val tryAgainTipView by lazy { drag_view_check_contains_container.findViewById<TextView>(R.id.tip_register_get_verification_code_try_again) }
    private val lockView by lazy { drag_view_check_contains_container.findViewById<View>(R.id.icon_lock) }
    private val rightFinalIcon by lazy { drag_view_check_contains_container.findViewById<ImageView>(R.id.icon_right_final) }

    private var timerTask: TimerTask? = null
    /**
     * Seconds left; changed only inside the UI-thread block and set back to 60 after each finished
     * countdown.
     */
    private var countdown = 60
    fun resetState() {
        if (mActivity.isDestroyed) return
        tipView.visibility = View.VISIBLE
        jiantouView.visibility = View.VISIBLE
        tipView.setText(R.string.register_tip_get_verification_code_need_drag)
        tryAgainTipView.visibility = View.GONE
        lockView.visibility = View.VISIBLE
        rightFinalIcon.isSelected = false
        // Returns the dragged view to its start so the user can drag again.
        drag_view_check_contains_container.snapBack()
        drag_view_check_contains_container.isSelected = false
    }

    fun showSuccess() {
        if (mActivity.isDestroyed) return
        tryAgainTipView.visibility = View.VISIBLE
        tryAgainTipView.setText(R.string.register_tip_get_verification_code_sucess)
        tipView.visibility = View.GONE
        jiantouView.visibility = View.GONE
        rightFinalIcon.isSelected = true
        lockView.visibility = View.INVISIBLE
        drag_view_check_contains_container.isSelected = true
    }

    /**
     * Like showSuccess, but it leaves tryAgainTipView's text alone, and the timer tick overwrites
     * that text right after.
     */
    fun showCountdown() {
        if (mActivity.isDestroyed) return
        tipView.visibility = View.GONE
        jiantouView.visibility = View.GONE
        tryAgainTipView.visibility = View.VISIBLE
        lockView.visibility = View.INVISIBLE
        rightFinalIcon.isSelected = true
        drag_view_check_contains_container.isSelected = true
    }

    fun scheduleCountdown(delay: Long) {
        if (mActivity.isDestroyed) return
        LogUtils.errorWithContext(mActivity, "timer======")
        val tryAgainText = mActivity.resources.getString(R.string.register_tip_get_verification_code_try_again)
        // A new Timer is made on each call; the first tick comes after delay ms and later ticks
        // every 1000 ms.
        val timer = Timer()
        timerTask = object : TimerTask() {
            @SuppressLint("SetTextI18n")
            override fun run() {
                // This runs on the Timer thread. The timer cancels itself once the activity is
                // gone.
                if (mActivity.isDestroyed) {
                    timer.cancel()
                    return
                }
                mActivity.runOnUiThread {
                    showCountdown()
                    // Starting from 60, the first tick shows 59 and the sixtieth reaches 0, so a
                    // number shows 59 times before the reset.
                    countdown--
                    if (countdown > 0) {
                        tryAgainTipView.text = countdown.toString() + tryAgainText
                    } else {
                        // Restores the idle look, stops this timer and sets countdown back so the
                        // next run starts from 60.
                        resetState()
                        timer.cancel()
                        countdown = 60
                    }
                }
            }
        }
        timer.schedule(timerTask!!, delay, 1000)
    }

    init {
        // Registers this object as the container's listener as soon as it is built.
        drag_view_check_contains_container.setConstainsInterface(this)
    }

    override fun onContainsResult(isContains: Boolean) {
        if (mActivity.isDestroyed) return
        // A drop outside the target does nothing, and the state is not reset here.
        if (!isContains) return
        //验证成功执行外部逻辑
        callback.onVerifySuccess(getVerifyCodeType)
    }


}
