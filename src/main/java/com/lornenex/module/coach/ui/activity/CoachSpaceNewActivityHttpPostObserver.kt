/*
 * Handles a BaseResponse with a JSON payload by its error code, and a null response does nothing.
 * Code 0 sends the message to messageCallback when data is JSON null, and otherwise opens
 * AuthenticationListActivity for targetUid. Code 9999 goes straight to resultCallback, and 8888
 * shows a cancelable dialog whose OK button posts action_data on EventBus.
 */
package com.lornenex.module.coach.ui.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.module.sports_single_recruit.model.ActionData
import com.google.gson.JsonElement
import com.http.BaseObserver

/**
 * 网络请求结果回调
 *
 * @param context Context上下文
 * @param messageCallback 后端message返回处理逻辑
 * @param resultCallback 请求出错时返回完整响应
 * @param params 请求参数，非空且不含 noToast 时弹出错误提示
 */
class CoachSpaceNewActivityHttpPostObserver(
    private val context: Context,
    private val messageCallback: (String) -> Unit,
    private val resultCallback: (com.http.BaseResponse<JsonElement>) -> Unit,
    private val params: Map<String, Any>,
    private val activity: CoachSpaceNewActivity
) : BaseObserver<com.http.BaseResponse<JsonElement>>(context, null, false) {
    override fun onFailure(errorMsg: String?) {
        // Request failures show errorMsg in a dialog only when the context implements IBaseView.
        if (context is IBaseView) {
            context.dialogShowMessage(-1, "提示", errorMsg, "确定")
        }
    }

    override fun onSuccess(t: com.http.BaseResponse<JsonElement>?) {
        t?.run {
            if (t.error == 0) {
                if (t.data.isJsonNull) {
                    messageCallback(t.message)
                } else {
                    val data = GsonUtils.fromJsonElement(t.data, ActionData::class.java)
                    AuthenticationListActivity.start(activity, activity.targetUid)
                }
            } else if (t.error == 9999) {
                resultCallback(t)
                return
            } else if (t.error == 8888) {
                com.kongzue.dialog.v3.MessageDialog.show(
                        context as AppCompatActivity,
                        "提示",
                        t.message
                    )
                    .setOnOkButtonClickListener(
                        CoachSpaceNewActivityHttpPostButtonListener(
                            t
                        )
                    )
                    .setCancelButton("取消") { _, _ -> false }
            } else if (t.message.isNullOrEmpty()) {
                // For any other code, a null or empty message ends handling here, so
                // resultCallback is not called.
                return
            } else {
                // For example, params of mapOf("id" to 1) shows the message dialog, while an empty
                // map or one containing the noToast key suppresses it; resultCallback runs either
                // way.
                if (params.isNotEmpty() && !params.containsKey("noToast") && context is IBaseView) {
                    context.dialogShowMessage(-1, "提示", t.message, "确定")
                }
                resultCallback(t)
            }
        }
    }
}
