/*
 * Builds a horizontal strip of menu entries inside a host container. Each call clears the
 * container and inflates the strip layout. A navigation adapter and a horizontal layout manager
 * are attached only when the menu list has items. The layout root is added either way.
 */
package com.lornenex.sporteducation.pager

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.common.dpToPx
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.sporteducation.adapters.RecycleNavigationAdapter2
import com.lornenex.sporteducation.beans.HomePagerInfo
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType6Binding

class NewFindPageAdapterGetMenusAdapter1(val menuList: List<HomePagerInfo.DataBean.MenuListBean>) :
        (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit {
    override fun invoke(adp: SimpSingViewVlayoutAdapter, parent: ViewGroup) {
        parent.removeAllViews()
        val activity = parent.context as Activity
        val binding = LayoutNewHomepageType6Binding.inflate(activity.layoutInflater, parent, false)

        // With an empty list the strip is still added, but its recycler has no adapter and shows
        // nothing.
        if (!ListUtils.isListEmpty(menuList)) {
            // This local name shadows the invoke parameter, so the lines below use the navigation
            // adapter. The width handed over is the window's decor width minus 30 dp. For example,
            // a 1080 px decor view where 30 dp comes to 90 px gives 990.
            val adp = RecycleNavigationAdapter2(activity, menuList, activity.window.decorView.width - activity.dpToPx(30)).apply {
                textSize = 11
                // Item size and top padding are converted from dp using the host context, so they
                // scale with screen density.
                itemHeight = parent.context.dpToPx(37)
                itemWidth = parent.context.dpToPx(37)
                paddingTop = parent.context.dpToPx(5)
            }
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false).apply {
                orientation = RecyclerView.HORIZONTAL
            }.also {
                binding.recyclerView.layoutManager = it
            }
            binding.recyclerView.adapter = adp
        }
        parent.addView(binding.root)
    }
}
