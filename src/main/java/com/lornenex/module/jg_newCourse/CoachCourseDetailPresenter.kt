/*
 * Loads a coach course's detail, its set meals and registration data, and sends a consultation
 * message, passing each result to CoachCourseDetailView. The detail load runs on every ON_START
 * event and stores the bean in courseDettail and its action id in actionId. Callers set course_id
 * and contentId before loadCourseMeal and submitData read them. submitData keeps the qm_url it
 * receives so that getQmUrl can return it later.
 */
package com.lornenex.module.jg_newCourse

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
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.base_api.ApiService
import com.http.RetrofitServiceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CoachCourseDetailPresenter : BaseLifePresenter<CoachCourseDetailView>() {

    /**
     * Only onSuccess assigns this, so reading it before the first detail load succeeds throws
     * UninitializedPropertyAccessException.
     */
    lateinit var courseDettail: CoachCourseDetailBean

    /**
     * It is not reassigned here, so detail requests send an empty type.
     */
    private var courseType = ""
    /**
     * The uid is read once at construction, and loadCourseData asserts it is non-null; submitData
     * instead reads the current uid on each call.
     */
    private var uid = SPUtils.getUid()

    var course_id = "11"
    var actionId = ""
    var contentId = ""
    private var qmUrl = ""

    @SuppressLint("CheckResult")
    fun submitConsultation(uid: String, to_Uid: String, content: String) {
        addDisposable {
        RetrofitFactory.getAltRetrofit().create(ApiService::class.java)
            .verifyImConsultationRx(uid, to_Uid, content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { v.showProgress() }
            .subscribe(
                {
                    v.hideProgress()
                    if (it == null) return@subscribe
                    // Shows the server message, or a generic empty-content string when the message
                    // is null or empty.
                    ToastUtils.showToast(if (!TextUtils.isEmpty(it.message ?: "")) {
                        it.message
                    } else {
                        v.getActivity().getString(com.lornenex.gdmap.R.string.common_ept_content)
                    })
                    it.error
                }, {
                    v.hideProgress()
                    // The error toast picks between a system-error text and a no-network text by
                    // checking connectivity when the error arrives.
                    ToastUtils.showToast(if (isNetworkAvailable(v.getActivity())) {
                        v.getActivity().getString(com.lornenex.gdmap.R.string.common_syserror_exc)
                    } else {
                        v.getActivity().getString(com.lornenex.netlib.R.string.no_net)
                    })
                }
            )
        }
    }

    fun getCoachApi(): CoachApi {
        return RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
    }

    fun loadCourseMeal(selectId: String) {
        val map = mapOf(
            "content_id" to selectId,
            "course_id" to course_id
        )
        // content_id comes from selectId, not from the contentId field.
        post(getCoachApi().listJgcdxlySetMeals(map), {
            if (it == null) return@post
            v.showCourseMiddleData(it.data)
        })
    }

    fun getQmUrl() = qmUrl

    fun submitData(
        experience_status: String = "0",
        qm_url: String
    ) {
        qmUrl = qm_url
        val map = mapOf(
            "content_id" to contentId,
            "uid" to SPUtils.getUid(),
            "experience_status" to experience_status
        )
        post(getCoachApi().listJgcdbmxlyRegistrations(map), {
            if (it == null) return@post
            // The status that was sent, "0" by default, is copied onto the response before the
            // view receives it.
            it.experience_status = experience_status
            v.showSubmitData(it)
        })
    }

    /**
     * This runs on ON_START despite its name, so the detail reloads whenever the owner starts
     * again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onCreate() {
        loadCourseData()
    }

    fun loadCourseData() {
        v.showProgress()
        val coachApi = getCoachApi()
        // A null result is dropped, and errors go to an empty handler.
        post(coachApi.getJgxlycdDetail(course_id, courseType, uid!!), { it?.let(::onSuccess) }, {})
    }

    private fun onSuccess(it: CoachCourseDetailBean) {
        courseDettail = it
        v.showCourseDetail(it)
        // An absent action id becomes an empty string.
        actionId = courseDettail.courseMiddleTwoData.actionId ?: ""
        v.hideProgress()
    }

}
