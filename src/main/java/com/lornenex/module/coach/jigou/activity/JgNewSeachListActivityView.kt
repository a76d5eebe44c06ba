/*
 * Contract the search-list presenter drives: showTopInfo gets the header response, showJigouList
 * gets each page, and showEmptyState is called only for an empty first page.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.JgNewListRsp
import com.lornenex.module.coach.model.NewJgListTopRsp

interface JgNewSeachListActivityView : IBaseView {

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    fun showJigouList(it: JgNewListRsp)

    fun showTopInfo(it: NewJgListTopRsp)

    fun showEmptyState()


}
