/*
 * Defines the view callbacks for the self-center screen: showSelfCenter for loaded data and
 * showErrorMessage for failures, plus the IBaseView error layouts, which take a ThrowLayout retry
 * listener.
 */
package com.lornenex.sporteducation.selfcenter

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterBean

interface NewSelfCenterView : IBaseView {
    fun showSelfCenter(bean: SelfCenterBean)
    fun showErrorMessage(message: String)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
