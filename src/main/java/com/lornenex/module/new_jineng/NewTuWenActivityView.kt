/*
 * View contract for the list screen, redeclaring the base view's empty and network-error layout
 * methods with an optional retry listener.
 */
package com.lornenex.module.new_jineng

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewTuWenActivityView : IBaseView {
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)

    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)

}
