/*
 * Binds a retry row for a list that failed to load. Each bind makes the retry button visible and
 * wires it to the registered OnRetryListener. The listener is read at click time, so taps before
 * setRetryListener is called do nothing.
 */
package com.lornenex.module.higher_education_course.adapter

import android.content.Context
import android.view.View
import android.widget.Button
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.gdmap.R

class HigherEducationCourseListEmptyAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<String>
) : BaseDelegeteAdapter<String>(context, layoutHelper, layoutId, mList) {
    private var retryListener: OnRetryListener? = null

    fun setRetryListener(retryListener: OnRetryListener) {
        this.retryListener = retryListener
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        val iv = baseViewHolder.getView<Button>(R.id.btn_net_again)
        iv.visibility = View.VISIBLE
        iv.setOnClickListener { retryListener?.onRetry() }
        // The base bind runs after the button has been wired.
        super.onBindViewHolder(baseViewHolder, position)
    }

    interface OnRetryListener {
        fun onRetry()
    }
}
