package com.alranex.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import java.io.File

/**
 * Glide loads for the recruitment and adult-education screens.
 */
object GlideUtils {

    @JvmStatic
    fun glide(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
    }

    /**
     * A local picture, read again on every call (no disk cache).
     */
    @JvmStatic
    fun glideFile(context: Context, file: File, imageView: ImageView) {
        Glide.with(context).load(file).diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true).into(imageView)
    }

    /**
     * Loads the picture as a plain bitmap, with no transition, so a view captured into a bitmap
     * right after shows the picture itself.
     */
    @JvmStatic
    fun glideBitmap(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate().into(imageView)
    }

    /**
     * Fetches the picture as a bitmap at its own size and hands it (or the failure) to listener.
     */
    @JvmStatic
    fun getGlideFile(context: Context, url: String?, listener: RequestListener<Bitmap>) {
        Glide.with(context).asBitmap().load(url).listener(listener).submit()
    }

    /**
     * The picture as a Drawable at its own size, or null when it can't be loaded. It blocks, so
     * call it off the main thread.
     */
    @JvmStatic
    fun getDrawableGlide(context: Context, url: String?): Drawable? {
        return try {
            Glide.with(context).load(url).submit().get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
