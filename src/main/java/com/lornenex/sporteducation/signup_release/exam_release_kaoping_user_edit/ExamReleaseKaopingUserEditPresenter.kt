/*
 * Fetches and submits the examiner edits for one registration, running each Retrofit call on an IO
 * thread and handing results to the view on the main thread. Both methods follow the same steps.
 * They show progress on subscribe and hide it on every outcome. A nonzero error code, missing data
 * or a thrown error goes to getDataFail. Success goes to showEditData or showSubmitSuccess.
 */
package com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_edit

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ExamReleaseKaopingUserEditPresenter : BasePresenter<ExamReleaseKaopingUserEditView>() {
    /**
     * Tag for every log line here; normal responses are logged at error level too.
     */
    private val logTag = "ExamReleaseKaopingUserEditPresenter"

    /**
     * grade/exam_release_examiner_edit	获取是项目认证还是等级考试修改考评人员
     *
     * uid    string    用户uid
     * apply_id    string    报名id
     *
     * @param apply_id    报名id
     */
    @SuppressLint("CheckResult")
    fun getExamReleaseEditData(uid: String, apply_id:String) {
        // A new service proxy is built from the alt Retrofit instance on each call, and uid and
        // apply_id are posted as form fields.
        RetrofitFactory.getAltRetrofit().create(ExamReleaseKaopingUserEditService::class.java)
                .fetchEditData(uid,apply_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Runs on subscription, before any response arrives, so progress shows for the
                    // whole request.
                    view.showProgress()
                }
                .subscribe({
                    // Hidden first so that every branch below, including the early returns, clears
                    // the progress indicator.
                    view.hideProgress()
                    LogUtils.error(logTag, "subscribe:$it")
                    // A null result ends here with no further callback to the view.
                    if (it == null) {
                        return@subscribe
                    }

                    // A null or empty server message falls back to the common_ept_content string;
                    // otherwise the message is used, e.g. error 1 with message "x" reports "x".
                    val emptyStr = if (TextUtils.isEmpty(it.message?:"")) {
                        view.activity.getString(R.string.common_ept_content)
                    } else {
                        it.message ?: ""
                    }
                    // Any nonzero error code is a failure, even if data came back.
                    if (it.error != 0) {
                        view.getDataFail(emptyStr)
                        return@subscribe
                    }
                    val data = it.data
                    // Error 0 without data is still reported as a failure with the same message.
                    if (data == null) {
                        view.getDataFail(emptyStr)
                        return@subscribe
                    }

                    view.showEditData(data)
                }, {
                    view.hideProgress()
                    LogUtils.error(logTag, "getExamReleaseEditData:doOnError:${it.message}")
                    // Thrown errors are reported as a system error while the device has a network,
                    // and as the no-network string otherwise.
                    val errStr = if (isNetworkAvailable(view.activity)) {
                        view.activity.getString(R.string.common_syserror_exc)
                    } else {
                        view.activity.getString(R.string.no_net)
                    }
                    view.getDataFail(errStr ?: "")
                })
    }
    /**
     * grade/exam_release_examiner_edit_action	修改是项目认证还是等级考试考评人员
     *
     * @param params    map
     */
    @SuppressLint("CheckResult")
    fun submitExamReleaseEditData(params:Map<String,String>) {
        // Follows the same flow as getExamReleaseEditData, but posts the params map as form fields
        // just as it is given.
        RetrofitFactory.getAltRetrofit().create(ExamReleaseKaopingUserEditService::class.java)
                .submitEditAction(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view.showProgress()
                }
                .subscribe({
                    view.hideProgress()
                    LogUtils.error(logTag, "subscribe:$it")
                    if (it == null) {
                        return@subscribe
                    }

                    // Unlike the fetch path, an empty message here falls back to the system error
                    // string.
                    val emptyStr = if (TextUtils.isEmpty(it.message?:"")) {
                        view.activity.getString(R.string.common_syserror_exc)
                    } else {
                        it.message ?: ""
                    }
                    // Only the error code decides success; the String data of the result is never
                    // read.
                    if (it.error != 0) {
                        view.getDataFail(emptyStr)
                        return@subscribe
                    }

                    // The success callback receives the server message, or an empty string when
                    // the server sent none.
                    view.showSubmitSuccess(it.message ?: "")
                }, {
                    view.hideProgress()
                    LogUtils.error(logTag, "submitExamReleaseEditData:doOnError:${it.message}")
                    val errStr = if (isNetworkAvailable(view.activity)) {
                        view.activity.getString(R.string.common_syserror_exc)
                    } else {
                        view.activity.getString(R.string.no_net)
                    }
                    view.getDataFail(errStr ?: "")
                })
    }
}
