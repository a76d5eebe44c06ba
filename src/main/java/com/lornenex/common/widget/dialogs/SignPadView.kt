/*
 * Keeps every stroke in a single Path. A touch-down starts a new sub-path, each move adds a
 * straight segment, and onDraw paints the path with a 6 px round-capped stroke. isSigned becomes
 * true on the first move and false again in clear. toBitmap paints the same path with the same
 * paint onto a white bitmap.
 */
package com.lornenex.common.widget.dialogs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Handwriting pad: strokes follow the finger in black on white.
 */
class SignPadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 6f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    /** True once anything has been drawn since the last clear. */
    var isSigned = false
        private set

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // moveTo starts a new sub-path, so separate strokes stay unconnected. A bare tap adds
            // no segment and leaves isSigned unchanged.
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(event.x, event.y)
                isSigned = true
            }
        }
        invalidate()
        // Returning true claims the gesture, so the MOVE events after DOWN keep arriving here.
        return true
    }

    fun clear() {
        path.reset()
        isSigned = false
        invalidate()
    }

    /** The signature as a white-backed bitmap of the pad's size. */
    fun toBitmap(): Bitmap {
        // Width and height are raised to at least 1 because createBitmap rejects a zero size,
        // which the view has before it is laid out.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawPath(path, paint)
        return bitmap
    }
}
