package com.lornenex.sporteducation.coach.higher_education.views

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.sporteducation.coach.higher_education.HigherEducationBean

/**
 * @Description: 高等教育课程列表View
 */
interface HigherEduListView : IBaseView {
    /**
     * @param message 提示语
     */
    fun getDataFail(message: String)

    /**
     * 显示课程列表（error 为 0 且 data 不为空）
     */
    fun showHigherEducation(data: HigherEducationBean)
}
