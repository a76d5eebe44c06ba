/*
 * Screen contract for a member-interests list. Every member declared here is abstract, so an
 * implementer must supply all five: showing the list, the empty state, ending the pull-up loading,
 * and both retry layouts.
 */
package com.lornenex.module.viprenew.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.viprenew.model.VipInsterestsRsp

interface VipInterestsView : IBaseView {

    /**
     * 显示vip权标列表
     */
    fun showInterests(rsp: VipInsterestsRsp)

    /**
     * 显示会员权益为空
     */
    fun showInterestsEmpty()

    /**
     * 关闭会员权益列表的上拉刷新
     */
    fun hideInterestsLoading()

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
}
