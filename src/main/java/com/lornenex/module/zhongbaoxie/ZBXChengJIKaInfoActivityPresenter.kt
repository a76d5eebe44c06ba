/*
 * Loads the detail for one record and exposes it as Compose state. The owner sets id, then the
 * ON_CREATE lifecycle callback calls getInfo. getInfo posts uid (when signed in) and the id to the
 * detail endpoint and handles the reply in a BaseObserver. A successful reply with data is parsed
 * into infoState, which screens read through getInfoState. Code 8888 asks the user to confirm and
 * then broadcasts the reply's action_data on EventBus; any other code shows the message and
 * reports through the presenter's onError callback.
 */
package com.lornenex.module.zhongbaoxie

import androidx.appcompat.app.AppCompatActivity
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

class ZBXChengJIKaInfoActivityPresenter : BaseLifePresenter<ZBXChengJIKaInfoActivityView>() {
    /**
     * Stays null until the first successful parse; Compose readers of this state recompose when it
     * is set.
     */
    private val infoState = mutableStateOf<ZBXChengJIKaInfoRsp?>(null)
    /**
     * Must be assigned before ON_CREATE fires, otherwise the request is sent with an empty
     * information_data.
     */
    var id:String=""
    fun getInfo() {
        // Called when the response carries no data
        val emptyData: (String) -> Unit = {}
        // LinkedHashMap keeps the fields in insertion order, with uid first when present.
        val map = LinkedHashMap<String, String>()
        // Signed-out users send no uid, only the record id.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["information_data"] = id
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=EventBlq&a=blq_event_progress_detail", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(
                    object :BaseObserver<BaseResponse<JsonElement>>(context,null,false){

                        // Transport or parsing errors run the base handling first, then httpError.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            httpError()
                        }

                        override fun onFailure(errorMsg: String?) {
                            // Shows the server's failure text in a dialog; any exception from the
                            // view is printed and swallowed, so this callback does not throw.
                            try {
                                v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onSuccess(t: BaseResponse<JsonElement>?) {
                            // A null response is ignored entirely, including the progress hide at
                            // the end.
                            t?.run {
                                when (error) {
                                    0 -> {
                                        // A JSON null payload goes to emptyData, which does
                                        // nothing, so infoState keeps its previous value.
                                        if (data.isJsonNull) {
                                            emptyData(message)
                                        } else {
                                            val rs = GsonUtils.fromJsonElement(data, ZBXChengJIKaInfoRsp::class.java)
                                            infoState.value = rs
                                        }
                                    }
                                    8888 -> {
                                        // The view is cast to AppCompatActivity, so this branch
                                        // needs the view to be an activity; OK posts action_data
                                        // on the default EventBus.
                                        MessageDialog.show(
                                            v as AppCompatActivity,
                                            "提示",
                                            message
                                        ).setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                            EventBus.getDefault().post(action_data)
                                            false
                                        })
                                            .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                        v?.hideProgress()
                                    }
                                    else -> {
                                        // An empty message hides progress and returns early,
                                        // skipping the onError callback.
                                        if (message.isNullOrEmpty()) {
                                            v?.hideProgress()
                                            // Because run is inline, this return leaves onSuccess
                                            // itself, so the trailing hideProgress block is not
                                            // reached.
                                            return
                                        }
                                        v?.dialogShowMessage(-1, "提示", message, "确定")
                                        // Passes the raw error code and message to the presenter's
                                        // onError callback, if one is set.
                                        this@ZBXChengJIKaInfoActivityPresenter.onError?.invoke(error, message)
                                    }
                                }

                                // Reached after every branch except the empty-message return; for
                                // code 8888 this hides progress a second time.
                                try {
                                    v?.hideProgress()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                )
        }
    }
    /**
     * Returns the state object itself rather than its current value, so callers see later updates.
     */
    fun getInfoState()=infoState


    /**
     * Ties loading to the owner's ON_CREATE, so the presenter must be registered as a lifecycle
     * observer for getInfo to run automatically.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getInfo()
    }
}
