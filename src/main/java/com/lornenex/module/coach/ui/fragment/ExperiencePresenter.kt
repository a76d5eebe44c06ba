/*
 * Loads career entries through CoachApi and reports them to the view, keeping progress shown until
 * the reply arrives.
 */
package com.lornenex.module.coach.ui.fragment

import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.api.CoachApi
import com.http.RetrofitServiceManager

class ExperiencePresenter : BaseLifePresenter<ExperienceView>() {
    /**
     * The getter calls create on every access.
     */
    val api: CoachApi
        get() = RetrofitServiceManager.getInstance().create<CoachApi>(CoachApi::class.java)

    fun getData(map: MutableMap<String, String>) {
        v.showProgress()
        post(api.listCoachCareerInfo(map), {
            v.hideProgress()
            v.onExperienceLoaded(it!!)
        })
    }
}
