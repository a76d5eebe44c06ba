/*
 * Shows a single placeholder row, fixed to the item_coach_tuijian_nodada layout and a count of 1,
 * whose tvCity text comes from nodataText.
 */
package com.lornenex.module.coach.adapter.classification

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.higher_education_course.model.AdTopData
import com.lornenex.sporteducation.R

class CoachNodataAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
) : BaseDelegeteAdapter<AdTopData>(
    context, layoutHelper, R.layout.item_coach_tuijian_nodada, 1
) {
    /**
     * Read only at bind time, so a new value shows only after this adapter is refreshed. Null
     * shows as empty text.
     */
    var nodataText : String? =""
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        super.onBindViewHolder(holder, i)
        val textView = holder.getView<TextView>(R.id.tvCity)
        textView?.let {
            it.text = nodataText
        }
    }
}
