/*
 * Single callback through which each loaded energy log page reaches the activity.
 */
package com.lornenex.module.coach.gaoneng.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.module.coach.model.WoDENengLiangBean

interface CoachGnMingXiActivityView : IBaseView {
    fun showEnergyLogs(it: WoDENengLiangBean)
}
