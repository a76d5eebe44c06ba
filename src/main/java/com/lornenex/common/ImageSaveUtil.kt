package com.lornenex.common

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.Toast

/**
 * Pictures that web pages hand over as base64 data URLs.
 */
object ImageSaveUtil {

    /**
     * Decodes "data:image/png;base64,...." (or bare base64) into a bitmap; null when it is not a
     * picture.
     */
    fun base64ToBitmap(data: String): Bitmap? {
        val base64 = data.substringAfter("base64,", data)
        val bytes = try {
            Base64.decode(base64, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * Saves the bitmap into the system gallery under a time-stamped name and tells the user.
     */
    fun saveImageToGallery(activity: Activity, bitmap: Bitmap) {
        bitmap.saveToPhoto("IMG_" + System.currentTimeMillis() + ".jpg", activity.contentResolver)
        Toast.makeText(activity, "已保存到相册", Toast.LENGTH_SHORT).show()
    }
}
