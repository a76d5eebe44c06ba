/*
 * Builds one page section from a NewHomeDataBean by parsing tag_data into YdSdYxfBean items,
 * inflating LyNewfindXyzq, and then filling the header, the banner and three image slots. Each
 * invoke removes the container's old views before adding the new root. The header's more text
 * opens the section action through FocusLink.handleAction. An image tap opens the item's link, and
 * when the item needs login the tap goes through runIfLoggedIn with an XytyzqImageClick.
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
import com.lornenex.sporteducation.databinding.LyNewfindXyzqBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.runIfLoggedIn

internal class XytyzqViewBuilder(private val tagData: NewHomeDataBean)
    : (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit {

    override fun invoke(adapter: SimpSingViewVlayoutAdapter, container: ViewGroup) {
        // 每次绑定视图时只创建一次view对象
        container.removeAllViews()
        val activity = container.context as Activity
        // A missing, JSON null or non-array tag_data gives null and an empty container. An array
        // gives a list, possibly empty.
        val arr = tagData.tag_data?.takeIf { !it.isJsonNull && it.isJsonArray }
            ?.let { json ->
                json.asJsonArray?.map { GsonUtils.fromJsonElement(it, NewFindPageAdapter.YdSdYxfBean::class.java) }
                    ?: arrayListOf()
            }
        if (arr == null) return
        val bd = LyNewfindXyzqBinding.inflate(activity.layoutInflater, container, false)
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

        // Banner visibility is not changed here, so the banner keeps its layout default even when
        // tag_ad_data is null or empty.
        tagData.tag_ad_data?.let {
            bd.xbanner.setDefAdViewRadius(it, null, 5)
        }

        // Only three items are bound, and any extra items are ignored. An absent item leaves its
        // image untouched.
        bd.img1.bindImageItem(activity, arr.getOrNull(0))
        bd.img2.bindImageItem(activity, arr.getOrNull(1))
        bd.img3.bindImageItem(activity, arr.getOrNull(2))
        container.addView(bd.root)
    }

    private fun ImageView.bindImageItem(activity: Activity, itemO : NewFindPageAdapter.YdSdYxfBean?) {
        if (itemO == null) return
        this.load(itemO.index_pic)
        this.setOnClickListener {
            // The login gate applies only when is_need_login equals "Y" exactly.
            if (itemO.is_need_login == "Y") {
                runIfLoggedIn(activity, XytyzqImageClick(activity, itemO))
            } else {
                activity.actionLink(itemO.action, itemO.action_id, itemO.action_text)
            }
        }
    }
}
