/*
 * A text span that draws its characters at its own size and colour over a rounded rectangle of
 * another colour. getSize measures at that same size, so the background is exactly as wide as the
 * text.
 */
package com.lornenex.common.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundedBackgroundSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val cornerRadius: Float,
    private val textSize: Int
) : ReplacementSpan() {


    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        paint.textSize = textSize.toFloat()
        val width = paint.measureText(text, start, end)
        // Vertical inset that centres the background around the text
        val offset = (bottom - top - textSize - 10) / 2

        val rect = RectF(x, (top + offset).toFloat(), x + width, (bottom - offset).toFloat())
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        paint.color = textColor
        paint.textSize = textSize.toFloat()
        canvas.drawText(text, start, end, x, (y - offset + 0.5).toFloat(), paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        paint.textSize = textSize.toFloat()
        return paint.measureText(text, start, end).toInt()
    }
}
