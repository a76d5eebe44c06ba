/*
 * Loads pages of the hall-of-fame coach list, optionally filtered by seachText, and loads the
 * detail record whose share data the activity uses. One queryParams map is reused by every list
 * request, and page holds the number of the next page to request.
 */
package com.lornenex.module.coach.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.impl.getCoachApi as getLifeCoachApi
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.module.coach.model.coach_holl_fame_detail
import com.http.RetrofitServiceManager

class CoachHollFamePresenter : BaseLifePresenter<CoachHollFameView>(),
    LifecycleObserver {

    /**
     * This getter runs on every access, so no service instance is kept in this class.
     */
    val coachApi: CoachApi
        get() = RetrofitServiceManager.getInstance()
            .create2(CoachApi::class.java)

    /**
     * Entries are only added or overwritten, never removed, so search_content stays set once any
     * search has run.
     */
    private val queryParams = mutableMapOf(
        "page" to 1.toString()
    )


    var detail: coach_holl_fame_detail? = null
    var seachText = ""
    var page = 1

    /**
     * reSeach restarts paging. For example, after pages 1 and 2 have loaded, page is 3, and
     * loadCoachList(true) requests page 1 again.
     */
    fun loadCoachList(reSeach:Boolean = false) {
        if(reSeach) {
            page =1
        }
        queryParams["page"] = page.toString()
        if(seachText!="") {
            queryParams["search_content"] = seachText
        }
        post(coachApi.listCoachHallOfFame(queryParams), {
            // isDef is true only when there is no search text. page advances only inside this
            // callback, after the view has been given the data.
            view.showFameData(it!!,seachText=="")
            page++
        })
    }

    /**
     * actionText is sent as the to_uid parameter.
     */
    fun loadDetail(actionId: String, actionText: String) {
        post(
            getLifeCoachApi().getCoachHallOfFameDetail(
                mutableMapOf(
                    "index_id" to actionId,
                    "to_uid" to actionText
                )
            ), { detail = it })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadCoachList()
    }

}
