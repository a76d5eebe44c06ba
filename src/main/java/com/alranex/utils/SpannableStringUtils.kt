/*
 * Helpers for styling TextViews: one builds a SpannableString whose characters from start to end
 * are drawn at an absolute size in dp, and the others place a drawable on a chosen side of a
 * TextView. Positions use 0 left, 1 right, 2 top and 3 bottom. The resource-based setters work
 * synchronously and clear all compound drawables when res is 0. The URL variant loads the image on
 * a background thread through GlideUtils and posts the bounds and placement back to the view.
 */
package com.alranex.utils

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import com.lornenex.baselib.utils.ThreadUtils

object SpannableStringUtils {

	//0 左边，1 右边 2 上边 3下边

	const val LEFT = 0
	const val RIGHT = 1
	const val TOP = 2
	const val BOTTOM = 3

	/**
	 * 文字部分改变大小
	 */
	fun getHtmlStr(text: String, dp: Int, start: Int, end: Int): SpannableString {
		var spanText: SpannableString
		// If start or end fall outside the text, setSpan throws; the catch then returns the plain
		// text unstyled, for example end 10 on a five-character string.
		try {
			spanText = SpannableString(text)
			spanText.setSpan(AbsoluteSizeSpan(dp, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		} catch (e: Exception) {
			e.printStackTrace()
			spanText = SpannableString(text)
		}

		return spanText
	}

	//==================TextView 文字图片布局设置=========================//
	/**
	 * 设置左边图片
	 */
	fun setTextLeftDrawable(context: Context, tv: TextView, res: Int) {
		if (res == 0) {
			tv.setCompoundDrawables(null, null, null, null)
			return
		}
		val drawable = context.resources.getDrawable(res)
		// setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
		// minimum width and height.
		drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
		tv.setCompoundDrawables(drawable, null, null, null)
	}

	/**
	 * 设置右边图片
	 */
	fun setTextRightDrawable(context: Context, tv: TextView, res: Int) {
		if (res == 0) {
			tv.setCompoundDrawables(null, null, null, null)
			return
		}
		val drawable = context.resources.getDrawable(res)
		drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
		tv.setCompoundDrawables(null, null, drawable, null)
	}

	/**
	 * drawable显示在TextView的某个位置  0 左边，1 右边 2 上边 3下边
	 */
	fun setTextViewDrawable(context: Context, tv: TextView, res: Int, position: Int) {
		if (res == 0) {
			tv.setCompoundDrawables(null, null, null, null)
			return
		}
		val drawable = context.resources.getDrawable(res)
		drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
		// Any position other than 0 to 3 clears all four drawables.
		when (position) {
			0 -> tv.setCompoundDrawables(drawable, null, null, null)
			1 -> tv.setCompoundDrawables(null, null, drawable, null)
			2 -> tv.setCompoundDrawables(null, drawable, null, null)
			3 -> tv.setCompoundDrawables(null, null, null, drawable)
			else -> tv.setCompoundDrawables(null, null, null, null)
		}
	}

	/**
	 * drawable显示在TextView的某个位置  0 左边，1 右边 2 上边 3下边
	 */
	fun setTextViewDrawable(context: Context, tv: TextView, url: String, position: Int) {

		// The cast requires an Activity context; an empty url or a destroyed activity returns
		// without changing the view.
		if ((context as Activity).isDestroyed || TextUtils.isEmpty(url)) {
			return
		}
		ThreadUtils.runInBackground {
			val bitmap = GlideUtils.getDrawableGlide(context, url)
				?: return@runInBackground
			// Bounds and placement run inside post so the view is touched on its own thread rather
			// than the loader thread.
			tv.post {
				bitmap.setBounds(0, 0, bitmap.minimumWidth, bitmap.minimumHeight)
				// Unlike the resource variant, an unknown position here leaves the current
				// drawables as they are.
				when (position) {
					0 -> tv.setCompoundDrawables(bitmap, null, null, null)
					1 -> tv.setCompoundDrawables(null, null, bitmap, null)
					2 -> tv.setCompoundDrawables(null, bitmap, null, null)
					3 -> tv.setCompoundDrawables(null, null, null, bitmap)
				}
			}
		}
	}

}
