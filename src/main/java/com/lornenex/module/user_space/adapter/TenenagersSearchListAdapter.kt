/*
 * Binds each child in the search result list: avatar, real name, certified project, and a VIP
 * badge shown only when is_vip is exactly "Y". Null items or fields become empty strings, so
 * recycled rows do not keep old values.
 */
package com.lornenex.module.user_space.adapter

import android.widget.ImageView
import com.lornenex.module.user_space.model.TeenagerData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Comment:
 *    孩子列表适配器
 */
class TenenagersSearchListAdapter(layoutResId: Int, data: MutableList<TeenagerData>)
    : BaseQuickAdapter<TeenagerData, BaseViewHolder>(layoutResId, data) {

    companion object {

    }

    override fun convert(helper: BaseViewHolder, item: TeenagerData?) {
        //头像
        GlideUtils.loadImage(this@TenenagersSearchListAdapter.mContext, item?.touxiang
                ?: "", helper.getView<ImageView>(R.id.ivUserPic))
        helper.setText(R.id.tvUserName, item?.realname ?: "")
        helper.setText(R.id.tvUserProject, item?.renzheng_item ?: "")
        helper.setVisible(R.id.ivIsVip, item?.is_vip == "Y")
    }
}
