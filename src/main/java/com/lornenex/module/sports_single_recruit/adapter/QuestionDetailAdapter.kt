/*
 * Binds `AnswerData` rows as a "回复：" label followed by the escaped answer text, with a delete icon
 * that appears only in manager mode. `setManager` switches the mode, and rows bound afterwards
 * pick it up. Delete-icon clicks go to the adapter's child-click listener.
 */
package com.lornenex.module.sports_single_recruit.adapter

import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lornenex.module.sports_single_recruit.model.AnswerData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class QuestionDetailAdapter(layoutResId: Int, data: List<AnswerData>) :
    BaseQuickAdapter<AnswerData, BaseViewHolder>(layoutResId, data) {
    /**
     * When true, each bound row shows its delete icon.
     */
    private var manager = false

    private fun formatKeyValue(key: String, value: String): Spanned {
        return Html.fromHtml(
            "<font color=\"#3783D4\">" + key + "</font>" +
                    "<font color=\"#303133\">" + TextUtils.htmlEncode(value) + "</font>"
        )
    }

    override fun convert(helper: BaseViewHolder, answer: AnswerData?) {

        // The click is registered even when the icon is hidden.
        helper.addOnClickListener(R.id.ivDelete)
        helper.getView<View>(R.id.ivDelete).visibility = if (manager) View.VISIBLE else View.GONE

        val contentResult = helper.getView<TextView>(R.id.tvContentResult)
        val answerContent = answer?.answer_content.orEmpty()
        // A null answer renders the label alone; HTML in the answer is escaped, not interpreted.
        contentResult.text = formatKeyValue("回复：", answerContent)


    }

    fun setManager(manager: Boolean) {
        this.manager = manager
    }



    companion object



}
