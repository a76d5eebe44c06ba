/*
 * Binds a list of work-experience records with company, time, job title, salary and description.
 * The edit and delete icons appear only when ownerId equals the logged-in uid returned by SPUtils.
 * Their taps go out with the row position through the base adapter's child click listeners.
 */
package com.lornenex.module.coach.adapter

import android.content.Context
import android.view.View
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.coach.model.ListInfo
import com.lornenex.sporteducation.R

class WorkExperienceListAdapter(context: Context, layoutHelper: LayoutHelper, layoutId: Int, mList: MutableList<ListInfo>) :
    BaseDelegeteAdapter<ListInfo>(context, layoutHelper, layoutId, mList) {
    companion object {}

    /**
     * This must be assigned before binding. Each bind compares it with SPUtils.getUid() to decide
     * whether the owner controls appear.
     */
    var ownerId: String = ""

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)
        baseViewHolder.apply {
            addOnClickListener(R.id.ivDelete, position)
            addOnClickListener(R.id.ivEdit, position)
            // Visibility is set in both branches because holders are reused, and a row would
            // otherwise keep the buttons of its previous owner state.
            if (ownerId != SPUtils.getUid()) {
                //隐藏ivDelete
                getView<View>(R.id.ivDelete).visibility = View.GONE
                getView<View>(R.id.ivEdit).visibility = View.GONE
            } else {
                //显示ivDelete
                getView<View>(R.id.ivDelete).visibility = View.VISIBLE
                getView<View>(R.id.ivEdit).visibility = View.VISIBLE
            }
            // Each text field falls back to an empty string, so a null value clears the text left
            // over from a recycled view.
            mList[position]?.let {
                baseViewHolder.setText(R.id.tvOrgName, it.corporate_name ?: "")
                    .setText(R.id.tvDate, it.time ?: "")
                    .setText(R.id.tvZhiwei, it.position_title ?: "")
                    .setText(R.id.tvPrice, it.salary ?: "")
                    .setText(R.id.tvWorkDes, it.work_describe ?: "")
            }
        }
    }
}
