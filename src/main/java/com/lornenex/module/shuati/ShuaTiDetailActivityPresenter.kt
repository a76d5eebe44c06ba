/*
 * Requests the detail for typeId once, when the lifecycle it observes reaches ON_CREATE, and hands
 * a non-null reply to the view.
 */
package com.lornenex.module.shuati

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.shuati.bean.ShuaTiDesRsp
import com.lornenex.sporteducation.isLoggedOut

class ShuaTiDetailActivityPresenter : BaseLifePresenter<ShuaTiDetailActivityView>() {
    var typeId = ""
    fun getPage() {
        val map = mutableMapOf<String, String>()
        // The uid is sent only for a logged-in user. type_id is always sent, and is empty if it
        // was never set.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["type_id"] = typeId
        "index.php?m=api&c=OnlineQuestion&a=problem_desc_detail".post<ShuaTiDesRsp>({ it.putAll(map) }) {
            it ?: return@post
            v.showDetail(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getPage()
    }
}
