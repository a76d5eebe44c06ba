/*
 * The contract the presenter calls to hand a list response to the screen, where isNewSeach decides
 * whether results replace or extend the list.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.module.coach.model.CoachSeachTopicBean

interface CoachTopicSeachView:IBaseView {
    fun showTopicData(data: CoachSeachTopicBean,isNewSeach:Boolean);
    override fun showNetErrorLayout(listener: ThrowLayout.OnRetryListener?)

    override fun showNullMessageLayout(listener: ThrowLayout.OnRetryListener?)
}
