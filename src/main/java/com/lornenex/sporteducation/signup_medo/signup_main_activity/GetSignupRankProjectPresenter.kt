/*
 * Requests the signup rank header on each loadRankProjects call and reports the outcome to the
 * attached view. The request runs on the io scheduler and results are observed on the main thread.
 * Progress is shown at subscription and hidden on both success and failure. A successful response
 * with data goes to onRankProjectLoaded, while every other outcome ends in showErrorMessage.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_activity

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetSignupRankProjectPresenter : BasePresenter<GetSignupRankProjectView>() {
    private val tag = "GetSignupRankProjectPresenter"

    @SuppressLint("CheckResult")
    fun loadRankProjects() {
        RetrofitFactory.getAltRetrofit().create(GetSignupRankProjectService::class.java).rankHeader
            .subscribeOn(Schedulers.io())//请求数据的事件发生在io
            .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
            .doOnSubscribe { v.showProgress() }
            .subscribe({ result ->
                v.hideProgress()
                LogUtils.debug(tag, "subscribe:$result")
                run {
                    // The error text falls back to common_ept_content when the result, its
                    // message, or the message text is null or empty.
                    var message = if (result == null) {
                        v.activity.getString(R.string.common_ept_content)
                    } else {
                        result.message?.run {
                            if (TextUtils.isEmpty(this)) {
                                v.activity.getString(R.string.common_ept_content)
                            } else {
                                this
                            }
                        } ?: v.activity.getString(R.string.common_ept_content)
                    }
                    // A null result fails this check and shows the fallback text. Error 0 without
                    // data also shows the message instead of calling onRankProjectLoaded.
                    if (result?.error == 0) {
                        result.data?.run {
                            v.onRankProjectLoaded(this)
                        }
                        if (result.data == null) {
                            v.showErrorMessage(message ?: "")
                        }
                    } else {
                        v.showErrorMessage(message ?: "")
                    }
                }
            }) { throwable ->
                v.hideProgress()
                var tip = ""
                // Failure text depends on connectivity when the error arrives: no_net when
                // offline, otherwise common_syserror_exc.
                tip = if (isNetworkAvailable(v.activity)) {
                    v.activity.getString(R.string.common_syserror_exc)
                } else {
                    v.activity.getString(R.string.no_net)
                }
                v.showErrorMessage(tip)
            }
    }
}
