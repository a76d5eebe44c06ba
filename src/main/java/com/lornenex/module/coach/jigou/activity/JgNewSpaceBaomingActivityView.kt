/*
 * Declares a view contract whose NewJgSpaceBaoMingRsp and empty-state callbacks have empty
 * defaults, while the error and no-data layouts stay abstract.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.NewJgSpaceBaoMingRsp

interface JgNewSpaceBaomingActivityView : IBaseView {

    fun showBaomingInfo(it: NewJgSpaceBaoMingRsp) {}

    fun showEmptyState() {}

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

}
