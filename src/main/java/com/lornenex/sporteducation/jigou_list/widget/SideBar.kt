/*
 * Draws the letters A to Z stacked evenly down the view and reports the letter under the finger.
 * dispatchTouchEvent turns the touch y into a row and stores it in choose. On each change of row
 * it calls the listener and redraws, so onDraw shows that letter in bold. Lifting or cancelling
 * the touch clears the selection.
 */
package com.lornenex.sporteducation.jigou_list.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The A-Z letter strip beside the city list: touching or sliding over a letter reports it.
 */
class SideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val letters = ('A'..'Z').map { it.toString() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#508CEE")
        textAlign = Paint.Align.CENTER
        // 11 sp, scaled by the user's font scale.
        textSize = 11 * resources.displayMetrics.scaledDensity
    }
    /**
     * -1 means no letter is selected, and it matches no row, so nothing is bold.
     */
    private var choose = -1
    private var listener: ((String) -> Unit)? = null

    fun setOnTouchingLetterChangedListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (height == 0) return
        val singleHeight = height.toFloat() / letters.size
        letters.forEachIndexed { i, letter ->
            paint.isFakeBoldText = i == choose
            // Baseline at three quarters of the row. Example: with a height of 520 each row is 20,
            // so "C" (i = 2) is drawn at y = 55.
            canvas.drawText(letter, width / 2f, singleHeight * i + singleHeight * 0.75f, paint)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Example: with a height of 520, y = 130 gives 130 / 520 × 26 = 6.5, truncated to 6, which
        // is "G".
        val index = (event.y / height * letters.size).toInt()
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                choose = -1
                invalidate()
            }
            else -> if (index != choose && index in letters.indices) {
                choose = index
                listener?.invoke(letters[index])
                invalidate()
            }
        }
        // Consumes every event so the whole gesture keeps coming here.
        return true
    }
}
