/*
 * Draws the span's text as a small label: a rounded rectangle filled with backgroundColor, with
 * the text drawn over it in textColor.
 */
package com.lornenex.module.coach.ui.activity

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundBackGroundColorSpan(
    private val backgroundColor: Int,
    private val textColor: Int
) :
    ReplacementSpan() {
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {

        val oldColor = paint.color
        paint.color = backgroundColor
        // The label text is drawn 12 pixels smaller than the paint's size, so a size of 40 gives
        // 28. Later measurements in this method use the smaller size.
        paint.textSize = paint.textSize - 12
        val paddingSpace = 5f
        // The rectangle is inset 5 pixels from the line's top and bottom. It is 20 pixels wider
        // than the reduced text.
        val rect = RectF(
            x,
            top + paddingSpace,
            paint.measureText(text, start, end).toInt() + 20 + x,
            bottom - paddingSpace
        )

        canvas.drawRoundRect(rect, 8f, 8f, paint)
        paint.color = textColor
        canvas.drawText(
            text,
            start,
            end,
            rect.centerX() - paint.measureText("一"),
            y - paddingSpace,
            paint
        )
        paint.color = oldColor

    }

    /**
     * Reserves the text width at the paint's unreduced size plus 10 pixels.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        //这里控制了 textView 在 span 的左右有留白
        return (paint.measureText(text, start, end).toInt() + 10)
    }
}
