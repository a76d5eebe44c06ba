/*
 * Contract the home presenter drives: `showCourseType` receives parsed course types, and the two
 * layout methods show error and empty states with a retry callback.
 */
package com.lornenex.module.shuati

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.shuati.bean.ShuaTiCourseTypeRsp

interface ShuaTiHomeActivityView: IBaseView {
    fun showCourseType(rsp: ShuaTiCourseTypeRsp)
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener)
}
