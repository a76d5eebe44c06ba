package com.lornenex.module.new_jineng

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

/**
 * View contract for the card-search presenter, redeclaring the empty-data and network-error
 * layouts, each taking an optional retry listener.
 */
interface NewShaoNianGetCardView : IBaseView {
    override fun showNullMessageLayout(canRetry: ThrowLayout.OnRetryListener?)

    override fun showNetErrorLayout(canRetry: ThrowLayout.OnRetryListener?)
}
