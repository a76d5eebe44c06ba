/*
 * Sends the im_verify request for a uid and to_uid pair and hands the result either to the
 * attached CheckIMConnectView or to caller-supplied lambdas. Both methods build the same Single,
 * and a nonzero error code counts as failure. Only the view-based method shows progress and fills
 * in localized fallback text.
 */
package com.lornenex.sporteducation.organize_space.organize_space

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CheckIMConnectPresenter : BasePresenter<CheckIMConnectView>() {

    private val tag: String = "CheckIMConnectPresenter"

    @SuppressLint("CheckResult")
    fun checkIMConnect(uid: String, to_uid: String) {
        // The request runs on the IO scheduler and its results arrive on the main thread, so the
        // view calls below happen on the UI thread.
        val single = RetrofitFactory.getAltRetrofit().create(CheckIMConnectService::class.java)
            .imVerify(uid, to_uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Progress appears when the subscription starts and is hidden in both the success and the
        // error callback.
        single.doOnSubscribe {
            v.showProgress()
        }.subscribe({
            v?.hideProgress()
            LogUtils.error(tag, "subscribe:" + it)
            when {
                it == null -> {
                }
                else -> {
                    // A null or empty server message becomes the common_ept_content string, so the
                    // view never receives blank text.
                    val msg = if (TextUtils.isEmpty(it.message ?: "")) {
                        v.activity.getString(R.string.common_ept_content)
                    } else {
                        it.message ?: ""
                    }
                    // For example, error=2 with an empty message leads to showError with the
                    // fallback string, while error=0 leads to showSuccess.
                    if (it.error != 0) {
                        v?.showError(msg)
                    } else {
                        v?.showSuccess(msg)
                    }
                }
            }
        }, {
            it.printStackTrace()
            v.hideProgress()
            LogUtils.error(tag, "getOrganizeSpaceData:doOnError:${it.message}")
            // The error text depends on connectivity: the generic system-error string if the
            // network is up, and no_net if it is not.
            val str = if (isNetworkAvailable(v.activity)) {
                v.activity.getString(R.string.common_syserror_exc)
            } else {
                v.activity.getString(R.string.no_net)
            }
            v.showError(str ?: "")
        })
    }

    @SuppressLint("CheckResult")
    fun checkIMConnectWithCallbacks(uid: String, to_uid: String, suc: (msg: String) -> Unit, error: (msg: String) -> Unit) {
        val single = RetrofitFactory.getAltRetrofit().create(CheckIMConnectService::class.java)
            .imVerify(uid, to_uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // This variant shows no progress and passes the server message through as is, so it may be
        // empty.
        single.subscribe({
            when {
                it == null -> {
                }
                else -> {
                    val msg = it.message ?: ""
                    if (it.error != 0) {
                        error(msg)
                    } else {
                        suc(msg)
                    }
                }
            }
        }, {
            // Any request failure reaches the error callback with an empty string, so callers
            // cannot tell it apart from an empty server message.
            error("")
        })
    }
}
