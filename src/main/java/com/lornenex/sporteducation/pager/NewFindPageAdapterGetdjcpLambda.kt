/*
 * Fills a container with a titled vertical list of HomeTagBaoMingBean items parsed from the JSON
 * array in tagData.tag_data. Each row renders Compose content inside a data-binding item layout.
 * On every bind the row's context view gets a gradient background and new content: a rounded
 * Surface wrapping baomingItem(data). Tapping the header's "more" view sends the section's action
 * fields to FocusLink.handleAction. The RecyclerView also gets 20dp of bottom padding before the
 * section is added.
 */
package com.lornenex.sporteducation.pager

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.new_jineng.baomingItem
import com.lornenex.module.new_jineng.bean.HomeTagBaoMingBean
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType2Binding
import com.lornenex.sporteducation.databinding.LayoutSingviewComposeBinding
import com.lornenex.sporteducation.focuslink.FocusLink

internal class NewFindPageAdapterGetdjcpLambda(private val tagData: NewHomeDataBean) : (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit {
    override fun invoke(vlayoutAdapter: SimpSingViewVlayoutAdapter, it: ViewGroup) {
        // Clearing first lets the container be rebound without duplicate sections, and it leaves
        // the container blank when the data check returns early.
        it.removeAllViews()
        val activity = it.context as Activity
        // Only a non-null JSON array is rendered
        if (tagData.tag_data == null || tagData.tag_data!!.isJsonNull || !tagData.tag_data!!.isJsonArray) return
        // Each element is parsed separately into a HomeTagBaoMingBean, so the order of the rows
        // follows the array.
        val tagListData = tagData.tag_data?.asJsonArray?.map { element ->
            GsonUtils.fromJsonElement(element, HomeTagBaoMingBean::class.java)
        } ?: ArrayList()
        val binding = LayoutNewHomepageType2Binding.inflate(activity.layoutInflater, it, false)
        binding.root.setPadding(activity.dpToPx(15), 0, activity.dpToPx(15), 0)
        // A null or empty title collapses the header with gone. The title text is still set either
        // way.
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
        val adapter = SimpDataBindingAdapter<HomeTagBaoMingBean, LayoutSingviewComposeBinding>(R.layout.layout_singview_compose) { binding: LayoutSingviewComposeBinding, data: HomeTagBaoMingBean, _: Int, _: SimpDataBindingAdapter<HomeTagBaoMingBean, LayoutSingviewComposeBinding> ->
            binding.context.setBackgroundResource(R.drawable.shap_gradual_full2)
            // setContent replaces the row's composition on every bind, so a recycled row shows the
            // current item's data.
            binding.context.setContent {
                // The first padding argument is the horizontal inset (3dp) and vertical is 5dp.
                // The Surface's corners are rounded to 8dp.
                Surface(Modifier.padding(3.dp, vertical = 5.dp), shape = RoundedCornerShape(8.dp)) {
                    baomingItem(data)
                }
            }
        }
        adapter.setDatas(tagListData)
        binding.recyclerView.adapter = adapter
        // setPadding sets all four sides, so any padding from the layout is replaced by 0 on the
        // left, top and right and 20dp on the bottom.
        binding.recyclerView.setPadding(0, 0, 0, activity.dpToPx(20))
        it.addView(binding.root)
    }

    /**
     * The section-level action fields, not any row's, decide where the "more" tap leads.
     */
    private fun openLink(activity: Activity, tagData: NewHomeDataBean, view: View) {
        FocusLink.handleAction(activity, tagData.action, tagData.action_id, tagData.action_text)
    }

}
