/*
 * Requests the yearly course list for touid and passes it to the view, then records whether the
 * viewer is that user and sets the page title.
 */
package com.lornenex.module.coach.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.PeiXunRsp
import com.lornenex.sporteducation.isLoggedOut

class CoachSpacePeixunActivityPresenter : BaseLifePresenter<CoachSpacePeixunActivityView>() {

    var touid: String = "58349"

    var isSelfUser = false

    //生命周期
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        val map = mutableMapOf<String, String>()
        // uid is sent only when logged in; to_uid is always sent.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["to_uid"] = touid
        "index.php?m=api&c=space&a=coach_year_course_list".post<PeiXunRsp>({ it.putAll(map) }) {
            // A null response is ignored, and isSelfUser is updated only after showCourseInfo
            // runs.
            if (it == null) return@post
            v.showCourseInfo(it)
            isSelfUser = it.self_user_status == "Y"
            setPageTitle(it.title ?: "")
        }
    }
}
