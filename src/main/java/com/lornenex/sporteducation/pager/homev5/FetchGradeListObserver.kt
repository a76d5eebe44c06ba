/*
 * Handles one page of grade-publicity results for a tag and merges them into the fragment's
 * per-tag caches. It writes getDataByTag, getPageByTag and isLoadingInProgress on
 * NewHomeNativeFragment. It repaints only when the tag is still the current one. Error handling
 * matches the other home observers: onError, an 8888 confirm dialog that posts action_data, or a
 * prompt gated by params.
 */
package com.lornenex.sporteducation.pager.homev5

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.module.coach.ui.activity.HttpPostCancelClickListener
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.v3.MessageDialog

class FetchGradeListObserver(
    private val context: Context,
    private val onNullData: (String) -> Unit,
    private val onError: (BaseResponse<JsonElement>) -> Unit,
    private val params: Map<String, String>,
    private val fragment: NewHomeNativeFragment,
    private val reset: Boolean,
    private val tag: String,
    private val page: Int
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
                // Load and map the grade publicity data
                val rsp = GsonUtils.fromJsonElement(t.data, GradePublicityListRsp::class.java)
                // Results arriving after the view is destroyed or the fragment is detached are
                // dropped, and isLoadingInProgress is left unchanged.
                if (fragment.nullableBinding != null && fragment.isAdded) {
                    fragment.isLoadingInProgress = false
                    val its = rsp.public_grant_notice_data ?: emptyList()

                    // A reset replaces the tag's list; otherwise items are appended. If the tag
                    // has no list yet and reset is false, addAll does nothing.
                    if (reset) fragment.getDataByTag[tag] = ArrayList()
                    fragment.getDataByTag[tag]?.addAll(its)
                    // The page advances only when items arrive. For example, page 2 returning 10
                    // items stores 3, while an empty page keeps the stored value.
                    if (its.isNotEmpty()) fragment.getPageByTag[tag] = page + 1

                    // Responses for a tag that is no longer shown only fill the cache; the visible
                    // list is redrawn only for the current tag.
                    if (fragment.currentTag == tag) fragment.refreshCurrentTag()
                }
            }
        } else if (t.error == 9999) {
            onError(t)
        } else if (t.error == 8888) {
            MessageDialog.show(context as AppCompatActivity, "提示", t.message)
                .setOnOkButtonClickListener(FetchGradeListOkListener(t))
                .setCancelButton("取消", HttpPostCancelClickListener)
        } else if (!t.message.isNullOrEmpty()) {
            if (params.isNotEmpty() && !params.containsKey("noToast") && context is IBaseView) {
                (context as IBaseView).dialogShowMessage(-1, "提示", t.message, "确定")
            }
            onError(t)
        }
    }
}
