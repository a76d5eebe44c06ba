/*
 * Slider check dialog. init builds the track with a gap and a block, then draws a gap at a random
 * percent. Dragging the slider (0 to 100) moves the block by the same percent of the free track
 * width. Releasing the slider compares its progress with the gap's percent: a close match
 * dismisses the dialog and calls the listener, and a miss resets the slider and draws a new gap.
 */
package com.lornenex.common.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.view.View
import kotlin.random.Random

/**
 * Slider check before an SMS code is sent: the user drags the slider until the block sits in the
 * gap. A fit within a few percent passes, closes the dialog and hands the fitted position to the
 * results listener; otherwise the slider goes back and a new gap is drawn.
 */
class BlockPuzzleDialog(context: Context) : Dialog(context) {
    private var onResultsListener: ((String) -> Unit)? = null
    /**
     * The gap position as a percent, on the same 0 to 100 scale as the slider progress, so the two
     * can be compared directly.
     */
    private var target = 0
    private val track = FrameLayout(context)
    private val gap = View(context)
    private val block = View(context)
    private val tip = TextView(context)
    private val slider = SeekBar(context)

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        val padding = dp(16)
        content.setPadding(padding, padding, padding, padding)
        content.setBackgroundColor(Color.WHITE)

        val title = TextView(context)
        title.text = "请完成安全验证"
        title.textSize = 16f
        title.setTextColor(Color.parseColor("#303133"))
        content.addView(title)

        track.setBackgroundColor(Color.parseColor("#DCDFE6"))
        gap.setBackgroundColor(Color.parseColor("#606266"))
        block.setBackgroundColor(Color.parseColor("#3783D4"))
        track.addView(gap, FrameLayout.LayoutParams(dp(40), dp(40), Gravity.CENTER_VERTICAL))
        track.addView(block, FrameLayout.LayoutParams(dp(40), dp(40), Gravity.CENTER_VERTICAL))
        content.addView(track, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(120)).apply { topMargin = dp(12) })

        tip.text = "向右拖动滑块填充拼图"
        tip.setTextColor(Color.parseColor("#909399"))
        content.addView(tip, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = dp(8) })

        slider.max = 100
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The track width less the block width keeps the block inside the track. With a
                // 300 px track, a 60 px block and progress 50, the block moves 120 px.
                block.translationX = (track.width - block.width) * progress / 100f
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                check(seekBar.progress)
            }
        })
        content.addView(slider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = dp(8) })
        setContentView(content, ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT))
        newGap()
    }

    private fun dp(value: Int) = (value * context.resources.displayMetrics.density).toInt()

    private fun newGap() {
        // The upper bound is exclusive, so the gap falls between 30 and 90 and never at the
        // slider's start.
        target = Random.nextInt(30, 91)
        // post waits until the track is laid out, because its width is 0 before that and the gap
        // would sit at 0.
        track.post { gap.translationX = (track.width - gap.width) * target / 100f }
    }

    private fun check(progress: Int) {
        // With target 62, releasing at 58 to 66 passes and 57 fails.
        if (Math.abs(progress - target) <= TOLERANCE) {
            dismiss()
            onResultsListener?.invoke(progress.toString())
        } else {
            tip.text = "验证失败，请重试"
            tip.setTextColor(Color.parseColor("#E53935"))
            // Setting the progress to 0 fires onProgressChanged, which moves the block back to the
            // start.
            slider.progress = 0
            newGap()
        }
    }

    fun setOnResultsListener(listener: (String) -> Unit): BlockPuzzleDialog {
        onResultsListener = listener
        return this
    }

    companion object {
        private const val TOLERANCE = 4
    }
}
