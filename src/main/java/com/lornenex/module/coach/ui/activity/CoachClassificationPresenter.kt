/*
 * Loads coach lists and the hall of fame through CoachApi and hands each result to the attached
 * view. It hides any progress indicator once a list request settles.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.module.coach.model.CoachHollFameBean
import com.lornenex.module.coach.model.SkillItemCoachListRsp
import com.http.RetrofitServiceManager

class CoachClassificationPresenter : BaseLifePresenter<CoachClassificationView>() {
    /**
     * The getter builds a new service from RetrofitServiceManager on every access rather than
     * keeping one.
     */
    val coachApi: CoachApi
        get() = RetrofitServiceManager.getInstance().create(CoachApi::class.java)

    /**
     * hideProgress runs on every outcome, even when isShowProgress was false. A null response
     * hides progress but shows neither the list nor an error.
     */
    fun loadSkillItemCoachList(map: Map<String, String>, isShowProgress: Boolean) {
        if (isShowProgress) {
            v.showProgress()
        }
        post(
            coachApi.listSkillItemCoaches(map),
            { rsp: SkillItemCoachListRsp? ->
                v.hideProgress()
                if (rsp == null) return@post
                v.showCoachList(rsp)
            }, {
                v.hideProgress()
                v.showLoadError()

            }
        ) {
            v.hideProgress()
            v.showLoadError()

        }
    }

    fun loadPage() {
        // Always requests page 1. Failures and null responses get no handling, so the view is left
        // unchanged.
        post(coachApi.listCoachHallOfFame(mapOf("page" to "1")), { hallOfFame: CoachHollFameBean? ->
            if (hallOfFame == null) return@post
            v.showHallOfFame(hallOfFame)

        })
    }

}
