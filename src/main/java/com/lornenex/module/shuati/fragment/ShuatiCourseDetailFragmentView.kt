/*
 * Contract the detail presenter drives: showDetail receives each non-null response, and the
 * network-error and empty-data layouts are redeclared with retry listeners.
 */
package com.lornenex.module.shuati.fragment

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.shuati.bean.ShuaTiDetailRsp

interface ShuatiCourseDetailFragmentView : IBaseView {
    fun showDetail(detail:ShuaTiDetailRsp)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
