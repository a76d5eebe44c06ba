/*
 * Adds a course-list refresh callback to the base view and gives both retry layouts empty bodies,
 * so implementers show nothing for them unless they override.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface CoachjiazhanghuiView:IBaseView {

    fun refreshCourseList()

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener) {

    }

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener) {
    }
}
