/*
 * View contract for the search screen, adding its network-error and empty-result layouts, each
 * with an optional retry listener.
 */
package com.lornenex.module.new_jineng

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewJiNengSearchGongShiActivityView: IBaseView {
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)
}
