/*
 * Callbacks a presenter uses to hand a course page, a check-in result and a list-refresh notice
 * back to its screen.
 */
package com.lornenex.module.coach.newCourse

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.module.coach.model.CourseDakaRsp
import com.lornenex.module.coach.model.JgCoachCourse

interface CourseDaKaActivityView : IBaseView {

    /**
     * 完成课程内容表设置
     */

    fun setPage(data: JgCoachCourse)
    fun DakaSuc(data: CourseDakaRsp)

    /**
     * 列表数据已更新
     */
    fun updateDate()

}
