/*
 * Implemented by the leaderboard screen: the presenter calls showTopData with the parsed top
 * response and onListLoaded after updating its list.
 */
package com.lornenex.module.dasai

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface DaSaiPaiHangBangActivityView : IBaseView {
    fun onListLoaded()
    fun showTopData(rsp: DaSaiPHBRsp)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
