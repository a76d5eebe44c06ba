/*
 * Callbacks the bank card presenter uses to push page data, upload results and submit outcomes
 * back to the screen, alongside the base view's loading and error layouts.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.BangkaBean

interface CoachGnBangKaActivityView : IBaseView {
    fun showSubmitSuccess(message: String)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
    fun showBangkaInfo(page: BangkaBean)
    fun onSubmitFailed()
    fun onUpdatePicSuccess(picUrl: String)
}
