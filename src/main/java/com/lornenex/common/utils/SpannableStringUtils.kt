/*
 * Builds size-styled text and attaches images to TextView widgets. The span helpers return a new
 * SpannableString with one size span over a character range, and fall back to the unstyled text
 * when setting the span throws. The drawable helpers set compound drawables either synchronously
 * from a resource id, or from a URL loaded on a background thread and applied through
 * TextView.post. LEFT to BOTTOM choose the side.
 */
package com.lornenex.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.ThreadUtils
import com.lornenex.sporteducation.coach_space.coachlist.widgets.CenterTextImageSpan
import com.lornenex.sporteducation.utils.GlideUtils

object SpannableStringUtils {
    /**
     * Position codes read by both setTextViewDrawable overloads; the resource overload clears all
     * drawables for any other value, while the URL overload leaves them unchanged.
     */
    const val LEFT = 0
    const val RIGHT = 1
    const val TOP = 2
    const val BOTTOM = 3

    /**
     * Loads the image at [url] in the background and shows it after [text] in place of a trailing word.
     */
    fun TextSetLastImg(textView: TextView, text: String, url: String) {
        ThreadUtils.runInBackground {
            val drawable: Drawable = GlideUtils.getDrawableSync(textView.context, url) ?: return@runInBackground
            // A space and a two-character word are appended so that the image span can cover
            // exactly those last two characters, keeping a gap after the text.
            val s = "$text 证书"
            val spannableStringBuilder = SpannableStringBuilder(s)
            // Spans draw within the drawable's bounds, so they are set to its intrinsic size here.
            drawable.setBounds(0,0,drawable.intrinsicWidth,drawable.intrinsicHeight)
            spannableStringBuilder.setSpan(CenterTextImageSpan(drawable), s.length-2, s.length, 256)
            // The drawable is loaded in the background, but the text is assigned inside post so
            // that the view is touched on its UI thread.
            textView.post {
                textView.text = spannableStringBuilder
            }
        }
    }



    /**
     * AbsoluteSizeSpan with dip set to true reads dp as density-independent pixels; for example,
     * with text "Total 10", start 6, end 8 and dp 20, only "10" is drawn at 20dp. An out-of-range
     * start or end throws, and the plain text is returned.
     */
    fun getHtmlStr(text: String, dp:Int, start: Int, end:Int): SpannableString {
        try {
            var itemTitle = SpannableString(text)
            itemTitle.setSpan(
                AbsoluteSizeSpan(dp, true),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return itemTitle
        }catch (e: Exception){
            e.printStackTrace()
            return SpannableString(text)
        }
    }

    fun setTextContainsSize(s: String, containsStr:String, proportion: Float): SpannableString{
        // Only the first match is sized; for example, s "a12b12" with containsStr "12" gives start
        // 1 and end 3.
        return if (TextUtils.isEmpty(s) || TextUtils.isEmpty(containsStr) || !s.contains(containsStr)) {
            SpannableString(s)
        } else {
            val start: Int = s.indexOf(containsStr)
            val end = start + containsStr.length
            setTextIndexSize(s, start, end, proportion)
        }
    }

    /**
     * RelativeSizeSpan scales the current text size, so a proportion of 1.5 draws the range at
     * 150%. If the range is invalid, the exception is logged and the string is returned without a
     * span.
     */
    fun setTextIndexSize(s: String, startIndex: Int, endIndex: Int, proportion: Float): SpannableString{
        val spannableString = SpannableString(s)
        try{
            spannableString.setSpan(RelativeSizeSpan(proportion), startIndex, endIndex, 0)
        }catch (e: Exception){
            e.printStackTrace()
        }
        return spannableString
    }


    /**
     * 设置TextView左边的图片
     */
    fun setTextLeftDrawable(context: Context, tv: TextView?, res: Int) {
        if (tv != null) {
            // A res of 0 clears all four compound drawables, not only the left one.
            if (res == 0) {
                tv.setCompoundDrawables(null, null, null, null)
                return
            }
            val drawable = context.resources.getDrawable(res)
            // setCompoundDrawables draws nothing without bounds, so the minimum size is applied
            // first.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv.setCompoundDrawables(drawable, null, null, null)
        }
    }

    fun setTextRightDrawable(context: Context, tv: TextView, res: Int) {
        if (res == 0) {
            tv.setCompoundDrawables(null, null, null, null)
            return
        }
        val drawable = context.resources.getDrawable(res)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tv.setCompoundDrawables(null, null, drawable, null)
    }

    fun setTextViewDrawable(context: Context, tv: TextView, res: Int, position: Int) {
        if (res == 0) {
            tv.setCompoundDrawables(null, null, null, null)
            return
        }
        val drawable = context.resources.getDrawable(res)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        when (position) {
            LEFT -> tv.setCompoundDrawables(drawable, null, null, null)
            RIGHT -> tv.setCompoundDrawables(null, null, drawable, null)
            TOP -> tv.setCompoundDrawables(null, drawable, null, null)
            BOTTOM -> tv.setCompoundDrawables(null, null, null, drawable)
            else -> tv.setCompoundDrawables(null, null, null, null)
        }
    }
    @JvmOverloads
    fun setTextViewDrawable(context: Context, tv: TextView, url: String, position: Int, addSize: Int =0) {
        // The context must be an Activity because of this cast; loading is skipped for a destroyed
        // Activity or an empty URL.
        if ((context as Activity).isDestroyed || TextUtils.isEmpty(url))  return
        ThreadUtils.runInBackground {
            val drawable = GlideUtils.getDrawableSync(context, url)
            LogUtils.error("setTextViewDrawable", drawable.toString())
            if (drawable == null) {
                return@runInBackground
            }
            tv.post {
                // addSize grows both sides equally; for example, a 20x20 minimum with addSize 4
                // gives 24x24.
                drawable.setBounds(0, 0, drawable.minimumWidth+addSize, drawable.minimumHeight+addSize)
                when (position) {
                    LEFT -> tv.setCompoundDrawables(drawable, null, null, null)
                    RIGHT -> tv.setCompoundDrawables(null, null, drawable, null)
                    TOP -> tv.setCompoundDrawables(null, drawable, null, null)
                    BOTTOM -> tv.setCompoundDrawables(null, null, null, drawable)
                }
            }
        }
    }
}
