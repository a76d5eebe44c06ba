/*
 * Binds CollectionResumeData rows, one convert call per row, loading the avatar through GlideUtils
 * and showing null text fields as empty strings. The collection icon is tinted by is_collection
 * and registered as a child click target. There is no message block.
 */
package com.alranex.recruit.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.recruit.R
import com.alranex.recruit.model.CollectionResumeData
import com.alranex.utils.GlideUtils

/**
 * @descToDo 简历收藏adapter
 */
class CollectionResumeOrgAdapter(layoutResId: Int, data: MutableList<CollectionResumeData>) : BaseQuickAdapter<CollectionResumeData, BaseViewHolder>(layoutResId, data) {
    companion object {
        var ID = R.layout.item_collection_resume_org
    }
    override fun convert(helper: BaseViewHolder, item: CollectionResumeData?) {

        helper.addOnClickListener(R.id.ivCollection)
        // Same tint rule as the other adapters: only "Y" gives _CD121B, and null or anything else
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

    }

}
