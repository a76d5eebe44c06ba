/*
 * Declares the view contract for the special-skills screen, with empty default handlers for the
 * list result, the submit result and the end of loading. The two error-layout hooks are redeclared
 * without bodies, so every implementer must supply them.
 */
package com.lornenex.module.primary_exam_info.view

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.primary_exam_info.model.SpecialSkillsListRsp
import com.lornenex.module.primary_exam_info.model.SpecialSkillsSubmitRsp

interface SpecialSkillsView : IBaseView {

    fun showSpecialSkillsList(rsp: SpecialSkillsListRsp) {}

    fun hideLoading() {}

    fun showSubmitResult(rsp: SpecialSkillsSubmitRsp) {

    }

    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener)
}
