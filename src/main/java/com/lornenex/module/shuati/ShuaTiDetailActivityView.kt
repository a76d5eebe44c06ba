/*
 * The view contract for the detail page: showDetail receives the fetched description, and both
 * error layouts must be implemented.
 */
package com.lornenex.module.shuati

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.shuati.bean.ShuaTiDesRsp

interface ShuaTiDetailActivityView : IBaseView {
    fun showDetail(rsp: ShuaTiDesRsp)
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)
}
