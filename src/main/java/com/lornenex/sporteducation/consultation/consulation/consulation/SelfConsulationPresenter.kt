/*
 * Loads one page of consultation data and reports it to a SelfConsulationView. The request runs on
 * the IO scheduler and results arrive on the main thread, so every view call happens there.
 * Progress is shown on subscribe and hidden first in both the success and the error branch.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation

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

class SelfConsulationPresenter : BasePresenter<SelfConsulationView>() {
    private val TAG = "SelfConsulationPresenter"
    @SuppressLint("CheckResult")
    fun loadSelfConsulationData(uid: String, page: Int, search: String, consultType: String) {

        // All four values go as form fields, and page is sent as its decimal string, so page 2
        // becomes "2".
        val requestBody = FormBody
                .Builder()
                .add("uid", uid)
                .add("page", page.toString())
                .add("search", search)
                .add("consult_type", consultType)
                .build()

        RetrofitFactory
                .getAltRetrofit()
                .create(SelfConsulationService::class.java)
                .queryConsultIndexList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view.showProgress()
                }
                .subscribe({
                    view.hideProgress()
                    LogUtils.error(TAG, "subscribe:$it")
                    it ?: return@subscribe

                    // A null or empty server message falls back to the common empty-content
                    // string, and this text is reused for both failure cases below.
                    val tips = if (TextUtils.isEmpty(it.message ?: "")) {
                        view.activity.getString(R.string.common_ept_content)
                    } else {
                        it.message ?: ""
                    }
                    // Any nonzero error code counts as failure, even if data is present.
                    if (it.error != 0) {
                        view.getDataFail(tips)
                        return@subscribe
                    }
                    val data = it.data ?: let {
                        view.getDataFail(tips)
                        return@subscribe
                    }

                    view.showConsultation(data)
                }, {
                    view.hideProgress()
                    LogUtils.error(TAG, "getSelfConsulationData:doOnError:${it.message}")
                    // Request or parsing errors map to the system-error message when a network is
                    // available, and otherwise to the no-network message.
                    val errorTips = if (isNetworkAvailable(view.activity)) {
                        view.activity.getString(R.string.common_syserror_exc)
                    } else {
                        view.activity.getString(R.string.no_net)
                    }
                    view.getDataFail(errorTips ?: "")
                })
    }
}
