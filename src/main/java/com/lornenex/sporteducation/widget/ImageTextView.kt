package com.lornenex.sporteducation.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text line with its icon (drawableStart in the layout). setTextMaps shows segments in list
 * order: a segment keyed true is value text in the highlight colour, one keyed false is label text
 * in the view's own colour; two value segments in a row are parted by a space.
 */
class ImageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val highlightColor = Color.parseColor("#508CEE")

    fun setTextMaps(textMaps: List<Map<Boolean, StringBuffer>>) {
        val builder = SpannableStringBuilder()
        var lastWasValue = false
        for (map in textMaps) {
            for ((isValue, text) in map) {
                if (isValue) {
                    if (lastWasValue) builder.append(" ")
                    val start = builder.length
                    builder.append(text)
                    builder.setSpan(
                        ForegroundColorSpan(highlightColor), start, builder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    builder.append(text)
                }
                lastWasValue = isValue
            }
        }
        text = builder
    }
}
