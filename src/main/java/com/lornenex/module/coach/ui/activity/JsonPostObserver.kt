/*
 * Observer that routes a BaseResponse<JsonElement> by its error code; its params map holds values
 * of any type. The base is built with null, so the context arrives through the context field.
 * Every lateinit field must be assigned before a reply arrives, or reading it throws
 * UninitializedPropertyAccessException. Error 0 yields converted data or an empty-data message,
 * 9999 goes directly to onErrorCallback, and 8888 opens a dialog whose OK posts action_data. Any
 * other code with a message may show a dialog and then calls onErrorCallback.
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

private class JsonPostObserver protected constructor() :
    BaseObserver<BaseResponse<JsonElement>>(null) {

    internal lateinit var context: Context
    internal lateinit var onSuccessCallback: (Any?) -> Unit
    internal lateinit var onErrorCallback: (BaseResponse<JsonElement>) -> Unit
    internal lateinit var onEmptyData: (String) -> Unit
    /**
     * An empty map, or one with a noToast key, suppresses the error dialog.
     */
    internal lateinit var params: Map<String, Any>

    /**
     * The failure message is shown only when the context is an IBaseView.
     */
    override fun onFailure(errorMsg: String?) {
        if (context is IBaseView) {
            (context as IBaseView).dialogShowMessage(-1, "提示", errorMsg, "确定")
        }
    }

    override fun onSuccess(t: BaseResponse<JsonElement>?) {
        // A null reply is ignored entirely.
        t?.let { response ->
            val ctx = context
            val params = params
            // Error 0 with JSON null data passes the message to onEmptyData instead of calling
            // onSuccessCallback.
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
                // Error 8888 needs the context to be an AppCompatActivity, and onErrorCallback is
                // not called.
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
                        "取消", JsonPostCancelClickListener
                    )
                    return
                }
                // A null or empty message ends handling with no callback.
                if (response.message.isNullOrEmpty()) {
                    return
                }
                // For example, params holding only uid lets the dialog show for an IBaseView
                // context, while any noToast key suppresses it.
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
