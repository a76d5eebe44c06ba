/*
 * Fills a container with a titled, horizontally scrolling strip of FindDongTaiBean items parsed
 * from the JSON array in tagData.tag_data. Each card shows the item's cloud_video_pic image and
 * dongtai_content text. Tapping a card routes that item's own action fields through
 * activity.actionLink. Tapping the header's "more" view sends the section-level action fields to
 * FocusLink.handleAction instead. The flow is the same as the other section builders: clear, check
 * and parse, inflate the header layout, configure the list, then add it to the container.
 */
package com.lornenex.sporteducation.pager

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType2Binding
import com.lornenex.sporteducation.databinding.LyNewfindDynamicList2Binding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.pager.NewFindPageAdapter.FindDongTaiBean

internal class NewFindPageAdapterGetEventVideoLambda(private val tagData: NewHomeDataBean) :
    Function2<SimpSingViewVlayoutAdapter, ViewGroup, Unit> {
    override fun invoke(vlayoutAdapter: SimpSingViewVlayoutAdapter, it: ViewGroup) {
        // Clearing first keeps a repeated call from adding a second section, and it leaves the
        // container empty when the data check fails.
        it.removeAllViews()
        val activity = it.context as Activity
        // Only a non-null JSON array is rendered
        if (tagData.tag_data == null || tagData.tag_data!!.isJsonNull || !tagData.tag_data!!.isJsonArray) return
        val tagListData = tagData.tag_data?.asJsonArray?.map { element ->
            GsonUtils.fromJsonElement(element, FindDongTaiBean::class.java)
        } ?: ArrayList()
        val binding = LayoutNewHomepageType2Binding.inflate(activity.layoutInflater, it, false)
        binding.root.setPadding(activity.dpToPx(15), 0, activity.dpToPx(15), 0)
        // The header is shown only when the title is non-null and non-empty; gone removes it from
        // the layout entirely.
        if (!tagData.title.isNullOrEmpty()) {
            binding.header.root.show()
        } else {
            binding.header.root.gone()
        }
        binding.header.tvTitle.text = tagData.title
        binding.header.tvMore.setOnClickListener {
            openLink(activity, tagData, it)
        }
        // The list scrolls horizontally and is not reversed, so the first array element appears at
        // the start.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // Null fields become "" so every bind overwrites the image and text, and a recycled card
        // does not keep the previous item's content.
        val adapter = SimpDataBindingAdapter<FindDongTaiBean, LyNewfindDynamicList2Binding>(R.layout.ly_newfind_dynamic_list_2) { b, data, _, _ ->
            b.ivCourseIcon.load(data.cloud_video_pic ?: "")
            b.tvDynamic.text = data.dongtai_content ?: ""
        }.setClickLin { _, data, _ ->
            activity.actionLink(data.action, data.action_id, data.action_text)
        }
        // The list is passed as mapped, with no copy, unlike the section that uses toMutableList.
        adapter.setDatas(tagListData)
        binding.recyclerView.adapter = adapter
        it.addView(binding.root)
    }

    private fun openLink(activity: Activity, tagData: NewHomeDataBean, view: View) {
        FocusLink.handleAction(activity, tagData.action, tagData.action_id, tagData.action_text)
    }

}
