/*
 * Contract through which the presenter hands loaded career data to the fragment.
 */
package com.lornenex.module.coach.ui.fragment

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.module.coach.model.CoachCareerInfoListRsp

interface ExperienceView : IBaseView {
    fun onExperienceLoaded(rsp: CoachCareerInfoListRsp)
}
