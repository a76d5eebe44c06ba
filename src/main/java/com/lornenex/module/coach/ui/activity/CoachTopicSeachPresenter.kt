/*
 * Keeps the paging and filter state for topic list requests and sends them; each non-null reply
 * goes to the view, and then the page is advanced. searchByName and selectDictId restart at page
 * 1.
 */
package com.lornenex.module.coach.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.module.coach.model.CoachSeachTopicBean
import com.http.RetrofitServiceManager

class CoachTopicSeachPresenter:BaseLifePresenter<CoachTopicSeachView>() ,LifecycleObserver {
    val coachApi: CoachApi
        get() = RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
    var sourceFlag:Boolean = false;
    var page = 1;
    var dictId = "";
    private var huatiName = "";
    fun loadData(isNewSeach:Boolean = false) {
        // page and dict_id are always sent; huati_name is sent once a search has set it, and
        // source=1 once sourceFlag is on.
        val mapOf = mutableMapOf<String,String>("page" to "$page","dict_id" to dictId);
        if(huatiName != ""){
            mapOf["huati_name"] = huatiName;
        }
        if(sourceFlag){
            mapOf["source"] = "1";
        }
       post(coachApi.listHuati(mapOf), succ = { it: CoachSeachTopicBean? ->
           if (it == null) return@post
           v.showTopicData(it,isNewSeach)
           page ++;
       }, {
       }, { msg ->
       })
    }

    fun searchByName(name:String) {
        huatiName = name
        page = 1
        loadData(true)
    }

    /**
     * huatiName is kept, so switching tabs after a search still filters by that name.
     */
    fun selectDictId(dictId:String) {
        this.dictId = dictId
        page = 1
        loadData(true)
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }
}
