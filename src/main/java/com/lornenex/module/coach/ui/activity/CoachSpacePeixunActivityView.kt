/*
 * Contract through which the presenter delivers a PeiXunRsp; the two IBaseView retry layouts are
 * redeclared, so implementers must supply them.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.PeiXunRsp

interface CoachSpacePeixunActivityView :IBaseView{
    fun showCourseInfo(it: PeiXunRsp)

    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener)
}
