/*
 * Loads one team's detail record and pushes it to the screen each time the owning lifecycle
 * reaches ON_RESUME, so the caller must set team_score_id before that point. A request map is
 * built from the optional login uid and team_score_id. It is sent through Retrofit with the shared
 * schedulers transformer and registered with addDisposable. The response's error code picks the
 * outcome: zero parses data into SaishiQiuduiDetailRsp for setPage, 8888 shows a confirm dialog,
 * and any other code shows the message in an error dialog.
 */
package com.lornenex.module.saishi.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.saishi.bean.SaishiQiuduiDetailRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class SaishiQiuduiInfoActivityPresenter :
    BaseLifePresenter<SaishiQiuduiInfoActivityView>() {

    /**
     * Sent as-is on every request; it stays empty unless assigned, so an unset id still goes out
     * as an empty team_score_id parameter.
     */
    var team_score_id:String =""
    /**
     * Despite the method name, the annotation makes this run on every resume, so returning to the
     * screen requests the detail again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onCreate() {
        // Called when the response carries no data
        val emptyData: (String) -> Unit = {}
        val params = mutableMapOf<String, String>()
        // Logged-out users get no uid key at all rather than an empty one.
        if (isLoggedOut().not()) {
            params["uid"] = SPUtils.getUid()
        }
        params["team_score_id"] = team_score_id
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=event&a=btb_event_qdxx_list", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let { error ->
                            if (error.error == 0) {
                                // A JSON null payload with code zero goes to emptyData, which does
                                // nothing, so the page keeps whatever it showed; message is
                                // asserted non-null here.
                                if (error.data.isJsonNull) {
                                    emptyData.invoke(error.message!!)
                                } else {
                                    val r =
                                        GsonUtils.fromJsonElement(
                                            error.data,
                                            SaishiQiuduiDetailRsp::class.java
                                        )
                                    v.setPage(r)
                                }
                            } else if (error.error == 8888) {
                                // For code 8888, pressing OK posts action_data on the default
                                // EventBus for whichever subscriber handles it; the cancel button
                                // posts nothing.
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    error.message
                                )
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(error.action_data)
                                        return@setOnOkButtonClickListener false
                                    }
                                    .setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            } else {

                                // An empty or missing message returns from onSuccess, so no dialog
                                // is shown, onError is not invoked and the hideProgress step after
                                // this branch is not reached.
                                if (error.message.isNullOrEmpty()) {
                                    return
                                }
                                v?.dialogShowMessage(-1, "提示", error.message, "确定")
                                onError?.invoke(error.error, error.message)
                            }
                            // Runs after the zero and 8888 branches; a failure here is printed
                            // rather than propagated.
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




}
