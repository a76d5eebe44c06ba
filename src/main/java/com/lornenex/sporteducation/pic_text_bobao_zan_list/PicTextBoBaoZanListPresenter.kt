/*
 * Loads one page of the PicTextBoBaoZan list and passes the outcome to the attached
 * PicTextBoBaoZanListView. The request from PicTextBoBaoZanListService runs on the IO scheduler,
 * and its result is observed on the Android main thread. Progress is shown on subscribe and hidden
 * in both the success callback and the error callback. A non-zero error code or missing data sends
 * a server message to showErrorMessage, with a generic string used when that message is empty. A
 * thrown failure sends either a system-error string or a no-network string, depending on
 * connectivity at that moment.
 */
package com.lornenex.sporteducation.pic_text_bobao_zan_list

import android.annotation.SuppressLint
import android.text.TextUtils

import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PicTextBoBaoZanListPresenter : BasePresenter<PicTextBoBaoZanListView>() {

    private val logTag = "PicTextBoBaoZanListPresenter"

    @SuppressLint("CheckResult")
    fun getPicTextBoBaoZanData(
        boBaoId: String, boBaoArcId: String, uid: String, page: Int,
        pageSize: Int = 15
    ) {
        // A new service proxy is created on every call from the alternate Retrofit instance.
        val service = RetrofitFactory.getAltRetrofit().create(PicTextBoBaoZanListService::class.java)
        // All form fields are strings, so the numbers are converted here; for example, page 2 with
        // the default size sends "2" and "15".
        service.fetchZanList(boBaoId, boBaoArcId, uid, page.toString(), pageSize.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                v.showProgress()
            }
            .subscribe({ result ->
                v.hideProgress()
                LogUtils.error(logTag, "subscribe:$result")
                if (result == null) {
                    return@subscribe
                }
                // The message is resolved once and reused by both failure branches below; a null
                // or empty server message becomes the common_ept_content string.
                val errorMsg = if (TextUtils.isEmpty(result.message
                        ?: "")
                ) v.activity.getString(R.string.common_ept_content) else result.message
                        ?: ""
                // Any non-zero code counts as failure, even when data is present, so showZanList
                // only ever receives data that came with error 0.
                if (result.error != 0) {
                    //有错误
                    v.showErrorMessage(errorMsg)
                    return@subscribe
                }
                val data = result.data
                if (data == null) {
                    v.showErrorMessage(errorMsg)
                    return@subscribe
                }
                v.showZanList(data)
            }, { t: Throwable? ->
                v.hideProgress()
                LogUtils.error(logTag, "getPicTextBoBaoZanData:doOnError:${t?.message}")
                // Connectivity is checked when the failure arrives, and only that check decides
                // which of the two strings is shown.
                val error = if (isNetworkAvailable(v.activity)) {
                    v.activity.getString(R.string.common_syserror_exc)
                } else {
                    v.activity.getString(R.string.no_net)
                }
                v.showErrorMessage(error ?: "")
            })
    }
}
