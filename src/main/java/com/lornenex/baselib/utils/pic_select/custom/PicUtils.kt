package com.lornenex.baselib.utils.pic_select.custom

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.media.ExifInterface
import com.lornenex.baselib.BaseApplication
import java.io.File
import java.io.FileOutputStream

/**
 * Prepares picked pictures for cropping and upload.
 */
object PicUtils {

    /**
     * A JPEG copy of the picture in the app's cache, turned upright by its EXIF orientation and
     * with any transparency on white, ready for uCrop and the upload API; the file itself when
     * it can't be decoded.
     */
    @JvmStatic
    fun singleImgToJpg(file: File): File {
        val bitmap = decodeUpright(file, 0) ?: return file
        return writeJpeg(bitmap, file, 100)
    }

    /**
     * A JPEG copy with its long edge at most 1920 pixels and quality 80, for uploads that need
     * no crop; the file itself when it can't be decoded.
     */
    @JvmStatic
    fun compressFile(file: File): File {
        val bitmap = decodeUpright(file, 1920) ?: return file
        return writeJpeg(bitmap, file, 80)
    }

    private fun decodeUpright(file: File, maxEdge: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        if (maxEdge > 0) {
            while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxEdge) sample *= 2
        }
        val decoded = BitmapFactory.decodeFile(
            file.absolutePath,
            BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        val degrees = try {
            when (ExifInterface(file.absolutePath).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
        } catch (e: Exception) {
            0f
        }
        var result = decoded
        if (degrees != 0f) {
            val matrix = Matrix().apply { postRotate(degrees) }
            result = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        }
        if (maxEdge > 0 && maxOf(result.width, result.height) > maxEdge) {
            val scale = maxEdge.toFloat() / maxOf(result.width, result.height)
            result = Bitmap.createScaledBitmap(
                result, (result.width * scale).toInt(), (result.height * scale).toInt(), true
            )
        }
        if (result.hasAlpha()) {
            val opaque = Bitmap.createBitmap(result.width, result.height, Bitmap.Config.ARGB_8888)
            opaque.eraseColor(Color.WHITE)
            Canvas(opaque).drawBitmap(result, 0f, 0f, null)
            result = opaque
        }
        return result
    }

    private fun writeJpeg(bitmap: Bitmap, source: File, quality: Int): File {
        val dir = File(BaseApplication.getContext().cacheDir, "pic")
        if (!dir.exists()) dir.mkdirs()
        val out = File(dir, "${source.nameWithoutExtension}_${System.currentTimeMillis()}.jpg")
        return try {
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            out
        } catch (e: Exception) {
            e.printStackTrace()
            source
        }
    }
}
