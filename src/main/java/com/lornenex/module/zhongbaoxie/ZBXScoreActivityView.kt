/*
 * Declares what the score screen's view must provide: the base view's empty-data and network-error
 * layouts, each taking an optional retry listener, plus its layout resource id.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface ZBXScoreActivityView : IBaseView {
    /**
     * 无数据显示布局
     * @param listener OnRetryListener
     */
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    /**
     * 网络错误显示布局
     * @param listener OnRetryListener
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    fun getLayoutId(): Int
}
