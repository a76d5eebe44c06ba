/*
 * Requests a list for one event and event group and hands the parsed result to the view. getPage
 * sends event_id, event_group_id and, when a user is logged in, the uid. The response's error code
 * picks the branch: 0 parses data into SaishiJiFenbangRep for setPage, 8888 shows a prompt whose
 * confirm button posts action_data on the EventBus, and any other code shows the message and
 * reports it through onError. The ON_CREATE lifecycle hook starts the load, so both ids have to be
 * assigned before that event.
 */
package com.lornenex.module.saishi.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.saishi.bean.SaishiJiFenbangRep
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.greenrobot.eventbus.EventBus

class SaishiQiuduiListActivityPresenter : BaseLifePresenter<SaishiQiuduiListActivityView>() {
    /**
     * Sent unchanged as the event_id parameter; it is empty by default, so it must be set before
     * ON_CREATE triggers getPage.
     */
    var event_id: String = ""
    var event_group_id: String = ""

    fun getPage() {
        val map = mutableMapOf<String, String>()
        // When isLoggedOut() is true, the uid key is left out of the request entirely rather than
        // sent empty.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["event_id"] = event_id
        map["event_group_id"] = event_group_id
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=event&a=btb_event_qdjfb_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    public override fun onSuccess(resp: BaseResponse<JsonElement>?) {
                        resp?.let {
                            if (it.error == 0) {
                                // A JSON null data with error 0 leaves the view unchanged, and
                                // setPage is not called.
                                if (it.data.isJsonNull) {
                                    // nothing to show for an empty result
                                } else {
                                    val rep = GsonUtils.fromJsonElement(it.data, SaishiJiFenbangRep::class.java)
                                    v.setPage(rep)
                                }
                            } else if (it.error == 8888) {
                                // The cast requires the view to be an AppCompatActivity, because
                                // the dialog is attached to that activity.
                                MessageDialog.show(v as AppCompatActivity, "提示", it.message)
                                    .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                        override fun onClick(
                                            baseDialog: BaseDialog,
                                            view: View
                                        ): Boolean {
                                            EventBus.getDefault().post(it.action_data)
                                            return false
                                        }
                                    }).setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                if (it.message.isNullOrEmpty()) {
                                    // With an empty or null message, this returns before the
                                    // dialog is shown and before onError is called.
                                    return
                                }
                                v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                onError?.invoke(it.error, it.message)
                            }

                            // This runs after every branch that does not return early; any
                            // exception thrown by the view is only printed.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    }

                    public override fun onFailure(msg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", msg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    // Transport-level errors first go through the base observer's handling, then
                    // to httpError.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }
                })
        }

    }

    /**
     * Starts getPage once, when the observed lifecycle reaches ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getPage()
    }
}
