/*
 * Declares the callbacks the presenter uses to hand one page of the user's consultation data, or a
 * failure message, to the screen.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface SelfConsulationView : IBaseView {

    fun showConsultation(result: SelfConsulationBean)

    fun getDataFail(message: String)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)


}
