package com.lornenex.sporteducation.coach.higher_education.views

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.sporteducation.coach.higher_education.HigherEduTypeBean

/**
 * @Description: 高等教育课程分类View
 */
interface HigherEduTypeView : IBaseView {
    /**
     * @param message 提示语
     */
    fun getDataFail(message: String)

    /**
     * 显示课程分类（error 为 0 且 data 不为空）
     */
    fun showTypeData(data: HigherEduTypeBean)
}
