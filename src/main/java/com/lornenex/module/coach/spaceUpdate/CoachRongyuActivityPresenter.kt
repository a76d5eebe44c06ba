/*
 * Fetches a person's honor page and its paged record list. toUid, type and token are set before
 * ON_CREATE, which runs getPage. loadRongyuList then requests each page of records for the
 * category held in type. Null responses are dropped without any view callback.
 */
package com.lornenex.module.coach.spaceUpdate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CoachRongYuRsp
import com.lornenex.module.coach.model.CoachRongyuListRsp
import com.lornenex.sporteducation.isLoggedOut

class CoachRongyuActivityPresenter : BaseLifePresenter<CoachRongyuActivityView>() {
    var shareData: ShareBean ?= null
    var toUid : String = ""
    var type : String = ""  // 荣誉奖项的分类id
    var token : String = ""
    fun loadRongyuList(page: Int){
        val map = mutableMapOf<String, String>()
        // A guest request omits uid and carries only to_uid, honor_type and page.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["to_uid"] = toUid
        map["honor_type"] = type
        map["page"] = page.toString()
        "index.php?m=api&c=honor&a=honor_log_list".post<CoachRongyuListRsp>({ p -> p.putAll(map) }) {
            if (it == null) return@post
            v.onRongyuListLoaded(it)
        }
    }

    fun getPage(){
        // With an empty toUid nothing is requested, so onRongyuLoaded never fires.
        if(toUid.isNotEmpty())
        {
            val map = mutableMapOf<String, String>()
            if (!isLoggedOut()) {
                map["uid"] = SPUtils.getUid()
            }
            map["to_uid"] = toUid
            // An empty token is left out rather than sent blank.
            if(token.isNotEmpty()){
                map["token"] = token
            }
            "index.php?m=api&c=honor&a=honor_index".post<CoachRongYuRsp>({ p -> p.putAll(map) }) {
                if (it == null) return@post
                // shareData stays null until this response arrives.
                shareData = it.share_data
                v.onRongyuLoaded(it)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        getPage()
    }

}
