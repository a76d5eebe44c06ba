/*
 * Posts a guardian's request to bind a child as a multipart form and routes the reply to the view.
 * It inherits the ID-card check, so one view serves both steps. The request runs on an IO thread
 * and its callbacks run on the main thread. Progress shows on subscribe and is hidden first in
 * both the result handler and the error handler.
 */
package com.lornenex.sporteducation.bind_childs.presenters

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.bind_childs.services.GuardianBindChildService
import com.lornenex.sporteducation.bind_childs.views.GuardianBindChildView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import java.io.File

/**
 * 家长绑定孩子
 */
@StabilityInferred(parameters = 1)
class GuardianBindChildPresenter :VerifyChildIDCardPresenter<GuardianBindChildView>() {

    /**
     * Kept separate from the parent's private tag so that this subclass's log lines can be told
     * apart.
     */
    private val logTag2 = "GuardianBindChildPresenter"

    @SuppressLint("CheckResult")
    fun bindChild(uid:String,idCardNum:String, realName:String, userPassword:String, email:String, oneInchPhoto:File?) {
        // Text fields are added even when they are empty. The builder stays open so the optional
        // photo can be appended before build().
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("uid",uid)
            .addFormDataPart("idcard",idCardNum)
            .addFormDataPart("realname",realName)
            .addFormDataPart("user_password",userPassword)
            .addFormDataPart("email",email)
        if(oneInchPhoto!=null){
            // The photo is sent under the file's own name, and a null photo leaves this part out.
            body.addFormDataPart("an_inch_photo",oneInchPhoto.name,oneInchPhoto.toImageRequestBody())
        }
        RetrofitFactory.getRetrofit()
            .create(GuardianBindChildService::class.java)
            .addChild(body.build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showProgress()
            }
            .subscribe({ it ->
                view.hideProgress()
                LogUtils.error(logTag2, "subscribe:$it")
                if (it == null) {
                    view.getDataFail(view.activity.getString(R.string.common_syserror_exc))
                } else {
                    val message = if (TextUtils.isEmpty(it.message)) {
                        view.activity.getString(R.string.common_ept_content)
                    } else {
                        it.message!!
                    }
                    // A nonzero error code sends the server message, or its fallback text, to
                    // getDataFail.
                    if (it.error != 0) {
                        view.getDataFail(message)
                    } else {
                        view.showBindFailure(message)
                    }
                }
            }, {
                view.hideProgress()
                // Connectivity picks the failure text: a system error when online, and the
                // no-network string when offline.
                val msg = if (isNetworkAvailable(view.activity)) {
                    view.activity.getString(R.string.common_syserror_exc)
                } else {
                    view.activity.getString(R.string.no_net)
                }
                view.getDataFail(msg?:"")
            })
    }
}
