/*
 * Loads a paged plaque-apply list and submits a plaque-apply choice, each as a form POST through
 * PlaqueApplyService built from the alternate Retrofit instance. Each request runs on the IO
 * scheduler and delivers on the main thread. Progress is shown on subscribe and hidden in
 * whichever callback fires. The BaseResult then goes to the view: error 0 with data reaches the
 * show method, and anything else reaches getDataFail with a message.
 */
package com.lornenex.sporteducation.signup_release.plaque_apply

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

class PlaqueApplyPresenter : BasePresenter<PlaqueApplyView>() {
    private val TAG = "PlaqueApplyPresenter"

    @SuppressLint("CheckResult")
    fun getPlaqueApplyData(uid: String, page: Int, pageSize: Int = 10) {
        // Form fields are sent as strings, so page 2 with the default size sends page=2 and
        // page_size=10.
        RetrofitFactory.getAltRetrofit().create(PlaqueApplyService::class.java)
                .fetchPlaqueApplyList(FormBody.Builder().add("uid", uid).add("page", "$page").add("page_size", "$pageSize").build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view.showProgress()
                }
                .subscribe({
                    view.hideProgress()
                    LogUtils.error(TAG, "subscribe:$it")
                    // A null result only hides the progress, and the view gets neither data nor a
                    // failure.
                    if (it == null) return@subscribe
                    // TextUtils.isEmpty is true for null or empty text, so a blank server message
                    // becomes the common_ept_content string.
                    val msg = if (TextUtils.isEmpty(it.message)) view.activity!!.getString(R.string.common_ept_content) else it.message
                    // Success needs both error 0 and non-null data, so error 0 with null data
                    // still reports a failure.
                    if (it.error == 0) {
                        if (it.data != null) {
                            view.showPlaqueApplyData(it.data!!)
                        } else view.getDataFail(msg!!)
                    } else view.getDataFail(msg!!)
                }, {
                    view.hideProgress()
                    LogUtils.error(TAG, "getPlaqueApplyData:doOnError:${it.message}")
                    // Request or parse errors map to the system-error string when the network is
                    // up, and to the no-net string otherwise.
                    view.getDataFail(if (isNetworkAvailable(view.activity!!)) view.activity!!.getString(R.string.common_syserror_exc) else view.activity!!.getString(R.string.no_net))
                })
    }

    @SuppressLint("CheckResult")
    fun submitPlaqueApplyData(uid: String, source: String, item: String) {
        RetrofitFactory.getAltRetrofit().create(PlaqueApplyService::class.java)
                .submitPlaqueApplyAction(FormBody.Builder().add("uid", uid).add("source", source).add("item", item).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view.showProgress()
                }
                .subscribe({
                    view.hideProgress()
                    LogUtils.error(TAG, "subscribe:$it")
                    if (it == null) return@subscribe
                    val msg = if (TextUtils.isEmpty(it.message)) view.activity!!.getString(R.string.common_ept_content) else it.message!!
                    if (it.error == 0) {
                        if (it.data != null) {
                            // Unlike the failure path, this passes the raw server message or an
                            // empty string, not the fallback text.
                            view.showSubmitResult(it.data!!, it.message ?: "")
                        } else view.getDataFail(msg)
                    } else view.getDataFail(msg)
                }, {
                    view.hideProgress()
                    LogUtils.error(TAG, "submitPlaqueApplyData:doOnError:${it.message}")
                    view.getDataFail(if (isNetworkAvailable(view.activity!!)) view.activity!!.getString(R.string.common_syserror_exc) else view.activity!!.getString(R.string.no_net))
                })
    }
}
