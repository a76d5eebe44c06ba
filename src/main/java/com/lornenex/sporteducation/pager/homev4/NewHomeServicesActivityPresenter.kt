/*
 * Loads the home service list once, when the owning lifecycle reaches ON_CREATE, and exposes the
 * parsed result through a Compose state. The request goes through Retrofit with the shared
 * scheduler transformer and is registered with addDisposable. BaseObserver's callbacks then split
 * the outcome by the response's error code: 0 fills homeState, 8888 opens a confirm dialog that
 * posts action_data on EventBus, and other codes show the message and call onError. Transport
 * errors go to httpError.
 */
package com.lornenex.sporteducation.pager.homev4

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewHomeServicesActivityPresenter : BaseLifePresenter<NewHomeServicesActivityView>() {
    /**
     * Stays null until the first successful parse; any Compose reader of it recomposes when it is
     * assigned.
     */
    val homeState: MutableState<NewHomeV4Bean?> = mutableStateOf(null)


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // receives the server message when the response carries no data
        val emptyData: (String) -> Unit = {}
        // Starts from an empty map and copies it into a mutable one only when logged in, so a
        // logged-out request sends no uid.
        val map = mapOf<String, String>().run {
            if (!isLoggedOut()) {
                toMutableMap().apply { put("uid", SPUtils.getUid()) }
            } else {
                this
            }
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=index&a=service_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // Runs the base handling first, then the presenter's httpError hook.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        this@NewHomeServicesActivityPresenter.httpError.invoke()
                    }

                    // Exceptions thrown by these view calls are printed rather than propagated.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            val presenter = this@NewHomeServicesActivityPresenter
                            presenter.v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            presenter.v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            val presenter = this@NewHomeServicesActivityPresenter
                            if (t.error == 0) {
                                // A JSON null payload leaves homeState unchanged and only passes
                                // the message to emptyData.
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    homeState.value = GsonUtils.fromJsonElement(t.data, NewHomeV4Bean::class.java)
                                }
                            } else if (t.error == 8888) {
                                // Requires the view to be an AppCompatActivity; this cast does not
                                // accept a null view.
                                MessageDialog.show(
                                    (presenter.v as AppCompatActivity),
                                    "提示",
                                    t.message
                                ).setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }).setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                presenter.v?.hideProgress()
                            } else {
                                // A failing code with an empty message returns here, so onError
                                // and the hideProgress below are both skipped.
                                if (t.message.isNullOrEmpty()) {
                                    return
                                }
                                presenter.v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                presenter.onError?.invoke(t.error, t.message)
                            }
                            // Every branch that did not return early ends here, so the progress
                            // indicator is hidden on success, on code 8888 and on other codes.
                            try {
                                presenter.v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
        }
    }

}
