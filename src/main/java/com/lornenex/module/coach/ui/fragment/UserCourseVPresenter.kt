/*
 * Requests one page of user courses from the coach API and forwards the result to the view.
 * Success goes to showUserCourses and failure to onDataLoadFailed, and both paths hide progress.
 */
package com.lornenex.module.coach.ui.fragment

import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.api.CoachApi
import com.http.RetrofitServiceManager

class UserCourseVPresenter : BaseLifePresenter<UserCourseView>() {
    /**
     * The getter calls create2 again on every access.
     */
    val coachApi: CoachApi
        get() = RetrofitServiceManager.getInstance().create2(CoachApi::class.java)

    fun loadUserCourses(param: Map<String, String>, isPro: Boolean) {
        if (isPro) {
            v.showProgress()
        }
        post(
            coachApi.listUserTrainCourseInfo(param),
            { value ->
                v.hideProgress()
                // The !! throws if the response value is null.
                v.showUserCourses(value!!)
            },
            { _ ->
                v.hideProgress()
                v.onDataLoadFailed()
            }
        )
    }
}
