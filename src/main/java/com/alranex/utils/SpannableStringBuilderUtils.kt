package com.alranex.utils

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan

object SpannableStringBuilderUtils {

    /**
     * The text with the drawables (each at its own size, a space apart) in front of it, e.g. the
     * tag chips before a job title.
     */
    @JvmStatic
    fun setLeftImageText(text: String, vararg drawables: Drawable): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        drawables.forEach { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val start = builder.length
            builder.append("\u00A0")
            builder.setSpan(ImageSpan(drawable), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }
        builder.append(text)
        return builder
    }
}
