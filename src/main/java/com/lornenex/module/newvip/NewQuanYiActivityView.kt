/*
 * View contract for the benefits screen that redeclares the base view's network-error and
 * empty-data layouts, each taking a retry listener.
 */
package com.lornenex.module.newvip

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewQuanYiActivityView : IBaseView
{
	override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)
	override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
