/*
 * Loads a user's self-center data by calling NewSelfCenterService with the given uid, running the
 * request on the io scheduler and handling results on the Android main thread. Progress is shown
 * when the request is subscribed and hidden first in both the success and error callbacks. A
 * result with error 0 and data goes to showSelfCenter; other non-null results and all failures end
 * in showErrorMessage.
 */
package com.lornenex.sporteducation.selfcenter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewSelfCenterPresenter : BasePresenter<NewSelfCenterView>() {
    private val tag = this.javaClass.simpleName


    /**
     * The Disposable returned by subscribe is not kept, so the lint warning about an ignored
     * result is suppressed.
     */
    @SuppressLint("CheckResult")
    fun getSelfCenterData(uid: String) {
        RetrofitFactory.getAltRetrofit()
                .create(NewSelfCenterService::class.java)
                .fetchSelfCenter(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    v.showProgress()
                }
                .subscribe({
                    v.hideProgress()
                    LogUtils.error(tag, "subscribe:$it")
                    // A null result returns here with the progress already hidden and nothing else
                    // shown.
                    it ?: return@subscribe
                    // An empty or null server message falls back to the common_ept_content string,
                    // and this text is used by both error branches below.
                    val message = if (TextUtils.isEmpty(it.message.orEmpty())) {
                        v.activity.getString(R.string.common_ept_content)
                    } else {
                        it.message.orEmpty()
                    }
                    // Any nonzero error code counts as failure even when data is present; for
                    // example, error 1 with data shows the message and skips showSelfCenter.
                    if (it.error != 0) {
                        v.showErrorMessage(message)
                        return@subscribe
                    }
                    val data = it.data
                    // Error 0 with no data is reported with the same message.
                    if (data == null) {
                        v.showErrorMessage(message)
                        return@subscribe
                    }
                    v.showSelfCenter(data)
                }, {
                    v.hideProgress()
                    LogUtils.error(tag, "getSelfCenterData:doOnError:${it.message}")
                    // A failure with the network available shows the common_syserror_exc string;
                    // otherwise the no_net string is shown.
                    val errorMsg = when {
                        isNetworkAvailable(v.activity) -> v.activity.getString(R.string.common_syserror_exc)
                        else -> v.activity.getString(R.string.no_net)
                    }
                    v.showErrorMessage(errorMsg)
                })
    }


}
