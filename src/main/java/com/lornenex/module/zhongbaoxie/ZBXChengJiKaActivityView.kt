/*
 * Declares the view contract the presenter calls back into, restating the base error and empty
 * layouts that take a retry listener.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface ZBXChengJiKaActivityView : IBaseView {
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
