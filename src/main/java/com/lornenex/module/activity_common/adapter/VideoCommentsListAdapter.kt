/*
 * Binds each CommentData into a comment row showing avatar, user name, content and time, with null
 * fields shown as empty text, and registers child clicks on the avatar and the realname view for
 * the host to handle.
 */
package com.lornenex.module.activity_common.adapter

import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.module.activity_common.model.CommentData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 评论区适应器
 */
class VideoCommentsListAdapter(layoutResId: Int, data: List<CommentData>) :
    BaseQuickAdapter<CommentData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CommentData?) {
        val ivUserIcon = helper.getView(R.id.ivUserIcon) as RoundImageView
        // Both registrations reach the host through the adapter's child-click listener, so it has
        // to tell the clicked view apart by its id.
        helper.addOnClickListener(R.id.ivUserIcon)
        helper.addOnClickListener(R.id.realname)
        // A null avatar URL is passed to GlideUtils as an empty string.
        GlideUtils.loadImage(mContext, item?.touxiang ?: "", ivUserIcon)
        helper.setText(R.id.tvUserName, item?.realname ?: "")
        helper.setText(R.id.tvUserContent, item?.comment_content ?: "")
        helper.setText(R.id.tvAddCommentTime, item?.comment_addtime ?: "")
    }
}
