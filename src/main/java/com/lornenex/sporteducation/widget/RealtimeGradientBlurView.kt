/*
 * Renders the BlurView's normal output into an offscreen bitmap, multiplies it by a vertical alpha
 * mask, and draws the masked result, so the blur fades in from the top. Both bitmaps are resized
 * lazily inside draw and freed on size change and on detach. The gradient behind the mask is
 * rebuilt in onSizeChanged, which has to run before a sized draw can use it.
 */
package com.lornenex.sporteducation.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet

import eightbitlab.com.blurview.BlurView

/**
 * 实时渐变模糊控件：
 * - 模糊层由 BlurView 绘制
 * - 渐变从透明过渡到不透明，顶部透明、下方完全覆盖
 */
class RealtimeGradientBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BlurView(context, attrs, defStyleAttr) {

    // 这里使用 PorterDuffXfermode 进行遮罩
    private var blurredBitmap: Bitmap? = null
    /**
     * blurredBitmap is an ARGB_8888 offscreen copy of the view. maskBitmap is ALPHA_8 because only
     * the gradient's alpha matters to the mask.
     */
    private var maskBitmap: Bitmap? = null

    private var gradient: LinearGradient? = null

    private fun refreshBitmaps() {
        // 确保 Bitmap 存在且尺寸正确
        if (blurredBitmap == null || blurredBitmap?.width != width || blurredBitmap?.height != height) {
            // releaseBitmaps also drops the mask, so the mask check below then recreates it as
            // well.
            releaseBitmaps()
            blurredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        if (maskBitmap == null || maskBitmap?.width != width || maskBitmap?.height != height) {
            maskBitmap?.recycle()
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
        }
    }

    private fun releaseBitmaps() {
        blurredBitmap?.recycle()
        maskBitmap?.recycle()
        blurredBitmap = null
        maskBitmap = null
    }

    override fun draw(canvas: Canvas) {
        if (width == 0 || height == 0) {
            super.draw(canvas)
            return
        }
        try {
            refreshBitmaps()

            // 1) 将子内容（模糊视图自身会画背景模糊效果）绘制到离屏
            val offCanvas = Canvas(blurredBitmap!!)
            // Both bitmaps are reused across frames, so they are cleared first to keep the
            // previous frame out of this one.
            blurredBitmap!!.eraseColor(0)
            super.draw(offCanvas)

            // 2) 生成遮罩：顶部透明 -> 底部不透明（完全覆盖）
            val maskCanvas = Canvas(maskBitmap!!)
            maskBitmap!!.eraseColor(0)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = gradient }
            // For a height of 500 the mask alpha rises from 0 at y=0 to 255 at y=200. CLAMP keeps
            // it fully opaque below that.
            maskCanvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

            // 3) 用遮罩裁切模糊内容，直接乘到 offCanvas 上
            val xferPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
            // DST_IN keeps the blurred pixels scaled by the mask's alpha, so the top becomes
            // transparent and the lower part stays intact.
            offCanvas.drawBitmap(maskBitmap!!, 0f, 0f, xferPaint)

            // 4) 输出最终结果
            canvas.drawBitmap(blurredBitmap!!, 0f, 0f, null)
        } catch (e: Exception) {
            // On any failure the view falls back to drawing the plain, unmasked blur.
            super.draw(canvas)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseBitmaps()
    }

    /**
     * Old bitmaps no longer match the size. The gradient spans the new height, with stops at 0 and
     * 0.4 of it.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        releaseBitmaps()
        // 尺寸变化时按新高度创建渐变
        gradient = LinearGradient(
            0f, 0f,
            0f, h.toFloat(),
            intArrayOf(Color.TRANSPARENT, Color.BLACK), // 黑色作为不透明的 shader
            floatArrayOf(0f, 0.4f),
            Shader.TileMode.CLAMP
        )
    }
}
