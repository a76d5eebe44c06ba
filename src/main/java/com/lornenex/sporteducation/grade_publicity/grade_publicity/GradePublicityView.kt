/*
 * Callbacks the presenter drives: loaded data on success, a text message on failure, plus the base
 * empty and network-error layouts.
 */
package com.lornenex.sporteducation.grade_publicity.grade_publicity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface GradePublicityView : IBaseView {
    fun showGradePublicityData(result: GradePublicityBean)
    fun showErrorMessage(message: String)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
}
