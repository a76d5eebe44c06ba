/*
 * Loads the explanation data for one source each time the owning lifecycle resumes, and publishes
 * it through a Compose state. The caller must set id before resume. The request also sends uid
 * when a user is logged in. Data that parses is stored in resultState. Error 8888 shows a confirm
 * dialog that posts the response's action data on EventBus. Any other error shows its message and
 * passes the code to onError.
 */
package com.lornenex.module.newshiti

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
import com.kongzue.dialog.v3.MessageDialog

import org.greenrobot.eventbus.EventBus

class NewShiTiJieXiActivityPresenter:BaseLifePresenter<NewShiTiJieXiActivityView>() {
    /**
     * Sent as source_id; it stays empty until the caller sets it.
     */
    var id:String=""
    /**
     * Null until the first successful parse; composables that read it recompose when it changes.
     */
    val resultState: MutableState<NewShiTJieXiRspBean?> = mutableStateOf(null)
    /**
     * Despite its name, this runs on every ON_RESUME, so each return to the screen sends a new
     * request.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onCreate() {
        // Called when the response carries a JSON null payload
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["source_id"] = id
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=OnlineQuestion&a=common_user_knowledge_jx_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Transport errors run the base handling first and then the httpError
                        // callback.
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        // Exceptions thrown by the view while showing the message are printed, not
                        // thrown on.
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        // A null response is ignored, so progress is not hidden in that case.
                        if (t != null) {
                            if (t.error == 0) {
                                // A JSON null payload leaves resultState unchanged, so any earlier
                                // result stays on screen.
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    val bean = GsonUtils.fromJsonElement(t.data, NewShiTJieXiRspBean::class.java)
                                    resultState.value = bean
                                }
                            } else if (t.error == 8888) {
                                // MessageDialog needs an activity, so the view is cast to
                                // AppCompatActivity.
                                val activity = v as AppCompatActivity
                                MessageDialog.show(activity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            } else {
                                // An error with an empty message skips the dialog only.
                                if (!t.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                }
                                // The presenter's onError callback, if one is set, receives the
                                // error code and message.
                                val onError = this@NewShiTiJieXiActivityPresenter.onError
                                onError?.invoke(t.error, t.message)
                            }
                            // Reached on every path.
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
