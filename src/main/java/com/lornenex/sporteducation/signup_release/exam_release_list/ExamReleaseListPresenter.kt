/*
 * Loads one page of the exam release list. getExamReleaseListData posts a form on an IO thread and
 * reports back on the main thread through the view. It shows progress on subscribe and hides it on
 * success or error. The view then gets either the list bean or a failure message.
 */
package com.lornenex.sporteducation.signup_release.exam_release_list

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

class ExamReleaseListPresenter : BasePresenter<ExamReleaseListView>() {
    private val logTag = "ExamReleaseListPresenter"
    /**获取考试发布列表*/
    @SuppressLint("CheckResult")
    fun getExamReleaseListData(uid: String, page: Int, pageSize: Int = 10) {
        // Page values are sent as decimal text; with the default pageSize, page 2 sends page=2 and
        // page_size=10.
        val body = FormBody.Builder()
                .add("uid", uid)
                .add("page", "$page")
                .add("page_size", "$pageSize")
                .build()

        RetrofitFactory.getAltRetrofit()
                .create(ExamReleaseListService::class.java)
                .fetchExamReleaseList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showProgress() }
                .subscribe({ result ->
                    view.hideProgress()
                    LogUtils.error(logTag, "subscribe:$result")
                    if (null != result) {
                        // A null or empty server message falls back to the common_ept_content
                        // string.
                        val errMsg = if (TextUtils.isEmpty(result.message ?: ""))
                            view.activity.getString(R.string.common_ept_content)
                        else
                            result.message ?: ""

                        // Success needs both error == 0 and non-null data; error 0 with null data
                        // is reported through getDataFail with errMsg.
                        if (result.error == 0) {
                            result.data?.let { view.showExamReleaseList(it) } ?: view.getDataFail(errMsg)
                        } else {
                            view.getDataFail(errMsg)
                        }
                    }
                }) {
                    view.hideProgress()
                    LogUtils.error(logTag, "getExamReleaseListData:doOnError:${it.message}")
                    // Request errors pick their message by connectivity: the system-error string
                    // when a network is available, otherwise the no-network string.
                    view.getDataFail(
                            (if (isNetworkAvailable(view.activity))
                                view.activity.getString(R.string.common_syserror_exc)
                            else
                                view.activity.getString(R.string.no_net))
                            ?: "")
                }
    }
}
