/*
 * A Glide bitmap transformation that clips an image to a rectangle whose four corners each have
 * their own radius. The radii are given in dp and converted to pixels once, at construction. The
 * transform draws the source through a shader onto a pooled bitmap of the same size, along a
 * rounded path, so everything outside the path stays transparent. The cache key, equality and hash
 * all come from the radii, which lets Glide reuse results for identical settings.
 */
package com.lornenex.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RoundCorner : BitmapTransformation {

    private val ID: String

    private val leftTop: Float
    private val rightTop: Float
    private val leftBottom: Float
    private val rightBottom: Float

    private val ID_BYTES: ByteArray

    constructor(context: Context, leftTop: Float = 0f, rightTop: Float = 0f, rightBottom: Float = 0f, leftBottom: Float = 0f) {
        // The cache key is built from the radii as passed in (dp), before conversion
        ID = "com.jadynai.kotlindiary.RoundCorner" +
            leftTop + rightTop + leftBottom + rightBottom
        this.leftTop = dip2px(context, leftTop).toFloat()
        this.rightTop = dip2px(context, rightTop).toFloat()
        this.leftBottom = dip2px(context, leftBottom).toFloat()
        this.rightBottom = dip2px(context, rightBottom).toFloat()
        ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

    fun dip2px(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (dp * scale + 0.5f).toInt()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundCorner
            && leftTop == other.leftTop
            && rightTop == other.rightTop
            && leftBottom == other.leftBottom
            && rightBottom == other.rightBottom
    }

    override fun hashCode(): Int {
        return ID.hashCode() + leftTop.toBits() + rightTop.toBits() +
            leftBottom.toBits() + rightBottom.toBits()
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The output keeps the source's own size, and outWidth and outHeight are not used.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // addRoundRect takes an x and a y radius for each corner, in clockwise order from
        // top-left, so each value appears twice to give circular corners.
        val radius = floatArrayOf(leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom)
        val path = Path()
        path.addRoundRect(rectF, radius, Path.Direction.CW)
        canvas.drawPath(path, paint)
        return bitmap
    }
}
