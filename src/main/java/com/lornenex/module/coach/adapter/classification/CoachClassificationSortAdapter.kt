/*
 * Binds the sort bar of the coach classification page: two tab views, tvCoach and tvCity, plus
 * tvSortOpen, all registered as click targets. The caller picks the active tab through type and
 * the label through sortOpenText. Assigning either one does not refresh the list, so a change
 * shows only after the next bind.
 */
package com.lornenex.module.coach.adapter.classification

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.higher_education_course.model.AdTopData
import com.lornenex.sporteducation.R

class CoachClassificationSortAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    id: Int,
    mCount: Int,
) : BaseDelegeteAdapter<AdTopData>(
    context, layoutHelper, id, mCount
) {
    /**
     * 0 makes tvCoach the active tab; every other value, not only 1, makes tvCity active.
     */
    var type = 0
    var sortOpenText : String = ""

    /**
     * getDimensionPixelSize has already turned the resource into pixels, so the size is applied in
     * PX units to avoid scaling it a second time as sp.
     */
    private fun applyTextSize(textView: TextView, dimenRes: Int, context: Context) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(dimenRes).toFloat());
    }

    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        super.onBindViewHolder(holder, i)
        holder.setText(R.id.tvSortOpen,sortOpenText)
        holder.addOnClickListener(R.id.tvCoach)
        holder.addOnClickListener(R.id.tvCity)
        holder.addOnClickListener(R.id.tvCoachLevel)
        holder.addOnClickListener(R.id.tvSortOpen)
        val typeOneView = holder.getView<TextView>(R.id.tvCoach)
        val typeTwoView = holder.getView<TextView>(R.id.tvCity)
        when (type) {
            // The active tab gets the _17sp size and the red color. The other tab gets sp_13, the
            // grey _99A3B4 color and a normal typeface.
            0 -> {
                applyTextSize(typeOneView, R.dimen._17sp, mContext)
                applyTextSize(typeTwoView, com.lornenex.gdmap.R.dimen.sp_13, mContext)
                typeOneView.setTextColor(Color.parseColor("#C61F3B"))
                typeTwoView.setTextColor(ContextCompat.getColor(mContext, R.color._99A3B4))
                typeTwoView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            else -> {
                applyTextSize(typeOneView, com.lornenex.gdmap.R.dimen.sp_13, mContext)
                applyTextSize(typeTwoView, R.dimen._17sp, mContext)
                typeTwoView.setTextColor(Color.parseColor("#C61F3B"))
                typeOneView.setTextColor(ContextCompat.getColor(mContext, R.color._99A3B4))
                typeOneView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    companion object {}
}
