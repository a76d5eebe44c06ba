/*
 * Binds a title row for a vlayout delegate adapter: base binding runs first, then the item's name
 * becomes the text and its pic string goes to SpannableStringUtils to set a drawable on that same
 * TextView.
 */
package com.alranex.adulteducation.adapter

import android.content.Context
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.utils.common.adapter.BaseDelegeteAdapter
import com.lornenex.baselib.utils.common.adapter.BaseViewHolder
import com.alranex.adulteducation.model.ListData
import com.alranex.recruit.R
import com.alranex.utils.SpannableStringUtils

class AdultEducationTitleAdapter(context: Context, layoutHelper: LayoutHelper, layoutId: Int, list: MutableList<ListData>) : BaseDelegeteAdapter<ListData>(context, layoutHelper, layoutId, list) {
    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)
        // The safe call on mList[position] lets a null element show empty text instead of
        // throwing.
        baseViewHolder.setText(R.id.tvTitle, mList[position]?.name ?: "")
        SpannableStringUtils.setTextViewDrawable(mContext, baseViewHolder.getView<TextView>(R.id.tvTitle), mList[position]?.pic
                ?: "", 0)
    }

    companion object {
        val ID = R.layout.item_adult_education_publicaity_title
    }
}
