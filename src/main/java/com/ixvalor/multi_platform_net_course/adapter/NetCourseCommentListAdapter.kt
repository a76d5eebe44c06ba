/*
 * Binds one course comment per row: the avatar, name, time, text, an optional reply line and an
 * optional course source label. The reply line mixes an HTML-colored label with escaped user text.
 * The showCourseSource flag is read on every bind, so changing it affects only rows bound
 * afterwards.
 */
package com.ixvalor.multi_platform_net_course.adapter

import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.widget.RoundImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvalor.multi_platform_net_course.R
import com.ixvalor.multi_platform_net_course.net_course_video.CommentData

class NetCourseCommentListAdapter(layoutResId: Int, data: MutableList<CommentData>) : BaseQuickAdapter<CommentData, BaseViewHolder>(layoutResId, data) {
    /**
     * Defaults to true. When false, every row hides its source label.
     */
    private var showCourseSource = true //是否展示课程来源

    /**
     * The key is inserted as raw markup, but the value goes through htmlEncode, so a reply such as
     * "<b>hi" shows literally in the blue-and-grey text.
     */
    private fun buildKeyValueText(key: String, value: String): Spanned {
        return Html.fromHtml( "<font color=\"#3783D4\">" +  key + "</font>" + "<font color=\"#303133\">" + TextUtils.htmlEncode(value) + "</font>")
    }

    override fun convert(helper: BaseViewHolder, item: CommentData?) {
        // setGone's flag means "visible", so the reply row is shown only when
        // reply_comment_content is non-empty.
        helper.setGone(R.id.tvCommentResult, !TextUtils.isEmpty(item?.reply_comment_content))
        var commentResult = helper.getView<TextView>(R.id.tvCommentResult)
        commentResult.text = buildKeyValueText("回复：", item?.reply_comment_content?:"")
        var commentImage = helper.getView<RoundImageView>(R.id.ivCommentImage)
        // A missing user or avatar URL loads an empty string, and the placeholder image is shown
        // while it loads.
        GlideApp.with(mContext).load(item?.user_data?.touxiang ?: "")
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhan_banner_new)
                .into(commentImage)

        helper.setText(R.id.tvCommentContent, item?.comment_content ?: "")
        helper.setText(R.id.tvCommentTime, item?.comment_addtime ?: "")
        helper.setText(R.id.tvCommentName, item?.user_data?.realname ?: "")

        // The visibility is set in both branches because recycled views may carry the other state.
        if (showCourseSource) {
            helper.getView<View>(R.id.tvCourseSourceName).visibility = View.VISIBLE
            helper.setText(R.id.tvCourseSourceName, item?.course_source_name ?: "")
        } else {
            helper.getView<View>(R.id.tvCourseSourceName).visibility = View.GONE
        }
        // Avatar taps go to the adapter's child-click listener instead of a row click.
        helper.addOnClickListener(R.id.ivCommentImage)
    }

    /**
     * Call notifyDataSetChanged afterwards so that rows already on screen are rebound.
     */
    fun setShowCourseSource(showSource: Boolean) {
        this.showCourseSource = showSource
    }
}
