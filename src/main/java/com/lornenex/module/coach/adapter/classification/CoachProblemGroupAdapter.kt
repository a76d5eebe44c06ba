/*
 * Hosts a horizontal nested list of HuatiData problems inside one vlayout section. Assigning
 * huatiList rebinds the section. Each bind builds a fresh CoachProblemAdapter over a mutable copy
 * of the list, sends item taps to FocusLink.handleAction and installs the adapter on the
 * tvProblemList RecyclerView.
 */
package com.lornenex.module.coach.adapter.classification

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.coach.adapter.main.CoachProblemAdapter
import com.lornenex.module.coach.model.HuatiData
import com.lornenex.module.higher_education_course.model.AdTopData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink

class CoachProblemGroupAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    id: Int,
    mCount: Int,
) : BaseDelegeteAdapter<AdTopData>(
    context, layoutHelper, id, mCount
) {
    /**
     * Assigning any value, including null or the same list, calls notifyDataSetChanged.
     */
    var huatiList: List<HuatiData>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        super.onBindViewHolder(holder, i)
        // With a null list, the bind returns and the inner RecyclerView keeps whatever adapter it
        // already had.
        val huatiList = huatiList ?: return
        val problemAdapter = CoachProblemAdapter(R.layout.item_coach_probem, huatiList.toMutableList())
        // The click reads the list captured for this bind, so a tap at position 2 uses
        // huatiList[2]'s action, action_id and action_text.
        problemAdapter.setOnItemClickListener { adapter, view, position ->
            FocusLink.handleAction(
                mContext,
                huatiList[position].action,
                huatiList[position].action_id,
                huatiList[position].action_text
            )
        }


        holder.getView<RecyclerView>(R.id.tvProblemList).let {
            it.adapter = problemAdapter
            // A new LinearLayoutManager is attached on every bind; it lays items out horizontally
            // and is not reversed.
            it.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    companion object {}
}
