/*
 * Contract for the home screen. showHomeData receives the NewHomeBean parsed by LoadDataObserver,
 * and the two layouts each take a retry listener.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.common.utils.NewHomeBean

interface ZBXHomeActivityView : IBaseView {

    fun showHomeData(newHomeBean: NewHomeBean)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
