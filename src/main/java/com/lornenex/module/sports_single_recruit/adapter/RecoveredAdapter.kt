/*
 * Binds each answered question into a list row: avatar, name, time, question text, a two-colour
 * reply line, a pinned marker, and an optional strip of thumbnails built from a comma-separated
 * picture string. Each picture tap opens a photo dialog over the whole picture list, starting at
 * the tapped index. Avatar taps go to whatever child-click listener is set on the adapter.
 */
package com.lornenex.module.sports_single_recruit.adapter

import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.widget.PhotoViewDialog
import com.lornenex.module.sports_single_recruit.model.QuestionData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class RecoveredAdapter(layoutResId: Int, data: MutableList<QuestionData>) : BaseQuickAdapter<QuestionData,
        BaseViewHolder>(layoutResId, data) {

    private var itemLayoutId = R.layout.item_recovered

    override fun convert(helper: BaseViewHolder, item: QuestionData?) {

        // Registering the avatar lets the adapter's child-click listener receive its taps; without
        // this, taps on the icon reach no listener.
        helper.addOnClickListener(R.id.ivIcon)

        val ivIcon = helper.getView<RoundImageView>(R.id.ivIcon)
        GlideUtils.loadImage(mContext, item?.touxiang, ivIcon)

        // A null answer becomes empty, so the reply line still shows the blue prefix with nothing
        // after it.
        val contentResult = item?.answer_content ?: ""

        val realname = (item?.realname ?: "").trim()

        helper.setText(R.id.tvName, realname)
        helper.setText(R.id.tvTime, item?.question_addtime)
        helper.setText(R.id.tvContent, item?.question_content)
        helper.getView<TextView>(R.id.tvContentResult).let {
            it.text = buildStyledText("回复：", contentResult)
        }

        val ivIsTop = helper.getView<ImageView>(R.id.ivIsTop)
        // TextUtils.equals accepts null, so only the exact string "1" shows the pin icon; null or
        // any other value hides it, which also resets a recycled row.
        if (TextUtils.equals("1",item?.is_top)){
            ivIsTop.visibility = View.VISIBLE
        } else {
            ivIsTop.visibility = View.GONE
        }

        val flowPicTag = helper.getView<TagFlowLayout>(R.id.flowPicTag)
        val pic = item?.pic
        // A null or empty picture string hides the whole strip; both branches set visibility
        // because rows are reused.
        if (pic == null || TextUtils.isEmpty(pic)) {
            flowPicTag.visibility = View.GONE
        } else {
            flowPicTag.visibility = View.VISIBLE
            // For example, "a.jpg,b.jpg" gives two thumbnails; a trailing comma would add an empty
            // entry to the list.
            val list = pic.split(',')
            flowPicTag.adapter = object : TagAdapter<String>(list) {

                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    val itemView =
                        View.inflate(mContext, R.layout.chile_item_recovered_pic, null)
                    itemView.findViewById<RoundImageView>(R.id.ivContentPic).apply {
                        GlideUtils.loadImage(mContext, t, this)

                        setOnClickListener {
                            // The full list and the tapped index are passed so the dialog opens on
                            // that picture; the cast requires the adapter's context to be an
                            // AppCompatActivity, or it throws.
                            PhotoViewDialog.showPhoto(
                                mContext as AppCompatActivity,
                                list,
                                position
                            )
                        }
                    }
                    return itemView
                }
            }
        }
    }


    /**
     * 将 key 和 value 以不同颜色拼接成文本
     */
    private fun buildStyledText(key: String, value: String): Spanned {
        // Only the value is HTML-encoded, so markup inside the answer, such as "<b>", appears as
        // literal text while the fixed prefix keeps its colour.
        return Html.fromHtml(
            "<font color=\"#3783D4\">" + key + "</font>"
                    + "<font color=\"#303133\">" + TextUtils.htmlEncode(value) + "</font>"
        )
    }
}
