/*
 * Extends GetAddressView with the signup list and error-text callbacks that SignupMainPresenter
 * calls on the main thread, and redeclares two inherited layout methods.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_frament

import com.lornenex.baselib.widget.common.ThrowLayout
import com.jalrinix.medo.ui.persondocument.get_address.GetAddressView

interface SignupMainView : GetAddressView {
    fun showSignupMainData(bean: SignupMainBean)
    fun showErrorMessage(message: String)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
