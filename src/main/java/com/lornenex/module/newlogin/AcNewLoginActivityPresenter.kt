/*
 * Drives a Compose login screen: it loads server settings that choose which form is shown, checks
 * the form, and signs the user in through an account service. Each sign-in path (SMS code,
 * password, combined, third-party, or binding a phone to an unbound third-party account) ends in
 * tokenGetInfo. That method checks the access token with the main API, saves the user's
 * identifiers in SPUtils, and either saves the user or opens role selection. loginInRsp is the
 * shared switch between paths: otherLogin sets it for an unbound account, and login() then calls
 * bindPhone instead of posting a normal login. The mutableState fields are read by the view, so
 * each change here redraws the screen.
 */
package com.lornenex.module.newlogin

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import com.lornenex.baselib.utils.AESCipherUtils
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.OTHERCODE
import com.lornenex.common.other_source
import com.lornenex.common.showOkMessage
import com.lornenex.common.utils.convertToRequestBody
import com.lornenex.common.widget.BlockPuzzleDialog
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.netlib.net.CommonParams
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.AccountBaseResponse
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceAccountManager
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class AcNewLoginActivityPresenter : BaseLifePresenter<AcNewLoginActivityView>() {
    /**
     * Phone, password and authCode are the text typed into the form; login, sendSmsCode and
     * bindPhone read them from here.
     */
    val phone = mutableStateOf("")
    val password = mutableStateOf("")
    /**
     * Non-null only after otherLogin gets an account whose isBind is not "Y"; while set, login()
     * calls bindPhone.
     */
    var loginInRsp: NewLoginInRsp? = null
    val authCode = mutableStateOf("")
    val agreementChecked = mutableStateOf(false)
    /**
     * 60 means no countdown is running; sendSmsCode counts it down to 1 and then puts it back to
     * 60.
     */
    val countdown = mutableStateOf(60)
    /**
     * Set true by otherLogin for an unbound account; it makes the password optional and adds
     * unionid to the combined login.
     */
    val passwordless = mutableStateOf(false)
    val title = mutableStateOf("登录")
    /**
     * showPage "1" shows a single method chosen by defaultPage ("1" SMS code, "2" password); any
     * other value shows the combined phone, code and password form. Both are replaced from the
     * server in onCreate.
     */
    val showPage = mutableStateOf("1")
    val defaultPage = mutableStateOf("1")
    val logo = mutableStateOf("")
    val homeRsp = mutableStateOf<NewLoginHomeRsp?>(null)
    var unionId: String = ""
    private var pendingToken = ""

    /**
     * Filled from license_many_data in onCreate; it is left as it was when the server omits that
     * list.
     */
    val bottomDataList = mutableStateListOf<NewLoginBottomDataBean>()

    /**
     * Runs when the observed lifecycle reaches ON_CREATE and loads the login page settings. The
     * uid is sent only when isLoggedOut() is false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        val params = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                .url("index.php?m=api&c=login&a=index", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(
                        context, null,
                        false
                    ) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Only error 0 with non-null data changes the screen state; a null t does
                    // nothing, not even hideProgress.
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            if (t.error == 0) {
                                if (t.data.isJsonNull) {
                                    // empty result: nothing to do
                                } else {
                                    val rsp = GsonUtils.fromJsonElement(
                                        t.data,
                                        NewLoginHomeRsp::class.java
                                    )
                                    // Missing fields become "", so a server without show_page
                                    // moves the screen to the combined form, because login()
                                    // treats anything but "1" that way.
                                    title.value = rsp.title ?: ""
                                    showPage.value = rsp.show_page ?: ""
                                    defaultPage.value = rsp.default_page ?: ""
                                    logo.value = rsp.logo ?: ""
                                    homeRsp.value = rsp
                                    rsp.license_many_data?.let {
                                        bottomDataList.clear()
                                        bottomDataList.addAll(it)
                                    }
                                }
                            } else if (t.error == 8888) {
                                // Error 8888 shows a dialog whose OK button posts action_data on
                                // the default EventBus for another component to handle. The cast
                                // assumes the view is an AppCompatActivity.
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    t.message
                                )
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault()
                                            .post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            } else {
                                // An error with no message returns here, so the hideProgress call
                                // after this branch is not reached.
                                if (t.message.isNullOrEmpty()) {
                                    return
                                }
                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                onError?.invoke( t.error,t.message)
                            }
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Requests an SMS code for phone.value after the puzzle is passed. A password is sent as an
     * MD5 hash only when one has been typed. On success it starts the resend countdown.
     */
    private fun sendSmsCode(presenter: AcNewLoginActivityPresenter, s: String?) {
        val hashMap = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            hashMap["uid"] = SPUtils.getUid()
        }
        hashMap["templateType"] = "1"
        hashMap["phone"] = presenter.phone.value
        hashMap["device"] = "tjlm"
        if (presenter.password.value.isNotEmpty()) {
            hashMap["password"] = AESCipherUtils.getMD5String(presenter.password.value)
        }
        // The map becomes a JSON body; the account service takes JSON, while the main API in
        // onCreate takes url parameters.
        val json = JSONObject(hashMap as Map<*, *>).toString()
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())

        RetrofitServiceAccountManager.getInstance().create(Api::class.java)
            .urlPartAccount("/api/message/send_sms_code", body)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                it?.let {
                    // The account service reports success as "0000" or "0"; any other code shows
                    // repMsg.
                    if (it.repCode == "0000" || it.repCode == "0") {
                        if (it.repData.isJsonNull) {
                            // empty result: nothing to do
                        } else {
                            GsonUtils.fromJsonElement(it.repData, String::class.java)
                            (presenter.v as? AcNewLoginActivity)?.lifecycleScope?.launch {
                                // Steps 1..59 set 59, 58, … 1 one second apart, about 59 s in all,
                                // and then reset to 60.
                                for (i in 1..59) {
                                    presenter.countdown.value = 60 - i
                                    delay(1000)
                                }
                                presenter.countdown.value = 60
                            }
                        }

                    } else {
                        presenter.showMsgDialog(it.repMsg)
                    }
                }
            }) {
                it.printStackTrace()
                presenter.showMsgDialog("网络异常，请稍后重试")
            }
    }

    /**
     * Chooses the request from the screen state, checks the needed inputs in order, and stops at
     * the first empty one with a message. A successful login passes the response on to
     * tokenGetInfo.
     */
    fun login() {
        // A pending unbound third-party login takes priority and skips the agreement and form
        // checks here.
        if (loginInRsp != null) {
            bindPhone()
        } else {
            if (!agreementChecked.value) {
                v?.showNeedSelect()
                return
            }
            val params = LinkedHashMap<String, String>()
            // With showPage "1", defaultPage picks the fields: "1" sends phone and authCode with
            // loginMethod "3", "2" sends phone and a hashed password with loginMethod "2".
            if (showPage.value == "1") {
                if (defaultPage.value == "1") {
                    if (phone.value.isEmpty()) {
                        showMsgDialog("请输入手机号")
                        return
                    }
                    if (authCode.value.isEmpty()) {
                        showMsgDialog("请输入验证码")
                        return
                    }
                    params["phone"] = phone.value
                    params["authCode"] = authCode.value
                    params["loginMethod"] = "3"
                }
                if (defaultPage.value == "2") {
                    if (phone.value.isEmpty()) {
                        showMsgDialog("请输入登录账号")
                        return
                    }
                    if (password.value.isEmpty()) {
                        showMsgDialog("请输入密码")
                        return
                    }
                    params["phone"] = phone.value
                    params["password"] = AESCipherUtils.getMD5String(password.value)
                    params["loginMethod"] = "2"
                }
            } else {
                // Combined form: phone and code are always required. The password is required only
                // when passwordless is false, and it is sent with loginMethod "5".
                if (phone.value.isEmpty()) {
                    showMsgDialog("请输入手机号")
                    return
                }
                if (authCode.value.isEmpty()) {
                    showMsgDialog("请输入验证码")
                    return
                }
                if (password.value.isEmpty() && !passwordless.value) {
                    showMsgDialog("请输入密码")
                    return
                }
                params["loginMethod"] = "5"
                params["phone"] = phone.value
                params["authCode"] = authCode.value
                if (!passwordless.value) {
                    params["password"] = AESCipherUtils.getMD5String(password.value)
                }
            }

            // The unionid comes from the public unionId field, which this code itself never sets.
            if (passwordless.value) {
                params["unionid"] = unionId
            }
            params["device"] = "tjlm_app"
            params["accountSource"] = "2"
            // uid is put first and the form fields are added after it, so a form field with the
            // same key would replace it.
            val hashMap = LinkedHashMap<String, String>()
            if (!isLoggedOut()) {
                hashMap["uid"] = SPUtils.getUid()
            }
            hashMap.putAll(params)

            val json = JSONObject(hashMap as Map<*, *>).toString()
            val body = json.toRequestBody("application/json".toMediaTypeOrNull())

            // Registered with addDisposable, so the request can be disposed with the presenter's
            // other work; sendSmsCode and otherLogin are not registered.
            addDisposable {
            RetrofitServiceAccountManager.getInstance().create(Api::class.java)
                .urlPartAccount("/api/auth/login", body)
                .compose(RxUtils.schedulersTransformer())
                .subscribe({
                    it?.let {
                        if (it.repCode == "0000" || it.repCode == "0") {
                            if (it.repData.isJsonNull) {
                                // empty result: nothing to do
                            } else {
                                val aa =
                                    GsonUtils.fromJsonElement(it.repData, NewLoginInRsp::class.java)
                                // Only a successful account login reaches token checking; the
                                // response's accessToken and token are used there.
                                tokenGetInfo(aa)
                            }
                        } else {
                            showOkMessage(msg = it.repMsg) {}
                        }
                    }
                }) {
                    it.printStackTrace()
                    showMsgDialog("网络异常，请稍后重试")
                }
            }
        }
    }

    /**
     * Signs in with the third-party auth code OTHERCODE and loginMethod other_source. A bound
     * account goes on to token checking. An unbound one switches the screen into phone-binding
     * mode.
     */
    fun otherLogin() {
        v?.showProgress()
        val params = LinkedHashMap<String, String>()
        params["thirdLoginAuthCode"] = OTHERCODE
        params["loginMethod"] = other_source
        params["device"] = "tjlm_app"
        params["accountSource"] = "2"
        val hashMap = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            hashMap["uid"] = SPUtils.getUid()
        }
        hashMap.putAll(params)

        val json = JSONObject(hashMap as Map<*, *>).toString()
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())

        RetrofitServiceAccountManager.getInstance().create(Api::class.java)
            .urlPartAccount("/api/auth/login", body)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                it?.let {
                    if (it.repCode == "0000" || it.repCode == "0") {
                        if (it.repData.isJsonNull) {
                            // empty result: nothing to do
                            v?.hideProgress()
                        } else {
                            val aa =
                                GsonUtils.fromJsonElement(it.repData, NewLoginInRsp::class.java)
                            v?.hideProgress()
                            // Only isBind "Y" counts as bound; any other value, including null,
                            // takes the binding branch.
                            if (aa.isBind == "Y") {
                                tokenGetInfo(aa)
                            } else {
                                // Saves the response for bindPhone and resets the form to the
                                // SMS-code page with empty inputs, so the user can enter the phone
                                // and code to bind.
                                loginInRsp = aa
                                passwordless.value = true
                                defaultPage.value = "1"
                                phone.value = ""
                                password.value = ""
                                authCode.value = ""

                            }
                        }
                    } else {
                        v?.hideProgress()
                        showOkMessage(msg = it.repMsg) {}
                    }
                }
            }) {
                it.printStackTrace()
                v?.hideProgress()
                showMsgDialog("网络异常，请稍后重试")
            }
    }

    /**
     * Confirms loginRsp.accessToken with the main API. On success it stores uid from this response
     * and uniqueCode, accessToken and token from loginRsp, then finishes the sign-in. A missing
     * accessToken is sent as "".
     */
    fun tokenGetInfo(loginRsp: NewLoginInRsp) {
        val params = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        params["source"] = "1"
        params["accessToken"] = loginRsp.accessToken ?: ""
        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                .url("/Api/Login/login_check", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(
                        context, null,
                        false
                    ) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            if (t.error == 0) {
                                if (t.data.isJsonNull) {
                                    // empty result: nothing to do
                                } else {
                                    val rsp =
                                        GsonUtils.fromJsonElement(t.data, NewLoginInRsp::class.java)
                                    // These values are written before the identity branch, so both
                                    // the saved-user path and role selection can read them from
                                    // SPUtils.
                                    SPUtils.putString("uid", rsp.uid ?: "")
                                    SPUtils.putString("uniqueCode", loginRsp.uniqueCode ?: "")
                                    SPUtils.putString("accessToken", loginRsp.accessToken)
                                    SPUtils.putString("userToken", loginRsp.token)
                                    // Only "N" saves the user directly; any other value, including
                                    // null, opens role selection.
                                    if (rsp.is_choose_identity == "N") {
                                        NewLoginObg.saveUser(rsp, this@AcNewLoginActivityPresenter.context as Activity)
                                    } else {
                                        // 选择身份
                                        v?.activity?.run {
                                            // The toLogin extra is set to true for
                                            // AcNewLoginSelectRoleActivity, and request code 1000
                                            // is used.
                                            val intent =
                                                Intent(
                                                    this,
                                                    AcNewLoginSelectRoleActivity::class.java
                                                )
                                            intent.putExtra("toLogin", true)
                                            startActivityForResult(intent, 1000)
                                        }
                                        // The login activity is finished right after role
                                        // selection starts, so it does not stay behind it.
                                        v?.activity?.finish()
                                    }
                                }
                            } else if (t.error == 8888) {
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    t.message
                                )
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault()
                                            .post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            } else {
                                if (t.message.isNullOrEmpty()) {
                                    return
                                }
                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                onError?.invoke(t.error,t.message)
                            }
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Runs before any SMS code request: the agreement must be accepted and a phone entered before
     * the puzzle is shown. Only a passed puzzle calls sendSmsCode. The view must be a Context for
     * the dialog.
     */
    fun showPuzzleDialog() {
        if (!agreementChecked.value) {
            v?.showNeedSelect()
            return
        }
        if (phone.value.isEmpty()) {
            showMsgDialog("请输入手机号")
            return
        }
        BlockPuzzleDialog(v as Context).setOnResultsListener {
            sendSmsCode(this, it)
        }.show()
    }

    /**
     * Binds phone.value to the pending third-party account through the main API's dataConvert
     * endpoint. interfaceSource names the account endpoint, and csea_auth_code carries the stored
     * user data, encrypted. When the inner response succeeds, the account is signed in through
     * tokenGetInfo.
     */
    fun bindPhone() {
        val params = LinkedHashMap<String, String>()
        params.putAll(CommonParams.buildParams())
        params["mobile"] = phone.value
        params["authCode"] = authCode.value
        // loginInRsp's unionId is used first; when loginInRsp or its unionId is null, the unionId
        // field is used.
        params["unionId"] = loginInRsp?.unionId ?: unionId
        params["source"] = "2"
        // The JSON text is built by joining strings, so the stored values are put in without
        // escaping. If uniqueCode is not stored, "-10001" is used; SingTime and userToken default
        // to "".
        val cseAuthCode = AESCipherUtils.encryptBcdString(
            "{\"uid\":\"" + SPUtils.getString2(
                "uniqueCode",
                "-10001"
            ) + "\",\"request_time\":\"" + SPUtils.getString2(
                "SingTime",
                ""
            ) + "\",\"token\":\"" + SPUtils.getString2(
                "userToken",
                ""
            ) + "\"}", "YOUR_ENCRYPTION_KEY"
        )
        params["csea_auth_code"] = cseAuthCode
        params["interfaceSource"] =
            "/api/auth/bind_mobile"
        RetrofitServiceManager.getInstance()
            .create2(Api::class.java)
            .urlPart(
                "/Api/AccountCenter/dataConvert",
                (params as Map<Any, Any?>).convertToRequestBody()
            )
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                // A non-zero outer error shows its message and closes the screen when dismissed.
                if (it.error != 0) {
                    showOkMessage(msg = it.message) {
                        v.baseFinish()
                    }
                    return@subscribe
                }

                val jsonElement = it.data
                // Null data closes the screen with no message.
                if (jsonElement.isJsonNull) {
                    v.baseFinish()
                    return@subscribe
                }
                val baseHttpResponse =
                    GsonUtils.fromJsonElement(
                        jsonElement,
                        AccountBaseResponse::class.java
                    )
                // The inner account response counts as success only with "0", not "0000" as in
                // login.
                if (baseHttpResponse.repCode == "0") {
                    // repData is turned back into JSON text and read again, to get a NewLoginInRsp
                    // from a field whose type is not NewLoginInRsp.
                    val aa =
                        GsonUtils.fromJsonString(
                            GsonUtils.toJson(
                                baseHttpResponse.repData
                            ), NewLoginInRsp::class.java
                        )
                    tokenGetInfo(aa)
                } else {
                    showOkMessage(msg = baseHttpResponse.repMsg) {
                        v.baseFinish()
                    }
                }
            }) {
                it.printStackTrace()
            }
    }

}
