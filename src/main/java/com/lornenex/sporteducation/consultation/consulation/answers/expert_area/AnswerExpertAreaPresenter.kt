/*
 * Fetches one page of the expert-answer list and routes the result to AnswerExpertAreaView. The
 * request runs on an IO thread and its result is handled on the main thread. Progress shows on
 * subscribe and is hidden on both success and error before anything else happens.
 */
package com.lornenex.sporteducation.consultation.consulation.answers.expert_area

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

class AnswerExpertAreaPresenter : BasePresenter<AnswerExpertAreaView>() {
    private val logTag = "AnswerExpertAreaPresenter"

    @SuppressLint("CheckResult")
    fun loadAnswerExpertAreaData(uid: String, consultType: String, page: Int) {
        val formBody = FormBody.Builder()
            .add("uid", uid)
            .add("page", page.toString())
            .add("consult_type", consultType)
            .build()
        RetrofitFactory.getAltRetrofit()
            .create(AnswerExpertAreaService::class.java)
            .fetchMyAnswerExpertList(formBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showProgress()
            }
            .subscribe({
                view.hideProgress()
                LogUtils.error(logTag, "subscribe:$it")
                // A null result returns quietly, with progress already hidden and no message
                // shown.
                it ?: return@subscribe
                // Built before the error check so both failure branches share it; a null or empty
                // server message falls back to common_ept_content.
                val errMsg = if (TextUtils.isEmpty(it.message ?: "")) view.activity.getString(R.string.common_ept_content) else it.message ?: ""
                if (it.error != 0) {
                    view.showMessage(errMsg)
                    return@subscribe
                }
                // A response with error 0 but null data still counts as a failure and shows
                // errMsg.
                val data = it.data ?: kotlin.run {
                    view.showMessage(errMsg)
                    return@subscribe
                }
                view.showData(data)
            }, {
                view.hideProgress()
                LogUtils.error(logTag, "getAnswerExpertAreaData:doOnError:${it.message}")
                // Connectivity is checked when the failure happens, choosing the system-error text
                // if online and no_net if offline.
                val errMsg = if (isNetworkAvailable(view.activity)) view.activity.getString(R.string.common_syserror_exc) else view.activity.getString(R.string.no_net)
                view.showMessage(errMsg ?: "")
            })
    }
}
