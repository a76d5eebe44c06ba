/*
 * Binds DeliverResumeData rows into a BaseQuickAdapter list, where convert runs once per visible
 * row. Each nullable text field falls back to an empty string, and the avatar is loaded through
 * GlideUtils. The collection icon is tinted by is_collection and registered as a child click
 * target. The message block is hidden when there is no leaving message.
 */
package com.alranex.recruit.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.recruit.R
import com.alranex.recruit.model.DeliverResumeData
import com.alranex.utils.GlideUtils

/**
 * @descToDo 已投简历adapter
 */
class AlreadyResumeOrgAdapter(layoutResId: Int, data: MutableList<DeliverResumeData>) : BaseQuickAdapter<DeliverResumeData, BaseViewHolder>(layoutResId, data) {
    companion object {
        /**
         * Row layout resource; it is declared var, so any code can reassign it.
         */
        var ID = R.layout.item_already_resume_org_ist
    }
    override fun convert(helper: BaseViewHolder, item: DeliverResumeData?) {
        helper.addOnClickListener(R.id.ivCollection)
        // Only an exact "Y" gives the _CD121B tint; null or any other value, such as "N" or "y",
        // gives _303133.
        helper.getView<ImageView>(R.id.ivCollection).setColorFilter(mContext.resources.getColor(if (TextUtils.equals("Y", item?.is_collection)) R.color._CD121B else R.color._303133))
        GlideUtils.glide(mContext, item?.touxiang ?: "", helper.getView(R.id.ivHead))
        helper.setText(R.id.tvUserName, item?.realname ?: "")
        helper.setText(R.id.tvCreateTime, item?.addtime ?: "")
        helper.setText(R.id.tvAge, item?.age ?: "")
        helper.setText(R.id.tvWorkAge, item?.work_year ?: "")
        helper.setText(R.id.tvSex, item?.sex ?: "")
        helper.setText(R.id.tvXueli, item?.education ?: "")
        helper.setText(R.id.tvPosition, item?.position_name ?: "")
        helper.setText(R.id.tvPrice, item?.salary ?: "")
        helper.setText(R.id.tvMessage, item?.leaving_message ?: "")

        val view = helper.getView<View>(R.id.viewGroup)
        // TextUtils.isEmpty does not trim, so a null or "" message hides viewGroup, but " " keeps
        // it visible.
        if(TextUtils.isEmpty(item?.leaving_message)){
            view.visibility = View.GONE
        }else {
            view.visibility = View.VISIBLE
        }
    }

}
