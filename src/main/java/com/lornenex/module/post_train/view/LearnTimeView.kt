/*
 * Same contract as the detail view, but it renders a LearnTimeRsp; the empty and network-error
 * layouts take an optional retry listener.
 */
package com.lornenex.module.post_train.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.post_train.model.LearnTimeRsp

interface LearnTimeView : IBaseView {
    fun showLearnTime(data: LearnTimeRsp)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    fun showMessage(msg:String)

}
