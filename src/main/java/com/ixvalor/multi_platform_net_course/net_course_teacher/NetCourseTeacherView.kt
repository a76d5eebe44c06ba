/*
 * Callbacks the presenter reports to, each with an empty default so implementers override only
 * what they use.
 */
package com.ixvalor.multi_platform_net_course.net_course_teacher

import com.lornenex.baselib.mvp.view.IBaseView

interface NetCourseTeacherView: IBaseView{

    fun getOrgDataSuccess(rsp: NetCourseJigouBean) {}

    fun getOrgDataFail() {}

    fun getTeacherDataSuccess(bean: NetCourseTeacherBean) {}

    fun getDataFail(message: String) {}
}
