/*
 * Helpers for normalising blank text, checking whether a server response reports success, loading
 * an image into an ImageView with Glide, and writing debug logs tagged with a class name. The two
 * response checks read an integer error field, from raw JSON text or by reflection on a parsed
 * object, and treat 0 as success. The functions are independent and keep no state.
 */
package com.lornenex.sporteducation.utils

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.sporteducation.R
import com.zy.libs.utils.QuickWorkUtils

/**
 * Gives null for null, empty or whitespace-only text and the receiver itself otherwise, so callers
 * can chain a ?: default.
 */
fun String?.nullIfBlank(): String? =
    this.takeIf { !it.isNullOrBlank() }

/**
 * Gives 1 only when the error field comes back as the Int 0, and -1 for null input, a lookup that
 * yields no Int, or any nonzero code; e.g. error 0 gives 1 and error 401 gives -1.
 */
fun parseResultCode(dataString: String?): Int {
    if (dataString == null) {
        return -1
    }
    val findJsonField =
        QuickWorkUtils.findJsonField(dataString, Any::class.java, "error") as? Int ?: return -1
    return if (findJsonField == 0) {
        1
    } else {
        -1
    }
}

/**
 * Passes value through unless its error field holds a nonzero Int; a null or non-Int error counts
 * as success. getDeclaredField searches only tclass itself, so a missing or inherited error,
 * message or data field throws NoSuchFieldException, which is caught and yields null.
 */
fun <T> checkResponse(value: T?, tclass: Class<T>): T? {
    if (value == null) {
        return null
    }
    try {
        val declaredField = tclass.getDeclaredField("error")
        val declaredField2 = tclass.getDeclaredField("message")
        val declaredField3 = tclass.getDeclaredField("data")
        declaredField ?: return null
        declaredField2 ?: return null
        declaredField3 ?: return null
        // error may be private, and get would throw IllegalAccessException without this.
        declaredField.isAccessible = true
        val obj = declaredField.get(value)
        val errorCode: Int? =
            obj as? Int
        return if (errorCode != null && errorCode != 0) {
            null
        } else {
            value
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * 实现底层Activity挂掉，不会出现异常
 * */
fun ImageView.loadImage(
    url: String?,
    failResId: Int = R.mipmap.zhan_fenlei_new,
    cache: Boolean = true,
    placeholderResId: Int = -1
) {
    if (context == null) return
    // The image is decoded as a bitmap; -1 for failResId or placeholderResId means that resource
    // is not set.
    val glideRequest =
        GlideApp.with(context).asBitmap().load(url).apply {
            if (failResId != -1)
                error(failResId)
            // With cache false neither call is made, so Glide's default caching applies; caching
            // is not turned off.
            if (cache) {
                skipMemoryCache(false)
                diskCacheStrategy(DiskCacheStrategy.ALL)
            }
            if (placeholderResId != -1) {
                placeholder(placeholderResId)
            }
        }
    glideRequest.centerInside().into(this)
}

/**
 * A View is tagged with its context's class name and anything else with its own class name; e.g. a
 * 30-character name keeps only characters 0 to 22.
 */
fun Any.logTagged(text: String?) {
    // Truncate the tag to at most 23 characters.
    val truncateTag = { value: String -> if (value.length > 23) value.substring(0, 23) else value }
    val tag =
        if (this is View) {
            this.context?.let { context ->
                truncateTag.invoke(context.javaClass.simpleName)
                    ?: truncateTag.invoke(this.javaClass.simpleName)
            }
                ?: truncateTag.invoke(this.javaClass.simpleName)
        } else {
            truncateTag.invoke(this.javaClass.simpleName)
        }
    LogUtils.debug(tag, text ?: "")
}

/**
 * Logs text under the simple class name of owner, as owner.logTagged(text) does.
 */
@JvmName("logTaggedOwner")
fun logTagged(owner: Any, text: String?) = owner.logTagged(text)
