/*
 * Contract for the exam-site search screen, which redeclares the base view's network-error and
 * empty-data layouts with optional retry listeners.
 */
package com.lornenex.module.new_jineng

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface NewShaoNianSearchKaoDianView : IBaseView {
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)
}
