/*
 * Helpers that send requests through RxJava and pass their results to caller lambdas and dialogs.
 * getAndSaveUserState runs only for a logged-in user; otherwise it just calls notLogin. When
 * logged in, it requests the user status, copies up to three flags from user_data into SPUtils,
 * and then calls suc. post and postNoToast both apply the scheduler and response transformers,
 * then forward a BaseObserver's success, failure and empty-data events to the given lambdas. post
 * also offers a login dialog for error 2. postNoToast builds its observer with an extra false
 * argument and shows failures through showMessageDialog.
 */
package com.lornenex.module.coach.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.lornenex.baselib.common.activity.BaseViewActivity
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialogx.style.IOSStyle
import com.kongzue.dialogx.util.TextInfo
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import java.util.LinkedHashMap

/**
 * The receiver is the observer's context and hosts any dialog shown. It needs to be an IBaseView
 * for the plain message dialogs and an AppCompatActivity for the 8888 dialog. suc runs only when
 * error is 0 and the decoded data is a JSON object; any other reply returns without calling it.
 */
fun Context.getAndSaveUserState(
    notLogin: () -> Unit = {},
    suc: () -> Unit//成功回调
) {
    // Login state is read once to choose the branch. It is checked again below, so uid is added
    // only if the user is still logged in at that point.
    val isLogin = !isLoggedOut()
    if (isLogin) {
        val context = this
        // Both local lambdas ignore their argument, so the empty-data and error branches below
        // have no effect beyond the dialogs they show.
        val emptyData: (String) -> Unit = {}
        val errorData: (BaseResponse<JsonElement>) -> Unit = {}
        // When uid is present the map is non-empty, and the dialog for other error codes needs a
        // non-empty map.
        val params = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        // The request goes through Api.url with these params on the RxUtils schedulers; the
        // observer is built with context, null and false.
        RetrofitServiceManager.getInstance()
            .create(Api::class.java)
            .url("index.php?m=api&c=public&a=user_status", params)
            .compose(RxUtils.schedulersTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                // A failure message is shown only when the context is an IBaseView; otherwise it
                // is dropped.
                override fun onFailure(errorMsg: String?) {
                    if (context is IBaseView) {
                        context.dialogShowMessage(-1, "提示", errorMsg, "确定")
                    }
                }

                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                    // A null reply is ignored and no callback runs.
                    t?.let { response ->
                        if (response.error == 0) {
                            // Error 0 with JSON null data goes to emptyData, so suc is not called.
                            if (response.data.isJsonNull) {
                                val errorMsg = response.message
                                emptyData.invoke(errorMsg)
                            } else {
                                // The data is re-read as a JsonElement; only an object result goes
                                // on to the flag saving and suc.
                                val tt = GsonUtils.fromJsonElement(response.data, JsonElement::class.java)
                                if (tt?.isJsonObject == true) {
                                    // Any exception while reading the fields is printed and suc
                                    // still runs. Examples are user_data not being an object, or a
                                    // value that has no string form. Flags saved before the
                                    // exception stay written.
                                    try {
                                        val asJsonObject = tt.asJsonObject
                                        if (asJsonObject.has("user_data")) {
                                            val asJsonObject = asJsonObject.getAsJsonObject("user_data")
                                            // Each flag is written as a string only when its key
                                            // is present. A missing key, such as
                                            // auth_audit_status, leaves whatever SPUtils held
                                            // before.
                                            if (asJsonObject.has("is_can_guardian")) {
                                                SPUtils.putString(
                                                    "is_can_guardian",
                                                    asJsonObject.get("is_can_guardian").asString
                                                )
                                            }
                                            if (asJsonObject.has("is_consult_expert")) {
                                                SPUtils.putString(
                                                    "is_consult_expert",
                                                    asJsonObject.get("is_consult_expert").asString
                                                )
                                            }
                                            if (asJsonObject.has("auth_audit_status")) {
                                                SPUtils.putString(
                                                    "auth_audit_status",
                                                    asJsonObject.get("auth_audit_status").asString
                                                )
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    suc()
                                }
                            }
                        } else {
                            // Error 9999 goes straight to errorData with no dialog.
                            if (response.error == 9999) {
                                errorData.invoke(response)
                                return
                            }
                            // Error 8888 needs the context to be an AppCompatActivity. Pressing OK
                            // posts action_data on the default EventBus; cancel uses the shared
                            // listener.
                            if (response.error == 8888) {
                                MessageDialog.show(
                                    context as AppCompatActivity,
                                    "提示",
                                    response.message
                                ).setOnOkButtonClickListener { baseDialog, v ->
                                    EventBus.getDefault().post(response.action_data)
                                    return@setOnOkButtonClickListener false
                                }.setCancelButton("取消", HttpPostCancelClickListener)
                                return
                            }
                            // For any other code with a null or empty message nothing happens, not
                            // even errorData.
                            if (!response.message.isNullOrEmpty()) {
                                // 参数里带 noToast 时不弹错误提示
                                if (params.isNotEmpty() &&
                                    !params.containsKey("noToast") &&
                                    context is IBaseView
                                ) {
                                    context.dialogShowMessage(-1, "提示", response.message, "确定")
                                }
                                errorData.invoke(response)
                            }
                        }
                    }
                }
            })
    } else {
        notLogin()
    }
}

/**
 * Schedulers are applied first, then transformResponse; the observer is typed on T rather than on
 * BaseResponse<T>.
 */
@SuppressLint("CheckResult")
fun <T> post(
    context: Context,
    observer: Observable<BaseResponse<T>>,
    succ: (T?) -> Unit = {},
    error: (String) -> Unit = {},
    onEmptyData: (String) -> Unit = {}
) {
    observer
        .compose(RxUtils.schedulersTransformer())
        .compose(RxUtils.transformResponse())
        .subscribeWith(object : BaseObserver<T>(context) {
            // Base handling runs first. Then, for error 2 with a message containing "登录", an
            // iOS-style dialog appears whose OK button navigates to /app/LogInActivity through
            // ARouter. A null response and other codes add nothing here.
            override fun onResponseCode(baseResponse: BaseResponse<*>?) {
                super.onResponseCode(baseResponse)
                if (baseResponse?.error == 2) {
                    if (baseResponse.message?.contains("登录") == true) {
                        val infoText = TextInfo().apply {
                            setFontSize(16)
                            setFontColor(Color.parseColor("#1684FC"))
                        }
                        com.kongzue.dialogx.dialogs.MessageDialog.build()
                            .setTitle("提示")
                            .setMessage("还未登录,请先登录")
                            .setStyle(IOSStyle.style())
                            .setOkTextInfo(infoText)
                            .setCancelTextInfo(infoText)
                            .setOkButton("去登录") { dialog, v ->
                                ARouter.getInstance().build("/app/LogInActivity").navigation()
                                return@setOkButton false
                            }
                            .setCancelButton("取消") { dialog, v ->
                                return@setCancelButton false
                            }
                            .show()
                    }
                }
            }
            // The value from the base observer is passed on as is, null included.
            override fun onSuccess(t: T?) {
                succ.invoke(t)
            }

            // Only a non-null failure message reaches error; null calls nothing.
            override fun onFailure(errorMsg: String?) {
                if (errorMsg != null) {
                    error(errorMsg)
                }
            }

            // Base empty-data handling runs first, then non-null messages go to onEmptyData.
            override fun onEmptyData(errorMsg: String?) {
                super.onEmptyData(errorMsg)
                if (errorMsg != null) {
                    onEmptyData.invoke(errorMsg)
                }
            }
        })
}

/**
 * Uses the same transformer chain as post, without the login-dialog hook; the observer gets an
 * extra false argument.
 */
@SuppressLint("CheckResult")
fun <T> postNoToast(
    context: Context,
    observer: Observable<BaseResponse<T>>,
    succ: (T?) -> Unit = {},
    error: (String) -> Unit = {},
    onEmptyData: (String) -> Unit = {}
) {
    observer
        .compose(RxUtils.schedulersTransformer())
        .compose(RxUtils.transformResponse())
        .subscribeWith(object : BaseObserver<T>(context, false) {
            override fun onSuccess(t: T?) {
                succ.invoke(t)
            }

            override fun onEmptyData(errorMsg: String?) {
                super.onEmptyData(errorMsg)
                if (errorMsg != null) {
                    onEmptyData.invoke(errorMsg)
                }
            }

            // A non-null message goes to error first, then to a dialog if the context is a
            // BaseViewActivity. A null message is dropped.
            override fun onFailure(errorMsg: String?) {
                if (errorMsg != null) {
                    error(errorMsg)
                    if (context is BaseViewActivity) {
                        context.showMessageDialog(errorMsg)
                    }
                }
            }
        })
}
