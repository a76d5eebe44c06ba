/*
 * View contract that restates IBaseView's null-message and net-error layouts, each given a retry
 * listener to call back.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewJGAddCourseActivityView : IBaseView {
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
}
