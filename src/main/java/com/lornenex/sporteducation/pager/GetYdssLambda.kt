/*
 * Builds a home-feed section with a header, an ad banner and three fixed image slots. Each call
 * clears the container, parses tagData.tag_data into YdSdYxfBean items and inflates the section
 * layout. It then sets up the header and banner and binds the first three items to img1, img2 and
 * img3. A tapped image opens its item's action at once, or, when the item needs login, defers it
 * through runIfLoggedIn with GetYdssSetImgClickLambda.
 */
package com.lornenex.sporteducation.pager

import android.app.Activity
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.setDefAdViewRadius
import com.lornenex.common.show
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.sporteducation.databinding.LyNewfindYdssBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.runIfLoggedIn

class GetYdssLambda(
    val tagData: NewHomeDataBean,
) : (SimpSingViewVlayoutAdapter, ViewGroup) -> Unit {
    override fun invoke(
        adapter: SimpSingViewVlayoutAdapter,
        container: ViewGroup,
    ) {
        container.removeAllViews()
        val ctx = container.context as Activity
        // Missing or non-array tag_data returns with the container left empty.
        val beginList = if (tagData.tag_data != null && !tagData.tag_data!!.isJsonNull && tagData.tag_data!!.isJsonArray) {
            tagData.tag_data?.asJsonArray?.map {
                GsonUtils.fromJsonElement(it, NewFindPageAdapter.YdSdYxfBean::class.java)
            } ?: arrayListOf()
        } else {
            null
        } ?: return
        val view = LyNewfindYdssBinding.inflate(ctx.layoutInflater, container, false)
        if (tagData.title.isNullOrEmpty()) {
            view.header.root.gone()
        } else {
            view.header.root.show()
        }
        view.header.tvTitle.text = tagData.title
        view.header.tvMore.setOnClickListener {
            FocusLink.handleAction(ctx, tagData.action, tagData.action_id, tagData.action_text)
        }
        // The banner is set up only when tag_ad_data is present.
        tagData.tag_ad_data?.let {
            view.xbanner.setDefAdViewRadius(it, null, 5)
        }
        // getOrNull tolerates short lists: with two items, img3 gets a null bean and stays
        // unbound. Items past the third are never shown.
        view.img1.bindAN(ctx,beginList.getOrNull(0))
        view.img2.bindAN(ctx,beginList.getOrNull(1))
        view.img3.bindAN(ctx,beginList.getOrNull(2))
        container.addView(view.root)
    }

    private fun ImageView.bindAN(ctx: Activity,bean: NewFindPageAdapter.YdSdYxfBean?) {
        // A null bean leaves the slot with no image load and no click listener.
        bean?: return
        this.load(bean.index_pic)
        this.setOnClickListener (OnClickListener{ view -> bean.setImgClick(ctx,view)})
    }

    private fun NewFindPageAdapter.YdSdYxfBean.setImgClick(ctx: Activity,view: View){
        // Only the exact value "Y" requires login; null or any other value opens the action
        // directly.
        if (is_need_login == "Y") {
            // 需要登录
            runIfLoggedIn(ctx, GetYdssSetImgClickLambda(ctx, this))
        } else {
            ctx.actionLink(action, action_id, action_text)
        }
    }
}
