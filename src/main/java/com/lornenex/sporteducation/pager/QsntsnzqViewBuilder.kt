/*
 * Builds one page section from a NewHomeDataBean by reading tag_data as a JSON array of
 * YdSdYxfBean items, inflating the LyNewfindQshtsn layout, and then filling the header, the ad
 * banner and three image slots. Each invoke clears the container first, so repeated binds replace
 * the section instead of stacking views. Tapping the header's more text sends the section's own
 * action to FocusLink.handleAction. An image tap goes straight to actionLink, or is wrapped in a
 * QsntsnzqImageClick and handed to runIfLoggedIn when the item requires login.
 */
package com.lornenex.sporteducation.pager

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.setDefAdViewRadius
import com.lornenex.common.show
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.sporteducation.databinding.LyNewfindQshtsnBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.runIfLoggedIn

internal class QsntsnzqViewBuilder(private val tagData: NewHomeDataBean)
    : (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit {

    override fun invoke(adapter: SimpSingViewVlayoutAdapter, container: ViewGroup) {
        // 每次绑定视图时只创建一次view对象
        container.removeAllViews()
        val activity = container.context as Activity
        // arr is null when tag_data is missing, JSON null or not an array, and the container then
        // stays empty. A JSON array always gives a list, which may be empty.
        val arr = tagData.tag_data?.takeIf { !it.isJsonNull && it.isJsonArray }
            ?.let { json ->
                json.asJsonArray?.map { GsonUtils.fromJsonElement(it, NewFindPageAdapter.YdSdYxfBean::class.java) }
                    ?: arrayListOf()
            }
        if (arr == null) return
        val bd = LyNewfindQshtsnBinding.inflate(activity.layoutInflater, container, false)
        // The header is hidden for both a null title and an empty one.
        if (tagData.title.isNullOrEmpty()) {
            bd.header.root.gone()
        } else {
            bd.header.root.show()
        }
        bd.header.tvTitle.text = tagData.title
        bd.header.tvMore.setOnClickListener {
            FocusLink.handleAction(
                activity, tagData.action, tagData.action_id, tagData.action_text
            )
        }

        // A non-null empty ad list is still passed to the banner, but the next check hides it.
        tagData.tag_ad_data?.let {
            bd.xbanner.setDefAdViewRadius(it, null, 5)
        }
        if (!tagData.tag_ad_data.isNullOrEmpty()) {
            bd.xbanner.show()
        } else {
            bd.xbanner.gone()
        }

        // Only the first three items are used. A missing item leaves that image as inflated, with
        // no picture and no click listener.
        bd.img1.bindImageItem(activity, arr.getOrNull(0))
        bd.img2.bindImageItem(activity, arr.getOrNull(1))
        bd.img3.bindImageItem(activity, arr.getOrNull(2))
        container.addView(bd.root)
    }

    private fun ImageView.bindImageItem(activity: Activity, itemO : NewFindPageAdapter.YdSdYxfBean?) {
        if (itemO == null) return
        this.load(itemO.index_pic)
        this.setOnClickListener {
            // Only the exact string "Y" requires login. Any other value, including null, opens the
            // link directly.
            if (itemO.is_need_login == "Y") {
                runIfLoggedIn(activity, QsntsnzqImageClick(activity, itemO))
            } else {
                activity.actionLink(itemO.action, itemO.action_id, itemO.action_text)
            }
        }
    }
}
