/*
 * Loads the role-choice screen's title and identity list when the owning lifecycle is created, and
 * checks a chosen uid against the login endpoint. Both requests go through addDisposable and the
 * same Retrofit API with schedulersTransformer. They share one response pattern: error 0 parses
 * data, error 8888 shows a dialog whose OK button posts action_data on EventBus, and other codes
 * show the message in a dialog. Results reach the UI through the Compose state fields and the view
 * v, and checkLogin sets loggedIn after saving the user.
 */
package com.lornenex.module.newlogin

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus
import java.util.LinkedHashMap

class AcNewLoginSelectRoleActivityPresenter : BaseLifePresenter<AcNewLoginSelectRoleActivityView>() {
    /**
     * Compose state read by the screen; set from the response title, with a null title mapped to
     * an empty string.
     */
    val titleState: MutableState<String> = mutableStateOf("")
    /**
     * Identity entries from the choose-identity response; this class only appends to it and never
     * clears it, so each successful load adds to what is already there.
     */
    val identityList: SnapshotStateList<NewLoginIdentityData> = mutableStateListOf<NewLoginIdentityData>()

    /**
     * Runs once the observed lifecycle reaches ON_CREATE, so the list is requested as soon as the
     * screen is built.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // handles a successful response without data
        val emptyData: (String) -> Unit = {}
        val map = LinkedHashMap<String, String>()
        // The stored uid is sent only while a user is signed in; otherwise the request goes out
        // with no parameters.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=login&a=choose_identity", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.run {
                            if (error == 0) {
                                // A JSON null payload goes to the no-op emptyData, leaving the
                                // title and list as they were.
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    GsonUtils.fromJsonElement(
                                        t.data,
                                        NewLoginSelectRsp::class.java
                                    ).let {
                                        titleState.value = it.title ?: ""
                                        identityList.addAll(it.identity_data ?: emptyList())
                                    }
                                }
                            } else if (error == 8888) {
                                // The view is cast to AppCompatActivity to host the dialog; OK
                                // forwards the response's action_data through EventBus to
                                // whichever subscriber handles it, and Cancel posts nothing.
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    t.message
                                ).apply {
                                    setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                        .setCancelButton("取消") { _, _ -> false }
                                }
                                v?.hideProgress()
                            } else {
                                // With no message there is nothing to show, so the handler returns
                                // before the dialog, the onError callback and the final
                                // hideProgress.
                                if (message.isNullOrEmpty()) return
                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                onError?.invoke(error, message)
                            }
                            // Exceptions thrown by the view while hiding progress are printed and
                            // swallowed, so they do not escape the callback.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // Transport-level failures show errorMsg in a dialog and stop the progress
                    // indicator.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // After the base handling runs, the presenter-wide httpError callback is
                    // notified.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }
                })
        }
    }

    /**
     * Set to true only after checkLogin receives a non-null data payload with error 0; nothing
     * here resets it.
     */
    var loggedIn = false

    /**
     * Starts the progress indicator and posts source and the given uid to the login-check
     * endpoint. On success it saves the returned user and sets result code 1010 on the view's
     * activity.
     */
    fun checkLogin(uid: String) {
        v?.showProgress()
        val map = LinkedHashMap<String, String>()
        map["source"] = "2"
        map["uid"] = uid
        // handles a successful response without data
        val emptyData: (String) -> Unit = {}
        val params = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        // putAll runs after the stored uid is added, so the argument wins. A stored uid of 7 and
        // an argument of 9 give uid=9, source=2; when logged out the map is source=2, uid=9.
        params.putAll(map)
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("/Api/Login/login_check", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.run {
                            if (error == 0) {
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    GsonUtils.fromJsonElement(
                                        t.data,
                                        NewLoginInRsp::class.java
                                    ).let {
                                        // Progress is hidden and the activity result is set before
                                        // saveUser, which receives the parsed response and the
                                        // context cast to Activity.
                                        v?.hideProgress()
                                        loggedIn = true
                                        v?.activity?.setResult(1010)
                                        NewLoginObg.saveUser(
                                            it,
                                            context as Activity
                                        )
                                    }
                                }
                            } else if (error == 8888) {
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    t.message
                                ).apply {
                                    setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                        .setCancelButton("取消") { _, _ -> false }
                                }
                                v?.hideProgress()
                            } else {
                                // Unlike onCreate, an empty message here still hides the progress
                                // indicator before returning.
                                if (message.isNullOrEmpty()) {
                                    v?.hideProgress()
                                    return
                                }
                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                onError?.invoke(error, message)
                            }
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }
                })
        }
    }
}
