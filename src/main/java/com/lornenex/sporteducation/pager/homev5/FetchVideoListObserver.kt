/*
 * Handles the reply to one paged video-course request for a tab, parsing it as
 * HigherEduCourseListRsp and folding list_data into NewHomeNativeFragment's per-tag lists and page
 * counters. The page, tag and refresh flag come from the constructor, so each instance serves one
 * request.
 */
package com.lornenex.sporteducation.pager.homev5

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.module.coach.ui.activity.HttpPostCancelClickListener
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

internal class FetchVideoListObserver(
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
     * Only shows the failure text. The loading flag and onError are left untouched here.
     */
    override fun onFailure(errorMsg: String?) {
        if (context is IBaseView) {
            context.dialogShowMessage(-1, "提示", errorMsg, "确定")
        }
    }

    override fun onSuccess(response: BaseResponse<JsonElement>?) {
        if (response == null) return
        if (response.error == 0) {
            // An error of 0 with JSON null data counts as an empty result and is reported through
            // onEmptyData with the server message.
            if (response.data.isJsonNull) {
                onEmptyData(response.message)
            } else {
                val bean = GsonUtils.fromJsonElement(
                    response.data,
                    HigherEduCourseListRsp::class.java
                )
                // Results that arrive after the fragment lost its binding or was detached are
                // dropped without touching its state.
                if (NewHomeNativeFragment.getNullableBinding(fragment) != null && fragment.isAdded) {
                    NewHomeNativeFragment.setLoadingInProgress(fragment, false)
                    // A missing list_data counts as empty, so a refresh still clears the tag and
                    // the page counter stays where it was.
                    val listData = bean.list_data ?: emptyList()
                    if (refresh) {
                        NewHomeNativeFragment.getDataByTag(fragment)[tag] = ArrayList()
                    }
                    NewHomeNativeFragment.getDataByTag(fragment)[tag]?.addAll(listData)
                    if (listData.isNotEmpty()) {
                        NewHomeNativeFragment.getPageByTag(fragment)[tag] = page + 1
                    }
                    if (NewHomeNativeFragment.getCurrentTag(fragment) == tag) {
                        // Only the tag currently shown is redrawn. For other tags, only the stored
                        // data is updated.
                        NewHomeNativeFragment.refreshCurrentTag(fragment)
                    }
                }
            }
        } else if (response.error == 9999) {
            onError(response)
        } else if (response.error == 8888) {
            // The dialog is shown on the context cast to AppCompatActivity. Its OK handler posts
            // action_data to EventBus, and the cancel button uses HttpPostCancelClickListener.
            MessageDialog.show(
                context as AppCompatActivity,
                "提示",
                response.message
            ).setOnOkButtonClickListener { dialog, v ->
                EventBus.getDefault().post(response.action_data)
                false
            }.setCancelButton("取消", HttpPostCancelClickListener)
        } else if (!response.message.isNullOrEmpty()) {
            // params both enables the dialog, since it must be non-empty, and can mute it with a
            // noToast key.
            if (!params.isEmpty() && !params.containsKey("noToast") && context is IBaseView) {
                context.dialogShowMessage(-1, "提示", response.message, "确定")
            }
            onError(response)
        }
    }
}
