/*
 * Renders the home-page menu grid into a container, replacing anything already in it. The menu
 * list feeds a navigation adapter given a width taken from the window, 54 dp square items, bold
 * text of size 14 and four columns, shown through a four-span grid.
 */
package com.lornenex.module.zhongbaoxie

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.common.dpToPx
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.sporteducation.adapters.RecycleNavigationAdapter2
import com.lornenex.sporteducation.beans.HomePagerInfo
import com.lornenex.sporteducation.databinding.LayoutNewHomepageType6Binding

class ZBXHomeGetMenusAdapter(
    private val menuList: List<HomePagerInfo.DataBean.MenuListBean>,
) : (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit {
    override fun invoke(holder: SimpSingViewVlayoutAdapter, parent: ViewGroup) {
        parent.removeAllViews()
        val ac = parent.context as Activity
        val binding = LayoutNewHomepageType6Binding.inflate(
            ac.layoutInflater, parent, false
        )

        // When ListUtils reports the list empty, the inflated layout is still added, but its
        // RecyclerView gets no adapter or layout manager.
        if (!ListUtils.isListEmpty(menuList)) {
            val adapter = RecycleNavigationAdapter2(
                ac, menuList, ac.window.decorView.width - ac.dpToPx(30)
            )
            adapter.textSize = 14
            adapter.bold = true
            adapter.itemHeight = parent.context.dpToPx(54)
            adapter.itemWidth = parent.context.dpToPx(54)
            // Keep columns and the GridLayoutManager span count of 4 below in step when changing
            // either.
            adapter.columns = 4
            adapter.paddingTop = parent.context.dpToPx(5)
            val layoutManager = GridLayoutManager(ac, 4)
            binding.recyclerView.layoutManager = layoutManager //设置为网格布局
            binding.recyclerView.adapter = adapter
        }
        parent.addView(binding.root)

    }
}
