/*
 * Supplies a single-item section that shows the ads in adList as a banner and opens an ad's action
 * when it is tapped.
 */
package com.lornenex.module.yuanxiao.adapters

import com.lornenex.baselib.beans.AdBean
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.adapter.main.bindBannerData
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LyYxHomeTopviewPicBinding
import com.lornenex.sporteducation.focuslink.actionLink

/**
 @Description: 顶部banner
 */
class HomeYXTopViewPicAdap : CustomVlayoutBaseAdapter<LyYxHomeTopviewPicBinding>() {
    var adList: List<AdBean>? = null

    override fun getLayoutId() = R.layout.ly_yx_home_topview_pic

    /**
     * Always one row: the whole banner fills it however many ads adList holds.
     */
    override fun getItemCount() = 1

    override fun initView(binding: LyYxHomeTopviewPicBinding, index: Int) {
        // If adList is null, nothing is bound. Otherwise each AdBean maps to a Pic carrying its
        // ad_pic, and a tap passes that ad's action fields to actionLink.
        adList?.let {
            binding.imgPic.bindBannerData(it, { pic: AdBean -> Pic("", pic.ad_pic) }, { it ->
                actionLink(
                    binding.root.context,
                    it.ad_go_action,
                    it.ad_go_action_id,
                    it.ad_go_action_text
                )
            })
        }
    }

}
