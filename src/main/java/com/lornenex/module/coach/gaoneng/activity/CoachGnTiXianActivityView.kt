/*
 * Callbacks the withdrawal presenter uses: loaded page data and the result text.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.module.coach.model.TiXIanPageBean

interface CoachGnTiXianActivityView : IBaseView {
    fun showPage(page: TiXIanPageBean)
    fun showSuccess(text:String)
}
