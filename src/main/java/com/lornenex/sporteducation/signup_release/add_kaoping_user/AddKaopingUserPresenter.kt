/*
 * Drives the screen that adds an examiner-type user. It posts the user's form data to the server,
 * checks an ID card number, and requests an SMS code, then hands each outcome back to
 * AddKaopingUserView. Both Retrofit calls run on the io scheduler and deliver on the main thread.
 * They show progress when subscribed and hide it in every result and error branch. A result with a
 * nonzero error field, or a failed request, becomes getDataFail text, while the code request
 * reports only through a toast.
 */
package com.lornenex.sporteducation.signup_release.add_kaoping_user

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.showToast
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.GetCodeInfo
import com.lornenex.sporteducation.utils.VerificationCodeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody

class AddKaopingUserPresenter : BasePresenter<AddKaopingUserView>(){
    /**
     * Tag for both LogUtils lines in each request, so their logs can be filtered together.
     */
    private val logTag:String ="AddKaopingUserPresenter"

    @SuppressLint("CheckResult")
    fun addKaopingUser(basic_id: String,
                       idcard: String,
                       realname: String,
                       user_mobile: String,
                       mobile_code: String,
                       uid: String,
                       ceping_type: String
    ) {
        // All seven arguments go into the form body unchanged, and none is checked for emptiness
        // here.
        val params = FormBody.Builder()
        params.add("basic_id", basic_id)
        params.add("idcard", idcard)
        params.add("realname", realname)
        params.add("user_mobile", user_mobile)
        params.add("mobile_code", mobile_code)
        params.add("uid", uid)
        params.add("ceping_type", ceping_type)
        RetrofitFactory.getAltRetrofit()
            .create(AddKaopingUserService::class.java)
            .addExaminerActionResult(params.build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showProgress()
            }
            .subscribe(
                {
                    view.hideProgress()
                    LogUtils.error(logTag,"subscribe:$it")
                    // A null result only hides progress, and the view gets no further callback.
                    it ?: return@subscribe
                    // A null or empty server message is replaced by the common empty-content
                    // string, so the view never receives blank text.
                    val message = if(TextUtils.isEmpty(it.message?:"")){
                        view.activity.getString(R.string.common_ept_content)
                    }else{
                        it.message?:""
                    }

                    when {
                        // An error value of 0 means success. Any other value, such as 1 or -1,
                        // sends the message to getDataFail.
                        it.error != 0 -> {
                            view.getDataFail(message)
                            return@subscribe
                        }
                        else -> {
                            view.showSubmitSuccess(message)
                            return@subscribe
                        }
                    }
                }, {
                    view.hideProgress()
                    LogUtils.error(logTag,"addKaopingUser:doOnError:${it.message}")
                    // The failure text depends on connectivity at the moment of the error: the
                    // system-error string if the network is available, otherwise the no-network
                    // string.
                    view.getDataFail(
                        if (isNetworkAvailable(view.activity)) {
                            view.activity.getString(R.string.common_syserror_exc)
                        } else {
                            view.activity.getString(R.string.no_net)
                        }?:""
                    )
                }
            )
    }

    /**
     * Created on the first code request and then reused for every later request from this
     * presenter.
     */
    private var downLoadData: OkDownLoadData?=null
    fun sendVerificationCode(strPhoneNum:String){
        if (downLoadData==null) {
            downLoadData = OkDownLoadData(
                AddKaopingUserPresenter::class.java.simpleName)
        }
        // Passes the phone number and a fixed type value to VerificationCodeUtils. The reply
        // arrives only through onResponse.
        VerificationCodeUtils.requestVerificationCode(downLoadData,strPhoneNum,"9",object:OkDownLoadData.ObjectCallBack{
            override fun onResponse(json: String?) {
                val info = GsonUtils.fromJsonString(json?:"",
                        GetCodeInfo::class.java
                )
                // runOnUiThread posts the toast to the main thread, whichever thread delivers the
                // callback.
                view.activity.runOnUiThread {
                    // If parsing yields null, the user sees the try-again-later text. Otherwise
                    // the server message is shown, which may be empty.
                    view.activity.showToast(if(info==null) view.activity.resources.getString(R.string.add_coach_user_get_code_again_later) else info.message?:"")
                }
            }

        })
    }

    @SuppressLint("CheckResult")
    fun verifyIdCard(idcard: String) {
        val params = FormBody.Builder()
        params.add("idcard", idcard)
        RetrofitFactory.getAltRetrofit()
            .create(AddKaopingUserService::class.java)
            .verifyExaminerIdCard(params.build())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view.showProgress()
            }
            .subscribe(
                {
                    view.hideProgress()
                    LogUtils.error(logTag,"subscribe:$it")
                    // Handled the same way as in addKaopingUser: a null result stops here after
                    // progress is hidden.
                    it ?: return@subscribe
                    val message = if(TextUtils.isEmpty(it.message?:"")){
                        view.activity.getString(R.string.common_ept_content)
                    }else{
                        it.message?:""
                    }

                    when {
                        it.error != 0 -> {
                            view.getDataFail(message)
                            return@subscribe
                        }
                        else -> {
                            // A success response without a data payload is still reported as a
                            // failure, using the server message.
                            val data = it.data
                            if(data==null){
                                view.getDataFail(message)
                                return@subscribe
                            }else{
                                view.showVerifyIdCardResult(data)
                                return@subscribe
                            }
                        }
                    }
                }, {
                    view.hideProgress()
                    LogUtils.error(logTag,"verifyIdCard:doOnError:${it.message}")
                    view.getDataFail(
                        if (isNetworkAvailable(view.activity)) {
                            view.activity.getString(R.string.common_syserror_exc)
                        } else {
                            view.activity.getString(R.string.no_net)
                        }?:""
                    )
                }
            )
    }
}
