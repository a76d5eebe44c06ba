/*
 * Declares what the presenter calls back on either screen: showCode with a decoded response, and
 * openCodeActivity after a search.
 */
package com.lornenex.module.new_ceping

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.new_ceping.bean.NewCePingCodeRspbean

interface NewCePingQrCodeActivityView : IBaseView {
    fun showCode(code: NewCePingCodeRspbean)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)

    /**
     * Does nothing by default; only the entry screen overrides it.
     */
    fun openCodeActivity() {

    }
}
