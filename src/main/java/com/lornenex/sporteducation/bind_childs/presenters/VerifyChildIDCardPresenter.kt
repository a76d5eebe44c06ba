/*
 * Checks a child's ID card number with the server and reports a verification result or a failure
 * to the view. The presenter is open and generic over its view type, so subclasses such as the
 * guardian binding presenter can reuse verifyIdCard. The request runs on an IO thread and its
 * callbacks run on the main thread. Progress is shown on subscribe and hidden in both handlers.
 */
package com.lornenex.sporteducation.bind_childs.presenters

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.bind_childs.views.VerifyChildIDCardView
import com.lornenex.sporteducation.signup_register.RegisterService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

/**
 * 家长绑定子女
 * 校验子女身份证
 */
@StabilityInferred(parameters = 2)
open class VerifyChildIDCardPresenter<V : VerifyChildIDCardView> : BasePresenter<V>() {
    private val logTag = "VerifyChildIDCardPresenter"

    @SuppressLint("CheckResult")
    fun verifyIdCard(idcard: String) {
        // The ID number is sent as a URL-encoded form with one field.
        val map = FormBody.Builder()
            .add("idcard", idcard)
            .build()
        RetrofitFactory.getRetrofit().create(RegisterService::class.java)
            .verifyChildIdCard(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showProgress()
            }
            .subscribe({ it ->
                view.hideProgress()
                LogUtils.error(logTag, "subscribe:$it")
                // Every failure path, including a null response, goes to showVerifyFailure.
                if (it == null) {
                    view.showVerifyFailure(view.activity.getString(R.string.common_syserror_exc))
                } else {
                    // An empty server message is replaced by the empty-content string before it is
                    // shown.
                    val message = if (TextUtils.isEmpty(it.message)) {
                        view.activity.getString(R.string.common_ept_content)
                    } else {
                        it.message!!
                    }
                    if (it.error != 0) {
                        view.showVerifyFailure(message)
                    } else {
                        // Success needs both a zero error code and non-null data. A zero code with
                        // no data still counts as a failure.
                        val data = it.data
                        if (data == null) {
                            view.showVerifyFailure(message)
                        } else {
                            //成功
                            view.showVerifyResult(data)
                        }
                    }
                }
            }, {
                view.hideProgress()
                val msg = if (isNetworkAvailable(view.activity)) {
                    view.activity.getString(R.string.common_syserror_exc)
                } else {
                    view.activity.getString(R.string.no_net)
                }
                // Falling back to an empty string keeps the view's argument non-null.
                view.showVerifyFailure(msg ?: "")
            })
    }

}
