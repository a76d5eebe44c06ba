package com.lornenex.module.new_jineng

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

/**
 * Both overrides only delegate to the IBaseView defaults, keeping their behaviour.
 */
interface NewJiNengAllTypeActivityView : IBaseView {

    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?) {
        super.showNetErrorLayout(retryListener)
    }

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?) {
        super.showNullMessageLayout(retryListener)
    }
}
