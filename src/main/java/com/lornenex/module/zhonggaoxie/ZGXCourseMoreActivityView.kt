/*
 * Defines the view contract this presenter drives, re-declaring the base network-error and
 * empty-result layouts with retry listeners.
 */
package com.lornenex.module.zhonggaoxie

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface ZGXCourseMoreActivityView : IBaseView {
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
