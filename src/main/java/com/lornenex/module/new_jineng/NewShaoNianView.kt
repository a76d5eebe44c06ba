/*
 * Contract for the home screen, which takes loaded home data through showHomeData and redeclares
 * the base error and empty layouts.
 */
package com.lornenex.module.new_jineng

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.common.utils.NewHomeBean

interface NewShaoNianView : IBaseView {
    fun showHomeData(data: NewHomeBean)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)
}
