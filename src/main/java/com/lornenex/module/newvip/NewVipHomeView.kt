/*
 * View contract for the VIP home presenter, restating two IBaseView retry layouts and adding a
 * home-data callback.
 */
package com.lornenex.module.newvip

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.newvip.bean.NewVipHomeRsp

interface NewVipHomeView : IBaseView {
    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    /**
     * The body is empty by default, so an implementation must override it to render the response.
     */
    fun showHomeData(rsp: NewVipHomeRsp) {}
}
