/*
 * Declares the callbacks that JgTixianActivityPresenter drives: showWithdrawPage receives the
 * decoded page data and showSubmitResult the submit result text, while the two layout methods are
 * redeclared from IBaseView.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.JgTixianRsp

interface JgTixianActivityView : IBaseView {
    fun showWithdrawPage(it: JgTixianRsp)
    fun showSubmitResult(it: String)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
