/*
 * Binds each notice to a swipeable row with its picture, title and time. The row body and the
 * delete button are registered as child-click targets. One adapter-wide flag decides whether rows
 * can be swiped open.
 */
package com.lornenex.module.user_space.adapter

import android.annotation.SuppressLint
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.baselib.widget.SwipeMenuLayout
import com.lornenex.module.user_space.model.NoticeData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class NoticeListAdapter(layoutResId: Int, data: MutableList<NoticeData>) :
    BaseQuickAdapter<NoticeData, BaseViewHolder>(layoutResId, data) {

    /**
     * This flag is applied to each row's SwipeMenuLayout when the row is bound.
     */
    private var swipeEnable = false

    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder, item: NoticeData?) {
        helper.addOnClickListener(R.id.clItemClick)
        helper.addOnClickListener(R.id.llDelete)
        helper.getView<SwipeMenuLayout>(R.id.swipeMenuLayout)
            .setSwipeEnable(swipeEnable)
        val view = helper.getView<RoundImageView>(R.id.ivIcon)
        GlideUtils.loadImage(mContext, item?.pic,view )
        helper.setText(R.id.tvDes, item?.notice_title)
        helper.setText(R.id.tvDate, item?.addtime)
    }

    /**
     * Only stores the flag. Rows that are already bound keep their old setting until they are
     * bound again.
     */
    fun setSwipeEnable2(isOpen:Boolean) {
        swipeEnable = isOpen
    }
}
