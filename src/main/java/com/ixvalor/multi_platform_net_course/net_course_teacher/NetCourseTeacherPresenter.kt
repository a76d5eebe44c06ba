/*
 * Loads an organisation's details and a page of a teacher's details by POSTing form bodies, then
 * reports the outcome to the view. getCourseOrgData goes through RetrofitServiceManager, takes its
 * threading and response unwrapping from the RxUtils transformers, and gets its result through
 * BaseObserver callbacks. getTeacherData uses the Retrofit from RetrofitFactory.getAltRetrofit(),
 * sets its threads inline and checks the BaseResult envelope itself. Both requests are added to
 * the inherited mCompositeDisposable.
 */
package com.ixvalor.multi_platform_net_course.net_course_teacher

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.ixvalor.multi_platform_net_course.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

class NetCourseTeacherPresenter : BasePresenter<NetCourseTeacherView>() {

    private val TAG = "NetCourseTeacherPresenter"

    /**
     * isPro only decides whether progress is shown, but hideProgress runs on every outcome, so a
     * silent refresh can pass false.
     */
    fun getCourseOrgData(org_id: String, isPro: Boolean){
        if (isPro){
            v.showProgress()
        }
        // The organisation id is sent as the single form field jigou_id.
        val body = FormBody.Builder()
                .add("jigou_id", org_id)
                .build()
        mCompositeDisposable.add(
                RetrofitServiceManager.getInstance()
                        .create(NetCourseTeacherService::class.java)
                        .getCourseOrgData(body)
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.transformResponse())
                        .subscribeWith(object : BaseObserver<NetCourseJigouBean>(context) {
                            override fun onFailure(errorMsg: String?) {
                                v.hideProgress()
                                v.getOrgDataFail()
                            }

                            // After the base handling, an empty response is reported to the view
                            // as the same failure as onFailure.
                            override fun onEmptyData(errorMsg: String?) {
                                super.onEmptyData(errorMsg)
                                v.hideProgress()
                                v.getOrgDataFail()
                            }

                            override fun onSuccess(t: NetCourseJigouBean?) {
                                v.hideProgress()
                                // A null success value hides progress but notifies neither success
                                // nor failure.
                                t?.let {
                                    v.getOrgDataSuccess(t)
                                }
                            }

                        })
        )
    }

    /**
     * The Disposable returned by subscribe is added to mCompositeDisposable so the request is
     * disposed together with the presenter.
     */
    @SuppressLint("CheckResult")
    fun getTeacherData(uid: String, teacher_id: String, page: Int, pageSize: Int = 10) {
        // page and pageSize go out as decimal strings; for example, page 2 with the default size
        // sends page=2 and page_size=10.
        val body = FormBody.Builder()
                .add("uid", uid)
                .add("teacher_id", teacher_id)
                .add("page", page.toString())
                .add("page_size", pageSize.toString())
                .build()
        // Unlike getCourseOrgData, progress is always shown here, from doOnSubscribe.
        mCompositeDisposable.add(RetrofitFactory.getAltRetrofit().create(NetCourseTeacherService::class.java).getCourseTeacherData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { v.showProgress() }
                .subscribe({
                    v.hideProgress()
                    LogUtils.error(TAG, "subscribe:$it")
                    if (it == null) {
                        v.getDataFail(v.activity.getString(R.string.common_ept_content))
                        return@subscribe
                    }
                    // A null or empty server message falls back to the common empty-content
                    // string, so every failure below passes non-empty text.
                    val msg = if (TextUtils.isEmpty(it.message)) v.activity.getString(R.string.common_ept_content)!!
                    else it.message!!
                    // Any non-zero error code counts as failure even if data is present; for
                    // example, error=1 with message "x" gives getDataFail("x").
                    if (it.error != 0) {
                        v.getDataFail(msg)
                        return@subscribe
                    }
                    val data = it.data
                    if (data == null) {
                        v.getDataFail(msg)
                        return@subscribe
                    }
                    v.getTeacherDataSuccess(data)
                }, {
                    v.hideProgress()
                    // The error text depends on connectivity at failure time: the system-error
                    // string if a network is available, otherwise the no-network string.
                    val msg = if (isNetworkAvailable(v.activity)) v.activity.getString(R.string.common_syserror_exc)
                            else v.activity.getString(R.string.no_net)
                    v.getDataFail(msg ?: "")
                }))
    }


}
