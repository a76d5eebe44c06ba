/*
 * Draws a span as smaller text inside a rounded outline. getSize reserves the width, and draw
 * paints into that width using the same 0.8 text scale, so the two methods must change together.
 * Example: text measuring 40px at the reduced size reserves 64px, which is 8px of padding on each
 * side of the text plus an 8px gap after the outline.
 */
package com.lornenex.module.saishi.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws the span's text in textColor inside a rounded outline in lineColor (the event's item tag
 * in front of its name), followed by a small gap.
 */
class RoundLineColorSpan(
    private val lineColor: Int,
    private val textColor: Int
) : ReplacementSpan() {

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
        // The paint is shared with the rest of the line, so its color, style and size are saved
        // here and restored at the end.
        val oldColor = paint.color
        val oldStyle = paint.style
        val oldTextSize = paint.textSize
        paint.textSize = oldTextSize * 0.8f
        val textWidth = paint.measureText(text, start, end)
        val rect = RectF(x + 1f, top + 4f, x + textWidth + 16f, bottom - 4f)
        paint.color = lineColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f
        canvas.drawRoundRect(rect, 6f, 6f, paint)
        paint.style = Paint.Style.FILL
        paint.color = textColor
        val fm = paint.fontMetrics
        // Centers the glyphs vertically in the outline by moving down from the rect's middle by
        // half of ascent plus descent.
        val baseline = rect.centerY() - (fm.ascent + fm.descent) / 2
        canvas.drawText(text, start, end, x + 8f, baseline, paint)
        paint.color = oldColor
        paint.style = oldStyle
        paint.textSize = oldTextSize
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val oldTextSize = paint.textSize
        paint.textSize = oldTextSize * 0.8f
        val width = paint.measureText(text, start, end)
        paint.textSize = oldTextSize
        return (width + 16f + 8f).toInt()
    }
}
