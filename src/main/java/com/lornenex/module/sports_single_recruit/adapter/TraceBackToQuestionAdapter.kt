/*
 * Renders QuestionData items as consultation entries. The time line is prefixed with an answered
 * or unanswered label, and the question text is shown. The answer appears as a coloured label when
 * present, and attached pictures are laid out as tappable thumbnails. The manager flag from
 * setManager decides whether unanswered items show the answer button; setManager does not rebind,
 * so a change only affects rows bound afterward. The divider also depends on the next item, so a
 * row's look can change when its neighbour's answer changes.
 */
package com.lornenex.module.sports_single_recruit.adapter

import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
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

/*
* 咨询列表适配器
* */
class TraceBackToQuestionAdapter(layoutResId: Int, data: MutableList<QuestionData>) : BaseQuickAdapter<QuestionData, BaseViewHolder>(layoutResId, data) {
    private val itemLayoutId = R.layout.item_trace_back_to_question
    private var manager = false

    /**
     * The key is inserted as raw HTML while the value is escaped with htmlEncode, so only the
     * caller's label can carry markup; a value such as "a<b" is shown literally.
     */
    private fun formatLabel(key: String, value: String): Spanned {
        return Html.fromHtml("<font color=\"#3783D4\">${key}</font><font color=\"#303133\">${TextUtils.htmlEncode(value)}</font>")
    }

    override fun convert(helper: BaseViewHolder, item: QuestionData?) {
        // An item with an empty or null answer gets the unanswered label, the answered label
        // otherwise, followed by two spaces and question_addtime.
        helper.setText(
            R.id.tvTime,
            "${if (TextUtils.isEmpty(item?.answer_content)) "未回复  " else "已回复  "}${item?.question_addtime}"
        )
        helper.setText(R.id.tvContent, item?.question_content)
        val tvContentResult = helper.getView<TextView>(R.id.tvContentResult)
        val btContentResult = helper.getView<TextView>(R.id.btContentResult)
        helper.getView<View>(R.id.btContentResult).visibility = if (manager) View.VISIBLE else View.GONE
        helper.addOnClickListener(R.id.btContentResult)
        // Whether an answer exists decides which view shows. Unanswered items show the button, and
        // answered items show the formatted reply instead. The button shows only to managers.
        if (TextUtils.isEmpty(item?.answer_content)) {
            btContentResult.visibility = if (manager) View.VISIBLE else View.GONE
            tvContentResult.visibility = View.GONE
        } else {
            btContentResult.visibility = View.GONE
            tvContentResult.visibility = View.VISIBLE
            tvContentResult.text = formatLabel("回复：", item?.answer_content ?: "")
        }

        val viewLine1dp = helper.getView<View>(R.id.viewLine1dp)
        val viewLine10dp = helper.getView<View>(R.id.viewLine10dp)

        // An unanswered row followed by another unanswered row gets the 1dp line, and one followed
        // by an answered row gets the 10dp line. Answered rows and the last row get the 1dp line.
        // The bounds check keeps getItem within the list: with 3 items, the row at position 2
        // fails itemCount - 1 >= position + 1 (2 >= 3) and takes the else branch.
        val itemCurrent = getItem(helper.layoutPosition)
        if (TextUtils.isEmpty(itemCurrent?.answer_content) && itemCount - 1 >= helper.layoutPosition + 1) {//如果当前未回复
            val itemNext = getItem(helper.layoutPosition + 1)
            if (TextUtils.isEmpty(itemNext?.answer_content)) {
                viewLine10dp.visibility = View.GONE
                viewLine1dp.visibility = View.VISIBLE
            } else {
                viewLine10dp.visibility = View.VISIBLE
                viewLine1dp.visibility = View.GONE
            }
        } else {
            viewLine10dp.visibility = View.GONE
            viewLine1dp.visibility = View.VISIBLE
        }
        val flowPicTag = helper.getView<TagFlowLayout>(R.id.flowPicTag)

        if (!TextUtils.isEmpty(item?.pic)) {
            item?.pic?.let { pic ->
                flowPicTag.visibility = View.VISIBLE
                // pic holds comma-separated image sources, and each piece becomes one thumbnail;
                // for example, "a,b" gives two.
                val image = pic.split(',')
                flowPicTag.adapter = object : TagAdapter<String>(image) {
                    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                        val childView = View.inflate(mContext, R.layout.chile_item_recovered_pic, null)
                        val ivContentPic = childView.findViewById<RoundImageView>(R.id.ivContentPic)
                        GlideUtils.loadImage(mContext, t, ivContentPic)
                        // Opens the viewer over the whole image list, starting at the tapped
                        // thumbnail's index; the cast requires the adapter's context to be an
                        // AppCompatActivity.
                        ivContentPic.setOnClickListener { v ->
                            PhotoViewDialog.showPhoto(mContext as AppCompatActivity, image, position)
                        }
                        return childView
                    }

                }
            }
        } else {
            // Items with a null or empty pic show no picture area.
            flowPicTag.visibility = View.GONE
        }

    }

    fun setManager(manager: Boolean) {
        this.manager = manager
    }

}
