/*
 * Defines the presenter's view contract, redeclaring IBaseView's network-error and empty-result
 * layouts, each taking a retry listener.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface ZBXduikangActivityView : IBaseView{
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
