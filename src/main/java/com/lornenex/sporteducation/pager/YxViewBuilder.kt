/*
 * Builds the college-list section from a NewHomeDataBean. It parses tag_data into CollegeData
 * items, inflates LayoutNewHomepageType2, fills the header, and shows the items in a vertical
 * RecyclerView. Rows are inflated from ly_newfind_xy_list, bound by YxListBinder, and open their
 * link through YxItemClick when tapped. Each invoke clears the container and builds a new adapter.
 */
package com.lornenex.sporteducation.pager

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.module.yuanxiao.HomeYXListRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType2Binding
import com.lornenex.sporteducation.databinding.LyNewfindXyListBinding
import com.lornenex.sporteducation.focuslink.FocusLink

internal class YxViewBuilder(private val tagData: NewHomeDataBean) :
    (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit {
    override fun invoke(adapter: SimpSingViewVlayoutAdapter, container: ViewGroup) {
        // 每次绑定视图时只创建一次view对象
        container.removeAllViews()
        val activity = container.context as Activity
        // The result is null, leaving the container empty, when tag_data is absent, JSON null or
        // not an array. An empty array still builds the section with no rows.
        val arr = tagData.tag_data?.takeIf { !it.isJsonNull && it.isJsonArray }
            ?.let { json ->
                json.asJsonArray?.map { GsonUtils.fromJsonElement(it, HomeYXListRsp.CollegeData::class.java) }
                    ?: arrayListOf()
            }
        if (arr == null) return
        val bd = LayoutNewHomepageType2Binding.inflate(activity.layoutInflater, container, false)
        if (tagData.title.isNullOrEmpty()) {
            bd.header.root.gone()
        } else {
            bd.header.root.show()
        }
        bd.header.tvTitle.text = tagData.title
        // The more text opens the section-level action, which is separate from the per-row
        // actions.
        bd.header.tvMore.setOnClickListener {
            FocusLink.handleAction(
                activity, tagData.action, tagData.action_id, tagData.action_text
            )
        }
        bd.recyclerView.layoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
        // This local adapter shadows the invoke parameter of the same name, so the rows never use
        // the outer section adapter.
        val adapter = SimpDataBindingAdapter<HomeYXListRsp.CollegeData, LyNewfindXyListBinding>(
            R.layout.ly_newfind_xy_list, YxListBinder
        ).setClickLin(YxItemClick(activity))
        adapter.setDatas(arr)
        bd.recyclerView.adapter = adapter
        container.addView(bd.root)
    }
}
