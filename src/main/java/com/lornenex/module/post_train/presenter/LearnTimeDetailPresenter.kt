/*
 * Requests learn-time detail records for a caller-supplied parameter map through PostTrainService
 * and hands the outcome to a LearnTimeDetailView. The request runs on an IO thread and results
 * arrive on the main thread. Progress is shown when the chain is subscribed and is hidden first in
 * both the success and the error callback. A response with a non-zero error code or no data
 * becomes a message via showMessage; otherwise its data goes to showLearnTimeDetail.
 */
package com.lornenex.module.post_train.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.gdmap.R
import com.lornenex.module.post_train.api.PostTrainService
import com.lornenex.module.post_train.model.LearnTimeDetailRsp
import com.lornenex.module.post_train.view.LearnTimeDetailView
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class LearnTimeDetailPresenter : BasePresenter<LearnTimeDetailView>() {
    /**
     * Log tag for every LogUtils.error call here; it holds the same string as the other presenters
     * in this package.
     */
    private val tag = "PostTrainPresenter"

    /**
     * The Disposable returned by subscribe is added to mCompositeDisposable.
     */
    @SuppressLint("CheckResult")
    fun loadLearnTimeDetailList(params: HashMap<String, String>) {

        val disposable = RetrofitFactory.getAltRetrofit().create(PostTrainService::class.java)
                .getCoachDetailRecords(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    v.showProgress()
                }
                .subscribe({
                    v.hideProgress()

                    LogUtils.error(tag, "subscribe:$it")

                    // A null response ends here quietly: progress is already hidden and no message
                    // is shown.
                    it ?: return@subscribe
                    // The message is worked out once for both failure branches below; a null or
                    // empty message falls back to common_ept_content, so a message of "" shows
                    // that string while "timeout" is shown as is.
                    val msg = if (TextUtils.isEmpty(it.message ?: "")) {
                        v.activity.getString(R.string.common_ept_content)
                    } else {
                        it.message ?: ""
                    }
                    // Only an error code of 0 counts as success; any other value shows msg and
                    // stops here.
                    if (it!!.error != 0) {
                        v.showMessage(msg)
                        return@subscribe
                    }

                    val rsp = it.data
                    if (null == rsp) {
                        v.showMessage(msg)
                        return@subscribe
                    }

                    v.showLearnTimeDetail(rsp)

                }, { e ->
                    v.hideProgress()

                    LogUtils.error(tag, "getLearnTimeDetailList:doOnError:" + e.message)
                    // The exception text is only logged; the user sees no_net when offline and
                    // common_syserror_exc otherwise.
                    val msg = if (isNetworkAvailable(v.activity)) {
                        v.activity.getString(R.string.common_syserror_exc)
                    } else {
                        v.activity.getString(com.lornenex.netlib.R.string.no_net)
                    }
                    v.showMessage(msg ?: "")
                })
        mCompositeDisposable?.add(disposable)
    }
}
