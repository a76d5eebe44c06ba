/*
 * Loads the list of education types and hands it to the view. loadEduTypeList calls getClassTypes
 * with no parameters, runs it on the IO scheduler and handles the reply on the main thread, where
 * progress is hidden before anything else. A reply with error 0 and non-null data goes to
 * showTypeData. A non-zero error or missing data calls getDataFail with the server message or a
 * default text.
 */
package com.lornenex.sporteducation.coach.higher_education.presenters

import android.annotation.SuppressLint
import android.text.TextUtils

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.higher_education.HigherEduTypeBean
import com.lornenex.sporteducation.coach.higher_education.HigherEducationService
import com.lornenex.sporteducation.coach.higher_education.views.HigherEduTypeView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HigherEduTypePresenter : BasePresenter<HigherEduTypeView>() {

    private val logTag = "HigherEduTypePresenter"

    @SuppressLint("CheckResult")
    fun loadEduTypeList() {
        RetrofitFactory.getRetrofit().create(HigherEducationService::class.java)
            .getClassTypes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe({

                view.hideProgress()
                LogUtils.error(logTag, "subscribe:$it")

                // A null reply returns after hiding progress, without calling getDataFail.
                if (it == null) {
                    return@subscribe
                }

                val msg = if (TextUtils.isEmpty(it.message ?: "")) {
                    view.activity.getString(R.string.common_ept_content)
                } else {
                    it.message ?: ""
                }

                // Any non-zero error fails, even if data is present.
                if (it.error != 0) {
                    view.getDataFail(msg)
                    return@subscribe
                }

                val data: HigherEduTypeBean? = it.data
                if (data == null) {
                    view.getDataFail(msg)
                    return@subscribe
                }

                view.showTypeData(data)

            }, {

                view.hideProgress()
                LogUtils.error(logTag, "getEduTypeListData:doOnError:${it.message}")

                // For a thrown error the text depends on connectivity: no_net when offline,
                // common_syserror_exc otherwise.
                val msg = if (isNetworkAvailable(view.activity)) {
                    view.activity.getString(R.string.common_syserror_exc)
                } else {
                    view.activity.getString(R.string.no_net)
                }

                view.getDataFail(msg ?: "")
            })

    }
}
