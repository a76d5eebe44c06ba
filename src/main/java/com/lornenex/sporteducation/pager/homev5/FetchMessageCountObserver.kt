/*
 * Handles the unread message count response and pushes the number into the fragment's search
 * adapter. A successful payload is parsed as MessageNumInfo.DataBean, its num string is converted
 * to Int, and the adapter is told to redraw. The failure, 9999, 8888 and message branches follow
 * the same pattern as the other home observers.
 */
package com.lornenex.sporteducation.pager.homev5

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.module.coach.ui.activity.HttpPostCancelClickListener
import com.lornenex.sporteducation.beans.MessageNumInfo
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.v3.MessageDialog

class FetchMessageCountObserver(
    private val context: Context,
    private val onNullData: (String) -> Unit,
    private val onError: (BaseResponse<JsonElement>) -> Unit,
    private val params: Map<String, String>,
    private val fragment: NewHomeNativeFragment,
) : BaseObserver<BaseResponse<JsonElement>?>(context, null, false) {
    override fun onFailure(errorMsg: String?) {
        if (context is IBaseView) {
            (context as IBaseView).dialogShowMessage(-1, "提示", errorMsg, "确定")
        }
    }

    override fun onSuccess(t: BaseResponse<JsonElement>?) {
        t ?: return

        if (t.error == 0) {
            if (t.data.isJsonNull) onNullData(t.message)
            else {
                // A missing or non-numeric num gives null rather than an exception, and that null
                // is passed on to setMsgCount.
                val n = GsonUtils.fromJsonElement(t.data, MessageNumInfo.DataBean::class.java).num?.toIntOrNull()
                // With no searchAdapter on the fragment, both calls are skipped and the count is
                // lost.
                fragment.searchAdapter?.setMsgCount(n)
                fragment.searchAdapter?.notifyDataSetChanged()
            }
        } else if (t.error == 9999) {
            onError(t)
        } else if (t.error == 8888) {
            // Context must be an AppCompatActivity for this cast; OK posts action_data via
            // FetchMessageCountOkListener.
            MessageDialog.show(context as AppCompatActivity, "提示", t.message)
                .setOnOkButtonClickListener(FetchMessageCountOkListener(t))
                .setCancelButton("取消", HttpPostCancelClickListener)
        } else if (!t.message.isNullOrEmpty()) {
            // The prompt shows only for non-empty params without "noToast"; onError runs
            // regardless.
            if (params.isNotEmpty() && !params.containsKey("noToast") && context is IBaseView) {
                (context as IBaseView).dialogShowMessage(-1, "提示", t.message, "确定")
            }
            onError(t)
        }
    }
}
