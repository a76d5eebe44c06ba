/*
 * Copies image bytes from a stream into MediaStore's external image collection. It inserts an
 * entry first and then writes the stream into that entry's output. On Android Q and above the
 * entry goes to the DCIM relative path; below Q an absolute DATA path is set instead. Once the
 * insert has run, the given stream is closed through its buffered wrapper.
 */
package com.lornenex.baselib.utils

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object PicSaveUtils {

    fun saveImageToGallery(context: Context,inputStream: InputStream, displayName: String, mimeType: String) {
        // 设置保存参数到ContentValues中
        val contentValues = ContentValues()
        // 设置文件名
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        // 设置文件类型
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM) //默认存入到DCIM的相册文件夹下
        } else {
            // The file path below Q is the external storage root, then "/DCIM/", then displayName.
            contentValues.put(
                MediaStore.MediaColumns.DATA,
                Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DCIM + "/" + displayName
            )
        }
        var inputStream = BufferedInputStream(inputStream)
        val resolver = context.contentResolver
        // When uri is null, the block below is skipped, so nothing is written, no message is shown
        // and no error is raised.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        var outputStream: OutputStream? = null
        try {
            uri?.let {
                try {
                    outputStream = resolver.openOutputStream(uri)
                    outputStream?.let { os ->
                        val bufferedOutputStream = BufferedOutputStream(os)
                        val buffer = ByteArray(1024)
                        // read returns -1 at the end of the stream, which ends the loop; each
                        // chunk is at most 1024 bytes and is flushed at once.
                        var bytes = inputStream.read(buffer)
                        while (bytes >= 0) {
                            bufferedOutputStream.write(buffer, 0, bytes)
                            bufferedOutputStream.flush()
                            bytes = inputStream.read(buffer)
                        }
                        // Closing the buffered wrapper also closes os, so the success path needs
                        // no separate close.
                        bufferedOutputStream.close()
                        ToastUtils.showToast("已保存到系统相册")
                    }
                } catch (e: IOException) {
                    // On a write failure, the partly written entry is deleted and the error is
                    // rethrown to the caller.
                    outputStream?.close()
                    resolver.delete(uri, null, null)
                    throw e
                }
            }
        } finally {
            inputStream.close()
        }
    }
}
