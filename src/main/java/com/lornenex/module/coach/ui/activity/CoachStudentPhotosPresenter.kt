/*
 * Holds the paging and request state for the photo list. The activity writes params and page, and
 * loadPhoto copies page into params on each call, so every request carries the current page.
 */
package com.lornenex.module.coach.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.impl.getCoachApi

class CoachStudentPhotosPresenter : BaseLifePresenter<CoachStudentPhotosView>(),
    LifecycleObserver {
    var page=1
    private val params= mutableMapOf<String,String>()

    fun getParams():MutableMap<String,String>{
        return  params
    }
    fun loadPhoto(){
        params["page"]=page.toString()
        post(getCoachApi().getPhotoList(params),{
            // A null result leaves the list and title unchanged.
            if (it == null) return@post
            view.showStudentPhotos(it.huati_guanzhu_data)
            view.showTitle(it.title)
        })
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        loadPhoto()
    }

}
