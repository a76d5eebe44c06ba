/*
 * Callbacks the presenter drives for the coach's school screen. There is one success and error
 * pair each for adding, listing and switching; the switch success also carries the chosen index.
 * Empty and network-error layouts are re-declared with a retry listener.
 */
package com.lornenex.sporteducation.coach_space.belongschool

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

/**
 * 类描述：添加所属学校 view
 *
 */
interface BelongSchoolView : IBaseView {

    /**添加所属机构（学校）成功*/
    fun showAddSuccess(msg: String)

    /**添加所属机构（学校）失败*/
    fun showAddError(msg: String)

    /**获取所属机构（学校）数据成功*/
    fun showSchoolList(schoolList: BelongSchoolBean)

    /**获取所属机构（学校）数据失败*/
    fun showListError(msg: String)

    /**切换所属机构（学校）成功*/
    fun showChangeSuccess(msg: String, newChoosedIndex: Int)

    /**切换所属机构（学校）失败*/
    fun showChangeError(msg: String)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener)

    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener)
}
