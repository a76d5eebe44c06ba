/*
 * Loads the account page from the my_account endpoint and passes the result to the view. getPage
 * runs on every ON_RESUME and on each pull-to-refresh. It sends uid only when the user is logged
 * in, and source only when the activity has set it. Error 0 with data parses into JgMyAccountRsp
 * for showAccount, 8888 opens a confirmation dialog, and other codes show the message and call
 * onError. Transport failures are handled by onFailure and onError.
 */
package com.lornenex.module.coach.jigou.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.JgMyAccountRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class JgMyMoneyActivityPresenter : BaseLifePresenter<JgMyMoneyActivityView>() {

    /**
     * Set by the activity from the "action" extra; null means the parameter is left out.
     */
    var source: String? = null

    /**
     * Runs on each resume, so returning from the withdraw detail screen reloads the page.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onCreate() {
        getPage()
    }
    fun getPage() {
        // A no-op, so error 0 with JSON null data shows nothing and only hides progress further
        // down.
        val emptyData: (String) -> Unit = {}
        val params = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        source?.let {
            params["source"] = it
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                .url("index.php?m=api&c=course2&a=my_account", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        // A null response does nothing at all, not even hiding progress.
                        t?.let {
                            if (it.error == 0) {
                                if (it.data.isJsonNull) {
                                    emptyData(it.message)
                                } else {
                                    val rsp = GsonUtils.fromJsonElement(it.data, JgMyAccountRsp::class.java)
                                    v.showAccount(rsp)
                                }
                            } else if (it.error == 8888) {
                                // Confirmation dialog; OK posts the response's action data on the event bus
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    it.message
                                ).setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(it.action_data)
                                    false
                                }).setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                // With an empty message this hides progress and returns early, so
                                // hideProgress below is skipped.
                                if (!it.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                    onError?.invoke(it.error, it.message)
                                } else {
                                    v?.hideProgress()
                                    return
                                }
                            }
                            // Wrapped so that a failing view call cannot throw out of the observer
                            // callback.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }

                    // Shows the failure text in a dialog and then hides progress, and catches
                    // exceptions from either call.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(
                                -1,
                                "提示",
                                errorMsg,
                                "确定"
                            )
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Runs the base observer handling first and then the presenter's
                        // httpError.
                        super.onError(e)
                        httpError()
                    }
                })
        }


    }
}
