/*
 * View contract for the real-name screen: implementers must supply both error layouts, while
 * showResult defaults to doing nothing.
 */
package com.lornenex.module.authentication.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface RealNameOneView : IBaseView {
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    fun showResult(){}
}
