/*
 * Receives the list response, writes parsed results into the list presenter's Compose state and
 * routes failures to the base presenter's dialog, progress and error hooks. Error 0 with data
 * parses a BoBaoListRsp and updates share and title; null data calls onEmpty with the message
 * instead. Error 8888 shows a confirm dialog whose OK hands the response to
 * LoadListDialogOkListener, and any other code shows the message and calls onError with code and
 * message.
 */
package com.lornenex.module.new_jineng

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.new_jineng.bean.BoBaoListRsp
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.v3.MessageDialog

class LoadListObserver(
    private val basePresenter: BaseLifePresenter<*>,
    private val onEmpty: (String) -> Unit,
    context: Context,
    private val listPresenter: NewTuWenActivityPresenter
) : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
    /**
     * The base handling runs first, then the presenter's httpError hook.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        basePresenter.httpError()
    }

    override fun onFailure(errorMsg: String?) {
        //非服务器请求成功
        try {
            basePresenter.v?.dialogShowMessage(
                -1,
                "提示", errorMsg, "确定"
            )
            basePresenter.v?.hideProgress()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSuccess(t: BaseResponse<JsonElement>?) {
        //服务器返回正常
        if (t != null) {
            if (t.error == 0) {
                if (t.data.isJsonNull) {
                    onEmpty.invoke(t.message)
                } else {
                    val result = GsonUtils.fromJsonElement(t.data, BoBaoListRsp::class.java)

                    listPresenter.v?.hideProgress()
                    listPresenter.share = result.share_data
                    listPresenter.title.value = result.title ?: ""
                    // Page 1 replaces top ads and clears the list before appending, so a refresh
                    // shows only new rows; page 2 and later keep both and append list_data.
                    if (listPresenter.page == 1) {
                        listPresenter.adTopList.clear()
                        result.ad_top?.let {
                            listPresenter.adTopList.addAll(it)
                        }
                        listPresenter.listData.clear()
                    }
                    result.list_data?.let {
                        listPresenter.listData.addAll(it)
                    }
                }
            } else if (t.error == 8888) {
                // The cast requires the view to be an AppCompatActivity.
                MessageDialog.show(
                    basePresenter.v as AppCompatActivity,
                    "提示",
                    t.message
                )
                    .setOnOkButtonClickListener(LoadListDialogOkListener(t))
                    .setCancelButton("取消") { _, _ -> false }
                basePresenter.v?.hideProgress()
            } else {
                // An error with no message shows no dialog; onError and the final hideProgress
                // still run.
                if (!t.message.isNullOrEmpty()) {
                    basePresenter.v?.dialogShowMessage(
                        -1,
                        "提示", t.message, "确定"
                    )
                }
                basePresenter.onError?.invoke(t.error, t.message)
            }
            // Runs for every non-null response, so success also hides progress here; a null
            // response skips all handling, progress included.
            try {
                basePresenter.v?.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
