/*
 * Screen contract for the search presenter, restating the empty-result and network-error layouts
 * from IBaseView.
 */
package com.lornenex.module.new_jineng

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewShaoNianSearchActivityView : IBaseView {
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
