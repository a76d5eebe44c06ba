/*
 * Renders a titled, horizontally scrolling row of picture items for one home-data block. Each call
 * clears the container and parses the block's JSON tag data into item beans. It then inflates the
 * section, sets up the header, and binds the items to a data-binding adapter. That adapter uses
 * the image binder and the click handler defined alongside it. When there is no usable data, the
 * container stays empty.
 */
package com.lornenex.sporteducation.pager

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType1Binding
import com.lornenex.sporteducation.focuslink.FocusLink

class NewFindPageAdapterGetXsth1(private val tagData: NewHomeDataBean) : (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit {
    override fun invoke(adp: SimpSingViewVlayoutAdapter, parent: ViewGroup) {
        parent.removeAllViews()
        val activity = parent.context as Activity
        val jo = tagData.tag_data
        // Missing, JSON-null or non-array tag data yields null. Otherwise each array element is
        // converted to an item bean.
        val tagDatas = if (jo == null || jo.isJsonNull || !jo.isJsonArray) {
            null
        } else {
            jo.asJsonArray?.map {
                GsonUtils.fromJsonElement(it, NewFindPageAdapter.XsthDataBean::class.java)
            } ?: arrayListOf<NewFindPageAdapter.XsthDataBean>()
        }
        // Returning here leaves the container empty, because its children were already removed
        // above.
        if (tagDatas == null) return
        val binding = LayoutNewHomepageType1Binding.inflate(activity.layoutInflater, parent, false)
        (binding.root.layoutParams as? FrameLayout.LayoutParams?)?.apply { topMargin = activity.dpToPx(5) }?.also {
            binding.root.layoutParams = it
        } ?: return
        // The header is hidden when the title is null or empty. The title text is still assigned
        // on the next lines.
        if (!tagData.title.isNullOrEmpty()) {
            binding.header.root.show()
        } else {
            binding.header.root.gone()
        }
        binding.header.tvTitle.text = tagData.title
        binding.header.tvMore.setOnClickListener { onTagClick(activity, tagData, it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        SimpDataBindingAdapter(R.layout.ly_newfind_xsth_item, NewFindPageAdapterGetXsth1Adapter1).setClickLin(NewFindPageAdapterGetXsth1Adapter2(activity)).also { _adp ->
            _adp.setDatas(tagDatas.toList())
            binding.recyclerView.adapter = _adp
        }
        parent.addView(binding.root)
    }

    companion object {
        /**
         * Forwards the block's own action, id and text to FocusLink. The clicked view is not
         * consulted.
         */
        private fun onTagClick(activity: Activity, tagData: NewHomeDataBean, vId: View) {
            FocusLink.handleAction(activity, tagData.action, tagData.action_id, tagData.action_text)
        }
    }
}
