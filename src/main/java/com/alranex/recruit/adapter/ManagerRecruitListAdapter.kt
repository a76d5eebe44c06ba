/*
 * Binds the rows of a posted-position list. Its swipe menu and its status badge are active only
 * when mIsMe is true, and mIsMe is set through isMe(). The viewTop, viewDelete and clItemView taps
 * are registered as child clicks, so the host tells them apart by view id.
 */
package com.alranex.recruit.adapter

import android.text.TextUtils
import com.lornenex.baselib.widget.SwipeMenuLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.recruit.R
import com.alranex.recruit.model.MyPositionData

class ManagerRecruitListAdapter(layoutResId: Int, data: MutableList<MyPositionData>) :
    BaseQuickAdapter<MyPositionData, BaseViewHolder>(layoutResId, data) {

    companion object {
        var ID = R.layout.item_manager_recruit_list
    }

    fun isMe(isMe: Boolean) {
        mIsMe = isMe
    }

    /**
     * Defaults to false, so until isMe(true) is called rows cannot be swiped and the status badge
     * stays hidden.
     */
    private var mIsMe: Boolean = false
    override fun convert(helper: BaseViewHolder, item: MyPositionData?) {
        val swipeMenu = helper.getView<SwipeMenuLayout>(R.id.swipeMenu)
        // These calls run on every bind because holders are recycled. A holder reused after isMe
        // changes therefore picks up the new swipe setting.
        swipeMenu.setLeftSwipe(true)
        swipeMenu.setSwipeEnable(mIsMe)
        helper.addOnClickListener(R.id.viewTop)
        helper.addOnClickListener(R.id.viewDelete)
        helper.addOnClickListener(R.id.clItemView)
        helper.setText(R.id.tvName, item?.position_name ?: "")
            .setText(R.id.tvArea, item?.region ?: "")
            .setText(R.id.tvAge, item?.years ?: "")
            .setText(R.id.tvXueli, item?.education ?: "")
            .setText(R.id.tvPrice, item?.salary ?: "")
            .setText(R.id.tvCreateTime, item?.addtime ?: "")
        // When mIsMe is false, setVisible makes the badge INVISIBLE rather than GONE, so it keeps
        // its space in the row.
        helper.setVisible(R.id.tvStatus, mIsMe)
        // A status of "Y" shows the _CD121B badge with 有效. Anything else, null included, shows the
        // _868686 badge with 过期. Text and colour are set even while the badge is hidden.
        if (TextUtils.equals("Y", item?.status)) {
            helper.setBackgroundColor(R.id.tvStatus, mContext.resources.getColor(R.color._CD121B))
            helper.setText(R.id.tvStatus, "有效")
        } else {
            helper.setBackgroundColor(R.id.tvStatus, mContext.resources.getColor(R.color._868686))
            helper.setText(R.id.tvStatus, "过期")
        }
    }
}
