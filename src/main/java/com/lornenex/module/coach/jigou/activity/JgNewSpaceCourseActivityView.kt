/*
 * Defines what the course-list presenter calls: showCourses receives each parsed page, and the
 * error and no-data layouts take a retry listener.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.ListData

interface JgNewSpaceCourseActivityView : IBaseView {

    fun showCourses(it: ListData)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
