package com.lornenex.sporteducation.organize_space.organize_space

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

/**
 * For a non-null result, the presenter calls exactly one of showSuccess or showError.
 */
interface CheckIMConnectView : IBaseView {
    // Called when the verification result has no error code
    fun showSuccess(message: String)
    // Called when the verification fails or the request errors out
    fun showError(message: String)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
