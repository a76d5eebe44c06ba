/*
 * Fetches one page of public answers for a user and consult type, then routes the outcome to the
 * view callbacks. uid, page and consult_type go out as a form body, the call runs on the IO
 * scheduler, and results are handled on the Android main thread. showProgress fires on
 * subscription and hideProgress in both callbacks. A non-zero error or null data shows an error
 * message; otherwise the data goes to showAnswerList.
 */
package com.lornenex.sporteducation.consultation.consulation.answers.common_area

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

class AnswerCommonAreaPresenter : BasePresenter<AnswerCommonAreaView>() {
    private val tag = "AnswerCommonAreaPresenter"

    /**
     * The Disposable returned by subscribe is not kept, which is what this lint suppression
     * covers.
     */
    @SuppressLint("CheckResult")
    fun getAnswerCommonAreaData(uid: String, consultType: String, page: Int) {
        val fetchData = RetrofitFactory
                .getAltRetrofit()
                .create(AnswerCommonAreaService::class.java)
                .fetchPublicList(
                        FormBody.Builder()
                                .add("uid", uid)
                                .add("page", page.toString())
                                .add("consult_type", consultType)
                                .build()
                )

        fetchData.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { v.showProgress() }
                .subscribe({
                    v.hideProgress()
                    LogUtils.debug(tag, "subscribe:$it")
                    if (null == it) {
                        return@subscribe
                    }

                    // Computed before the error check so both failure branches share it; a null or
                    // empty server message falls back to common_ept_content.
                    val errorTips = if (TextUtils.isEmpty(it.message)) {
                        v.activity.getString(R.string.common_ept_content)!!
                    } else {
                        it.message ?: ""
                    }
                    // Example: error 2 with message "busy" shows "busy"; error 0 with null data
                    // still shows the message or the fallback.
                    if (it.error != 0) {
                        v.showErrorMessage(errorTips)
                        return@subscribe
                    }

                    val data = it.data
                    if (null == data) {
                        v.showErrorMessage(errorTips)
                        return@subscribe
                    }

                    v.showAnswerList(data)
                }, {
                    v.hideProgress()
                    LogUtils.debug(tag, "getAnswerCommonAreaData:doOnError:${it.message}")
                    // A thrown error shows common_syserror_exc when a network is available, or
                    // no_net otherwise.
                    val errorTips = if (isNetworkAvailable(v.activity)) {
                        v.activity.getString(R.string.common_syserror_exc)
                    } else {
                        v.activity.getString(R.string.no_net)
                    }
                    v.showErrorMessage(errorTips ?: "")
                })
    }
}
