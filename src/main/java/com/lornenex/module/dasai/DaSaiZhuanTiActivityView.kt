/*
 * Callbacks the dasai presenter drives: showHomeData receives the parsed top data, and
 * showVideoList redraws from the presenter's course list.
 */
package com.lornenex.module.dasai

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.common.utils.NewHomeBean

interface DaSaiZhuanTiActivityView : IBaseView
{
    fun showHomeData(homeBean: NewHomeBean)
    fun showVideoList()
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
