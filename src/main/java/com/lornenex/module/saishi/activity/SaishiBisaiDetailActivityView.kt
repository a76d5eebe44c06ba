/*
 * Contract the detail presenter renders into: the parsed match detail response and each loaded
 * page of dynamics.
 */
package com.lornenex.module.saishi.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.module.saishi.bean.SaishiDetailRsp

interface SaishiBisaiDetailActivityView : IBaseView {
    fun setPage(rsp: SaishiDetailRsp)

    fun setDynamic(list: List<DynamicData>)
}
