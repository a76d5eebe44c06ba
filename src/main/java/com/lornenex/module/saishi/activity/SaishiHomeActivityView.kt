/*
 * Declares the view callbacks the home presenter drives: setPage with the parsed home bean, and
 * setDynamic with a DynamicData list.
 */
package com.lornenex.module.saishi.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.module.saishi.bean.SaiShiHomeBean

interface SaishiHomeActivityView : IBaseView {
    fun setPage(it: SaiShiHomeBean)
    fun setDynamic(it:List<DynamicData>)
}
