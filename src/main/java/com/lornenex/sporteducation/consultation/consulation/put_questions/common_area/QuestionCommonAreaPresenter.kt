/*
 * Sends uid, consult type and page as a form POST to the public-question endpoint and passes the
 * outcome to QuestionCommonAreaView. The request runs on the io scheduler and results are handled
 * on the main thread. Progress is shown on subscribe and hidden in both the success and the
 * failure handler. A non-zero error code or missing data goes to showError, and good data goes to
 * showQuestions. A transport failure becomes a system-error or a no-network message, depending on
 * connectivity at that moment.
 */
package com.lornenex.sporteducation.consultation.consulation.put_questions.common_area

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

class QuestionCommonAreaPresenter : BasePresenter<QuestionCommonAreaView>() {
    private val tag = "QuestionCommonAreaPresenter"

    @SuppressLint("CheckResult")
    fun loadCommonAreaData(uid: String, consultType: String, page: Int) {
        // Form fields are uid, consult_type and page, with page sent as a decimal string.
        val formBody = FormBody.Builder()
                .add("uid", uid)
                .add("consult_type", consultType)
                .add("page", page.toString())
                .build()
        RetrofitFactory.getAltRetrofit()
                .create(QuestionCommonAreaService::class.java)
                .fetchPublicQuestions(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { v.showProgress() }
                .subscribe({
                    v.hideProgress()
                    LogUtils.error(tag, "subscribe:${it}")
                    // A null result only returns; progress has already been hidden.
                    if (it == null) return@subscribe
                    // Falls back to the empty-content string when the server message is null or
                    // empty.
                    val msg = if (TextUtils.isEmpty(it.message ?: "")) {
                        v.activity.getString(R.string.common_ept_content)
                    } else {
                        it.message ?: ""
                    }
                    // Only error code 0 counts as success; even then, null data is reported
                    // through showError.
                    if (it.error != 0) {
                        v.showError(msg)
                    } else {
                        val bean = it.data
                        if (bean == null) {
                            v.showError(msg)
                        } else {
                            v.showQuestions(bean)
                        }
                    }
                },
                        {
                            v.hideProgress()
                            LogUtils.error(tag, "getCommonAreaData:doOnError:${it.message}")
                            // Connectivity is checked when the failure happens, to choose between
                            // the generic error and the no-network message.
                            val netErrorStr = if (isNetworkAvailable(v.activity)) {
                                v.activity.getString(R.string.common_syserror_exc)
                            } else {
                                v.activity.getString(R.string.no_net)
                            }
                            v.showError(netErrorStr ?: "")
                        })
    }
}
