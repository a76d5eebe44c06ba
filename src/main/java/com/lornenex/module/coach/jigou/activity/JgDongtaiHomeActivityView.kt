/*
 * Declares what the presenter asks this screen to do: render the header response, render a page of
 * dynamic entries, and show error or empty layouts with retry.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachDynamicInfoRsp
import com.lornenex.module.coach.model.JgDongtaiHomeTopRsp

interface JgDongtaiHomeActivityView : IBaseView {
    fun showTopData(rsp: JgDongtaiHomeTopRsp)
    fun showDynamicList(rsp: CoachDynamicInfoRsp)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
