/*
 * View contract for the recommended-course screen, restating IBaseView's empty-result and
 * network-error layouts with retry listeners.
 */
package com.lornenex.module.netCourseNewPage

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface TuiJianCourseView:IBaseView {
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
}
