/*
 * View contract for a sign-up screen: adds onSignUpSuccess and redeclares the two retry-layout
 * methods inherited from IBaseView.
 */
package com.lornenex.module.new_jineng

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewShaoNianBaoMingView: IBaseView {

    fun onSignUpSuccess()

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
