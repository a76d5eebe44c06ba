/*
 * Declares what the buy presenter needs from its screen: showDetail receives the parsed course
 * response, and IBaseView's two layout hooks are redeclared with retry listeners.
 */
package com.lornenex.module.coach.jigou.fragment

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.JgMyCourseDetailRsp

interface JgMyCourseBuyFragmentView : IBaseView {
    fun showDetail(it: JgMyCourseDetailRsp)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

}
