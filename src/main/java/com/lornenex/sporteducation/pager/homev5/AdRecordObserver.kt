/*
 * Observer for an ad record request that routes the server reply by its error code. A failed call
 * shows the error text only when the context is an IBaseView. Error 0 with JSON-null data passes
 * the message to onNullData; otherwise the data is parsed and recordInfo is logged. Error 9999
 * goes to onError, and 8888 shows a dialog whose OK button posts action_data on EventBus. Any
 * other code with a message may show a dialog and then calls onError.
 */
package com.lornenex.sporteducation.pager.homev5

import android.content.Context
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.module.coach.ui.activity.HttpPostCancelClickListener
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

/**
 * 广告记录回调类
 */
class AdRecordObserver(
    private val context: Context,
    private val onNullData: (String) -> Unit,
    private val onError: (BaseResponse<JsonElement>) -> Unit,
    private val params: Map<String, Any?>,
    private val recordInfo: String?
) : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

    /**
     * Network or parse failures reach here; when the context cannot show dialogs, the message is
     * dropped with no other signal.
     */
    override fun onFailure(errorMsg: String?) {
        if (context is IBaseView) {
            (context as IBaseView).dialogShowMessage(-1, "提示", errorMsg, "确定")
        }
    }

    override fun onSuccess(t: BaseResponse<JsonElement>?) {
        if (t != null) {
            if (t.error == 0) {
                if (t.data.isJsonNull) {
                    onNullData(t.message!!)
                } else {
                    GsonUtils.fromJsonElement<Any>(t.data, Any::class.java)
                    Log.d("AdRecord", "曝光记录成功: $recordInfo")
                }
            } else if (t.error == 9999) {
                onError(t)
            } else if (t.error == 8888) {
                // Precondition: the context must be an AppCompatActivity for this cast to succeed.
                MessageDialog.show(context as AppCompatActivity, "提示", t.message)
                    .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                        override fun onClick(dialog: BaseDialog, v: View): Boolean {
                            EventBus.getDefault().post(t.action_data)
                            return false
                        }
                    })
                    .setCancelButton("取消", HttpPostCancelClickListener)
            } else {
                // A response with an unknown code and no message is ignored entirely: no dialog
                // and no onError.
                if (!(t.message.isNullOrEmpty())) {
                    // The dialog appears only if params is non-empty, lacks a noToast key and the
                    // context is an IBaseView; for example, {uid, partner_ad_id} on an IBaseView
                    // activity shows it, while an empty map does not.
                    if (params.isNotEmpty() && !params.contains("noToast") && context is IBaseView) {
                        (context as IBaseView).dialogShowMessage(-1, "提示", t.message, "确定")
                    }
                    onError(t)
                }
            }
        }
    }
}
