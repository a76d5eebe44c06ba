/*
 * Defines the screen's view contract and redeclares IBaseView's network-error and empty-message
 * layout callbacks.
 */
package com.lornenex.module.new_jineng

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewJiNengHomeActivityView : IBaseView {
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)
}
