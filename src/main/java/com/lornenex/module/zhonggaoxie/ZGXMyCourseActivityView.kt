/*
 * View contract for the course screen, redeclaring the base view's empty-data and network-error
 * layouts, each with an optional retry listener.
 */
package com.lornenex.module.zhonggaoxie

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface ZGXMyCourseActivityView : IBaseView {
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)

    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)

}
