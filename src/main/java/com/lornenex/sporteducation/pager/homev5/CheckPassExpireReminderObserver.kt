/*
 * Handles the response of a pass-time check and reports failures through the shared prompt dialog.
 * A successful, non-null payload is parsed into a HomeCheckPassTimeBean. Its expiry time is saved
 * to SharedPreferences, and when the bean has a title a close dialog is shown on the hosting
 * HomeActivity. Error responses go to the onError callback. An 8888 code instead opens a confirm
 * dialog whose OK button posts the response's action data through
 * CheckPassExpireReminderOkListener.
 */
package com.lornenex.sporteducation.pager.homev5

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.coach.ui.activity.HttpPostCancelClickListener
import com.lornenex.sporteducation.activitys.HomeActivity
import com.lornenex.sporteducation.dialog.Dialogs
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.pager.homev4.HomeCheckPassTimeBean
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.v3.MessageDialog

class CheckPassExpireReminderObserver(
    private val context: Context,
    private val onNullData: (String) -> Unit,
    private val onError: (BaseResponse<JsonElement>) -> Unit,
    private val params: Map<String, String>,
    private val fragment: NewHomeNativeFragment,
) : BaseObserver<BaseResponse<JsonElement>?>(context, null, false) {
    /**
     * Network-level failures show a prompt only when the context implements IBaseView; otherwise
     * they are dropped silently.
     */
    override fun onFailure(errorMsg: String?) {
        if (context is IBaseView) {
            (context as IBaseView).dialogShowMessage(-1, "提示", errorMsg, "确定")
        }
    }

    override fun onSuccess(t: BaseResponse<JsonElement>?) {
        // A null response is ignored entirely, so no callback fires.
        t ?: return

        if (t.error == 0) {
            // A JSON null payload with error 0 goes to onNullData with the server message instead
            // of being parsed.
            if (t.data.isJsonNull) onNullData(t.message)
            else {
                val bean = GsonUtils.fromJsonElement(t.data, HomeCheckPassTimeBean::class.java)
                // A missing expire_time becomes 0, so "pass_time" is always overwritten, even with
                // 0.
                val end_t = bean.expire_time ?: 0
                SPUtils.putLong("pass_time", end_t.toLong())

                // The dialog appears only for a non-empty title and only while the fragment is
                // attached to a HomeActivity; any other host skips it.
                if (bean.title?.isNotEmpty() == true) {
                    val activity = fragment.activity
                    if (activity is HomeActivity) {
                        // The lambda hands the bean's action, action_id and action_text to
                        // FocusLink.handleAction on the same activity.
                        Dialogs.showCloseDialog(activity, bean) {
                            FocusLink.handleAction(
                                activity,
                                bean.action,
                                bean.action_id,
                                bean.action_text
                            )
                        }
                    }
                }
            }
        } else if (t.error == 9999) {
            onError(t)
        } else if (t.error == 8888) {
            // Requires context to be an AppCompatActivity, since it is cast without a check.
            MessageDialog.show(context as AppCompatActivity, "提示", t.message)
                .setOnOkButtonClickListener(CheckPassExpireReminderOkListener(t))
                .setCancelButton("取消", HttpPostCancelClickListener)
        } else if (!t.message.isNullOrEmpty()) {
            // Any other error code with a message shows the prompt only when params is non-empty
            // and lacks "noToast"; onError still runs in every such case.
            if (params.isNotEmpty() && !params.containsKey("noToast") && context is IBaseView) {
                (context as IBaseView).dialogShowMessage(-1, "提示", t.message, "确定")
            }
            onError(t)
        }
    }
}
