package com.lornenex.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lornenex.baselib.BaseApplication
import java.io.File
import java.io.FileOutputStream

/**
 * Picture files before upload.
 */
object PicUtils {

    /**
     * Re-encodes one picture as JPEG into the app's cache folder, under the picture's own name
     * with .jpg. A file that cannot be decoded as an image is returned as it is.
     */
    fun singleImgToJpg(file: File): File {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return file
        val out = File(BaseApplication.getAppContext().cacheDir, file.nameWithoutExtension + ".jpg")
        FileOutputStream(out).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        return out
    }

    /**
     * Copies the bytes of source into target, replacing what target held.
     */
    fun copy(source: File, target: File) {
        source.inputStream().use { input ->
            FileOutputStream(target).use { output ->
                input.copyTo(output)
            }
        }
    }
}
