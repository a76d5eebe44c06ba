/*
 * The contract the presenter calls. showCoachList has an empty default body, and the two
 * error-layout methods are redeclared abstract so each implementer supplies them.
 */
package com.lornenex.module.jg_newCourse

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.NewJgSkillItemCoachListRsp

interface NewJgSearchCoachActivityView: IBaseView {
    fun showCoachList(rsp: NewJgSkillItemCoachListRsp) { }
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener)
    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener)
}
