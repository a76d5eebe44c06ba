/*
 * Callbacks the presenter drives: showBaoMingRsp receives a parsed sign-up page, and two overrides
 * take retry listeners for network-error and empty layouts.
 */
package com.lornenex.module.coach.jigou.fragment

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.NewJgSpaceBaoMingRsp

interface JgNewSpaceHuoDongFragmentView:IBaseView{
    fun showBaoMingRsp(it: NewJgSpaceBaoMingRsp)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
