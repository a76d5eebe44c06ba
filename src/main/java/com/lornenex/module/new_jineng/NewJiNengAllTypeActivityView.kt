/*
 * Contract the presenter reports through, re-declaring the base view's network-error and
 * empty-data layout callbacks, each taking an optional retry listener.
 */
package com.lornenex.module.new_jineng

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewJiNengAllTypeActivityView : IBaseView {

    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)
}
