/*
 * Shows recommended teenagers in an auto-playing XBanner inside a vlayout delegate. Each page is a
 * two-column grid of TjTeenagerData, and tapping an entry opens its action through FocusLink.
 * setData only stores the pages, so a bind that runs before setData leaves the banner untouched.
 * The banner height is chosen from the size of the first page.
 */
package com.lornenex.module.user_space.adapter

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.user_space.model.TjTeenagerData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.stx.xhb.xbanner.XBanner

class TeenagersListBannerAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    count: Int
) : BaseDelegeteAdapter<String>(context, layoutHelper, layoutId, count) {

    /**
     * The outer list holds the banner pages. Each inner list holds the entries shown on one page.
     */
    private var bannerData: List<List<TjTeenagerData>>? = null

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {

        bannerData?.let { items ->
            val banner = baseViewHolder.getView<XBanner>(R.id.xBanner)
            // An empty list, or a first page with more than two entries, gets the full 215dp,
            // which is two grid rows. One or two entries fit in one row, so the height is halved
            // in pixels by integer division. For example, 645px becomes 322px. The cast requires
            // the banner's parent to be a LinearLayout.
            if (items.isEmpty() || items[0].size > 2) {
                val layoutParams = banner.layoutParams as LinearLayout.LayoutParams
                layoutParams.height = DisplayUtil.dip2px(mContext, 215)
                banner.layoutParams = layoutParams
            } else {
                val layoutParams =
                    banner.layoutParams as LinearLayout.LayoutParams
                layoutParams.height = DisplayUtil.dip2px(mContext, 215) / 2

                banner.layoutParams = layoutParams
            }
            banner.setAutoPlayAble(true)


            // Each inner list becomes one page inflated from item_teenagers_banner_child.
            banner.setData(R.layout.item_teenagers_banner_child, items, null)
            // This callback runs for each page, and i is the page index. Each time it runs, it
            // builds a new grid adapter and a two-column layout manager for that page's entries.
            banner.loadImage { _, _, view, i ->
                val rv = view.findViewById<RecyclerView>(R.id.rvBannerItem)
                val adapter =
                    TeenagersListBannerItemAdapter(R.layout.item_teenagers_banner_child_item,
                        items[i])
                if (rv != null) {
                    LogUtils.error("rvBannerItem:", rv.height.toString())
                    rv.isNestedScrollingEnabled = false
                    rv.adapter = adapter
                    rv.layoutManager =
                        GridLayoutManager(mContext, 2)
                }

                // i1 is the position within page i, so items[i][i1] is the teenager that was
                // tapped.
                adapter.setOnItemClickListener { _, _, i1 ->
                    openAction(items[i][i1])
                }

            }


        }

        super.onBindViewHolder(baseViewHolder, position)
    }

    private fun openAction(tjTeenagerData: TjTeenagerData) {
        FocusLink.handleAction(mContext,
            tjTeenagerData.action,
            tjTeenagerData.action_id,
            tjTeenagerData.action_text)
    }


    /**
     * Only stores the pages and does not notify the adapter, so the banner changes on the next
     * bind.
     */
    fun setData(list: List<List<TjTeenagerData>>) {
        bannerData = list
    }

}
