/*
 * Shows a section heading whose text is the title field, with the row count passed through to the
 * base delegate adapter.
 */
package com.lornenex.module.coach.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.gdmap.R
import com.lornenex.module.coach.model.ListInfo

class ExperienceTitleAdapter(context: Context, layoutHelper: LayoutHelper, layoutId: Int, count: Int) : BaseDelegeteAdapter<ListInfo>(context, layoutHelper, layoutId, count) {
    /**
     * Read on every bind, so a changed title shows only after the row is rebound.
     */
    var title: String = ""
    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)

        baseViewHolder?.setText(R.id.tvTitle, title)
    }
}
