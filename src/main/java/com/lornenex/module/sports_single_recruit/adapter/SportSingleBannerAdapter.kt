/*
 * Binds a banner row from TopAdData items. The XBanner gets the whole list and auto-plays. Each
 * page loads its image from ad_pic, and a tap on a page passes that item's ad_go_action,
 * ad_go_action_id and ad_go_action_text to FocusLink.handleAction. btDes is registered as a child
 * click, and the banner setup is skipped when the layout has no xbBanner view.
 */
package com.lornenex.module.sports_single_recruit.adapter

import android.content.Context
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.sports_single_recruit.model.TopAdData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.stx.xhb.xbanner.XBanner

class SportSingleBannerAdapter(context: Context, layoutHelper: LayoutHelper, layoutId: Int, mList: List<TopAdData>) : BaseDelegeteAdapter<TopAdData>(context, layoutHelper, layoutId, mList) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.addOnClickListener(R.id.btDes)
        val xbBanner = holder.getView<XBanner>(R.id.xbBanner)
        //设置广告图片点击跳转
        if (null != xbBanner) {
            xbBanner.setAutoPlayAble(true)
            xbBanner.setBannerData(mList)

            // The page position indexes mList directly, because the same list was handed to
            // setBannerData.
            xbBanner.loadImage({ banner, data, view, position ->
                val imageView = view as ImageView
                GlideUtils.loadImage(xbBanner.context, mList[position].ad_pic, imageView)
            })

            xbBanner.setOnItemClickListener({ banner, data, view, position ->
                FocusLink.handleAction(xbBanner.context, mList[position].ad_go_action, mList[position].ad_go_action_id, mList[position].ad_go_action_text)
            })

        }
        super.onBindViewHolder(holder, position)
    }
}
