/*
 * Binds a single search-bar header row through the delegate adapter. Each bind registers click
 * targets for the two tabs, the city label and the search icon, then writes the current city name
 * and colors the two tabs. The city name and the tab selection live in fields set by setCityName
 * and setClick. Those fields are only read during a bind, so a change shows once the row is bound
 * again.
 */
package com.alranex.recruit.adapter

import android.content.Context
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.utils.common.adapter.BaseDelegeteAdapter
import com.lornenex.baselib.utils.common.adapter.BaseViewHolder
import com.alranex.recruit.R
import com.alranex.recruit.model.AdTopData

class RecruitListSearchAdapter : BaseDelegeteAdapter<AdTopData> {
    constructor(context: Context, layoutHelper: LayoutHelper, layoutId: Int, count: Int)
            : super(context, layoutHelper, layoutId, count)

    companion object {
        val IDs = R.layout.item_recruit_list_search
    }

    private var name = "全国"

    fun setCityName(name: String) {
        this.name = name
    }

    private var isRecommed = true

    fun setClick(isRecommed: Boolean) {
        this.isRecommed = isRecommed
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, i: Int) {
        baseViewHolder.apply {
            addOnClickListener(R.id.tvRecommend)
            addOnClickListener(R.id.tvNews)
            addOnClickListener(R.id.tvCity)
            addOnClickListener(R.id.ivSearch)
            setText(R.id.tvCity, name)
            val recommend = getView<TextView>(R.id.tvRecommend)
            val news = getView<TextView>(R.id.tvNews)
            val tvWhite = mContext.resources.getColor(R.color._303133)
            val tvGray = mContext.resources.getColor(R.color._999999)
            // When isRecommed is true, tvRecommend gets _303133 and tvNews gets _999999; when
            // false the two are swapped, so exactly one tab carries the _303133 color.
            if (isRecommed) {
                recommend.setTextColor(tvWhite)
                news.setTextColor(tvGray)
            } else {
                recommend.setTextColor(tvGray)
                news.setTextColor(tvWhite)
            }
        }
        super.onBindViewHolder(baseViewHolder, i)
    }
}
