/*
 * Loads one page of learn-time records for a user through PostTrainService and reports the result
 * to a LearnTimeView. The request runs on an IO thread and results arrive on the main thread.
 * Progress is shown on subscribe and hidden in either callback. The error code and data are
 * checked before showLearnTime receives the data.
 */
package com.lornenex.module.post_train.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.gdmap.R
import com.lornenex.module.post_train.api.PostTrainService
import com.lornenex.module.post_train.model.LearnTimeRsp
import com.lornenex.module.post_train.view.LearnTimeView
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 *
 * 展示列表页
 *
 */
class LearnTimePresenter : BasePresenter<LearnTimeView>() {
    /**
     * Used only as the LogUtils tag; its value is the same as in the other presenters here.
     */
    private val tag = "PostTrainPresenter"

    /**
     * uid, page and pageSize are passed to the request as given. The Disposable from subscribe is
     * added to mCompositeDisposable, which tracks this call.
     */
    @SuppressLint("CheckResult")
    fun loadLearnTimeList(uid: String, page: String, pageSize: String) {

        mCompositeDisposable.add(RetrofitFactory.getAltRetrofit().create(PostTrainService::class.java)
                .getCoachRecordHours(uid, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    v.showProgress()
                }
                .subscribe({
                    v.hideProgress()

                    LogUtils.error(tag, "subscribe:$it")

                    // A null response stops here after progress is hidden, with nothing shown to
                    // the user.
                    it ?: return@subscribe
                    // msg is the server message, or common_ept_content when that message is null
                    // or empty; both failure branches below use it.
                    val msg = if (TextUtils.isEmpty(it.message ?: "")) {
                        v.activity.getString(R.string.common_ept_content)
                    } else {
                        it.message ?: ""
                    }
                    // Any non-zero error counts as failure and shows msg.
                    if (it!!.error != 0) {
                        v.showMessage(msg)
                        return@subscribe
                    }

                    val rsp = it.data
                    // An error code of 0 without data is still reported as a message rather than
                    // shown as an empty list.
                    if (null == rsp) {
                        v.showMessage(msg)
                        return@subscribe
                    }

                    v.showLearnTime(rsp)

                }, { e ->
                    v.hideProgress()

                    LogUtils.error(tag, "getCoachSpaceData:doOnError:" + e.message)
                    // Connectivity at the time of the error picks the text: offline gives no_net,
                    // online gives common_syserror_exc.
                    val msg = if (isNetworkAvailable(v.activity)) {
                        v.activity.getString(R.string.common_syserror_exc)
                    } else {
                        v.activity.getString(com.lornenex.netlib.R.string.no_net)
                    }
                    v.showMessage(msg ?: "")

                }))
    }
}
