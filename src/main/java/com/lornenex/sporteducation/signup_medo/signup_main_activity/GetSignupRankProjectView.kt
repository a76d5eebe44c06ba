/*
 * Contract the rank header presenter reports to: loaded data goes to onRankProjectLoaded and any
 * failure text goes to showErrorMessage.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface GetSignupRankProjectView : IBaseView {

    fun onRankProjectLoaded(bean: GetSignupRankProjectBean)

    fun showErrorMessage(message: String)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
}
