/*
 * Contract the presenter drives: showList gets each parsed page and showEmpty an empty first page.
 * Both layout hooks default to doing nothing.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.JgNewListRsp

interface JgSeachGongshiActivityView : IBaseView {
    fun showList(data: JgNewListRsp)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?) {}

    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener) {}

    fun showEmpty()
}
