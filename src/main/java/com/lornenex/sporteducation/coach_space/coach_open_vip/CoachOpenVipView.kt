/*
 * Screen contract for the VIP page: a caller hands it loaded VIP info or message text. It also
 * asks it to show error or empty layouts that carry a retry listener.
 */
package com.lornenex.sporteducation.coach_space.coach_open_vip

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface CoachOpenVipView : IBaseView {
    fun showVipInfo(bean: CoachOpenVipBean)
    fun showMessage(message: String)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
