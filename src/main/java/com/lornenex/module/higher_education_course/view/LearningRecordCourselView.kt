/*
 * Declares the callbacks for a learning record list: a load-start hook and the loaded record, both
 * no-op by default. It also declares the two retry layouts, which every implementer must supply.
 */
package com.lornenex.module.higher_education_course.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.higher_education_course.model.LearningRecordRsp

interface LearningRecordCourselView:IBaseView{
    fun showLearningRecord(rsp: LearningRecordRsp) {}
    fun onRecordLoadStart() {}
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
