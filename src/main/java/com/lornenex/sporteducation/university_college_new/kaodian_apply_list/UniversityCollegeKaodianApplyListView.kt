/*
 * Lists the callbacks the presenter drives: each request ends in one success or failure method.
 * removeItem gets the position passed to the delete call. The two layout methods are redeclared
 * from IBaseView.
 */
package com.lornenex.sporteducation.university_college_new.kaodian_apply_list

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface UniversityCollegeKaodianApplyListView : IBaseView {
    //删除已报名考点项目成功，移除列表item,展示成功提醒
    fun removeItem(position: Int, message: String)
    //删除已报名考点项目失败，展示失败提醒
    fun showDeleteFailure(message: String)
    //添加已报名考点项目成功
    fun showAddSuccess(message: String)
    //添加已报名考点项目失败
    fun showAddFailure(message: String)
    //展示已报名考点项目列表
    fun showApplyList(data: UniversityCollegeKaodianApplyListBean)
    //展示错误提醒
    fun showListFailure(message: String)
    //网络错误图文布局
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)
    //空数据图文布局
    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
