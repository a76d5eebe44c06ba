/*
 * Requests exam information for a user and registration id and sends the outcome to an
 * ExamInfoView. getExamInfoData builds a form body, drops any earlier request from the shared
 * composite, shows progress on subscribe and hides it on both success and error. A response with
 * error 0 and non-null data goes to showExamInfo, and any other non-null response goes to
 * getDataFail. A thrown error also goes to getDataFail, with a message chosen by connectivity.
 */
package com.lornenex.sporteducation.coach.exam_info

import android.annotation.SuppressLint
import android.text.TextUtils

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.FormBody

class ExamInfoPresenter : BasePresenter<ExamInfoView>() {

    private val logTag = "ExamInfoPresenter"

    private var examInfoDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    fun getExamInfoData(uid: String, baoming_id: String) {
        val requestBody = FormBody.Builder()
                .add("uid", uid)
                .add("baoming_id", baoming_id)
                .build()
        // Removing the previous subscription before starting a new one keeps repeated calls from
        // piling up entries in the composite.
        examInfoDisposable?.let { mCompositeDisposable.remove(it) }
        examInfoDisposable = RetrofitFactory.getAltRetrofit().create(ExamInfoService::class.java)
                .fetchMyExamInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view.showProgress()
                }
                .subscribe({ t: BaseResult<ExamInfoBean>? ->
                    view.hideProgress()
                    LogUtils.error(logTag, "subscribe:$t")
                    // A null result only hides progress and logs, so the view receives neither
                    // data nor a failure.
                    if (null != t) {
                        val failMsg = t.message
                        // A null or empty server message is replaced by the common empty-content
                        // string, and only the failure paths use this text.
                        val realFailMsg = if (TextUtils.isEmpty(failMsg ?: "")) {
                            view.activity.getString(R.string.common_ept_content)
                        } else {
                            t.message ?: ""
                        }
                        if (t.error != 0) {
                            view.getDataFail(realFailMsg)
                        } else {
                            // Error 0 with missing data still counts as a failure.
                            if (t.data == null) {
                                view.getDataFail(realFailMsg)
                            } else {
                                view.showExamInfo(t.data!!)
                            }
                        }
                    }
                }, {
                    view.hideProgress()
                    LogUtils.error(logTag, "getExamInfoData:doOnError:${it.message}")
                    // With a network available the user sees the system-error text; without one
                    // they see the no-network text.
                    view.getDataFail(
                            (if (isNetworkAvailable(view.activity))
                                view.activity.getString(R.string.common_syserror_exc)
                            else
                                view.activity.getString(R.string.no_net))
                            ?: "")
                })
        // Registered after subscribing, so the next call can find and remove it through
        // examInfoDisposable.
        mCompositeDisposable.add(examInfoDisposable!!)
    }
}
