/*
 * Handles the player-list reply. A code-0 reply with data is parsed as SaishiQiuyuanRsp and
 * handed, with the entry given at construction, to owner.v.openChangeList. Code 8888 shows a
 * confirm dialog whose OK posts action_data to EventBus. Other codes call the presenter's onError
 * and show a dialog when message has text. onFailure shows errorMsg, and onError runs the base
 * handling and then httpError.
 */
package com.lornenex.module.saishi.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.saishi.bean.SaishiDetailRsp
import com.lornenex.module.saishi.bean.SaishiQiuyuanRsp
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.kongzue.dialog.v3.MessageDialog

/**
 * Opens the player list from a reply. Progress stays shown on a null response.
 */
class ShowQiuyuanListPostObserver constructor(
    private val basePresenter: BaseLifePresenter<*>,
    private val onEmpty : (String) -> Unit,
    context: Context,
    private val owner : SaishiJIfenbanActivityPresenter,
    private val data: SaishiDetailRsp.KdxxData.TagData,
) : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {




    override fun onError(e: Throwable) {
        super.onError(e)
        basePresenter.httpError()
    }

    override fun onFailure(errorMsg: String?) {
        try {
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
                    // A missing data field is skipped here. An explicit JSON null goes to onEmpty and
                    // opens nothing.
                    data.data?.apply {
                        if (isJsonNull) {
                            onEmpty(message)
                        } else {
                            val result = GsonUtils.fromJsonElement(this, SaishiQiuyuanRsp::class.java)
                            // The label is needed because, inside these apply blocks, plain data
                            // names the onSuccess parameter, not the entry passed to the
                            // constructor.
                            owner.v.openChangeList(this@ShowQiuyuanListPostObserver.data,result)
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
                        .setOnOkButtonClickListener(ShowQiuyuanListDialogClickListener(this))
                        .setCancelButton("取消") { _, _ -> false }
                    basePresenter.v?.hideProgress()
                }
                else -> {
                    // An empty message shows no dialog.
                    if (!message.isNullOrEmpty())
                        basePresenter.v?.dialogShowMessage(-1, "提示", message, "确定")
                    // onError always runs for these codes, and a null message becomes an empty
                    // string.
                    basePresenter.onError?.invoke(error, message ?: "")
                }
            }
            try {
                // Runs after every branch; on 8888 it follows the earlier hideProgress call.
                basePresenter.v?.hideProgress()
            }catch (e : Exception){
                e.printStackTrace()
            }

        }

    }


}
