/*
 * Requests an IM user signature for a uid and reports the outcome to LoginView. The request runs
 * on an IO thread and its result arrives on the main thread. Progress is shown on subscribe and
 * hidden on both success and error.
 */
package com.lornenex.sporteducation.login

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginPresenter : BasePresenter<LoginView>() {
    private val TAG = "LoginPresenter"

    @SuppressLint("CheckResult")
    fun getTencentUsersigSuccess(uid: String) {
        RetrofitFactory.getAltRetrofit()
            .create(LoginService::class.java)
            .getImUserSig(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { v.showProgress() }
            .subscribe({ result: BaseResult<LoginGetIMUsersigBean>? ->
                v.hideProgress()
                LogUtils.error(TAG, "subscribe:$result")
                // A null result hides progress but calls no view callback.
                result?.run {
                    val msgError = message ?: ""
                    // A null or empty server message falls back to the fixed login-failed text.
                    val showMsg = if (TextUtils.isEmpty(msgError)) "登录失败" else message ?: ""
                    // Any nonzero error code is a failure, even if data is present.
                    if (error != 0) {
                        v.showError(showMsg)
                        return@run
                    }
                    // Error code 0 with null data is still treated as a failure.
                    data ?: let {
                        v.showError(showMsg)
                        return@run
                    }
                    data?.apply {
                        v.onImUserSigLoaded(this)
                    }
                }
            }, { e ->
                v.hideProgress()
                LogUtils.error(TAG, "getCoachSpaceData:doOnError:" + e.message)
                v.showError("登录失败")
            })
    }
}
