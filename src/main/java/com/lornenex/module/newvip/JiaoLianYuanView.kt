/*
 * Contract through which the presenter hands the fragment the VIP home data and the open-pay order
 * result.
 */
package com.lornenex.module.newvip

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.module.newvip.bean.NewVipHomeRsp
import com.lornenex.module.newvip.bean.NewVipOpenPayRsp

interface JiaoLianYuanView: IBaseView {
    fun showHome(newVipHomeData: NewVipHomeRsp)
    fun showOpenPayResult(newVipOpenPayRsp: NewVipOpenPayRsp)

}
