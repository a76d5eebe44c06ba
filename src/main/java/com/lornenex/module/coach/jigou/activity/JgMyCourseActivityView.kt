/*
 * Contract the tab presenter drives: setTop receives the tab list, and the two retry-layout
 * methods are redeclared here from IBaseView.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.JgMyCourseShowData

interface JgMyCourseActivityView : IBaseView {
    fun setTop(list: List<JgMyCourseShowData>)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
