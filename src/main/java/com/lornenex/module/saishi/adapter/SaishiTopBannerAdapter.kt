/*
 * Shows one banner row built from a list of AdBean items: getLayoutId gives the row layout, and
 * initView passes the whole list to bindBannerData on bannerView with an image mapper and a click
 * handler.
 */
package com.lornenex.module.saishi.adapter

import com.lornenex.baselib.beans.AdBean
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.adapter.main.bindBannerData
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiTopBannerBinding
import com.lornenex.sporteducation.focuslink.FocusLink

class SaishiTopBannerAdapter(val list: List<AdBean>) :
    CustomVlayoutBaseAdapter<LySaishiTopBannerBinding>() {


    override fun getItemCount(): Int {
        // Always one row: the whole list fills a single banner, even when the list is empty.
        return 1
    }


    override fun getLayoutId(): Int {
        return R.layout.ly_saishi_top_banner
    }

    override fun initView(binding: LySaishiTopBannerBinding, index: Int) {
        binding.bannerView.apply {
            bindBannerData(
                list,
                {
                    Pic("", it.ad_pic)
                },
                {
                    // A tap passes that item's three action fields, with the row's context, to
                    // FocusLink.handleAction.
                    FocusLink.handleAction(
                        binding.root.context,
                        it.ad_go_action,
                        it.ad_go_action_id,
                        it.ad_go_action_text
                    )
                })
        }
    }


}
