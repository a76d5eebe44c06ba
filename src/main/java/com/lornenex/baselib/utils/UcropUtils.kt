package com.lornenex.baselib.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Opens uCrop on a picture and reads its result: the crop comes back to the activity's
 * onActivityResult with request code UCrop.REQUEST_CROP (69).
 */
object UcropUtils {

    /**
     * Crops source into a new JPEG in the app's cache. With aspectX and aspectY above 0 the crop
     * box keeps that ratio (else it is free), maxWidth/maxHeight above 0 cap the output size,
     * and maxBitmapSize above 0 caps the size the source is decoded at.
     */
    @JvmStatic
    @JvmOverloads
    fun startCrop(
        activity: Activity,
        source: Uri,
        aspectX: Int = 0,
        aspectY: Int = 0,
        maxBitmapSize: Int = 0,
        maxWidth: Int = 0,
        maxHeight: Int = 0
    ) {
        val dir = File(activity.cacheDir, "crop")
        if (!dir.exists()) dir.mkdirs()
        val destination = Uri.fromFile(File(dir, "crop_${System.currentTimeMillis()}.jpg"))
        val options = UCrop.Options().apply {
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setCompressionQuality(90)
            setHideBottomControls(true)
            setFreeStyleCropEnabled(aspectX <= 0 || aspectY <= 0)
            if (maxBitmapSize > 0) setMaxBitmapSize(maxBitmapSize)
        }
        var crop = UCrop.of(source, destination).withOptions(options)
        if (aspectX > 0 && aspectY > 0) {
            crop = crop.withAspectRatio(aspectX.toFloat(), aspectY.toFloat())
        }
        if (maxWidth > 0 && maxHeight > 0) {
            crop = crop.withMaxResultSize(maxWidth, maxHeight)
        }
        crop.start(activity, UCrop.REQUEST_CROP)
    }

    /**
     * The file path of the cropped picture in a crop result, or null when the intent holds none.
     */
    @JvmStatic
    fun getOutputPath(data: Intent?): String? {
        if (data == null) return null
        return UCrop.getOutput(data)?.path
    }
}
