/*
 * Builds and sends the lookup request for both screens and routes the answer to whichever view is
 * attached. queryCePingCode assembles the form map from kaodianId and its two arguments and
 * subscribes through addDisposable. On success it decodes the data, refreshes rankList and either
 * shows the code or asks the view to open the code screen. Error code 8888 and other non-zero
 * codes raise dialogs instead.
 */
package com.lornenex.module.new_ceping

import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.new_ceping.bean.NewCePingCodeRspbean
import com.lornenex.module.registration_service.model.RankData
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewCePingQrCodeActivityPresenter : BaseLifePresenter<NewCePingQrCodeActivityView>() {

    /**
     * Set by the calling activity from its id extra before each query and sent as kaodian_id.
     */
    var kaodianId: String = ""
    /**
     * Shared with the entry screen's level picker, which indexes into it; replaced wholesale on
     * each response that carries rank_data, and kept as it is otherwise.
     */
    val rankList = mutableListOf<RankData>()

    fun queryCePingCode(search_content: String, curRank: String) {
        val url = "index.php?m=api&c=grade&a=cpfa_cxcsry_information_list"
        // Called with the response message when the response carries no data
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        // The uid field is sent only while logged in.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["kaodian_id"] = kaodianId
        map["rank"] = curRank
        map["search_content"] = search_content
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url(url, map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    // Shows the failure text in a dialog and hides progress; exceptions thrown by
                    // these view calls are caught and printed.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "\u63d0\u793a", errorMsg, "\u786e\u5b9a")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) {
                            return
                        }
                        if (t.error == 0) {
                            // A JSON null payload goes to emptyData with the message, and no view
                            // method is called for it.
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                val value = GsonUtils.fromJsonElement(t.data, NewCePingCodeRspbean::class.java)
                                value.rank_data?.let {
                                    rankList.clear()
                                    rankList.addAll(it)
                                }
                                // Chooses the view call. With a search term, the QR screen shows
                                // the result itself, while any other view (the entry screen) opens
                                // the QR screen, which repeats the query with the same term. With
                                // an empty term the attached view just fills its page. Example:
                                // the entry screen's first query passes "" and gets showCode; its
                                // submit with an id card gets openCodeActivity.
                                if (search_content.isNotEmpty()) {
                                    if (v is NewCePingQrCodeActivity) {
                                        v.showCode(value)
                                    } else {
                                        v.openCodeActivity()
                                    }
                                } else {
                                    v.showCode(value)
                                }
                            }
                        } else if (t.error == 8888) {
                            // Shows the message and posts the response's action data once confirmed
                            val activity = v as AppCompatActivity
                            MessageDialog.show(activity, "\u63d0\u793a", t.message)
                                .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                })
                                .setCancelButton("\u53d6\u6d88", OnDialogButtonClickListener { _, _ -> false })
                            v?.hideProgress()
                        } else {
                            // Non-zero codes other than 8888 show the message and pass the error
                            // code and message to onError; an empty or null message skips both.
                            if (t.message.isNullOrEmpty()) {
                                return
                            }
                            v?.dialogShowMessage(-1, "\u63d0\u793a", t.message, "\u786e\u5b9a")
                            this@NewCePingQrCodeActivityPresenter.onError?.invoke(t.error, t.message)
                        }
                        // Reached after the 0 and 8888 branches and after a shown error message.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }
}
