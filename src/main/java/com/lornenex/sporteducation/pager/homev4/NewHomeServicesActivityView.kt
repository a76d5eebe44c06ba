/*
 * Contract the activity fulfils for the presenter, redeclaring the IBaseView hooks for
 * network-error and empty-content layouts.
 */
package com.lornenex.sporteducation.pager.homev4

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewHomeServicesActivityView : IBaseView {
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)
}
