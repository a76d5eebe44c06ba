/*
 * Requests a list for the set event_id and event_group_id when the lifecycle owner reaches
 * ON_CREATE and hands the parsed SaishiShujvbangRep to the view. The request runs as a disposable
 * Rx call whose observer sorts replies by error code. Code 0 carries the data. Code 8888 shows a
 * confirm dialog whose OK button posts action_data on the EventBus. Any other code shows the
 * server message and calls onError.
 */
package com.lornenex.module.saishi.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.saishi.bean.SaishiShujvbangRep
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

@Suppress("UNCHECKED_CAST")
class SaishiQiuDuisjbActivityPresenter :
    BaseLifePresenter<SaishiQiuDuisjbActivityView>() {
    /**
     * Both ids must be set before ON_CREATE, because getPage reads them then; if they are never
     * set, empty strings are sent.
     */
    var event_id = ""
    var event_group_id = ""

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getPage()
    }

    fun getPage() {
        val map = linkedMapOf<String, String>()
        // uid goes into the query only for a logged-in user, so anonymous requests leave the key
        // out.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["event_id"] = event_id
        map["event_group_id"] = event_group_id
        // The view decides the source value, so getCurrType must already be answerable when the
        // request is built.
        map["source"] = v.getCurrType().toString()
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=event&a=btb_event_qysjb_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(
                    context, null, false
                ) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) return
                        if (t.error == 0) {
                            // A JSON null data field with code 0 leaves the page untouched rather
                            // than passing an empty response to setPage.
                            if (t.data.isJsonNull) {
                                // Nothing to show for an empty result
                            } else {
                                val rep = GsonUtils.fromJsonElement(
                                    t.data,
                                    SaishiShujvbangRep::class.java
                                )
                                // The label makes this call reach the presenter's view from inside
                                // the anonymous observer.
                                this@SaishiQiuDuisjbActivityPresenter.v.setPage(rep)
                            }
                        } else if (t.error == 8888) {
                            // The server asks for confirmation; OK posts its action data on the event bus
                            MessageDialog.show(
                                v as AppCompatActivity,
                                "提示", t.message
                            )
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    // Returning false from both buttons keeps the dialog's default
                                    // dismiss behaviour.
                                    false
                                }
                                .setCancelButton("取消") { _, _ -> false }
                            v?.hideProgress()
                        } else {
                            // An error with no message shows no dialog; onError and the
                            // hideProgress below still run.
                            if (!t.message.isNullOrEmpty())
                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            onError?.invoke(t.error, t.message)
                        }
                        // This runs after every branch of a non-null reply, and an exception from
                        // the view is printed instead of thrown.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // The base observer handles the throwable first, then the presenter's
                        // httpError takes over.
                        super.onError(e)
                        httpError()
                    }

                    // The failure text is shown in a dialog and the progress is hidden, with any
                    // view exception only printed.
                    override fun onFailure(error: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", error, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }
}
