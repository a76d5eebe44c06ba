/*
 * Declares the callbacks AddExperiencePresenter uses to report results; implementers must supply
 * the two layout methods, and the rest default to doing nothing.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CareerTyoeListRsp
import com.lornenex.sporteducation.coach_space.entity.AddPersonTypeRsp
import com.alranex.recruit.model.EducationHistoryRsp

interface AddExperienceView : IBaseView {
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(tip: ThrowLayout.OnRetryListener?)
    /**
     * Empty defaults let each screen override only the callbacks its requests use.
     */
    fun onCareerTypeListLoaded(rsp: CareerTyoeListRsp) {

    }
    /*
    展示薪资选项
     */
    fun showSalaryData(salaryData: List<String>?) {

    }

    /*
    实名提示
     */
    fun showRealNameTip(it: String) {

    }

    /*
    专业素养
     */
    fun showPersonType(rsp: AddPersonTypeRsp) {

    }


    /*
    添加成功
     */
    fun onAddSuccess() {

    }

    /*
    添加教育经历成功
     */
    fun onEducationHistoryAddSuccess(rsp: EducationHistoryRsp?) {

    }
}
