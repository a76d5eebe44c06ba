/*
 * An ImageView that clips its drawing to a path with square top corners and bottom corners rounded
 * by 4 dp. onSizeChanged rebuilds that path and onDraw applies it.
 */
package com.lornenex.sporteducation.coach_space.coachlist.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView

/**
 * 圆角imageview 底部两个角是圆角 round
 */
class BottomRoundImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) :
    ImageView(context, attrs) {
    private val lazyPath: Lazy<Path> = lazy { Path() }
    /**
     * Converted from dp to pixels on first use, for example 8 px at density 2.
     */
    private val lazyDp4: Lazy<Float> = lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4f, this.rootView.context.resources.displayMetrics)
    }
    private val dp4: Float
        get() = lazyDp4.value
    private val mPath: Path
        get() = lazyPath.value

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Clipping before super.onDraw cuts off image pixels outside the path, and restore removes
        // the clip afterwards.
        canvas.clipPath(mPath)
        //自己操作系统画画
        super.onDraw(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // For w=100, h=50 and dp4=8, the path runs down to (100,42), curves to (92,50), goes to
        // (8,50), then curves to (0,42).
        mPath.apply {
            reset()
            moveTo(0f, 0f)
            lineTo(w.toFloat(), 0f)
            lineTo(w.toFloat(), h.toFloat() - dp4)
            //右下角
            quadTo(w.toFloat(), h.toFloat(), w.toFloat() - dp4, h.toFloat())
            lineTo(dp4, h.toFloat())
            //左下角
            quadTo(0f, h.toFloat(), 0f, h.toFloat() - dp4)
            lineTo(0f, 0f)
        }
    }
}
