/*
 * Holds the state of a coach's student list and issues its three requests: paged loading, deletion
 * of selected students and the follow action. page drives both the request and PageObserver, which
 * clears students only on page 1, while guanzhuStatus is written back by the observers. Each
 * request object is handed to addDisposable.
 */
package com.lornenex.module.coach.spaceUpdate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.MessageData
import com.lornenex.sporteducation.isLoggedOut

/**
 * 教练我的学员列表
 */
class CoachStudentListActivityPresenter : BaseLifePresenter<CoachStudentListActivityView>() {
    var toUid: String = ""
    var source:String = ""
    // The student's display name from the "name" extra.
    var name: String = ""
    var role: String = ""
    /**
     * Stays "N" until a page response or the follow action replaces it.
     */
    var guanzhuStatus = "N"
    val loading = MutableLiveData<Boolean>().apply { value = false }
    var page = 1

    fun coachGzAction(lin: (status:String)->Unit) {
        addDisposable(CoachGzActionRequest(
            "index.php?m=api&c=coach&a=coach_gz_action", LinkedHashMap<String, String>().apply {
                if (!isLoggedOut()) {
                    this["uid"] = SPUtils.getUid()
                }
                this["to_uid"] = toUid
            }, this, {}, this, lin
        ))
    }

    val students = mutableListOf<MessageData>()
    /**
     * Joins the student_id of every selected student with commas, e.g. ids 3 and 7 give "3,7";
     * with none selected ids stays empty and the request is still sent.
     */
    fun deleteSelected(){
        val ids = students.filter {
            it.isSelect
        }.run {
            var ids = ""
            forEach {
                ids = if(ids == ""){
                    it.student_id
                }else{
                    "$ids,${it.student_id}"
                }
            }
            ids
        }
        addDisposable(DeleteRequest("index.php?m=api&c=coach&a=coach_student_sc_action", LinkedHashMap<String, String>().apply {
            if(!isLoggedOut()){
                this["uid"] = SPUtils.getUid()
            }
            this["student_id"] = ids
        },this){
            v.showDialog2(it)
            reLoadList()
        })
    }

    /**
     * 请求数据
     */
    fun requestPage() {
        addDisposable(PageRequest("index.php?m=api&c=coach&a=coach_student_list", LinkedHashMap<String, String>().apply {
            if (!isLoggedOut()) {
                this["uid"] = SPUtils.getUid()
            }
            this["page"] = page.toString()
            this["pageSize"] = "30"
            this["to_uid"] = toUid
            if(source == "1"){
                this["source"] = "1"
            }
        }, this, {}, this))
    }

    /**
     * 刷新列表
     */
    val reLoadList = {
        page = 1
        requestPage()
    }


    /**
     * 更多数据
     */
    val nextList = {
        page += 1
        requestPage()
    }


    /**
     * Runs on every ON_RESUME, not just once, and requests the current page without resetting it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onCreate() {
        requestPage()
    }
}
