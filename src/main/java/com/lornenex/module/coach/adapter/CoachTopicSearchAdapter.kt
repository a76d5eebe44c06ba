/*
 * Renders topic search results by removing "#" from each topic name and passing the name, the
 * current keyword and the accent colour to StringFormatUtil, whose result becomes the row text.
 */
package com.lornenex.module.coach.adapter

import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.gdmap.R
import com.lornenex.module.coach.model.TopicDatas
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoachTopicSearchAdapter(layoutResId: Int, data: MutableList<TopicDatas>) : BaseQuickAdapter<TopicDatas, BaseViewHolder>(layoutResId, data) {

    /**
     * Read on every bind, so it must be set before the list is refreshed; rows bound earlier keep
     * the text built from the old keyword.
     */
    var keyword: String = ""

    override fun convert(helper: BaseViewHolder, item: TopicDatas?) {
        val replace = item?.huati_name?.replace("#", "")
        // A null item or name becomes an empty string here, so StringFormatUtil never receives
        // null.
        val result = StringFormatUtil(mContext, replace?:"", keyword, R.color.appbuttomColor).result
        helper.setText(com.lornenex.sporteducation.R.id.tvName, StringFormatUtil(mContext, result.toString(), keyword, R.color.appbuttomColor).result)
    }
}
