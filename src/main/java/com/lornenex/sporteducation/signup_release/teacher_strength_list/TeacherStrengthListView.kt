/*
 * Defines what the presenter calls back into: list display, one failure message shared by both
 * requests, and a removal result that carries its row position, besides the members inherited from
 * IBaseView.
 */
package com.lornenex.sporteducation.signup_release.teacher_strength_list

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface TeacherStrengthListView : IBaseView {

    fun showTeacherList(bean: TeacherStrengthListBean)

    fun getDataFail(message: String)

    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener)

    fun showRemoveResult(message: String, position: Int)


}
