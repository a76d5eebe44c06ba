/*
 * Declares the callbacks that the classification presenter and HallOfFameCallback call on the
 * screen.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachHollFameBean
import com.lornenex.module.coach.model.NewJgSkillItemCoachListRsp

interface CoachClassificationView : IBaseView {
    /**
     * The empty default body lets an implementing screen skip this callback.
     */
    fun showHallOfFame(it: CoachHollFameBean) {

    }

    fun showCoachList(rsp: NewJgSkillItemCoachListRsp) {

    }

    /**
     * These are redeclared without bodies, so every implementer must provide them.
     */
    override fun showNetErrorLayout(onRetryListener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(onRetryListener: ThrowLayout.OnRetryListener?)
}
