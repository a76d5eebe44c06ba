/*
 * Callbacks the withdrawal presenter drives: the parsed page after loading, the server message
 * after a successful submit, and the base view's error and empty layouts.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.TiXIanPageBean

interface CoachCpTiXianActivityView : IBaseView {

    /**
     * 获取数据成功显示
     * @param data Bean
     */
    fun showPageData(data:TiXIanPageBean)

    fun showSubmitResult(message: String)

    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
