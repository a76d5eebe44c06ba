/*
 * Loads the data for a question form: it posts the user id, question source and question id as a
 * form body through MakeQuestionService on an IO thread and hands the outcome to the bound
 * MakeQuestionView on the main thread. The view's progress indicator is shown when the request is
 * subscribed and hidden in both the result and error callbacks. A non-zero error code or missing
 * data goes to onMakeQuestionFail with the server message or a fallback string, and only a clean
 * result with data reaches onMakeQuestionSuccess.
 */
package com.lornenex.sporteducation.consultation.make_question.presenters

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.make_question.services.MakeQuestionService
import com.lornenex.sporteducation.consultation.make_question.views.MakeQuestionView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

class MakeQuestionPresenter : BasePresenter<MakeQuestionView>() {

    private val logTag = "MakeQuestionPresenter"

    /**
     * The Disposable returned by subscribe is not kept, which is what the CheckResult suppression
     * covers.
     */
    @SuppressLint("CheckResult")
    fun getMakeQuestionInfo(uid: String,
                            question_source: String,
                            question_id: String) {
        val requestBodyBuilder = FormBody.Builder()
            .add("uid", uid)
            .add("question_source", question_source)
            .add("question_id", question_id)
        val flowable = RetrofitFactory.getAltRetrofit().create(MakeQuestionService::class.java)
            .getMakeQuestionInfo(requestBodyBuilder.build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        flowable.doOnSubscribe { v.showProgress() }
            .subscribe({ result ->
                v.hideProgress()
                LogUtils.error(logTag, "subscribe:$result")
                // A null result stops here after hiding progress, so the view gets neither a
                // success nor a failure call.
                if (result == null) return@subscribe
                // For example, a null or "" message becomes the common_ept_content string, while
                // "ok" is passed on as "ok".
                val message = if (TextUtils.isEmpty(result.message ?: ""))
                    v.activity.getString(R.string.common_ept_content)!!
                else result.message ?: ""
                // 校验结果是否错误
                if (result.error != 0) {
                    v.onMakeQuestionFail(message)
                    return@subscribe
                }
                // Data空判断
                val data = result.data ?: run {
                    v.onMakeQuestionFail(message)
                    return@subscribe
                }
                v.onMakeQuestionSuccess(data)
            }) { error: Throwable ->
                v.hideProgress()
                LogUtils.error(
                    logTag, "getMakeQuestionInfo:doOnError:${error.message}")
                // The throwable's own message only goes to the log; the user sees one of two
                // string resources, picked by connectivity at the time of the error.
                val message =
                    if (isNetworkAvailable(v.activity))
                        v.activity.getString(R.string.common_syserror_exc)
                    else v.activity.getString(R.string.no_net)
                v.onMakeQuestionFail(message ?: "")
            }
    }
}
