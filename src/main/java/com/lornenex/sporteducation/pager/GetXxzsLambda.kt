/*
 * Builds a home-feed section that shows dynamic entries in a horizontal list under a titled
 * header. Each call clears the container, parses tagData.tag_data into FindDongTaiBean items and
 * inflates the shared section layout. It then pads and wires the header and attaches an adapter
 * that binds rows with GetXxzsAdapterItem and routes taps through GetXxzsAdapterClick. It follows
 * the same steps as GetXsthBotLambda, differing in item type, row layout and header padding.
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
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType2Binding
import com.lornenex.sporteducation.databinding.LyNewfindDynamicListBinding
import com.lornenex.sporteducation.focuslink.FocusLink

class GetXxzsLambda(
    val tagData: NewHomeDataBean,
) : (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit {
    override fun invoke(
        adapter: SimpSingViewVlayoutAdapter,
        container: ViewGroup,
    ) {
        // Clearing first makes a repeated call replace the section rather than append to it.
        container.removeAllViews()

        val ctx = container.context as Activity


        // Anything but a non-null JSON array returns early with the container left empty. An empty
        // array still builds the section with no rows.
        val beginList = if (tagData.tag_data != null && !tagData.tag_data!!.isJsonNull && tagData.tag_data!!.isJsonArray) {
            tagData.tag_data?.asJsonArray?.map {
                GsonUtils.fromJsonElement(it, NewFindPageAdapter.FindDongTaiBean::class.java)
            } ?: arrayListOf()
        } else {
            null
        } ?: return
        val view = LayoutNewHomepageType2Binding.inflate(ctx.layoutInflater, container, false)
        // Adds 3dp, converted to pixels for this activity, on the header's left and right sides
        // only.
        view.header.root.setPadding(ctx.dpToPx(3),0,ctx.dpToPx(3),0)
        if (tagData.title.isNullOrEmpty()) {
            view.header.root.gone()
        } else {
            view.header.root.show()
        }
        view.header.tvTitle.text = tagData.title
        // The "more" link uses the section-level action fields, while row taps use each item's own
        // action.
        view.header.tvMore.setOnClickListener {
            FocusLink.handleAction(ctx, tagData.action, tagData.action_id, tagData.action_text)
        }

        view.recyclerView.setLayoutManager(
            LinearLayoutManager(
                ctx,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        view.recyclerView.adapter =
            SimpDataBindingAdapter<NewFindPageAdapter.FindDongTaiBean, LyNewfindDynamicListBinding>(
                R.layout.ly_newfind_dynamic_list,
                GetXxzsAdapterItem
            ).setClickLin(GetXxzsAdapterClick(ctx))
                .apply { setDatas(beginList.toList()) }
        container.addView(view.root)
    }
}
