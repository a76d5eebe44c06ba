/*
 * Shows a non-cancelable agreement dialog that loads a web page and keeps its agree button locked
 * behind a countdown that ticks once per second. The countdown flow is collected on the activity's
 * lifecycleScope and rewrites the button label on each tick. The agree handler checks that label,
 * so the countdown's final state is what unlocks the button. Declining closes the dialog and
 * finishes the activity.
 */
package com.lornenex.module.viprenew.ui.fragment

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.lornenex.baselib.utils.setupWebView
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.databinding.AppDialogShowNeedtimeXieyiBinding
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.noober.background.drawable.DrawableCreator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * time must be at least 1. Otherwise the range is empty, nothing is emitted, and the agree label
 * never reaches its unlocked text.
 */
fun showXieyiNeedTime(
    activity: FragmentActivity,
    title: String,
    url: String,
    time: Int = 5,
    click: (Boolean) -> Unit = {}
) {
    val layout = AppDialogShowNeedtimeXieyiBinding.inflate(activity.layoutInflater, null, false)
    CustomDialog.build().
    setCancelable(false).
    setBkgInterceptTouch(true).
    setMaskColor(Color.parseColor("#80000000")).
    setCustomView(object :
        OnBindView<CustomDialog?>(
            layout.root
        ) {
        override fun onBind(bindDialog: CustomDialog?, v: View?) {

            // 每秒倒数一次，发出剩余秒数
            val timeOut = flow {
                (1..time).forEach { value ->
                    emit(time - value)
                    delay(1000)
                }
            }

            // The countdown is tied to the activity's lifecycle, so it stops if the activity is
            // destroyed.
            activity.lifecycleScope.launch {
                timeOut.collectIndexed { index, value ->
                    if (value == 0) {
                        layout.blTextViewSecond.text = "同意并继续"
                        layout.blTextViewSecond.background = DrawableCreator.Builder()
                            .setSolidColor(Color.parseColor("#C61F3B"))
                            .setCornersRadius(dpToPx(activity, 4).toFloat())
                            .build()
                    } else {
                        layout.blTextViewSecond.text = "同意并继续 (${value}s)"
                    }
                }

            }
            layout.blTextViewFirst.setOnClickListener {
                bindDialog?.dismiss()
                activity.finish()
            }

            layout.blTextViewSecond.setOnClickListener {
                // Taps during the countdown are ignored, because the label still carries the
                // seconds suffix.
                if (layout.blTextViewSecond.text == "同意并继续") {
                    bindDialog?.dismiss()
                    click(true)
                }
            }
            layout.textView.text = title
            layout.webView.setupWebView()
            layout.webView.loadUrl(url)

        }
    })
        .
        show()

}
