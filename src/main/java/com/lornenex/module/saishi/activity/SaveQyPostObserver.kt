/*
 * Handles the reply to assigning a player. onSuccess reads the error code: 0 checks data for JSON
 * null, and 8888 shows a confirm dialog whose OK posts action_data to EventBus. Any other code
 * reports to the presenter's onError and also shows a dialog when message has text. onFailure
 * shows errorMsg, and onError runs the base handling and then httpError.
 */
package com.lornenex.module.saishi.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.impl.BaseLifePresenter
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.v3.MessageDialog

/**
 * Progress is hidden on every path except a null response.
 */
class SaveQyPostObserver constructor(
    private val basePresenter: BaseLifePresenter<*>,
    private val onEmpty : (String) -> Unit,
    context: Context
) : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {




    override fun onError(e: Throwable) {
        super.onError(e)
        basePresenter.httpError()
    }

    override fun onFailure(errorMsg: String?) {
        try {
            // If the dialog throws, hideProgress here does not run.
            basePresenter.v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
            basePresenter.v?.hideProgress()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }


    override fun onSuccess(data: BaseResponse<JsonElement>?) {
        data?.apply {
            when (error) {
                0 -> {
                    // A missing data field is skipped here. Only an explicit JSON null reaches onEmpty
                    // and its refresh.
                    data.data?.apply {
                        if (isJsonNull) {
                            onEmpty(message)
                        } else {
                            GsonUtils.fromJsonElement(this, String::class.java)
                        }
                    }
                }
                8888 -> {
                    // The presenter's view must be an AppCompatActivity; a null or other view
                    // makes this cast throw.
                    MessageDialog.show(
                        basePresenter.v as AppCompatActivity,
                        "提示",
                        message
                    )
                        .setOnOkButtonClickListener(SaveQyDialogClickListener(this))
                        .setCancelButton("取消") { _, _ -> false }
                    // The shared hideProgress below runs after this as well.
                    basePresenter.v?.hideProgress()
                }
                else -> {
                    // An empty message skips only the dialog.
                    if (!message.isNullOrEmpty())
                        basePresenter.v?.dialogShowMessage(-1, "提示", message, "确定")

                    // A null message is passed to onError as an empty string.
                    basePresenter.onError?.invoke(error, message ?: "")
                }
            }
            try {
                // Its exceptions are printed and not rethrown.
                basePresenter.v?.hideProgress()
            }catch (e : Exception){
                e.printStackTrace()
            }

        }

    }


}
