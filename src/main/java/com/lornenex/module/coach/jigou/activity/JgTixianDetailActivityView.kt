/*
 * Declares what JgTixianDetailActivityPresenter calls on its screen: the IBaseView error and empty
 * layouts restated, plus showAccountInfo for parsed account data.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.JgMyAccountRsp

interface JgTixianDetailActivityView : IBaseView {
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)

    fun showAccountInfo(model: JgMyAccountRsp)

}
