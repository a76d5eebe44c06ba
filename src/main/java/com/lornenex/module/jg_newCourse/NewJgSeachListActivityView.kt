/*
 * Defines the callbacks the presenter drives: showTopData after the top request, showList for each
 * parsed list page and showEmptyList for an empty first page, with the two IBaseView retry layouts
 * redeclared.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.JgNewListRsp
import com.lornenex.module.coach.model.NewJgListTopNewRsp

interface NewJgSeachListActivityView : IBaseView {
    fun showTopData(data: NewJgListTopNewRsp)
    fun showList(data: JgNewListRsp)
    fun showEmptyList()
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

}
