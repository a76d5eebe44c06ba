/*
 * Callbacks UpdatePicActivity implements so ChildrenPicInfoPresenter can report loading, deliver
 * page info, hand back a created pay order, close the screen with a result, or show retryable
 * error and no-data layouts.
 */
package com.lornenex.module.children_bind.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.children_bind.model.ChildrEnPicInfoRsp
import com.lornenex.module.children_bind.model.UpdatePhotoPayOrderRsp

interface ChildrenPicView : IBaseView {
    fun showLoading()
    fun hideLoading()
    fun showPicInfo(rsp: ChildrEnPicInfoRsp)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    fun onPayOrderCreated(rsp: UpdatePhotoPayOrderRsp)

    fun finishWithResult()
}
