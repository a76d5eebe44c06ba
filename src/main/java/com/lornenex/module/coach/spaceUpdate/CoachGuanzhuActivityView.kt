/*
 * Declares the view callback that receives each fetched followed-list response.
 */
package com.lornenex.module.coach.spaceUpdate

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.module.coach.model.CoachGuanZhuRsp

interface CoachGuanzhuActivityView : IBaseView {
    fun showCoachList(it: CoachGuanZhuRsp)
}
