/*
 * The callbacks the presenter uses to deliver student results or error messages, one pair per
 * request. It extends `JiGouTeacherView`, from which the teacher callbacks come, and redeclares
 * its two throw-layout methods.
 */
package com.lornenex.sporteducation.organize_space.students_list

import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.sporteducation.organize_space.jigou_teacher_list.JiGouTeacherView

/**
 * 校友列表
 */
interface StudentsListView : JiGouTeacherView {
    fun showStudents(data: StudentsListBean)

    fun showJiGouStudents(data: JiGouStudentsListBean)
    fun showErrorMessage(data: String)
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)

    fun showJiGouErrorMessage(data: String)
}
