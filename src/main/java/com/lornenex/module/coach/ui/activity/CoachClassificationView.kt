/*
 * View contract for CoachClassificationPresenter. The three callbacks have empty default bodies,
 * so implementers override only what they use. The two layout methods are redeclared without
 * bodies and must be implemented.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachHollFameBean
import com.lornenex.module.coach.model.SkillItemCoachListRsp

interface CoachClassificationView : IBaseView {
    fun showCoachList(rsp: SkillItemCoachListRsp) {

    }

    fun showLoadError() {
    } //显示加载错误提示

    fun showHallOfFame(it: CoachHollFameBean) {

    }

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)
}
