/*
 * Screen contract: showComments after each successful comment load, plus the network-error and
 * empty-result layouts with retry listeners.
 */
package com.lornenex.module.coach.ui.fragment

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface VideoItemView : IBaseView {
    fun showComments()
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)
}
