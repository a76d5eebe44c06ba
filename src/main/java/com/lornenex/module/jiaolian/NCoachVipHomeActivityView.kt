/*
 * Contract the coach VIP presenter uses to hand parsed data to the screen.
 */
package com.lornenex.module.jiaolian

import com.lornenex.baselib.mvp.view.IBaseView

interface NCoachVipHomeActivityView : IBaseView {
    fun showCoachVipInfo(info: NCoachVipRsp)
}
