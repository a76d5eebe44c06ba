/*
 * Callbacks the dynamic-list presenter uses to append a page of items or to signal that paging has
 * ended.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.DynamicData

interface CoachCourseDetailDynamicView : IBaseView {
    fun showNoMoreData()

    fun showDynamicList(list: List<DynamicData>)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
