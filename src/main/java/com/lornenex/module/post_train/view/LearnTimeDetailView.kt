/*
 * View contract for the learn-time detail screen: the caller hands it a LearnTimeDetailRsp to
 * render, or asks it to show an empty state, a network-error state or a message.
 */
package com.lornenex.module.post_train.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.post_train.model.LearnTimeDetailRsp

interface LearnTimeDetailView : IBaseView {
    fun showLearnTimeDetail(data: LearnTimeDetailRsp)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    fun showMessage(msg:String)

}
