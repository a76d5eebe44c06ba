/*
 * Contract the presenter calls back on; it re-declares the base view's network-error and
 * empty-data layout methods, each taking an optional retry listener.
 */
package com.lornenex.sporteducation.pager

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewHomeSearchActivityView: IBaseView {

    override fun showNetErrorLayout(tryAgainListener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(tryAgainListener: ThrowLayout.OnRetryListener?)

}
