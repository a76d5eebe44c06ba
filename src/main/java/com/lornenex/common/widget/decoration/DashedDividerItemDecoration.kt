/*
 * Reserves space under each adapter item except the last and draws a dashed horizontal line in
 * that space. Sizes are kept in dp and converted with the RecyclerView's display metrics on each
 * call. For that reason onDraw resets the paint's stroke width and dash effect every time.
 */
package com.lornenex.common.widget.decoration

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Dashed line under every item but the last: dashes of dashWidth dp with dashGap dp between them,
 * lineHeight dp thick, in color, inset by marginLeft and marginRight pixels.
 */
class DashedDividerItemDecoration(
    dashWidth: Float,
    dashGap: Float,
    lineHeight: Float,
    color: Int,
    private val marginLeft: Int,
    private val marginRight: Int,
) : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Kept in dp because no Context is available at construction. They are converted through the
     * parent's resources when used.
     */
    private val lineHeightDp = lineHeight
    private val dashWidthDp = dashWidth
    private val dashGapDp = dashGap

    init {
        paint.color = color
        paint.style = Paint.Style.STROKE
    }

    private fun dp(view: View, value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.resources.displayMetrics)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Position of the last adapter item. It is -1 with no adapter or an empty one, so then no
        // item gets space.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Positions 0..last-1 get the line height rounded up: 0.5 dp at 3x density is 1.5 px,
        // reserved as 2 px. The last item and children without a position (-1) get 0.
        outRect.set(0, 0, 0, if (position in 0 until last) Math.ceil(dp(parent, lineHeightDp).toDouble()).toInt() else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.strokeWidth = dp(parent, lineHeightDp)
        // Dash and gap lengths in px, with phase 0 so each line starts with a dash at its left
        // end.
        paint.pathEffect = DashPathEffect(floatArrayOf(dp(parent, dashWidthDp), dp(parent, dashGapDp)), 0f)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Same rule as getItemOffsets, so lines are drawn only in the gaps that were reserved.
            if (position < 0 || position >= last) continue
            // The stroke is centred on the path, so moving half its width down puts its top edge
            // at the child's bottom, inside the reserved gap.
            val y = child.bottom + paint.strokeWidth / 2
            val path = Path()
            path.moveTo((parent.paddingLeft + marginLeft).toFloat(), y)
            path.lineTo((parent.width - parent.paddingRight - marginRight).toFloat(), y)
            c.drawPath(path, paint)
        }
    }
}
