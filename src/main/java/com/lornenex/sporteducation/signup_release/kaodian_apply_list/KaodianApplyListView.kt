/*
 * These are the callbacks the presenter drives. List and pay-order results each have their own
 * method, while failures from either request arrive as one message string.
 */
package com.lornenex.sporteducation.signup_release.kaodian_apply_list

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout

interface KaodianApplyListView : IBaseView {
    fun showApplyList(bean: KaodianApplyListBean)
    fun getDataFail(msg:String)
    fun showPayOrder(bean:KaodianApplyListPayOrderbean)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

}
