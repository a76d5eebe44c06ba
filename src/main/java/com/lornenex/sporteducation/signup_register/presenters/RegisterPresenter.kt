/*
 * Sends three registration requests (guardian ID-card check, child ID-card check and the multipart
 * registration itself) and routes each result back to the RegisterView. Each method builds a
 * service from RetrofitFactory.getAltRetrofit(), runs the call on the RxJava io scheduler and
 * observes on the Android main thread, so the result callbacks reach the view there. All three
 * share one shape: show progress on subscribe, hide it on any outcome, treat a null body or a
 * non-zero error code as failure, and on a thrown error pick the message by checking network
 * availability.
 */
package com.lornenex.sporteducation.signup_register.presenters

import android.annotation.SuppressLint
import android.text.TextUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.netlib.net.RetrofitFactory
import com.lornenex.netlib.net.util.isNetworkAvailable
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_register.RegisterService
import com.lornenex.sporteducation.signup_register.views.RegisterView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.FormBody
import okhttp3.MultipartBody

/**
 * Extends VerifyGetCodePresenter, so the same view also gets getVerificationCode and its
 * code-result callbacks.
 */
class RegisterPresenter : VerifyGetCodePresenter<RegisterView>() {
    private val tag = "RegisterPresenter"

    @SuppressLint("CheckResult")
    fun verifyParentIdCard(guardian_idcard: String) {
        // The service proxy is created on every call rather than held in a field.
        val apiService = RetrofitFactory.getAltRetrofit().create(RegisterService::class.java)
        // Sent as a url-encoded form with the single field guardian_idcard.
        val formBody = FormBody.Builder().add("guardian_idcard", guardian_idcard).build()
        apiService.verifyParentIdCard(formBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe({
                // Progress is hidden before any check, so every later branch, including the early
                // return, leaves the spinner off.
                view.hideProgress()
                LogUtils.error(tag, "subscribe:$it")
                if (it == null) {
                    view.showIdCardError(view.activity.getString(R.string.common_syserror_exc))
                    return@subscribe
                }
                // TextUtils.isEmpty is true for both null and empty text, so either falls back to
                // the common_ept_content string; in the else branch the message is known non-null,
                // which makes the !! hold.
                val msg = if (TextUtils.isEmpty(it.message)) {
                    view.activity.getString(R.string.common_ept_content)
                } else {
                    it.message!!
                }
                // Any non-zero error is reported with msg; zero still needs a non-null data before
                // onParentVerified runs, otherwise msg is shown as an error.
                if (it.error != 0) {
                    view.showIdCardError(msg)
                } else {
                    val data = it.data
                    if (data == null) {
                        view.showIdCardError(msg)
                    } else {
                        view.onParentVerified(data)
                    }
                }
            }, {
                view.hideProgress()
                // On a thrown error the text depends on connectivity at that moment: connected
                // gives the generic system-error string, offline gives no_net.
                val err = if (isNetworkAvailable(view.activity)) {
                    view.activity.getString(R.string.common_syserror_exc) ?: ""
                } else {
                    view.activity.getString(R.string.no_net) ?: ""
                }
                view.showIdCardError(err)
            })
    }

    @SuppressLint("CheckResult")
    fun register(params: Map<String, String>, oneInchPhoto: File?) {
        val apiService = RetrofitFactory.getAltRetrofit().create(RegisterService::class.java)
        // FORM makes this multipart/form-data; each params entry becomes one text part, e.g.
        // {name=A, age=9} gives two parts before any photo.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        params.forEach { entry ->
            builder.addFormDataPart(entry.key, entry.value)
        }
        if (oneInchPhoto != null) {
            // The photo part is optional; when present it is sent under the part name
            // an_inch_photo with the file's own name as filename.
            builder.addFormDataPart("an_inch_photo", oneInchPhoto.name, oneInchPhoto.toImageRequestBody())
        }
        val requestBody = builder.build()
        apiService.parentRegisterChild(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe({
                view.hideProgress()
                LogUtils.error(tag, "subscribe:$it")
                if (it == null) {
                    view.showRegisterError(view.activity.getString(R.string.common_syserror_exc))
                    return@subscribe
                }
                val msg = if (TextUtils.isEmpty(it.message)) {
                    view.activity.getString(R.string.common_ept_content)
                } else {
                    it.message!!
                }
                // This call uses no data from the response; with error 0 the server message, or
                // the fallback, goes to showMessage.
                if (it.error != 0) {
                    view.showRegisterError(msg)
                } else {
                    view.showMessage(msg)
                }
            }, {
                view.hideProgress()
                val err = if (isNetworkAvailable(view.activity)) {
                    view.activity.getString(R.string.common_syserror_exc) ?: ""
                } else {
                    view.activity.getString(R.string.no_net) ?: ""
                }
                view.showRegisterError(err)
            })
    }

    @SuppressLint("CheckResult")
    fun verifyChildIdCard(idcard: String) {
        val apiService = RetrofitFactory.getAltRetrofit().create(RegisterService::class.java)
        // The child check posts the field idcard, unlike the guardian check's guardian_idcard.
        val formBody = FormBody.Builder().add("idcard", idcard).build()
        apiService.verifyChildIdCard(formBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showProgress() }
            .subscribe({
                view.hideProgress()
                LogUtils.error(tag, "subscribe:$it")
                if (it == null) {
                    // Every non-success outcome of the child check goes to showPhoneError rather
                    // than showIdCardError.
                    view.showPhoneError(view.activity.getString(R.string.common_syserror_exc))
                    return@subscribe
                }
                val msg = if (TextUtils.isEmpty(it.message)) {
                    view.activity.getString(R.string.common_ept_content)
                } else {
                    it.message!!
                }
                if (it.error != 0) {
                    view.showPhoneError(msg)
                } else {
                    val data = it.data
                    if (data == null) {
                        view.showPhoneError(msg)
                    } else {
                        // Reached only when error is 0 and data is non-null.
                        view.onChildIdCardVerified(data)
                    }
                }
            }, {
                view.hideProgress()
                val err = if (isNetworkAvailable(view.activity)) {
                    view.activity.getString(R.string.common_syserror_exc) ?: ""
                } else {
                    view.activity.getString(R.string.no_net) ?: ""
                }
                view.showPhoneError(err)
            })
    }
}
