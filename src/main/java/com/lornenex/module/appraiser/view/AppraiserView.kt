/*
 * Contract a presenter uses to hand appraiser list data, payment results and empty, loading and
 * error states to a screen; implementers must supply showAppraiserList and both error layouts,
 * while the other methods default to doing nothing.
 */
package com.lornenex.module.appraiser.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.appraiser.model.AppraiserListRsp
import com.lornenex.module.appraiser.model.ApprsiserPayRsp

interface AppraiserView: IBaseView {

    fun showAppraiserList(rsp: AppraiserListRsp)
    fun showPayResult(rsp: ApprsiserPayRsp){}
    fun showEmptyView(){}

    fun hideLoading(){}

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
