/*
 * View contract for a space screen. It restates the IBaseView error and empty-layout callbacks and
 * adds two space callbacks with empty default bodies, so implementers override only what they use.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.NewJgSpaceRsp

interface JgNewSpaceActivityView : IBaseView {

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    fun showSpaceList(it: NewJgSpaceRsp) {}
    fun showSpaceDetail(it: NewJgSpaceRsp) {}


}
