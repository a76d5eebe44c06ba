/*
 * Callbacks the presenter invokes on the main thread: showSchoolData with a successful page,
 * showError with a ready-to-show message.
 */
package com.lornenex.sporteducation.consultation.consulation.school

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface SelfSchoolView : IBaseView {
    override fun showNetErrorLayout(l: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(l: ThrowLayout.OnRetryListener)
    fun showError(msg: String)
    fun showSchoolData(bean: SelfSchoolBean)
}
