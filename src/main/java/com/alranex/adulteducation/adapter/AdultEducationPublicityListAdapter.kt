/*
 * Binds each Data row of a vlayout delegate adapter by writing the item's admission_title, addtime
 * and admission_desc at the bound position into three text views, with null fields shown as empty
 * text.
 */
package com.alranex.adulteducation.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.utils.common.adapter.BaseDelegeteAdapter
import com.lornenex.baselib.utils.common.adapter.BaseViewHolder
import com.alranex.adulteducation.model.Data
import com.alranex.recruit.R

class AdultEducationPublicityListAdapter(context: Context, layoutHelper: LayoutHelper, layoutId: Int, list: MutableList<Data>) :
    BaseDelegeteAdapter<Data>(context, layoutHelper, layoutId, list) {
    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        baseViewHolder.setText(R.id.tvDes, mList[position].admission_title ?: "")
        baseViewHolder.setText(R.id.tvDate, mList[position].addtime ?: "")
        baseViewHolder.setText(R.id.tvOrg, mList[position].admission_desc ?: "")
        super.onBindViewHolder(baseViewHolder, position)
    }

    companion object {
        /**
         * Layout resource exposed for callers to pass as layoutId; the constructor does not read
         * it itself.
         */
        val ID = R.layout.item_adult_education_publicaity_list
    }
}
