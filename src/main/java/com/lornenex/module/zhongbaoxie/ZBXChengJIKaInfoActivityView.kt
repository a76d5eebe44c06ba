package com.lornenex.module.zhongbaoxie

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

/**
 * Both overrides only forward to the IBaseView defaults, so they behave the same as not overriding
 * them.
 */
interface ZBXChengJIKaInfoActivityView :IBaseView {

    override fun showNetErrorLayout(onReTryListener: ThrowLayout.OnRetryListener?) {
        super.showNetErrorLayout(onReTryListener)
    }

    override fun showNullMessageLayout(onReTryListener: ThrowLayout.OnRetryListener?) {
        super.showNullMessageLayout(onReTryListener)
    }
}
