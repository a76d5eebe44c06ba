package com.lornenex.module.coach.ui.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.mvp.view.IBaseView
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.sporteducation.isLoggedOut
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

/**
 * Posts to a server route with the user's uid (when logged in). With error 0 and data, suc gets the
 * data as T; a reply without data goes to httpPostSuccess, an error code to httpPostFailure, and a
 * transport failure shows in this context's dialog when it is an IBaseView.
 */
inline fun <reified T : Any> Context.httpPost(url: String, noinline suc: (T?) -> Unit) {
    val ctx = this
    val map = mutableMapOf<String, String>()
    if (!isLoggedOut()) map["uid"] = SPUtils.getUid()
    RetrofitServiceManager.getInstance()
        .create2(Api::class.java)
        .url(url, map)
        .compose(RxUtils.schedulersTransformer())
        .subscribe(object : BaseObserver<BaseResponse<JsonElement>>(ctx, null, false) {
            override fun onSuccess(t: BaseResponse<JsonElement>?) {
                t ?: return
                if (t.error == 0) {
                    if (t.data == null || t.data.isJsonNull) ctx.httpPostSuccess()(t.message ?: "")
                    else suc(GsonUtils.fromJsonElement(t.data, T::class.java))
                } else {
                    ctx.httpPostFailure()(t)
                }
            }

            override fun onFailure(errorMsg: String?) {
                if (ctx is IBaseView) ctx.dialogShowMessage(-1, "提示", errorMsg, "确定")
            }
        })
}
