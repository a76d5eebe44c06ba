/*
 * Defines the calls the presenter makes on its view. showInfo receives the parsed response and
 * does nothing by default. The two IBaseView layout methods are declared again without a body, so
 * every implementer must provide them.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.KaoPingYuanInfoRsp

interface KaoPingYuanSpaceActivityView : IBaseView {
    fun showInfo(info: KaoPingYuanInfoRsp) {
    }

    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
