/*
 * Contract the presenter drives: error and empty layouts take a retry listener, and showHome
 * renders a loaded response.
 */
package com.lornenex.module.zhonggaoxie

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.common.utils.NewHomeBean

interface ZGXHomeActivityView:IBaseView{
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    fun showHome(newHomeBean: NewHomeBean)
}
