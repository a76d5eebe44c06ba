/*
 * Loads a paged coach list and deletes a coach, reporting each outcome to the attached view. Both
 * methods build a form body, create the service from RetrofitFactory's alternate Retrofit, run the
 * request on the io scheduler and handle the result on the Android main thread. Progress is shown
 * on subscribe and hidden first in both the success and the error callback. Error code 0 means
 * success; any other code goes to getDataFail with the server message or a fallback string.
 */
package com.lornenex.sporteducation.signup_release.teacher_strength_list

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

class TeacherStrengthListPresenter : BasePresenter<TeacherStrengthListView>() {

    private val logTag = "TeacherStrengthListPresenter"

    @SuppressLint("CheckResult")
    fun getTeacherListData(uid: String, page: Int, pageSize: Int = 10) {
        // page and pageSize are sent as strings, and pageSize is 10 when the caller leaves it out.
        val requestBody = FormBody.Builder()
                .add("uid", uid)
                .add("page", page.toString())
                .add("page_size", pageSize.toString())
                .build()

        // A new service proxy is created on every call.
        val service = RetrofitFactory.getAltRetrofit()
                .create(TeacherStrengthListService::class.java)
        service
                .getTeacherList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showProgress() }
                .subscribe({ result: BaseResult<TeacherStrengthListBean>? ->
                    view.hideProgress()
                    LogUtils.error(logTag, "subscribe:$result")
                    // A null result ends the callback with progress already hidden and no view
                    // callback at all.
                    if (result == null) return@subscribe
                    // A null or empty server message falls back to the common empty-content
                    // string, so the view always receives some text.
                    val message: String = if (TextUtils.isEmpty(result?.message)) {
                        view.activity.getString(R.string.common_ept_content)
                    } else {
                        result?.message ?:""
                    }
                    // A null error code does not match 0, so it also takes the failure branch.
                    when (result?.error) {
                        0 -> {
                            val bean = result.data
                            // A success code with no payload is still reported as a failure.
                            if (bean == null) {
                                view.getDataFail(message)
                            } else {
                                // Every returned coach is marked connected before display; a null
                                // data_list is passed to the view unchanged.
                                bean.data_list?.forEach {
                                    it.isConnected = true
                                }
                                view.showTeacherList(bean)
                            }
                        }
                        else -> view.getDataFail(message)
                    }
                }, {
                    // Any thrown error picks its message by connectivity: the system-error text
                    // when a network is available, the no-network text otherwise.
                    view.hideProgress()
                    LogUtils.error(logTag, "getTeacherListData:doOnError:${it.message}")
                    val message = if (isNetworkAvailable(view.activity)) {
                        view.activity.getString(R.string.common_syserror_exc)
                    } else {
                        view.activity.getString(R.string.no_net)
                    }
                    view.getDataFail(message ?: "")
                })
    }

    @SuppressLint("CheckResult")
    fun removeTeacher(uid: String, teacher_id: String, position: Int) {
        val requestBody = FormBody.Builder()
                .add("uid", uid)
                .add("teacher_id", teacher_id)
                .build()
        val service = RetrofitFactory.getAltRetrofit()
                .create(TeacherStrengthListService::class.java)
        service.deleteCoachAction(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showProgress() }
                .subscribe({ result ->
                    view.hideProgress()
                    LogUtils.error(logTag, "subscribe:$result")
                    if (result == null) return@subscribe
                    // Same fallback as when loading: an empty or null message becomes the common
                    // empty-content string.
                    val message = if (TextUtils.isEmpty(result?.message ?: "")) {
                        view.activity.getString(R.string.common_ept_content)
                    } else {
                        result?.message ?: ""
                    }
                    // Any code other than 0, including null, reports through getDataFail instead
                    // of showRemoveResult.
                    if (result?.error != 0) {
                        view.getDataFail(message)
                    } else {
                        view.showRemoveResult(message, position)
                    }
                }, {
                    view.hideProgress()
                    LogUtils.error(logTag, "getTeacherListData:doOnError:${it.message}")
                    val message = if (isNetworkAvailable(view.activity)) {
                        view.activity.getString(R.string.common_syserror_exc)
                    } else {
                        view.activity.getString(R.string.no_net)
                    }
                    view.getDataFail(message ?: "")
                })
    }

}
