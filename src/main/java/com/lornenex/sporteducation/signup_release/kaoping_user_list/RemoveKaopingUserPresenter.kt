/*
 * Deletes an examiner by posting uid, basic_id and examiner_uid to deleteExaminer, and reports the
 * outcome to the view `v`. It is generic over the view type, so KaopingUserListPresenter can reuse
 * it with a wider view.
 */
package com.lornenex.sporteducation.signup_release.kaoping_user_list

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

open class RemoveKaopingUserPresenter<T : RemoveKaopingUserView> : BasePresenter<T>() {

    private val tag = "RemoveKaopingUserPresenter"

    /**
     * position is not sent; it is only handed back through showRemoveResult so the view knows
     * which row was removed.
     */
    @SuppressLint("CheckResult")
    fun removeKaopingUser(
        uid: String,
        basic_id: String,
        examiner_uid: String,
        position: Int
    ) {

        val formBody = FormBody.Builder().add("uid", uid)
            .add("basic_id", basic_id).add("examiner_uid", examiner_uid).build()

        RetrofitFactory.getAltRetrofit().create(KaopingUserListService::class.java).deleteExaminer(
            formBody
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Progress is shown on subscribe and hidden first in both callbacks.
                v.showProgress()
            }.subscribe({
                v.hideProgress()

                LogUtils.error(tag, "subscribe:$it")

                // A null result returns without telling the view anything.
                if (it == null) {
                    return@subscribe
                }

                // An empty or missing server message falls back to the common_ept_content string.
                val message = if (TextUtils.isEmpty(it.message ?: ""))
                    v.getActivity().getString(com.lornenex.sporteducation.R.string.common_ept_content)
                else it.message ?: ""

                // A nonzero error code goes to getDataFail, and the row is left in place.
                if (it.getError() != 0) {
                    v.getDataFail(message)
                    return@subscribe
                }

                v.showRemoveResult(message,position)
            }, {
                v.hideProgress()
                LogUtils.error(tag, "removeKaopingUser:doOnError:" + it.message)
                var message = ""
                // Chooses the failure text from connectivity at the time of the error.
                if (isNetworkAvailable(v.getActivity())) {
                    message = v.getActivity().getString(com.lornenex.sporteducation.R.string.common_syserror_exc)
                } else {
                    message = v.getActivity().getString(com.lornenex.sporteducation.R.string.no_net)
                }
                v.getDataFail(message ?: "")
            })

    }
}
