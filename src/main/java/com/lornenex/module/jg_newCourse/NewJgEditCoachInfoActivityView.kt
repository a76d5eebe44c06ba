/*
 * Declares the view contract for the coach-info edit screen, restating the base view's
 * network-error and empty-content layout callbacks.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewJgEditCoachInfoActivityView : IBaseView {
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)
}
