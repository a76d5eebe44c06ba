/*
 * Binds `QuestionData` rows: avatar, name, time, question text, an optional reply, a pinned icon
 * and a flow of picture thumbnails. `showReply`, changed through `setShowReply`, is read at bind
 * time, so it affects rows bound afterwards. Avatar clicks go to the adapter's child-click
 * listener, and a picture tap opens `PhotoViewDialog` at the tapped index.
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

class AllQuestionAdapter(layoutResId: Int, data: List<QuestionData>) :
    BaseQuickAdapter<QuestionData, BaseViewHolder>(layoutResId, data) {
    private var showReply = false
    private var layoutId = R.layout.item_all_question

    /**
     * The key is inserted as raw HTML but the value is HTML-escaped, so reply text containing tags
     * shows literally; the key is blue and the value dark grey.
     */
    private fun formatKeyValue(key: String, value: String): Spanned {

        return Html.fromHtml("<font color=\"#3783D4\">" + key+ "</font>" +
                "<font color=\"#303133\">" + TextUtils.htmlEncode(value) + "</font>")

    }

    override fun convert(helper: BaseViewHolder, item: QuestionData?) {

        helper.addOnClickListener(R.id.ivIcon)

        GlideUtils.loadImage(mContext, item?.touxiang, helper.getView<RoundImageView>(R.id.ivIcon))
        helper.setText(R.id.tvName, item?.realname)

        // For example, an empty `answer_content` shows "未回复  " before the time and a non-empty one
        // shows "已回复  ".
        if (showReply) {
            helper.setText(
                R.id.tvTime,
                (if (TextUtils.isEmpty(item?.answer_content)) "未回复  " else "已回复  ") + item?.question_addtime
            )
        } else {
            helper.setText(R.id.tvTime, item?.question_addtime)
        }

        helper.setText(R.id.tvContent, item?.question_content)
        val contentResultView = helper.getView<TextView>(R.id.tvContentResult)
        // `orEmpty` makes a null item or null answer count as empty, which hides the reply view.
        val answerContent = item?.answer_content.orEmpty()
        if (TextUtils.isEmpty(answerContent)) {
            contentResultView.visibility = View.GONE
        } else {
            contentResultView.visibility = View.VISIBLE
            contentResultView.text = formatKeyValue("回复：", answerContent)
        }

        val ivIsTop = helper.getView<ImageView>(R.id.ivIsTop)
        // Only the exact string "1" shows the pin icon; null or any other value hides it.
        if (TextUtils.equals("1", item?.is_top)) {
            ivIsTop.visibility = View.VISIBLE
        } else {
            ivIsTop.visibility = View.GONE
        }

        val flowPicTag = helper.getView<TagFlowLayout>(R.id.flowPicTag)
        if (!TextUtils.isEmpty(item?.pic)) {

            flowPicTag.visibility = View.VISIBLE

            // For example, "a.jpg,b.jpg" gives two thumbnails and "a.jpg," gives a second, empty
            // entry.
            val list = item?.pic?.split(',')

           list?.let {
               // A new tag adapter is set on each bind because the row view may be reused for
               // another item.
               flowPicTag.adapter = object : TagAdapter<String>(list){
                   override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                       val inflate =  View.inflate(mContext,  R.layout.chile_item_recovered_pic,null)
                       val ivPic = inflate.findViewById<RoundImageView>(R.id.ivContentPic)
                       GlideUtils.loadImage(mContext,t,ivPic)

                       ivPic.setOnClickListener {
                           // Requires `mContext` to be an `AppCompatActivity`; the dialog gets the
                           // whole split list plus this position.
                           PhotoViewDialog.showPhoto((mContext as AppCompatActivity),list,position)
                       }

                       return inflate
                   }

               }
           }

        } else {
            // A null or empty `pic` hides the picture flow.
            flowPicTag.visibility = View.GONE
        }

    }

    fun setShowReply(showReply: Boolean) {
        this.showReply = showReply
    }
}
