/*
 * Fetches one page of team entries for the list screen and hands the parsed result to the view.
 * getList builds the form map and requests the endpoint through Retrofit with a scheduler
 * transformer, then sorts the response by its error code. Code 0 with non-null data becomes a
 * SaishiWdQdRep passed to setPage. Other codes show dialogs or call the onError callback. The page
 * field is shared with the activity, which sets it before calling getList; failed load-more
 * requests move it back down. The first request runs on the ON_CREATE lifecycle event.
 */
package com.lornenex.module.saishi.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.saishi.bean.SaishiWdQdRep
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class SaishiWodeQiuduiActivityPresenter : BaseLifePresenter<SaishiWodeQiuduiActivityView>() {

    /**
     * One-based page number. When a request with a page above 1 fails, it is stepped back down: a
     * failed page 3 returns to 2, so the next load-more asks for page 3 again.
     */
    var page = 1
    var toUid = ""
    fun getList() {
        // Called when a successful response carries no data
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        // The uid is sent only while logged in; logged-out requests carry no uid.
        if (!isLoggedOut()) map["uid"] = SPUtils.getUid()
        map["page"] = page.toString()
        // The to_uid is added only when the activity supplied a non-empty value.
        if (this@SaishiWodeQiuduiActivityPresenter.toUid.isNotEmpty()) {
            map["to_uid"] = this@SaishiWodeQiuduiActivityPresenter.toUid
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                .url("index.php?m=api&c=event&a=my_btb_event_qdxx_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // A transport or parsing failure gives back a load-more page, then calls
                    // httpError.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (page > 1) page--
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            // When error 0 comes with JSON null data, the call goes to the no-op
                            // emptyData, so setPage is not called and the list keeps its rows.
                            if (t.error == 0) {
                                if (t.data.isJsonNull) {
                                    emptyData.invoke(t.message)
                                } else {
                                    val rep = GsonUtils.fromJsonElement(t.data, SaishiWdQdRep::class.java)
                                    v?.setPage(rep)
                                }
                            } else if (t.error == 8888) {
                                // For error 8888, v is cast to AppCompatActivity, and the dialog's
                                // OK button posts the response's action_data on the default
                                // EventBus. Both buttons return false from their listeners.
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else if (t.message.isNullOrEmpty()) {
                                // An error with no message returns here, skipping the hideProgress
                                // call below. A failed load-more gives its page back.
                                if (page > 1) page--
                                return
                            } else {
                                // Any other error that has a message gives back a load-more page,
                                // shows the message, and passes the code and message to onError.
                                if (page > 1) page--
                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                onError?.invoke(t.error, t.message)
                            }
                            // This is reached after the 0, 8888 and message-bearing branches, so
                            // the 8888 branch calls hideProgress twice.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
        }
    }


    /**
     * Runs the first request with page still at its initial 1 when the lifecycle reaches
     * ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getList()
    }

}
