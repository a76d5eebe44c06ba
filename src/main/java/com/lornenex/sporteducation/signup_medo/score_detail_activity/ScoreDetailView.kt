/*
 * Callbacks that bring a loaded ScoreDetailBean, a text message, or a network-error or empty state
 * to the screen.
 */
package com.lornenex.sporteducation.signup_medo.score_detail_activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

/**
 * @className: ScoreDetailView
 * @packageName: com.lornenex.sporteducation.signup_medo.score_detail_activity
 */
interface ScoreDetailView : IBaseView {

    /**
     * 展示成绩详情
     * @param bean ScoreDetailBean
     */
    fun showScoreDetail(bean: ScoreDetailBean)

    /**
     * 显示信息
     * @param message String
     */
    fun showMessage(message: String)

    /**
     * Redeclared from IBaseView; the retry listener may be null and is handed to the ThrowLayout.
     */
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    /**
     * Same nullable listener rule, for the empty-data layout.
     */
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
