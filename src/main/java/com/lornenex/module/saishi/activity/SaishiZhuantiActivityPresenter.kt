/*
 * Loads the topic page for one event id and reports the outcome to the view. getPage sends the
 * request with an optional user id, parses a successful payload into SaishiZhuantiRsp, records its
 * topic id, then calls setPage. Error code 8888 opens a confirm dialog that posts the response's
 * action data on the EventBus; other non-zero codes show a message and invoke the onError
 * callback. The first load is started by the ON_CREATE lifecycle event.
 */
package com.lornenex.module.saishi.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.saishi.bean.SaishiZhuantiRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class SaishiZhuantiActivityPresenter: BaseLifePresenter<SaishiZhuantiActivityView>() {
    var id = ""
    /**
     * Filled from event_data on each successful load and read by the activity when it builds the
     * pager section; empty when the response has none.
     */
    var huati_id = ""
    var dynamicPage = 1

    fun getPage(){
        // Handler for a successful response that carries no data
        val emptyData: (String) -> Unit = {}
        // Insertion-ordered, so uid, when present, precedes event_id in the request parameters.
        val param: MutableMap<String, String> = LinkedHashMap()
        // Logged-out users send only event_id.
        if (!isLoggedOut()) {
            param["uid"] = SPUtils.getUid()
        }
        param["event_id"] = id
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=event&a=btb_event_special_list", param)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Runs the shared httpError callback after the base observer's own
                        // handling.
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg ?: "", "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            if (it.error == 0) {
                                // A JSON null payload with error 0 goes to emptyData, which does
                                // nothing, so the view keeps its previous content.
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    GsonUtils.fromJsonElement(t.data, SaishiZhuantiRsp::class.java)
                                        .let {
                                            // Stored before setPage so the activity sees this
                                            // response's topic id, not the previous one.
                                            this@SaishiZhuantiActivityPresenter.huati_id = it.event_data?.huati_id?:""
                                            v.setPage(it)
                                        }
                                }
                            } else if (it.error == 8888) {
                                t.message.let { MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false }
                                    .setCancelButton("取消") { _, _ -> false } }
                                // This branch hides progress here and again in the try block after
                                // the if chain.
                                v?.hideProgress()
                            } else {
                                if (it.message.isNullOrEmpty()) {
                                    // Returning on an empty message also skips the hideProgress
                                    // call after the if chain.
                                    return
                                }
                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                this@SaishiZhuantiActivityPresenter.onError?.invoke(t.error, t.message)
                            }
                            // Wrapped so that a view already gone cannot throw out of the
                            // callback.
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


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public fun onCreate(){
        // Triggers the first load when the observed lifecycle reaches ON_CREATE; later loads come
        // only from pull-to-refresh.
        getPage()
    }
}
