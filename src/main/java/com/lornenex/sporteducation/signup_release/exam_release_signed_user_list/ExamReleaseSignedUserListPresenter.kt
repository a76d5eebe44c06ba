/*
 * Fetches one page of signed-up users for an apply id and routes the outcome to the view. The
 * request runs on an IO thread and results are handled on the main thread, where the view is
 * touched. Progress shows on subscribe and is hidden on success and on error, and each failed case
 * ends in showMessage.
 */
package com.lornenex.sporteducation.signup_release.exam_release_signed_user_list

import android.annotation.SuppressLint
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ExamReleaseSignedUserListPresenter : BasePresenter<ExamReleaseSignedUserListView>() {

    private val logTag = "ExamReleaseSignedUserListPresenter"

    @SuppressLint("CheckResult")
    fun getSignedUsers(jiGouUid: String, applyId: String, page: Int, pageSize: Int) {
        // Page and page size go out as decimal strings because the service declares every form
        // field as a string.
        RetrofitFactory.getAltRetrofit().create(ExamReleaseSignedUserListService::class.java)
            .requestSignedUsers(jiGouUid, applyId, page.toString(), pageSize.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                v.showProgress()
            }
            .subscribe({
                v.hideProgress()
                LogUtils.error(logTag, "subscribe:$it")
                it ?: return@subscribe

                // Uses a generic resource text when the server message is null or empty.
                val message = it.message.let { msg ->
                    if (msg.isNullOrEmpty()) {
                        v.activity.getString(R.string.common_ept_content)
                    } else {
                        msg
                    }
                }
                // Any non-zero error code counts as failure, even if data came back with it.
                if (it.error != 0) {
                    v.showMessage(message)
                    return@subscribe
                }

                val bean = it.data ?: run {
                    v.showMessage(message)
                    return@subscribe
                }
                v.showSignedUsers(bean)
            }, {
                v.hideProgress()
                LogUtils.error(logTag, "getSignedUsers:doOnError:${it.message}")

                // The error text depends on connectivity: a no-network text when offline,
                // otherwise a generic system error text.
                val message = if (isNetworkAvailable(v.activity)) {
                    v.activity.getString(R.string.common_syserror_exc)
                } else {
                    v.activity.getString(R.string.no_net)
                }
                v.showMessage(message ?: "")
            })
    }
}
