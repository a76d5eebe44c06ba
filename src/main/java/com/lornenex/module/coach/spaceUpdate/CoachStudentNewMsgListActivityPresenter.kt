/*
 * Loads the new-message list when the owning lifecycle reaches `ON_CREATE`. It keeps the current
 * `page` and the `messages` list that the activity's adapter shows. `loadPage` posts the uid (only
 * when logged in) and the page to the coach message endpoint, and `NewMsgListObserver` writes the
 * result back into `messages`.
 */
package com.lornenex.module.coach.spaceUpdate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.NewMessageListData
import com.lornenex.sporteducation.isLoggedOut
import com.http.RetrofitServiceManager
import com.http.RxUtils
import java.util.LinkedHashMap

class CoachStudentNewMsgListActivityPresenter : BaseLifePresenter<CoachStudentNewMsgListActivityView>() {
    /**
     * A value of 1 tells the observer to replace the list rather than append to it.
     */
    var page = 1
    val messages = mutableListOf<NewMessageListData>()

    /**
     * Resets to the first page so that the observer clears old rows before adding new ones.
     */
    private val reloadAction: () -> Unit = {
        page = 1
        loadPage()
    }

    /**
     * Advances the page before loading, so the observer appends to the existing rows.
     */
    private val nextPageAction: () -> Unit = {
        page++
        loadPage()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadPage()
    }

    fun loadPage() {
        // A null `data` payload runs this no-op, which leaves `messages` and the view unchanged.
        val emptyData: (String?) -> Unit = {}
        // `LinkedHashMap` keeps the insertion order, so "uid" (when present) comes before "page".
        val map: MutableMap<String, String> = LinkedHashMap()
        if (!isLoggedOut()) {
            val uid = SPUtils.getUid()
            map["uid"] = uid
        }
        map["page"] = page.toString()
        // Registering the subscription with `addDisposable` ties the request to the presenter's
        // disposables.
        addDisposable {
            RetrofitServiceManager
                .getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=coach&a=user_message_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(NewMsgListObserver(this, emptyData, context, this))
        }
    }

}
