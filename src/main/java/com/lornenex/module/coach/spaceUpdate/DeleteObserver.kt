/*
 * Handles the delete response: success with null data calls emptyData with the message, which the
 * presenter uses to show it and reload, error 8888 opens a confirm dialog whose OK posts
 * action_data, and other errors show the message and call onError. Transport errors reach
 * httpError and failures a message dialog; a null response is ignored, progress hide included.
 */
package com.lornenex.module.coach.spaceUpdate

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.impl.BaseLifePresenter
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.v3.MessageDialog

class DeleteObserver(
    private val basePresenter: BaseLifePresenter<*>, private val emptyData: (msg:String)-> Unit,
    context: Context
) :
    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
    override fun onError(e: Throwable) {
        super.onError(e)
        basePresenter.httpError()
    }
    override fun onFailure(errorMsg: String?) {
        try {
            basePresenter.v?.dialogShowMessage(-1,"提示", errorMsg,"确定")
            basePresenter.v?.hideProgress()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onSuccess(t: BaseResponse<JsonElement>?) {
        t?.run {
            if (error == 0) {
                if (data.isJsonNull) {
                    emptyData(message)
                } else {
                    // On this path emptyData is not called, so the presenter's dialog and reload
                    // do not run.
                    GsonUtils.fromJsonElement(data, String::class.java)
                }
            } else if(this.error == 8888){
                // Requires the presenter's view to be an AppCompatActivity, or the cast throws.
                MessageDialog.show(basePresenter.v as AppCompatActivity, "提示", t.message)
                    .setOnOkButtonClickListener(DeleteDialogListener(this))
                    .setCancelButton("取消") { _, _ -> false }
                basePresenter.v?.hideProgress()
            } else {
                // An empty message skips only the dialog; onError and the final
                // hideProgress still run.
                if (!this.message.isNullOrEmpty()) {
                    basePresenter.v?.dialogShowMessage(-1, "提示", t.message, "确定")
                }
                basePresenter.onError?.invoke(this.error, this.message)
            }
            try {
                basePresenter.v?.hideProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
