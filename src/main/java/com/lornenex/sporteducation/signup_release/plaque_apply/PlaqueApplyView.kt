/*
 * Callbacks the presenter calls on the main thread to deliver list data, a submission result or a
 * failure message.
 */
package com.lornenex.sporteducation.signup_release.plaque_apply

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface PlaqueApplyView:IBaseView {
    fun getDataFail(message: String)
    fun showPlaqueApplyData(bean: PlaqueApplyBean)
    /**
     * msg may be empty, since the presenter passes an empty string when the server sends no
     * message.
     */
    fun showSubmitResult(bean: PlaqueApplyResultBean,msg:String)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
