/*
 * Declares the screen contract a presenter calls to show course types, or an empty or
 * network-error layout with an optional retry listener.
 */
package com.lornenex.module.shuati

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.shuati.bean.ShuaTiCourseTypeRsp

interface ShuatiTypeActivityView: IBaseView{
    fun showCourseTypes(shuaTiCourseRsp: ShuaTiCourseTypeRsp)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)
}
