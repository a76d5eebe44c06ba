/*
 * Loads one page of a question's detail by posting the uid, question id and page number as form
 * fields to the detail endpoint. The request runs on the IO scheduler and results arrive on the
 * main thread. The view's progress indicator is shown on subscribe and hidden in both the success
 * and the error callback. A response with error code 0 and non-null data goes to
 * showQuestionDetail. Any other non-null response shows its message. Failures show a system-error
 * or no-network text, chosen by the current connectivity.
 */
package com.lornenex.sporteducation.consultation.question_detail.common_area

import android.annotation.SuppressLint

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import okhttp3.FormBody

class CommonQuestionDetailPresenter : BasePresenter<CommonQuestionDetailView>() {
    private val logTag = "CommonQuestionDetailPresenter"

    @SuppressLint("CheckResult")
    fun loadQuestionDetail(
        uid: String,
        question_id: String,
        page: Int,
    ) {
        val formBody = FormBody.Builder().add("uid", uid).add("question_id", question_id)
            .add("page", page.toString()).build()
        RetrofitFactory.getAltRetrofit().create(CommonQuestionDetailService::class.java)
            .fetchDetail(formBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe(Consumer { result: BaseResult<CommonQuestionDetailBean>? ->
                view.hideProgress()
                LogUtils.error(logTag, "subscribe:$result")
                // A null result only hides the progress, so the view gets neither data nor a
                // message.
                if (result == null) {
                    // 不处理
                } else {
                    // The fallback is computed before branching, so both failure paths show the
                    // same text; for example, error 0 with null data and an empty message shows
                    // the common empty-content string.
                    val message = result.message.run {
                        if (isNullOrEmpty()) {
                            view.activity.getString(R.string.common_ept_content)
                        } else {
                            this
                        }
                    }
                    if (result.error == 0) {
                        result.data?.also {
                            view.showQuestionDetail(it)
                        } ?: run {
                            view.showMessage(message)
                        }
                    } else {
                        view.showMessage(message)
                    }
                }
            }, Consumer { error: Throwable ->
                view.hideProgress()
                LogUtils.error(logTag, "getCommonQuestionData:doOnError:" + error.message)

                // Connectivity is checked when the error arrives, not when the request was sent.
                val tipText =
                    if (isNetworkAvailable(view.activity)) view.activity.getString(R.string.common_syserror_exc) else view.activity.getString(
                        R.string.no_net
                    )

                view.showMessage(tipText ?: "")

            })
    }
}
