/*
 * Callback through which the presenter delivers the live category list to the screen.
 */
package com.lornenex.module.live.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.module.live.bean.LiveListRsp

interface NewLiveListActivityView : IBaseView {
    /**
     * 设置标题
     */
    fun setTitles(it: List<LiveListRsp.LiveTypeData>)
}
