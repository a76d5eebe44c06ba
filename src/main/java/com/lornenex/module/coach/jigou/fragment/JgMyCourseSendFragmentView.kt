/*
 * Declares what the send presenter needs from its screen: getSource supplies the request's source
 * value, showDetail receives the parsed response, and IBaseView's retry-layout hooks are
 * redeclared.
 */
package com.lornenex.module.coach.jigou.fragment

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.JgMyCourseDetailRsp

interface JgMyCourseSendFragmentView : IBaseView {
    fun getSource():Int
    fun showDetail(it: JgMyCourseDetailRsp)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
