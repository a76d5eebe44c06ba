/*
 * Callbacks the teacher-list presenter uses to deliver a parsed list or an error message to the
 * screen, on top of the base view contract.
 */
package com.lornenex.sporteducation.organize_space.jigou_teacher_list

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.sporteducation.organize_space.students_list.TeacherListBean
import com.lornenex.sporteducation.organize_space.students_list.TeacherListNewBean

interface JiGouTeacherView : IBaseView {
    //显示老师列表  旧的  暂时未使用
    fun showOldTeacherList(bean: TeacherListBean)
    //显示老师列表  新的
    fun showTeacherList(bean: TeacherListNewBean)
    // 显示错误信息
    fun showError(message: String)
    /**
     * Redeclared without a body, so each implementer must supply its own version.
     */
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?)
}
