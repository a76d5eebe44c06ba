/*
 * Contract the search activity implements: the presenter delivers parsed results through
 * showSearchResult, next to the two ThrowLayout retry hooks redeclared from IBaseView.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.NewJgSeachRsp

interface JgSachJgActivityView : IBaseView {
    fun showSearchResult(it: NewJgSeachRsp)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
