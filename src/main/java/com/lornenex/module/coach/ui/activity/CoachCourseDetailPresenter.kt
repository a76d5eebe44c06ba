/*
 * Presenter for the coach course detail screen: it loads the course detail, set-meal options and
 * registration records, toggles the collection state and submits consultations, passing each
 * result to CoachCourseDetailView. The caller sets course_id, coachUid and contentId before the
 * requests that read them. loadCourseData fills courseDettail, collectStatus and actionId, and
 * saveCourse later reads collectStatus from it. consultationSubmit uses RxJava directly, doing the
 * work on the io scheduler and delivering on the main thread; every other request goes through
 * post with a success lambda.
 */
package com.lornenex.module.coach.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.utils.ToastUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.module.coach.model.CoachCourseDetailBean
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.base_api.ApiService
import com.lornenex.sporteducation.coach_space.entity.ConsultationContentRsp
import com.http.RetrofitServiceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CoachCourseDetailPresenter : BaseLifePresenter<CoachCourseDetailView>() {
    var coachUid = ""
    /**
     * Read once when the presenter is built, whereas getSubmitData reads SPUtils.getUid() again on
     * each call; the !! uses below throw if this is null.
     */
    private var userId = SPUtils.getUid()
    var course_id = "11"
    var actionId = ""
    var contentId = ""
    /**
     * Only "Y" counts as collected in saveCourse; "N", "" or anything else counts as not
     * collected.
     */
    var collectStatus = "N"
    /**
     * Any read before the first non-null detail response throws
     * UninitializedPropertyAccessException.
     */
    lateinit var courseDettail: CoachCourseDetailBean
    var qmUrl = ""
        /**
         * Only getSubmitData writes this, so it holds the qm_url of the latest submit request.
         */
        private set
    @SuppressLint("CheckResult")
    fun consultationSubmit(
        uid: String, to_Uid: String, content: String
    ) {
        // A new ApiService is created for every submission, and showProgress runs when the chain
        // is subscribed.
        RetrofitFactory.getRetrofit().create(ApiService::class.java).verifyImConsultationRx(uid, to_Uid, content).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).doOnSubscribe {
            view.showProgress()
        }.subscribe(
            { result: BaseResult<ConsultationContentRsp>? ->
                view.hideProgress()
                // A null result only hides the progress and shows no toast.
                if (result != null) {
                    // The resulting message text is shown as a toast
                    ToastUtils.showToast(if (TextUtils.isEmpty(result.message ?: "")) {
                        // A null or empty message falls back to the common empty-content string.
                        view.activity.getString(com.lornenex.gdmap.R.string.common_ept_content)!!
                    } else {
                        result.message
                    })
                    result.error
                }
            },
            {
                view.hideProgress()
                // The error toast depends on connectivity: the system-error text when a network is
                // available, otherwise the no-network text.
                ToastUtils.showToast(if (isNetworkAvailable(view.activity)) {
                    view.activity.getString(com.lornenex.gdmap.R.string.common_syserror_exc)
                } else {
                    view.activity.getString(com.lornenex.netlib.R.string.no_net)
                })
            },
        )
    }

    /**
     * The getter asks RetrofitServiceManager for a new CoachApi on every access.
     */
    val coachApi: CoachApi
        get() = RetrofitServiceManager.getInstance().create(
            CoachApi::class.java
        )



    /**
     * selectId is sent as content_id together with the current course_id; a null response is
     * ignored.
     */
    fun getCoureData(selectId: String) {
        val map = mapOf(
            "content_id" to selectId,
            "course_id" to course_id
        )
        post(coachApi.listCoachCourseSetMeals(map) , succ = {
            if (it == null) return@post
            view.showCourseSetmeal(it.data)
        })

    }

    fun getSubmitData(experience_status: String = "0", qm_url: String) {
        // Stored before the request is sent, so the value is kept even if the request fails.
        qmUrl = qm_url
        val map = mapOf(
            "content_id" to contentId,
            "uid" to SPUtils.getUid(),
            "experience_status" to experience_status
        )
        // The requested experience_status is copied onto the response, so the view gets the value
        // that was asked for, not the one the server returned.
        post(coachApi.listCourseRegistrationRecords(map) , succ = {
            if (it == null) return@post
            it.experience_status = experience_status
            view.showSubmitData( it)
        })
    }

    /**
     * Runs on every ON_START event, so the detail reloads each time the owner starts again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onCreate() {
        loadCourseData()
    }



    fun loadCourseData() {
        view.showProgress()
        // courseDettail is assigned before its fields are read; a null collect status becomes "",
        // which saveCourse treats as not collected.
        post(coachApi.getCoachCourseDetail(  course_id,   coachUid,   userId!! ) , succ = {
            if (it == null) return@post
            courseDettail = it
            collectStatus = courseDettail.buttonData.isCollectStatus ?: ""
            view.showCourseDetail(it)
            actionId = courseDettail.courseMiddleTwoData.actionId
            it.courseManyData.dongtaiData
            view.hideProgress()

        }, error = {
        })

    }

    fun saveCourse() {
        // The sent value comes from the current state: collectStatus "Y" sends "2", and "N" or ""
        // sends "1". The reply then replaces collectStatus.
        val saveStatus = if (collectStatus == "Y") "2" else "1"
        post(coachApi.toggleCourseCollection(course_id, saveStatus, userId!!) , succ = {
            if (it == null) return@post
            collectStatus = it.isCollectStatus
            view.showCollectStatus( it.isCollectStatus)
        })


    }

}
