/*
 * Renders the event-information tag into a container in the same way as the grade tag. It clears
 * the container, parses the JSON array into ZBXEventInfoBean items, and inflates a header plus a
 * vertical list. Each item is bound through EventItemConverter into a ComposeView, and the
 * header's more text opens the tag's configured action.
 */
package com.lornenex.module.zhongbaoxie

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType2Binding
import com.lornenex.sporteducation.focuslink.actionLink

/**
 * 赛事信息 Tag 渲染器。
 *
 * tag_data 是 JSON 数组 -> GsonUtils.fromJsonElement 反序列化为 ZBXEventInfoBean。
 */
internal class EventTagRenderer(
    private val tagData: NewHomeDataBean,
    private val activity: ZBXHomeActivity,
) : (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit {

    override fun invoke(adapter: SimpSingViewVlayoutAdapter, container: ViewGroup) {
        container.removeAllViews()

        // 内层 data 提取；tag_data 为空、JsonNull 或不是数组时不渲染
        @Suppress("USELESS_ELVIS")
        val data: List<ZBXEventInfoBean> = when {
            tagData.tag_data?.isJsonNull != false -> return   // jsonElement.isJsonNull
            !tagData.tag_data!!.isJsonArray -> return
            else -> {
                tagData.tag_data?.asJsonArray?.map {
                    GsonUtils.fromJsonElement(it, ZBXEventInfoBean::class.java)
                } ?: arrayListOf()
            }
        }

        val dataBinding = LayoutNewHomepageType2Binding.inflate(activity.layoutInflater, container, false)
        dataBinding.header.apply {
            tvTitle.text = tagData.tag_name ?: ""
            tvMore.text = tagData.action_name ?: ""
            root.setPadding(dpToPx(activity, 5), 0, 0, 0)
        }
        dataBinding.header.tvMore.setOnClickListener { openAction(activity, tagData, it) }

        val childCompatAdapter = SimpDataBindingAdapter(
            R.layout.ly_compose_view, EventItemConverter
        )

        // LinearLayoutManager defaults to vertical orientation, so events stack from top to
        // bottom.
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        dataBinding.recyclerView.adapter = childCompatAdapter
        childCompatAdapter.setNewData(data)

        container.addView(dataBinding.root)
    }

    /**
     * Passes the tag's action, action_id and action_text to the activity's actionLink; the clicked
     * view plays no part in the routing.
     */
    private fun openAction(activity: ZBXHomeActivity, data: NewHomeDataBean, view: View) =
        activity.actionLink(data.action, data.action_id, data.action_text)
}
