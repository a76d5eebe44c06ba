/*
 * Callbacks a bound-children list screen implements so its presenter can show a loaded list, an
 * empty list, loading, or retryable network-error and no-data layouts.
 */
package com.lornenex.module.children_bind.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.children_bind.model.ChildrenBindListRsp

interface ChildrenBindListView : IBaseView {
    fun showLoading()

    fun showBindList(rsp: ChildrenBindListRsp)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    fun showEmptyList()
}
