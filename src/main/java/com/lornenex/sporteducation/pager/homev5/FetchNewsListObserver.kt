/*
 * Handles the reply to one paged news-list request for a tab of NewHomeNativeFragment, parsing it
 * as NewsRecommendDataBean and merging its items into the fragment's per-tag data and page maps.
 * Each instance carries the tag, page and refresh flag of its own request. Non-zero error codes go
 * to onError or to a confirm dialog.
 */
package com.lornenex.sporteducation.pager.homev5

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.module.coach.ui.activity.HttpPostCancelClickListener
import com.lornenex.sporteducation.beans.NewsRecommendDataBean
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

internal class FetchNewsListObserver(
    private val context: Context,
    private val onEmptyData: (String) -> Unit,
    private val onError: (BaseResponse<JsonElement>) -> Unit,
    private val params: Map<String, Any>,
    private val fragment: NewHomeNativeFragment,
    private val refresh: Boolean,
    private val tag: String,
    private val page: Int
) : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

    /**
     * The failure text is only shown when the context can display dialogs, and no callback is
     * invoked.
     */
    override fun onFailure(errorMsg: String?) {
        if (context is IBaseView) {
            context.dialogShowMessage(-1, "提示", errorMsg, "确定")
        }
    }

    override fun onSuccess(response: BaseResponse<JsonElement>?) {
        if (response == null) return
        if (response.error == 0) {
            if (response.data.isJsonNull) {
                onEmptyData(response.message)
            } else {
                val bean = GsonUtils.fromJsonElement(response.data, NewsRecommendDataBean::class.java)
                // If the fragment has lost its binding or is detached, the whole update is
                // skipped, including clearing the loading flag.
                if (NewHomeNativeFragment.getNullableBinding(fragment) != null && fragment.isAdded) {
                    NewHomeNativeFragment.setLoadingInProgress(fragment, false)
                    val listData = bean.list_data ?: emptyList()
                    if (refresh) {
                        // A refresh starts a new list. Without a refresh, and with no list stored
                        // for the tag yet, the addAll below does nothing.
                        NewHomeNativeFragment.getDataByTag(fragment)[tag] = ArrayList()
                    }
                    NewHomeNativeFragment.getDataByTag(fragment)[tag]?.addAll(listData)
                    if (listData.isNotEmpty()) {
                        // The page only advances on a non-empty result. Page 2 with 10 items
                        // stores 3, while an empty page 2 leaves the stored value unchanged.
                        NewHomeNativeFragment.getPageByTag(fragment)[tag] = page + 1
                    }
                    if (NewHomeNativeFragment.getCurrentTag(fragment) == tag) {
                        NewHomeNativeFragment.refreshCurrentTag(fragment)
                    }
                }
            }
        } else if (response.error == 9999) {
            onError(response)
        } else if (response.error == 8888) {
            // Requires the context to be an AppCompatActivity. Confirming posts action_data to
            // EventBus.
            MessageDialog.show(context as AppCompatActivity, "提示", response.message).setOnOkButtonClickListener { dialog, v ->
                EventBus.getDefault().post(response.action_data)
                false
            }.setCancelButton("取消", HttpPostCancelClickListener)
        } else if (!response.message.isNullOrEmpty()) {
            // An empty params or a noToast key suppresses the dialog, but onError still runs. An
            // unknown code with an empty message is ignored entirely.
            if (!params.isEmpty() && !params.containsKey("noToast") && context is IBaseView) {
                context.dialogShowMessage(-1, "提示", response.message, "确定")
            }
            onError(response)
        }
    }
}
