/*
 * Callbacks the presenter drives: error and empty layouts with retry hooks, plus a redraw signal
 * after new list items are appended.
 */
package com.lornenex.module.new_jineng.fragment

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewShaoNianHomeItemFragmentView : IBaseView {
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)
    fun notifyListChanged()
}
