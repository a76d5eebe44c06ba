/*
 * Presenter-facing contract: showDynamicList signals that dynamicList changed, and the two layout
 * methods are redeclared from IBaseView.
 */
package com.lornenex.module.coach.ui.fragment

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface CoachDynamicVideoFragmentView : IBaseView {
    fun showDynamicList()
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)
}
