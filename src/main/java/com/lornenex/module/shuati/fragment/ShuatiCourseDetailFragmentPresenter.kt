/*
 * Loads one page of chapter knowledge items for the current type and hands each response to the
 * view. It posts uid (only when logged in), page and type_id to the chapter endpoint. The mutable
 * page counter is shared state: reGet resets it to 1 and next increments it, and each then calls
 * loadPage. Page 1 replaces knowledgeList, while later pages append to it.
 */
package com.lornenex.module.shuati.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.shuati.bean.KnowledgeData
import com.lornenex.module.shuati.bean.ShuaTiDetailRsp
import com.lornenex.sporteducation.isLoggedOut

class ShuatiCourseDetailFragmentPresenter : BaseLifePresenter<ShuatiCourseDetailFragmentView>() {
    var page = 1
    var type = ""

    val knowledgeList = mutableListOf<KnowledgeData>()
    val reGet = {
        page = 1
        loadPage()
    }
    val next = {
        page += 1
        loadPage()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadPage()
    }

    fun loadPage() {
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["page"] = page.toString()
        map["type_id"] = type
        "index.php?m=api&c=OnlineQuestion&a=chapter_st_detail".post<ShuaTiDetailRsp>({ it.putAll(map) }) { rsp ->
            rsp ?: return@post
            // Clearing happens only after a non-null response arrives, because a null response
            // returns early and leaves the list and view untouched.
            if (page == 1) knowledgeList.clear()
            rsp.knowledge_data?.apply { knowledgeList.addAll(this) }
            v.showDetail(rsp)
        }
    }
}
