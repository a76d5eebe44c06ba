/*
 * Observer that sorts a BaseResponse<JsonElement> by its error code into success, empty-data,
 * error and dialog paths. Its base is built with null, so the context comes only through the
 * context field. All five lateinit fields must be set before a reply arrives; reading an unset one
 * throws UninitializedPropertyAccessException. Error 0 sends converted data to onSuccessCallback,
 * or the message to onEmptyData when the data is JSON null. Error 9999 goes straight to
 * onErrorCallback, and 8888 opens an EventBus-posting dialog. Any other code with a message may
 * show it and then calls onErrorCallback.
 */
package com.lornenex.module.coach.ui.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

private class HttpPostObserver protected constructor() :
    BaseObserver<BaseResponse<JsonElement>>(null) {

    internal lateinit var context: Context
    internal lateinit var onSuccessCallback: (Any?) -> Unit
    internal lateinit var onErrorCallback: (BaseResponse<JsonElement>) -> Unit
    internal lateinit var onEmptyData: (String) -> Unit
    /**
     * An empty map, or one holding a noToast key, suppresses the error dialog below.
     */
    internal lateinit var params: Map<String, String>

    /**
     * The message is shown only when the context is an IBaseView; otherwise the failure is
     * dropped.
     */
    override fun onFailure(errorMsg: String?) {
        if (context is IBaseView) {
            (context as IBaseView).dialogShowMessage(-1, "提示", errorMsg, "确定")
        }
    }

    override fun onSuccess(t: BaseResponse<JsonElement>?) {
        // A null reply is ignored and no callback runs.
        t?.let { response ->
            val ctx = context
            val params = params
            if (response.error == 0) {
                if (!response.data.isJsonNull) {
                    onSuccessCallback.invoke(GsonUtils.fromJsonElement(response.data, Any::class.java))
                } else {
                    val errorMsg = response.message
                    onEmptyData.invoke(errorMsg)
                }
            } else {
                if (response.error == 9999) {
                    onErrorCallback.invoke(response)
                    return
                }
                // Error 8888 needs the context to be an AppCompatActivity. OK posts action_data on
                // the default EventBus, and onErrorCallback is not called.
                if (response.error == 8888) {
                    val dialog = MessageDialog.show(
                        ctx as AppCompatActivity,
                        "提示",
                        response.message,
                    )
                    dialog.setOnOkButtonClickListener { baseDialog, v ->
                        EventBus.getDefault().post(response.action_data)
                        return@setOnOkButtonClickListener false
                    }
                    dialog.setCancelButton(
                        "取消", HttpPostCancelClickListener
                    )
                    return
                }
                // Other codes with a null or empty message stop here without calling
                // onErrorCallback.
                if (response.message.isNullOrEmpty()) {
                    return
                }
                // The dialog needs params to be non-empty, to lack noToast, and the context to be
                // an IBaseView. For example, params holding only uid shows it, while params with
                // noToast do not.
                if (params.isNotEmpty() &&
                    !params.containsKey("noToast") &&
                    ctx is IBaseView
                ) {
                    ctx.dialogShowMessage(-1, "提示", response.message, "确定")
                }
                onErrorCallback.invoke(response)
            }
        }
    }
}
