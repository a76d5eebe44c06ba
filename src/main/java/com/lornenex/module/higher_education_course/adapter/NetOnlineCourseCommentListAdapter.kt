/*
 * Binds course comment rows in a BaseQuickAdapter list: the comment text and date, an optional
 * reply line, and the course source name when source display is on. Each row registers the comment
 * image for child-click callbacks.
 */
package com.lornenex.module.higher_education_course.adapter

import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvalor.multi_platform_net_course.net_course_video.CommentData

class NetOnlineCourseCommentListAdapter(layoutResId: Int, data: List<CommentData>) :
    BaseQuickAdapter<CommentData, BaseViewHolder>(layoutResId, data) {

    /**
     * Builds a two-colour line: the key is inserted as HTML as is, while the value is
     * HTML-escaped. A reply such as "a<b" therefore displays literally instead of being parsed as
     * a tag.
     */
    private fun buildKeyValueText(key: String, value: String): Spanned {
        return Html.fromHtml("<font color=\"#3783D4\">$key</font><font color=\"#303133\">${TextUtils.htmlEncode(value)}</font>")
    }

    private var showCourseSource = true

    override fun convert(helper: BaseViewHolder, item: CommentData?) {
        // The reply line is visible only when reply_comment_content is non-empty. Its text is
        // still set when hidden.
        helper.setGone(R.id.tvCommentResult, !TextUtils.isEmpty(item?.reply_comment_content))
        helper.getView<TextView>(R.id.tvCommentResult).text = buildKeyValueText("回复：", item?.reply_comment_content ?: "")
        helper.setText(R.id.tvCommentContent, item?.comment_content ?: "")
        helper.setText(R.id.tvCommentDate, item?.comment_addtime ?: "")
        // When showCourseSource is true the source name is shown, with an empty-string fallback.
        // Otherwise the view is hidden.
        if (showCourseSource)
        {
            helper.getView<View>(R.id.tvCourseSourceName).visibility = View.VISIBLE
            helper.setText(R.id.tvCourseSourceName, item?.course_source_name ?: "")
        }else{
            helper.getView<View>(R.id.tvCourseSourceName).visibility = View.GONE
        }
        helper.addOnClickListener(R.id.ivCommentImage)
    }
}
