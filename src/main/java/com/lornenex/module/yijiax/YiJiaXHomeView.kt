/*
 * Declares the callbacks YiJiaXHomePresenter drives: showTopData gets the parsed home response and
 * showTrainingList one page of training classes, which may be null.
 */
package com.lornenex.module.yijiax

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.yijiax.bean.YiJIaXShiCaoBean
import com.lornenex.module.yijiax.bean.YijiaXHomeRsp

interface YiJiaXHomeView : IBaseView {
    fun showTopData(data: YijiaXHomeRsp)

    fun showTrainingList(data: List<YiJIaXShiCaoBean>?)

    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)

}
