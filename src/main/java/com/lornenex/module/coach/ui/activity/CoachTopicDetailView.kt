/*
 * Declares the callbacks the topic presenter uses to push the detail, follow state and dynamics to
 * the screen, along with the base view's error and empty layouts.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachTopicDetailBean
import com.lornenex.module.coach.model.DynamicData

interface CoachTopicDetailView : IBaseView {
    fun showGuanzhuState(guanzhu: String)
    fun showDetail(data: CoachTopicDetailBean)
    fun showDynamicList(dynamicListData: List<DynamicData>?)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
