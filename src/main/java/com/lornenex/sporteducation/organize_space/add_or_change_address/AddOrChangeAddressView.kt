/*
 * Callbacks for AddOrChangeAddressPresenter: each request type has its own success and error pair,
 * and each callback receives an already-resolved message, either server text or a string resource.
 */
package com.lornenex.sporteducation.organize_space.add_or_change_address

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface AddOrChangeAddressView : IBaseView {
    fun showOrganizeSuccess(message: String)
    fun showOrganizeError(message: String)
    fun showSpaceCourseSuccess(message: String)
    fun showSpaceCourseError(message: String)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
}
