/*
 * Draws a short, centred scroll indicator near the bottom of a horizontally scrolling
 * RecyclerView, on top of its items. A grey track of fixed length is drawn first, then a shorter
 * coloured thumb whose place on the track follows the list's scroll offset. When the list cannot
 * scroll, the whole track is painted in the thumb colour instead.
 */
package com.lornenex.common.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.BaseApplication
import com.lornenex.module.coach.ui.activity.dpToPx

class HorizontalScrollBarDecoration : RecyclerView.ItemDecoration() {
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val lineWidth = BaseApplication.getContext().dpToPx(3)
        val barLength = BaseApplication.getContext().dpToPx(21)
        val scrollBarLength = BaseApplication.getContext().dpToPx(9)
        val bottomMargin = BaseApplication.getContext().dpToPx(10)

        val startX = (parent.width / 2 - barLength / 2).toFloat()
        val endX = barLength + startX
        // The full line width is subtracted so the stroke, which is centred on bottomY, stays
        // above the bottom margin.
        val bottomY = (parent.height - bottomMargin - lineWidth).toFloat()

        val paint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#D2D4DF") // 背景颜色
            strokeCap = Paint.Cap.ROUND
            strokeWidth = lineWidth.toFloat()
        }

        // 绘制背景线
        c.drawLine(startX, bottomY, endX, bottomY, paint)

        val scrollBarPosition: Float
        val extent = parent.computeHorizontalScrollExtent()
        val range = parent.computeHorizontalScrollRange()
        val offset = parent.computeHorizontalScrollOffset()
        val scrollableWidth = (range - extent).toFloat()
        // If range does not exceed extent there is no scroll distance, and this check also keeps
        // the division below from dividing by zero.
        if (scrollableWidth > 0) {
            // The scroll fraction moves the thumb across the free part of the track; for example,
            // a 21 dp track with a 9 dp thumb scrolled halfway shifts the thumb by 6 dp.
            scrollBarPosition = (barLength - scrollBarLength) * (offset / scrollableWidth)
            // 绘制进度线
            paint.color = Color.parseColor("#C61F3B")
            c.drawLine(
                startX + scrollBarPosition,
                bottomY,
                startX + scrollBarLength + scrollBarPosition,
                bottomY,
                paint
            )
        } else {
            paint.color = Color.parseColor("#C61F3B")
            c.drawLine(startX, bottomY, endX, bottomY, paint)
        }

    }
}
