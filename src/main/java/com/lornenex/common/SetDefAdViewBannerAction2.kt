/*
 * A banner ad's click action. It passes the banner's context and the ad's go-action, id and text
 * to FocusLink.handleAction.
 */
package com.lornenex.common

import com.lornenex.baselib.beans.AdBean
import com.lornenex.sporteducation.focuslink.FocusLink
import com.stx.xhb.xbanner.XBanner

class SetDefAdViewBannerAction2(private val banner: XBanner, private val data: AdBean) :
    () -> Unit {
    override fun invoke() {
        FocusLink.handleAction(banner.context, data.ad_go_action, data.ad_go_action_id, data.ad_go_action_text)
    }
}
