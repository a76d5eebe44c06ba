/*
 * A horizontal row of ImageViews that serves as a page indicator, with one dot showing the checked
 * drawable and the rest showing the normal drawable. The two drawables and the gap between dots
 * come from styled attributes. setIndicatorCount must run first: it builds the dots and marks
 * index 0 as checked. setCurrItemIndex then swaps the drawables of the old and new dots, using
 * mCurrCheckedIndex to remember which dot is checked.
 */
package com.lornenex.sporteducation.jigou_list.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.lornenex.sporteducation.R

class JiGouBannerIndicator constructor(
    private val mContext: Context?,
    mAttrs: AttributeSet?
) : LinearLayout(mContext, mAttrs) {

    private var mCheckedResId = -1
    private var mNormalResId = -1
    private var mCurrOffsetSize = 0
    private var mCurrCheckedIndex = -1

    init {
        orientation = HORIZONTAL
        // Styleable indexes are read by position: 0 is the checked drawable, 1 is the spacing and
        // 2 is the normal drawable, and a missing drawable leaves -1.
        mContext?.obtainStyledAttributes(mAttrs, R.styleable.JiGouBannerIndicator)?.apply {
            mCurrOffsetSize = if (hasValue(1)) {
                getDimensionPixelSize(1, mCurrOffsetSize)
            } else {
                mCurrOffsetSize
            }

            mCheckedResId = if (hasValue(0)) {
                getResourceId(0, -1)
            } else {
                -1
            }

            mNormalResId = if (hasValue(2)) {
                getResourceId(2, -1)
            } else {
                -1
            }

            recycle()
        }
    }

    constructor(context: Context?) : this(context, null)

    fun setCurrItemIndex(newIndex: Int) {
        // Any out-of-range index is ignored, including every index before setIndicatorCount has
        // added children.
        if (newIndex < 0 || newIndex >= childCount) {
            return
        }

        if (mCurrCheckedIndex != newIndex) {
            // -1 means no dot has been checked yet, so there is no previous dot to reset.
            if (mCurrCheckedIndex!=-1) {
                (getChildAt(mCurrCheckedIndex) as ImageView).setImageResource(mNormalResId)
            }
            mCurrCheckedIndex = newIndex
            (getChildAt(mCurrCheckedIndex) as ImageView).setImageResource(mCheckedResId)
        }
    }

    fun setIndicatorCount(indicatorCount: Int) {
        removeAllViews()
        // This reset happens even for a zero count, but with no children every later index fails
        // the range check.
        mCurrCheckedIndex = 0

        if (indicatorCount <= 0) {
            return
        }

        var imageView: ImageView
        var params: MarginLayoutParams
        repeat(indicatorCount) {

            imageView = ImageView(context).apply {
                params = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                // The gap goes only before each dot after the first, so three dots with an 8px
                // offset get start margins of 0, 8 and 8.
                if (it != 0) {
                    (params as LayoutParams).marginStart = mCurrOffsetSize
                }

                layoutParams = params
                setImageResource(if (it == mCurrCheckedIndex) mCheckedResId else mNormalResId)
            }
            addView(imageView, it)
        }
    }
}
