/*
 * Declares the list screen's view contract by extending IBaseView and restating its network-error
 * and empty-data layouts, each of which takes a retry listener.
 */
package com.lornenex.module.new_ceping

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewCePingListActivityView : IBaseView {
    /**
     * 网络出错
     */
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)

    /**
     * 显示信息为null
     */
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
