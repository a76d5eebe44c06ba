/*
 * Binds a single section header row whose title, "more" text and optional icons come from mutable
 * fields that must be set before binding. Taps on the title, the right-side image and the more
 * text are registered with the holder so the owning list can react to them.
 */
package com.lornenex.module.coach.adapter.main

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.sporteducation.R

class CoachItemTitleBarAdapter(
    context: Context, layoutHelper: LayoutHelper, layoutId: Int, count: Int
) : BaseDelegeteAdapter<String>(context, layoutHelper, layoutId, count) {

    var title = ""
    var moreText = ""

    var iconResId = 0

    var textDrawableResId = 0
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The title id comes from the com.lornenex.gdmap R class, not this module's.
        holder.setText(com.lornenex.gdmap.R.id.tvTitle, title)
        holder.addOnClickListener(R.id.img_title_rig)
        holder.addOnClickListener(com.lornenex.gdmap.R.id.tvTitle)
        holder.addOnClickListener(R.id.tvMore)
        (holder.getView<View>(R.id.tvMore) as TextView).text = moreText
        // The right-side image is replaced only when iconResId is exactly icon_problem_coach; any
        // other value leaves the layout's own image.
        if (iconResId == R.drawable.icon_problem_coach) {
            (holder.getView<View>(R.id.img_title_rig)as ImageView).setImageResource(iconResId)
        }
        val view=holder.getView<View>(com.lornenex.gdmap.R.id.tvTitle)as TextView
        // Zero means no drawable is attached to the title text.
        if (textDrawableResId != 0) {
           SpannableStringUtils.setTextViewDrawable(mContext,view,textDrawableResId,0)
        }
        super.onBindViewHolder(holder, position)
    }

    companion object {}
}
