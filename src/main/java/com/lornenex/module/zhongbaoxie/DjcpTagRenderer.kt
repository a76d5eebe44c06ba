/*
 * Renders the grade-evaluation tag of the home page into a given container. It clears the
 * container, turns the tag's JSON array into BaomingData items, inflates a header-plus-list layout
 * and binds the items through a SimpDataBindingAdapter. The header's more text opens the tag's
 * configured action, and item clicks go to ZBXHomeGetdjcpItemClick.
 */
package com.lornenex.module.zhongbaoxie

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.registration_service.model.BaomingData
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType2Binding
import com.lornenex.sporteducation.focuslink.actionLink

/**
 * 等级测评 Tag 渲染器。
 *
 * tag_data 是 JSON 数组 -> BaomingData -> recyclerView + adapter.setNewData。
 */
internal class DjcpTagRenderer(
    private val tagData: NewHomeDataBean,
    private val activity: ZBXHomeActivity,
) : (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit {

    override fun invoke(adapter: SimpSingViewVlayoutAdapter, container: ViewGroup) {
        // The container is cleared before any early return, so a tag whose data is now null or not
        // an array leaves it empty instead of showing stale views.
        container.removeAllViews()

        // 内层 data 提取；tag_data 为空、JsonNull 或不是数组时不渲染
        @Suppress("USELESS_ELVIS")
        val data: List<BaomingData> = when {
            // When tag_data is null the safe call yields null, and null != false is true, so both
            // a missing element and a JSON null return here.
            tagData.tag_data?.isJsonNull != false -> return   // jsonElement.isJsonNull
            !tagData.tag_data!!.isJsonArray -> return
            else -> {
                // Each array element is deserialized on its own, so a two-element array gives two
                // BaomingData rows in the same order.
                tagData.tag_data?.asJsonArray?.map {
                    GsonUtils.fromJsonElement(it, BaomingData::class.java)
                } ?: arrayListOf()
            }
        }

        // Inflated with attachToRoot false so that the root is added exactly once, by the addView
        // call at the end.
        val dataBinding = LayoutNewHomepageType2Binding.inflate(activity.layoutInflater, container, false)
        dataBinding.header.apply {
            tvTitle.text = tagData.tag_name ?: ""
            tvMore.text = tagData.action_name ?: ""
            root.setPadding(dpToPx(activity, 5), 0, 0, 0)
        }
        dataBinding.header.tvMore.setOnClickListener { openAction(activity, tagData, it) }

        val childCompatAdapter = SimpDataBindingAdapter(
            R.layout.ly_zbx_grade_evaluaton, ZBXHomeGetdjcpAdapter(activity)
        ).setClickLin(ZBXHomeGetdjcpItemClick(activity))

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        dataBinding.recyclerView.adapter = childCompatAdapter
        childCompatAdapter.setNewData(data)

        container.addView(dataBinding.root)
    }

    private fun openAction(activity: ZBXHomeActivity, data: NewHomeDataBean, view: View) =
        activity.actionLink(data.action, data.action_id, data.action_text)
}
