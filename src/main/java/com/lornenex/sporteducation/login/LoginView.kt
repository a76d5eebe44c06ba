/*
 * Callbacks for LoginPresenter: showError receives every failure message, and onImUserSigLoaded
 * receives the bean only after error code 0 and non-null data.
 */
package com.lornenex.sporteducation.login

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface LoginView : IBaseView {
    fun showError(error: String)
    fun onImUserSigLoaded(bean: LoginGetIMUsersigBean)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

}
