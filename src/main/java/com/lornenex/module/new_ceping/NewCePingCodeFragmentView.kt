/*
 * Declares what the presenter calls on the fragment: showCodeInfo for the parsed bean, plus
 * IBaseView's two layout hooks.
 */
package com.lornenex.module.new_ceping

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.new_ceping.bean.NewCePingCodeRspbean

interface NewCePingCodeFragmentView : IBaseView {
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)
    /**
     * Called only when error is 0 and data is not JSON null.
     */
    fun showCodeInfo(code:NewCePingCodeRspbean)
}
