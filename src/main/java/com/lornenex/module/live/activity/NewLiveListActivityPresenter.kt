/*
 * Loads the live category list once the lifecycle reaches ON_CREATE and hands it to the view.
 * loadTitle posts the optional uid and target-user parameters, and the observer then branches on
 * the response's error code. Code 0 delivers the categories through setTitles and sets the page
 * title. Code 8888 shows a confirm dialog that posts the action data to EventBus, and any other
 * code shows the message and reports it through onError.
 */
package com.lornenex.module.live.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.live.bean.LiveListRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewLiveListActivityPresenter() : BaseLifePresenter<NewLiveListActivityView>() {
    /**
     * Copied from the activity's intent; when it is empty, no live_uid2 parameter is sent.
     */
    var toUid = ""

    // oncreate加载
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadTitle()
    }

    fun loadTitle() {
        // No-op handler for a successful reply whose data is JSON null.
        val emptyData: (String) -> Unit = {}
        val send = LinkedHashMap<String, String>()
        // uid is sent only for a logged-in user, so a logged-out request carries just live_uid2 or
        // nothing.
        if (!isLoggedOut()) {
            send["uid"] = SPUtils.getUid()
        }
        if (toUid.isNotEmpty()) {
            send["live_uid2"] = toUid
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java).url("index.php?m=api&c=live&a=live_index", send)
                .compose(RxUtils.schedulersTransformer<BaseResponse<JsonElement>>())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        this@NewLiveListActivityPresenter.httpError()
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
                        t ?: return
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData.invoke(t.message)
                            } else {
                                val rsp = GsonUtils.fromJsonElement(t.data, LiveListRsp::class.java)
                                // A null category list skips setTitles, but the page title is
                                // still set, with an empty string as the fallback.
                                rsp.live_type_data?.let {
                                    v.setTitles(it)
                                }
                                setPageTitle(rsp.title ?: "")
                            }

                        } else if (t.error == 8888) {
                            // The cast requires the attached view to be an AppCompatActivity; the
                            // OK button posts action_data on the default EventBus.
                            MessageDialog.show((v as AppCompatActivity), "提示", t.message)
                                .setOnOkButtonClickListener { baseDialog, v ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                            v?.hideProgress()
                        } else {
                            // A non-zero error with no message is dropped silently, with no dialog
                            // and no onError call.
                            if (t.message.isNullOrEmpty()) {
                                return
                            }
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            this@NewLiveListActivityPresenter.onError?.invoke(t.error, t.message)
                        }
                        // Reached after each branch except the empty-message return, so the
                        // progress indicator is hidden even on the 8888 path, which already hid it
                        // once; exceptions are only printed.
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
