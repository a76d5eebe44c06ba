/*
 * Shows the whole ad list as one banner row. Each ad becomes a Pic built from its action id and
 * picture, and tapping a slide passes that ad's action, id and text to FocusLink.handleAction.
 */
package com.lornenex.module.coach.adapter.hot_focus

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.adapter.main.bindBannerData
import com.lornenex.module.coach.model.TopAdData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.stx.xhb.xbanner.XBanner

class CoachHotFocusNavAdapter(context: Context, layoutHelper: LayoutHelper, layoutId: Int, private val mListd: MutableList<TopAdData>) :
    BaseDelegeteAdapter<TopAdData>(context, layoutHelper, layoutId, 1) {
    /**
     * This is always one item, whatever the list size, because every ad sits inside the single
     * banner view instead of in separate rows.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)
        val ivNav = baseViewHolder.getView<XBanner>(R.id.ivNav)
        // mListd is passed again on every bind, so items added to that list show up the next time
        // this row is bound.
        ivNav.bindBannerData(mListd,{Pic(it.ad_go_action_id,it.ad_pic)},{
            FocusLink.handleAction(
                mContext,
                it.ad_go_action,
                it.ad_go_action_id,
                it.ad_go_action_text
            )
        },{})


    }
}
