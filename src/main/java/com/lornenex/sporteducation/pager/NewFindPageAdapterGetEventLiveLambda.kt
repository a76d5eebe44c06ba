/*
 * Fills a container with a titled, vertically scrolling section built from the JSON array in
 * tagData.tag_data, each element parsed into SaiShiHomeBean.BsdzData.TagData. Each call clears the
 * container, inflates the shared header-plus-RecyclerView layout, feeds the parsed items to
 * SaishiAdapDuiZhen and adds the result to the container. Tapping the header's "more" view hands
 * the section's action, action_id and action_text to FocusLink.handleAction.
 */
package com.lornenex.sporteducation.pager

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.module.saishi.adapter.SaishiAdapDuiZhen
import com.lornenex.module.saishi.bean.SaiShiHomeBean
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType2Binding
import com.lornenex.sporteducation.focuslink.FocusLink

internal class NewFindPageAdapterGetEventLiveLambda(private val tagData: NewHomeDataBean) : Function2<SimpSingViewVlayoutAdapter, ViewGroup, Unit> {
    override fun invoke(vlayoutAdapter: SimpSingViewVlayoutAdapter, it: ViewGroup) {
        // Clearing first keeps repeated calls on the same container from stacking sections, and it
        // leaves the container empty when the check below returns early.
        it.removeAllViews()
        val activity = it.context as Activity
        // Only a non-null JSON array is rendered
        if (tagData.tag_data == null || tagData.tag_data!!.isJsonNull || !tagData.tag_data!!.isJsonArray) return
        // Each array element is converted on its own, so an array of N elements gives N items in
        // array order.
        val tagListData = tagData.tag_data?.asJsonArray?.map { element ->
            GsonUtils.fromJsonElement(element, SaiShiHomeBean.BsdzData.TagData::class.java)
        } ?: ArrayList()
        val binding = LayoutNewHomepageType2Binding.inflate(activity.layoutInflater, it, false)
        // Sets 15dp on the left and right and zero on the top and bottom.
        binding.root.setPadding(activity.dpToPx(15), 0, activity.dpToPx(15), 0)
        // A null or empty title hides the header with gone, so it takes no space, though the title
        // is still assigned below.
        if (!tagData.title.isNullOrEmpty()) {
            binding.header.root.show()
        } else {
            binding.header.root.gone()
        }
        binding.header.tvTitle.text = tagData.title
        binding.header.tvMore.setOnClickListener {
            openLink(activity, tagData, it)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = SaishiAdapDuiZhen().apply {
            horPadding = 0
            bottomPadding = 10
            topPadding = 5
        }
        // toMutableList hands the adapter a new mutable list rather than the mapped list itself.
        adapter.setData(tagListData.toMutableList())
        binding.recyclerView.adapter = adapter
        it.addView(binding.root)
    }

    private fun openLink(activity: Activity, tagData: NewHomeDataBean, view: View) {
        FocusLink.handleAction(activity, tagData.action, tagData.action_id, tagData.action_text)
    }

}
