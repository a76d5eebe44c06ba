/*
 * Posts a form with the uid, question id and page number to the expert-detail endpoint, then
 * reports the outcome to the attached view. The request runs on the io scheduler and results
 * arrive on the main thread. Progress is shown at subscription and hidden in both the success and
 * the error consumer. A nonzero error code or missing data becomes an error message; otherwise the
 * bean goes to showQuestionDetail.
 */
package com.lornenex.sporteducation.consultation.question_detail.expert_area

import android.annotation.SuppressLint
import android.text.TextUtils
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

class ExpertQuestionDetailPresenter : BasePresenter<ExpertQuestionDetailView>() {
    private val logTag = "ExpertQuestionDetailPresenter"

    @SuppressLint("CheckResult")
    fun getExpertQuestionData(uid: String, question_id: String, page: Int) {
        val request = FormBody.Builder()
            .add("uid", uid)
            .add("question_id", question_id)
            .add("page", page.toString())
            .build()
        RetrofitFactory.getAltRetrofit()
            .create(ExpertQuestionDetailService::class.java)
            .fetchExpertDetail(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { v.showProgress() }
            .subscribe(object : Consumer<BaseResult<ExpertQuestionDetailBean>?> {
                override fun accept(result: BaseResult<ExpertQuestionDetailBean>?) {
                    v.hideProgress()
                    LogUtils.error(logTag, "subscribe:$result")
                    // A null result stops here with no message, after the progress indicator has
                    // already been hidden.
                    if (result == null) return
                    // Falls back to common_ept_content when the server message is null or empty.
                    // It is computed before the error check so that both failure branches below
                    // share it.
                    val errorMsg = if (TextUtils.isEmpty(result.message)) {
                        v.activity.getString(R.string.common_ept_content)
                    } else result.message!!
                    // Any nonzero error code counts as failure, even when data is present.
                    if (result.error != 0) {
                        v.showErrorMessage(errorMsg)
                        return
                    }
                    val data = result.data
                    if (data == null) {
                        v.showErrorMessage(errorMsg)
                        return
                    }
                    v.showQuestionDetail(data)
                }
            }, object : Consumer<Throwable?> {
                override fun accept(throwable: Throwable?) {
                    v.hideProgress()
                    LogUtils.error(logTag, "getExpertQuestionData:doOnError:" + throwable!!.message)
                    // The text depends on connectivity at the moment of failure: no_net when
                    // offline, otherwise common_syserror_exc.
                    v.showErrorMessage(
                        if (isNetworkAvailable(v.activity)) v.activity.getString(
                            R.string.common_syserror_exc
                        ) else v.activity.getString(R.string.no_net)
                    )
                }
            })
    }
}
