/*
 * View contract for the home screen; it re-declares the base view's empty-data and network-error
 * layouts, each taking a retry listener.
 */
package com.lornenex.module.newshiti

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewShiTiHomeActivityView:IBaseView {
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
}
