/*
 * Drives a form that posts a phone reset request built from a real name, ID card number, mobile,
 * verification code and two ID picture paths. The layout binds to the LiveData fields.
 * sendVerifyCode asks the inherited presenter for an SMS code, and startCountdown animates the
 * code button's text and colour on the main thread. uploadPic2 sends one image and hands the
 * returned path to the view. submit posts every field to the reset endpoint and routes success,
 * the 8888 code and other errors to view dialogs. resetForm and the ON_DESTROY hook share the one
 * timer disposable.
 */
package com.lornenex.module.authentication.ui.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.common.Api
import com.lornenex.module.course.model.CourseUploadRsp
import com.lornenex.module.score_entry.api.ScoreEntryServiceApi
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.signup_register.presenters.VerifyGetCodePresenter
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.MultipartBody
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.concurrent.TimeUnit

class AccountFindZeroActivityPresenter: VerifyGetCodePresenter<AccountFindZeroActivityView>() {


    val realName = MutableLiveData<String>()
    val idCard = MutableLiveData<String>()
    val mobile = MutableLiveData<String>()
    val verifyCode = MutableLiveData<String>()
    val buttonEnabled = MutableLiveData<Boolean>(false)
    /**
     * This path is sent as idcard_pic, and backIdCardPic below is sent as br_idcard_pic. Both stay
     * empty strings until assigned, and submit sends them as they are.
     */
    var idCardPic = ""
    // the inputs and hint that activity_account_find_type's binding reads
    // The layout's binding reads and writes these names; submit and the countdown use the named fields.
    val firstInputText get() = realName
    /**
     * Each alias returns the same LiveData instance. Two-way binding through these names therefore
     * changes the named fields, such as mobile, which sendVerifyCode reads.
     */
    val secondInputText get() = idCard
    val thirdInputText get() = mobile
    val fourthInputText get() = verifyCode
    /**
     * descText and descTextColor reuse the countdown's button LiveData. buttonText and buttonColor
     * are declared further down, but they are only read when the getter runs.
     */
    val descText get() = buttonText
    val descTextColor get() = buttonColor
    var backIdCardPic = ""

    fun sendVerifyCode() {
        // A missing mobile is sent as an empty string, and "14" is passed unchanged as the code
        // type to the inherited request.
        getVerificationCode(mobile.value ?: "", "14")
    }

    fun submit() {
        val onSuccess: (msg: String) -> Unit = {
            v.showMessage(it)
        }
        val map = mutableMapOf<String, String>()
        // When the user is logged out, the uid key is left out entirely rather than sent empty.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        // Null LiveData values become empty strings, so every key except uid is always present in
        // the request.
        map["realname"] = realName.value ?: ""
        map["idcard"] = idCard.value ?: ""
        map["mobile"] = mobile.value ?: ""
        map["code"] = verifyCode.value ?: ""
        map["idcard_pic"] = idCardPic
        map["br_idcard_pic"] = backIdCardPic
        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                .url("index.php?m=api&c=reg&a=reset_phone_action", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Network-level errors call the inherited httpError after BaseObserver's
                        // own handling, and nothing here hides the progress indicator.
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        }catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.run {
                            if (error == 0) {
                                // A success shows the server message through the view, with or
                                // without data.
                                if (data.isJsonNull) {
                                    onSuccess.invoke(message)
                                }
                                else {
                                    GsonUtils.fromJsonElement(data, JsonElement::class.java)
                                    onSuccess.invoke(message)
                                }
                            }
                            else if (error == 8888) {
                                // The cast requires the view to be an AppCompatActivity; any other
                                // view type throws a ClassCastException here.
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener { baseDialog, v ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }.setCancelButton("取消",  { _,_ ->
                                        false
                                    })
                                // This branch hides progress here and again in the shared try
                                // block below.
                                v?.hideProgress()
                            }
                            else {
                                // An empty message skips the dialog; onError and the
                                // hideProgress below still run.
                                if (!message.isNullOrEmpty())
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                // The presenter's onError callback, if set, receives the numeric
                                // code and message whether or not a dialog was shown.
                                this@AccountFindZeroActivityPresenter.onError?.invoke(error, t.message)
                            }
                            // Reached by every branch; view exceptions
                            // are logged, not rethrown.
                            try {
                                v?.hideProgress()
                            }catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                })
        }
    }

    private var timerDisposable: Disposable? = null

    val buttonText = MutableLiveData<String>("获取验证码")

    /**
     * Starts with the same ARGB value as enabledColor.
     */
    val buttonColor = MutableLiveData<Int>(0xFF5E89E5.toInt())

    fun startCountdown() {
        // A call while a timer is still running does nothing, so repeated taps do not stack
        // countdowns. Once the timer is disposed, a new one can start.
        if (timerDisposable == null || timerDisposable?.isDisposed == true) {
            timerDisposable =
                Observable.intervalRange(0, 60.toLong(), 0, 1, TimeUnit.SECONDS).observeOn(
                    AndroidSchedulers.mainThread())
                    .subscribe {
                        // intervalRange emits 0 through 59, one per second and starting
                        // immediately, so time runs 60, 59 and so on down to 1. The first tick
                        // shows "60 秒" in grey. At it = 59, time is 1 and the button returns to
                        // the prompt text in blue, so "1 秒" never appears.
                        val time = 60 - it
                        val label = if (time == 1L) {
                            buttonColor.value = enabledColor
                            "获取验证码"
                        }
                        else {
                            buttonColor.value = disabledColor
                            "$time 秒"
                        }
                        buttonText.value = label
                    }
        }
    }

    val enabledColor = 0xFF5E89E5.toInt()

    val disabledColor = 0xFF999999.toInt()

    fun resetForm() {
        realName.value = ""
        idCard.value = ""
        mobile.value = ""
        verifyCode.value = ""
        idCardPic = ""
        backIdCardPic = ""
        buttonText.value = "获取验证码"
        buttonColor.value = enabledColor
        // The field keeps the disposed timer, so the next startCountdown check passes and a fresh
        // countdown can begin.
        timerDisposable?.dispose()
    }

    /**
     * This runs only if the presenter is registered as a lifecycle observer. It stops the
     * countdown so the countdown no longer writes to the LiveData.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        timerDisposable?.dispose()
    }


    /**
     * type is handed back unchanged to onPicUploaded so the view can tell uploads apart.
     */
    fun uploadPic2(file: File, source: String,type:Int) {
        v.showProgress()
        val body = file.toImageRequestBody()
        // The image goes in a multipart part named "pic" under the file's own name, and source
        // travels as a separate text body.
        val part = MultipartBody.Part.createFormData("pic", file.name, body)
        val sourceBody = source.toTextRequestBody()
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create2(ScoreEntryServiceApi::class.java)
                .uploadPic(sourceBody, part)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CourseUploadRsp>(context) {
                    override fun onSuccess(t: CourseUploadRsp?) {
                        v.hideProgress()
                        // A null response or pic becomes an empty string, so the view receives ""
                        // when no path came back.
                        v.onPicUploaded(t?.pic ?: "",type)
                    }

                    override fun onFailure(errorMsg: String?) {
                        // No failure message is shown from here; only the progress indicator is
                        // cleared.
                        v.hideProgress()
                    }
                })
        )
    }


}
