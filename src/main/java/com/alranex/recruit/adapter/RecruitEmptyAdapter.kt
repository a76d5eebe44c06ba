/*
 * Binds the empty or error block of a vlayout delegate list: it paints the block's background and
 * wires its retry button to an optional OnRetryListener. The click lambda reads mOnRetryListener
 * when the tap happens, not when the block binds. Because of that, setRetryListener works whether
 * it is called before or after binding.
 */
package com.alranex.recruit.adapter

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.utils.common.adapter.BaseDelegeteAdapter
import com.lornenex.baselib.utils.common.adapter.BaseViewHolder
import com.alranex.recruit.R

class RecruitEmptyAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<String>
) :
    BaseDelegeteAdapter<String>(context, layoutHelper, layoutId, mList) {

    private var mOnRetryListener: OnRetryListener? = null

    fun setRetryListener(retryListener: OnRetryListener) {
        this.mOnRetryListener = retryListener
    }

    interface OnRetryListener {
        fun onRetry()
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        val btnNetAgain = baseViewHolder.getView<Button>(R.id.btnNetAgain)
        val viewBg = baseViewHolder.getView<View>(R.id.bgView)
        viewBg.setBackgroundColor(ContextCompat.getColor(mContext, R.color._F4F5F5))
        btnNetAgain.visibility = View.VISIBLE
        btnNetAgain.setOnClickListener {
            // With no listener set, a tap does nothing.
            mOnRetryListener?.onRetry()
        }
        super.onBindViewHolder(baseViewHolder, position)
    }
}
