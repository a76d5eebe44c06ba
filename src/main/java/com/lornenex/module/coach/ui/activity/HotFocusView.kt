/*
 * Declares the callbacks that HotFocusPresenter and the thumbs observer call. Each has an empty
 * default body, so an implementer overrides only what it displays. Both retry layouts are also
 * overridden to do nothing.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachDynamicInfoRsp
import com.lornenex.module.coach.model.CoachDynamicThumbsRsp
import com.lornenex.module.coach.model.HotFocusIndexRsp

interface HotFocusView : IBaseView {


    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener) {

    }

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener) {

    }

    fun showDynamicInfo(rsp: CoachDynamicInfoRsp) {}
    fun showThumbsResult(rsp: CoachDynamicThumbsRsp) {}
    fun showHotFocusIndex(rsp: HotFocusIndexRsp) {}
    fun showEmptyView(){

    }

}
