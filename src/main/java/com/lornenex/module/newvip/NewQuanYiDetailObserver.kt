/*
 * Handles the benefit-detail response for NewQuanYiActivity. On success it parses the payload,
 * selects the tab whose pass type matches the activity's, and publishes the data into the
 * activity's state. On failure codes, 9999 goes straight to the error callback. Code 8888 shows a
 * confirm dialog that posts the response's action data on the event bus. Any other non-empty
 * message may show a dialog before the error callback runs.
 */
package com.lornenex.module.newvip

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.module.coach.ui.activity.HttpPostCancelClickListener
import com.lornenex.module.newvip.bean.NewQuanYiRsp
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewQuanYiDetailObserver(
    private val context: Context,
    private val onMessage: (msg: String) -> Unit,
    private val onError: (BaseResponse<JsonElement>) -> Unit,
    private val params: Map<String, *>,
    private val activity: NewQuanYiActivity
) : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

    /**
     * A failure message is shown only when the context implements IBaseView; otherwise it is
     * dropped.
     */
    override fun onFailure(errorMsg: String?) {
        if (context is IBaseView) {
            context.dialogShowMessage(-1, "提示", errorMsg, "确定")
        }
    }

    override fun onSuccess(t: BaseResponse<JsonElement>?) {
        if (t == null) return
        if (t.error.toInt() == 0) {
            if (!t.data.isJsonNull) {
                val data = GsonUtils.fromJsonElement(t.data, NewQuanYiRsp::class.java)

                val passList = data.pass_benefits_data
                if (passList != null) {
                    // An unmatched pass type falls back to the first tab, so an index of -1
                    // becomes 0.
                    val index = passList.indexOfFirst {
                        it.pass_type == activity.passType
                    }.takeIf { it >= 0 } ?: 0
                    activity.tabIndex.value = index
                }
                activity.detailState.value = data
            } else {
                // A success code with null data only passes the message along.
                onMessage(t.message)
            }
        } else {
            if (t.error.toInt() == 9999) {
                onError.invoke(t)
                return
            }
            if (t.error.toInt() == 8888) {
                MessageDialog.show(context as AppCompatActivity, "提示", t.message)
                    .setOnOkButtonClickListener { baseDialog, v ->
                        EventBus.getDefault().post(t.action_data)
                        false
                    }
                    .setCancelButton("取消", HttpPostCancelClickListener)
                return
            }
            if (!t.message.isNullOrEmpty()) {
                // The dialog needs non-empty params without a noToast key, but the error callback
                // runs in either case, as long as a message exists.
                if (params.isNotEmpty() && !params.containsKey("noToast") && context is IBaseView) {
                    context.dialogShowMessage(-1, "提示", t.message, "确定")
                }
                onError.invoke(t)
            }
        }
    }
}
