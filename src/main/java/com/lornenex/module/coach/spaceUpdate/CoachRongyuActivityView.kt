/*
 * Callbacks the presenter calls with its two responses. Both data callbacks default to no-ops,
 * while both error layouts stay abstract and must be implemented.
 */
package com.lornenex.module.coach.spaceUpdate

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachRongYuRsp
import com.lornenex.module.coach.model.CoachRongyuListRsp

interface CoachRongyuActivityView : IBaseView{
    /**荣誉信息*/
    fun onRongyuLoaded(it: CoachRongYuRsp) {}
    /**该荣誉下的证书列表信息*/
    fun onRongyuListLoaded(it: CoachRongyuListRsp){}
    /**显示网络错误*/
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    /**显示空数据*/
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
