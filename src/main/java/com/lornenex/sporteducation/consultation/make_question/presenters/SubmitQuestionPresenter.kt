/*
 * Submits a question built from a QuestionSubmitBean plus a consult type as a form body through
 * MakeQuestionService.submitQuestion, then reports to the bound SubmitQuestionView on the main
 * thread. Progress is shown on subscription and hidden in both callbacks before anything else
 * runs. A non-zero error code or null data is reported through onSubmitFail, and a clean result
 * reaches onSubmitSuccess together with the resolved message. Transport errors are turned into a
 * system-error or no-network string according to the current connectivity.
 */
package com.lornenex.sporteducation.consultation.make_question.presenters

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.make_question.QuestionSubmitBean
import com.lornenex.sporteducation.consultation.make_question.services.MakeQuestionService
import com.lornenex.sporteducation.consultation.make_question.views.SubmitQuestionView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

class SubmitQuestionPresenter : BasePresenter<SubmitQuestionView>() {

    private val logTag = "SubmitQuestionPresenter"

    @SuppressLint("CheckResult")
    fun submitQuestion(consultType: String,
                       data: QuestionSubmitBean) {
        // Form field names match the bean's property names; only consult_type comes from the
        // method parameter instead of the bean.
        val requestBodyBuilder = FormBody.Builder()
            .add("uid", data.uid)
            .add("question_source", data.question_source)
            .add("question_id", data.question_id)
            .add("question_content", data.question_content)
            .add("college_uid", data.college_uid)
            .add("flower_num", data.flower_num)
            .add("question_parent_id", data.question_parent_id)
            .add("consult_type", consultType)

        val flowable = RetrofitFactory.getAltRetrofit().create(MakeQuestionService::class.java)
            .submitQuestion(requestBodyBuilder.build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // doOnSubscribe sits after subscribeOn, so showProgress runs on the thread that calls
        // submitQuestion, before the request is sent.
        flowable.doOnSubscribe { v.showProgress() }
            .subscribe({ result ->
                v.hideProgress()
                LogUtils.error(logTag, "subscribe:$result")
                if (result == null) return@subscribe
                // An empty or null server message is replaced by common_ept_content, so the
                // failure and success callbacks always get a non-null string.
                val message = if (TextUtils.isEmpty(result.message ?: ""))
                    v.activity.getString(R.string.common_ept_content)!!
                else result.message ?: ""
                // 校验结果是否错误
                if (result.error != 0) {
                    v.onSubmitFail(message)
                    return@subscribe
                }
                // Data空判断
                val data = result.data ?: run {
                    v.onSubmitFail(message)
                    return@subscribe
                }
                // Unlike the fail path, success passes the message along with the data, so the
                // view can show the server's text, or the fallback, after a successful submit.
                v.onSubmitSuccess(message, data)
            }) { error: Throwable ->
                v.hideProgress()
                LogUtils.error(
                    logTag, "submitQuestion:doOnError:${error.message}")
                val message =
                    if (isNetworkAvailable(v.activity))
                        v.activity.getString(R.string.common_syserror_exc)
                    else v.activity.getString(R.string.no_net)
                // getString is treated as possibly null here, so "" is the last fallback.
                v.onSubmitFail(message ?: "")
            }
    }
}
