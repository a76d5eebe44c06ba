/*
 * Builds a multipart form from the caller's fields plus an optional logo file and posts it to the
 * college auth endpoint on an IO thread. It then reports progress, success or error to the view on
 * the main thread. A separate call fetches college info, adding the stored uid only when the user
 * is logged in, and passes any non-null response to the view. Both outcome consumers call
 * hideProgress before showing any message, which closes the progress shown at subscription.
 */
package com.lornenex.sporteducation.university_college_new.register

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.module.yuanxiao.YxRigsterRsp
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.signup_register.presenters.VerifyGetCodePresenter
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import java.io.File

class UniversityCollegeRegisterPresenter : VerifyGetCodePresenter<UniversityCollegeRegisterView>() {
    private val tag = "UniversityCollegeRegisterPresenter"

    @SuppressLint("CheckResult")
    fun submitCollegeRegister(collegeLogoFile: File?, params: Map<String, String>) {
        // The FORM type makes this multipart/form-data, and each map entry becomes a text part
        // whose field name is its key.
        val requestBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        params.forEach { (k, v) ->
            requestBuilder.addFormDataPart(k ?: "", v ?: "")
        }
        // The logo part is added only when a file is given, under the field name touxiang and with
        // the file's own name.
        if (collegeLogoFile != null) {
            requestBuilder.addFormDataPart("touxiang", collegeLogoFile?.name, collegeLogoFile.toImageRequestBody())
        }
        RetrofitFactory.getAltRetrofit()
            .create(UniversityCollegeRegisterService::class.java)
            .collegeAuth(requestBuilder.build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                v.showProgress()
            }
            .subscribe(Consumer {
                v.hideProgress()
                LogUtils.error(tag, "subscribe:$it")
                if (it == null) {
                    val sysError = v.activity.getString(com.lornenex.sporteducation.R.string.common_syserror_exc)
                    v.showErrorMessage(sysError)
                    return@Consumer
                }
                // A null or empty server message falls back to the generic system error text, so
                // error=1 with message "" shows that generic text.
                val message = if (TextUtils.isEmpty(it.message ?: "")) {
                    v.activity.getString(com.lornenex.sporteducation.R.string.common_syserror_exc)
                } else {
                    it.message ?: ""
                }
                // Any nonzero error code counts as failure, and only 0 reaches the success
                // message.
                if (it.error != 0) {
                    v.showErrorMessage(message)
                    return@Consumer
                }
                v.showSuccessMessage(message)
            }, Consumer {
                v.hideProgress()
                LogUtils.error(tag, "collegeRegister:doOnError:" + it.message)
                val activity = v.activity
                // A transport failure shows the generic error when a network is available and the
                // no-network text otherwise.
                val userMessage = if (isNetworkAvailable(activity)) v.activity.getString(com.lornenex.sporteducation.R.string.common_syserror_exc) else v.activity.getString(com.lornenex.sporteducation.R.string.no_net)
                v.showErrorMessage(userMessage ?: "")
            })

    }

    fun getInfo(){
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()){
            val uid = SPUtils.getUid()
            map["uid"] = uid
        }
        // Loads the college info and hands the parsed result to the view
        "index.php?m=api&c=college&a=get_college_info".post<YxRigsterRsp>({ it.putAll(map) }) { rsp ->
            rsp?.let { v.showRegisterResult(it) }
        }
    }
}
