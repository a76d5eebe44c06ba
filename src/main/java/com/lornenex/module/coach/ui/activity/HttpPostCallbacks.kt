package com.lornenex.module.coach.ui.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.mvp.view.IBaseView
import com.google.gson.JsonElement
import com.http.BaseResponse
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

/**
 * Callback for a successful reply without data (error 0, data null): nothing to show.
 */
fun Context.httpPostSuccess(): (String) -> Unit = {}

/**
 * Callback for a reply with an error code, as HttpPostObserver handles it: 9999 is silent, 8888
 * asks and hands action_data on, any other message shows in this context's dialog.
 */
fun Context.httpPostFailure(): (BaseResponse<JsonElement>) -> Unit = { response ->
    val ctx = this
    if (response.error == 8888) {
        MessageDialog.show(ctx as AppCompatActivity, "提示", response.message)
            .setOnOkButtonClickListener { _, _ ->
                EventBus.getDefault().post(response.action_data)
                false
            }
            .setCancelButton("取消", HttpPostCancelClickListener)
    } else if (response.error != 9999 && !response.message.isNullOrEmpty() && ctx is IBaseView) {
        ctx.dialogShowMessage(-1, "提示", response.message, "确定")
    }
}
