/*
 * Callbacks the presenter drives: list data or list error after loading, and add success (with the
 * row position) or add error after adding. The two layout methods re-declare those of IBaseView.
 */
package com.lornenex.sporteducation.organize_space.add_student_list

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface AddStudentListView : IBaseView {
    fun showAddStudentListData(bean: AddStudentBean)

    fun showAddSuccess(showMsg: String, position: Int)
    fun showAddError(showMsg: String)

    fun showListError(showMsg: String)

    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
