/*
 * Handles the server's reply to a delete request according to its error code. Code 0 reports
 * success, 9999 goes to onError, and 8888 asks for confirmation before posting the response's
 * action data on EventBus. Other codes may show a dialog. A network failure shows a dialog when
 * the context is an IBaseView.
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

class ItemDeleteObserver(
    private val context: Context,
    private val onMessage: (String) -> Unit,
    private val onError: (BaseResponse<JsonElement>) -> Unit,
    private val params: MutableMap<String, Any?>
) : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

    override fun onFailure(errorMsg: String?) {
        if (context is IBaseView) {
            context.dialogShowMessage(-1, "提示", errorMsg, "确定")
        }
    }

    override fun onSuccess(t: BaseResponse<JsonElement>?) {
        // A null body is ignored, so neither callback runs.
        t ?: return
        when (t.error) {
            0 -> {
                // onMessage gets the server message only when data is JSON null.
                if (t.data.isJsonNull) {
                    onMessage(t.message)
                } else {
                    GsonUtils.fromJsonElement(t.data, String::class.java)
                }
            }
            9999 -> {
                onError(t)
            }
            8888 -> {
                // For code 8888 the context must be an AppCompatActivity, or this cast throws.
                MessageDialog.show(context as AppCompatActivity, "提示", t.message)
                        .setOnOkButtonClickListener { _, _ ->
                            EventBus.getDefault().post(t.action_data)
                            false
                        }
                        .setCancelButton("取消") { _, _ -> false }
            }
            else -> {
                // A blank message triggers neither the dialog nor onError. The dialog also needs
                // params to be non-empty and to lack a "noToast" key.
                if (!t.message.isNullOrEmpty()) {
                    if (params.isNotEmpty() && !params.containsKey("noToast")) {
                        if (context is IBaseView) {
                            context.dialogShowMessage(-1, "提示", t.message, "确定")
                        }
                    }
                    onError(t)
                }
            }
        }
    }
}
