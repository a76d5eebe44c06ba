/*
 * Fetches one page of higher-education entries for a user and course type and hands the result to
 * the view. loadEducationList posts a form to HigherEducationService, runs the call on the IO
 * scheduler and delivers results on the main thread. It shows progress on subscribe and hides it
 * on every outcome. A reply reaches showHigherEducation only when error is 0 and data is present,
 * and any other reply or a thrown error ends in getDataFail with a message.
 */
package com.lornenex.sporteducation.coach.higher_education.presenters

import android.annotation.SuppressLint
import android.text.TextUtils

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.higher_education.HigherEducationBean
import com.lornenex.sporteducation.coach.higher_education.HigherEducationService
import com.lornenex.sporteducation.coach.higher_education.views.HigherEduListView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.FormBody

class HigherEduListPresenter : BasePresenter<HigherEduListView>() {

    private val logTag = "HigherEduListPresenter"

    @SuppressLint("CheckResult")
    fun loadEducationList(uid: String, courseType: String, page: Int, pageSize: Int = 15) {

        // Page and page size are sent as text, so with the default size, page 2 is sent as page=2
        // and page_size=15.
        val formBody = FormBody.Builder().add("uid", uid).add("type", courseType)
            .add("page", page.toString()).add("page_size", pageSize.toString()).build()


        RetrofitFactory.getRetrofit().create(HigherEducationService::class.java)
            .getHigherEducationList(formBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe({

                view.hideProgress()
                LogUtils.error(logTag, "subscribe:$it")

                if (it == null) {
                    return@subscribe
                }

                // The fallback message is chosen before the error check so both failure branches
                // share it; for example, error 3 with an empty message shows common_ept_content.
                val msg = if (TextUtils.isEmpty(it.message ?: "")) {
                    view.activity.getString(R.string.common_ept_content)
                } else {
                    it.message ?: ""
                }

                // Any non-zero error counts as failure, even when data is present.
                if (it.error != 0) {
                    view.getDataFail(msg)
                    return@subscribe
                }

                val data: HigherEducationBean? = it.data
                if (data == null) {
                    view.getDataFail(msg)
                    return@subscribe
                }

                view.showHigherEducation(data)

            }, {

                view.hideProgress()
                LogUtils.error(logTag, "getExamInfoData:doOnError:${it.message}")

                val msg = if (isNetworkAvailable(view.activity)) {
                    view.activity.getString(R.string.common_syserror_exc)
                } else {
                    view.activity.getString(R.string.no_net)
                }

                view.getDataFail(msg ?: "")
            })

    }
}
