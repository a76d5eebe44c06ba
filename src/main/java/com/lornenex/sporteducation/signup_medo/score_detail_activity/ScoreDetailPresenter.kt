/*
 * Fetches one page of score detail over the network and routes the outcome to the bound view. The
 * request runs on the io scheduler and results arrive on the main thread. Progress shows on
 * subscribe and hides on both success and error. A good result goes to showScoreDetail, and every
 * other outcome becomes a message.
 */
package com.lornenex.sporteducation.signup_medo.score_detail_activity

import android.annotation.SuppressLint
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ScoreDetailPresenter : BasePresenter<ScoreDetailView>() {
    private val tag = "ScoreDetailPresenter"

    @SuppressLint("CheckResult")
    fun loadScoreDetail(uid: String,
                        jiGouUid: String,
                        kaoDianId: String,
                        applyId: String,
                        page: Int) {
        // The page goes out as its decimal string, so 2 is sent as "2". The other four values pass
        // through unchanged.
        RetrofitFactory.getAltRetrofit().create(ScoreDetailService::class.java)
                .fetchScoreDetail(uid, jiGouUid, kaoDianId, applyId, page.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { v.showProgress() }
                .subscribe({ t: BaseResult<ScoreDetailBean>? ->
                    v.hideProgress()
                    LogUtils.error(tag, "subscribe:$t")
                    // A null result shows the empty-content text at once and skips the error and
                    // data checks.
                    if (t == null) {
                        val msg = v.activity.getString(R.string.common_ept_content)
                        v.showMessage(msg)
                        return@subscribe
                    }

                    // Fall back to the generic empty-content text when the server sends no message
                    val msg = if (t.message.isNullOrEmpty())
                        v.activity.getString(R.string.common_ept_content)!!
                    else t.message!!

                    // Any nonzero error code counts as failure. For example, error 1 with an empty
                    // message shows the empty-content text.
                    if (t.error != 0) {
                        v.showMessage(msg)
                        return@subscribe
                    }

                    // Error 0 with null data still fails and reuses msg, so the server message or
                    // the fallback is shown.
                    t.data.let { data ->
                        if (data == null) {
                            v.showMessage(msg)
                            return@subscribe
                        }

                        v.showScoreDetail(data)
                    }
                }) { t: Throwable? ->
                    v.hideProgress()
                    // On a thrown error the wording depends on connectivity: the system-error text
                    // if a network is available, the no-network text otherwise.
                    val msg = if (isNetworkAvailable(v.activity))
                        v.activity.getString(R.string.common_syserror_exc)
                    else v.activity.getString(R.string.no_net)

                    // A null resource string is shown as an empty message.
                    v.showMessage(msg ?: "")
                }
    }
}
