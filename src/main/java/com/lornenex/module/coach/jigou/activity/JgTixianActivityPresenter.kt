/*
 * Drives the withdrawal screen: it fetches the page data on every resume and sends a withdrawal
 * with a bank card id and an amount. Both requests go through the Api url call with a parameter
 * map that carries uid only while the user is logged in, run through the RxUtils schedulers
 * transformer and are passed to addDisposable. Successful responses are split by error code: 0
 * hands decoded data to JgTixianActivityView, 8888 opens a confirm dialog whose OK posts
 * action_data on EventBus, and any other code shows the server message. Progress is hidden after
 * every success or failure callback.
 */
package com.lornenex.module.coach.jigou.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.JgTixianRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class JgTixianActivityPresenter : BaseLifePresenter<JgTixianActivityView>() {

    /**
     * Sends bank_card_id and price to the withdrawal action. On code 0 showSubmitResult gets the
     * data decoded as a String, or the server message when data is JSON null, so it receives text
     * either way.
     */
    fun submit(
        bank_card_id: String,
        price: String
    ) {
        // Used when the response carries no data: the message is passed on instead
        val emptyData: (String) -> Unit = { v.showSubmitResult(it) }
        addDisposable({
            RetrofitServiceManager.getInstance().create(Api::class.java).run {
                url(
                    "index.php?m=api&c=course2&a=course_withdrawal_action", mutableMapOf<String, String>().apply {
                        // When logged out, uid is left out of the map entirely, so the server
                        // receives only bank_card_id and price.
                        if (!isLoggedOut()) {
                            put("uid", SPUtils.getUid())
                        }
                        put("bank_card_id", bank_card_id)
                        put("price", price)

                    }
                )
            }.compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // Transport errors run the base observer handling first and then httpError.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        // This is the server-side failure path: it shows errorMsg in a dialog and
                        // hides progress, and the try keeps any exception from these view calls
                        // inside the observer.
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.apply {
                            when (error) {
                                0 -> {
                                    if (t.data.isJsonNull) {
                                        emptyData.invoke(message)
                                    } else
                                        v.showSubmitResult(GsonUtils.fromJsonElement(data, String::class.java))
                                }
                                // For code 8888 the cast requires the view to be an
                                // AppCompatActivity, otherwise a ClassCastException is thrown
                                // here. Pressing OK posts t.action_data on the default EventBus,
                                // while Cancel posts nothing.
                                8888 -> {
                                    MessageDialog.show(v as AppCompatActivity, "提示", message)
                                        .setOnOkButtonClickListener { _, _ ->
                                            EventBus.getDefault().post(t.action_data)
                                            false
                                        }
                                        .setCancelButton("取消") { _, _ -> false }
                                    // hideProgress also runs in the common step after the when, so
                                    // for 8888 it is called twice.
                                    v?.hideProgress()
                                }
                                else -> {
                                    // Any other code shows a dialog and reports the error and
                                    // message to onError only when the message is non-empty. An
                                    // empty message gives no feedback apart from the hidden
                                    // progress.
                                    if (!message.isNullOrEmpty()) {
                                        v?.dialogShowMessage(-1, "提示", message, "确定")
                                        onError?.invoke(error, message)
                                    }
                                }
                            }
                            // Runs after each branch.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
        })
    }


    /**
     * Loads the withdrawal page. On code 0 a non-null data element is decoded into JgTixianRsp for
     * showWithdrawPage, while JSON null data leaves the view untouched because emptyData does
     * nothing. The other codes are handled the same way as in submit.
     */
    fun getPage() {
        // Used when the response carries no data
        val emptyData: (String) -> Unit = {}
        addDisposable({
            RetrofitServiceManager.getInstance().create(Api::class.java).run {
                url(
                    "index.php?m=api&c=course2&a=course_withdrawal", mutableMapOf<String, String>().apply {
                        if (!isLoggedOut()) {
                            put("uid", SPUtils.getUid())
                        }
                    }
                )
            }.compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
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
                        t?.apply {
                            when (error) {
                                0 -> {
                                    if (t.data.isJsonNull) {
                                        emptyData.invoke(message)
                                    } else
                                        v.showWithdrawPage(GsonUtils.fromJsonElement(data, JgTixianRsp::class.java))
                                }
                                8888 -> {
                                    MessageDialog.show(v as AppCompatActivity, "提示", message)
                                        .setOnOkButtonClickListener { _, _ ->
                                            EventBus.getDefault().post(t.action_data)
                                            false
                                        }
                                        .setCancelButton("取消") { _, _ -> false }
                                    v?.hideProgress()
                                }
                                else -> {
                                    if (!message.isNullOrEmpty()) {
                                        v?.dialogShowMessage(-1, "提示", message, "确定")
                                        onError?.invoke(error, message)
                                    }
                                }
                            }
                            // This is the same common step as in submit: progress is hidden
                            // whatever code came back.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
        })
    }
    /**
     * When the presenter observes a lifecycle, this runs on each ON_RESUME despite its name, so
     * the page is fetched again every time the screen comes back, not just once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onCreate() {
        getPage()
    }

}
