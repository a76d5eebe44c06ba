/*
 * Posts an expert's answer to a question as a form and reports the outcome to an ExpertAnswerView.
 * submitAnswer sends the form through ExpertAnswerService on an IO thread and handles the result
 * on the main thread. It shows progress on subscribe and hides it on both the success and error
 * paths. A non-zero error code or a failed request goes to showErrorMessage2; otherwise the result
 * goes to showSuccessMessage.
 */
package com.lornenex.sporteducation.consultation.question_detail.common_area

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

class ExpertAnswerPresenter : BasePresenter<ExpertAnswerView>() {
    private val logTag = "ExpertAnswerPresenter"

    @SuppressLint("CheckResult")
    fun submitAnswer(uid: String, question_id: String, answer_content: String, question_parent_id: String = "") {
        // question_parent_id is always added, as an empty string when the caller omits it, so the
        // form always carries all four fields.
        val formBody = FormBody.Builder()
            .add("uid", uid)
            .add("question_id", question_id)
            .add("answer_content", answer_content)
            .add("question_parent_id", question_parent_id)
            .build()

        RetrofitFactory.getAltRetrofit()
            .create(ExpertAnswerService::class.java)
            .postExpertAnswer(formBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                v.showProgress()
            }
            .subscribe({
                v.hideProgress()
                LogUtils.error(logTag, "subscribe:" + it)
                if (it == null) return@subscribe
                // A null or empty server message is replaced by the common_ept_content string
                // before either the success or the error message is shown.
                val resultMsg = if (TextUtils.isEmpty(it.message ?: ""))
                    v.activity.getString(R.string.common_ept_content) else it.message ?: ""
                // Any error value other than 0 is a failure. For example, error 1 shows resultMsg
                // through showErrorMessage2 and returns before showSuccessMessage.
                if (it.error != 0) {
                    v.showErrorMessage2(resultMsg)
                    return@subscribe
                }
                //如果请求成功
                v.showSuccessMessage(resultMsg)
            }, {
                v.hideProgress()
                LogUtils.error(logTag, "expertAnswer:doOnError:" + it.message)
                // For a thrown error, the text depends on connectivity: no_net when offline, and
                // common_syserror_exc otherwise.
                v.showErrorMessage2(
                    if (isNetworkAvailable(v.activity))
                        v.activity.getString(R.string.common_syserror_exc)
                    else
                        v.activity.getString(R.string.no_net)
                )
            })
    }
}
