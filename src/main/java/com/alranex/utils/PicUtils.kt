package com.alranex.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * Draws views into bitmaps for the share cards, tickets and downloads.
 */
object PicUtils {

    /**
     * The laid-out view as it shows on screen, on white (RGB_565: small, no transparency).
     */
    @JvmStatic
    fun viewSaveToImage(view: View): Bitmap {
        return drawView(view, Bitmap.Config.RGB_565)
    }

    /**
     * Like viewSaveToImage in full ARGB_8888 colour, for pictures that are saved or uploaded.
     */
    @JvmStatic
    fun viewSaveToImage8888(view: View): Bitmap {
        return drawView(view, Bitmap.Config.ARGB_8888)
    }

    private fun drawView(view: View, config: Bitmap.Config): Bitmap {
        val bitmap = Bitmap.createBitmap(
            view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), config
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Measures and lays out a view that is not attached to a window at the screen's width (its
     * own height), so it can be drawn.
     */
    @JvmStatic
    fun measureSize(activity: Activity, view: View) {
        val width = activity.resources.displayMetrics.widthPixels
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * A bitmap of an unattached view at its wrap-content size (e.g. a tag chip to put in text).
     */
    @JvmStatic
    fun convertViewToBitmap(view: View): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth.coerceAtLeast(1), view.measuredHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * The bitmap as JPEG bytes to read, or null for no bitmap.
     */
    @JvmStatic
    fun convertBitmapToInputStream(bitmap: Bitmap?): InputStream? {
        if (bitmap == null) return null
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        return ByteArrayInputStream(out.toByteArray())
    }
}
