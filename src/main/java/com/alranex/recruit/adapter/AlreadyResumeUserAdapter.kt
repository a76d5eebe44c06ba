/*
 * Binds DeliverPositionData rows, one convert call per row, with null fields shown as empty
 * strings. There is no avatar here. Two child views are click targets, and the message label text
 * switches on whether a leaving message exists.
 */
package com.alranex.recruit.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.recruit.R
import com.alranex.recruit.model.DeliverPositionData

/**
 * @descToDo 已投简历adapter
 */
class AlreadyResumeUserAdapter(layoutResId: Int, data: MutableList<DeliverPositionData>) : BaseQuickAdapter<DeliverPositionData, BaseViewHolder>(layoutResId, data) {
    companion object {
        var ID = R.layout.item_already_resume_user_ist
    }
    override fun convert(helper: BaseViewHolder, item: DeliverPositionData?) {
        // Both ivCollection and viewMessageClick are routed to the adapter's child click listener,
        // which tells them apart by view id.
        helper.addOnClickListener(R.id.ivCollection,R.id.viewMessageClick)
        helper.getView<ImageView>(R.id.ivCollection).setColorFilter(mContext.resources.getColor(if (TextUtils.equals("Y", item?.is_collection)) R.color._CD121B else R.color._303133))
        helper.setText(R.id.tvUserName, item?.realname ?: "")
        helper.setText(R.id.tvArea, item?.region ?: "")
        helper.setText(R.id.tvAge, item?.years ?: "")
        helper.setText(R.id.tvXueli, item?.education ?: "")
        helper.setText(R.id.tvPosition, item?.position_name ?: "")
        helper.setText(R.id.tvPrice, item?.salary ?: "")
        helper.setText(R.id.tvMessage, item?.leaving_message ?: "")
        helper.setText(R.id.tvCreateTime, item?.addtime ?: "")
        // A null or "" message shows the label "写留言"; any other value, including " ", shows "留言：".
        // The message row itself is never hidden here.
        helper.setText(R.id.tvMessageKey, if (TextUtils.isEmpty(item?.leaving_message ?: "")) "写留言" else "留言：")
    }

}
