/*
 * Loads this screen's list once, on the lifecycle ON_CREATE event. It sends the information string
 * (set earlier through setInformation) and the uid when logged in to the blq_event_fenzhan_list
 * endpoint. The parsed title, event data and list go into Compose state that the view reads
 * through the getters. setInformation must run before ON_CREATE, or the empty default is sent.
 * Error code 0 fills the state, 8888 shows a confirm dialog that posts action_data on EventBus,
 * and any other code shows the message and calls onError.
 */
package com.lornenex.module.zhongbaoxie

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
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
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class ZBXFenZhanActivityPresenter : BaseLifePresenter<ZBXFenZhanActivityView>() {
    /**
     * Sent unchanged as information_data; stays empty unless setInformation ran before onCreate.
     */
    private var information: String = ""

    private val title = mutableStateOf<String>("")
    private val eventData = mutableStateOf<ZBXFenZhanEventData?>(null)
    /**
     * onCreate only appends to this list and never clears it.
     */
    private val fenzhanList = mutableStateListOf<ZBXFenZhanEventFenzhanData>()

    /**
     * These getters hand out the same state objects the response writes into, so Compose readers
     * recompose when data arrives.
     */
    fun getEventData(): MutableState<ZBXFenZhanEventData?> {
        return eventData
    }

    fun getFenzhanList(): SnapshotStateList<ZBXFenZhanEventFenzhanData> {
        return fenzhanList
    }

    fun getTitle(): MutableState<String> {
        return title
    }

    fun setInformation(information: String) {
        this.information = information
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Called when a successful response carries no data
        val emptyData: (String) -> Unit = {}
        // A LinkedHashMap keeps insertion order, so uid, when present, comes before
        // information_data.
        val map: MutableMap<String, String> = LinkedHashMap()
        if (!isLoggedOut()) {
            val uid = SPUtils.getUid()
            map["uid"] = uid
        }
        map["information_data"] = information
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=EventBlq&a=blq_event_fenzhan_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object: BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onFailure(errorMsg: String?) {
                        // Guards the view calls so an exception thrown there is printed instead of
                        // escaping the callback.
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    override fun onSuccess(response: BaseResponse<JsonElement>?) {
                        response?.let {
                            when (response.error) {
                                0 -> {
                                    // A JSON null payload goes to the no-op emptyData, leaving
                                    // title, eventData and the list unchanged.
                                    if (response.data.isJsonNull) {
                                        emptyData(response.message)
                                    } else {
                                        val data = GsonUtils.fromJsonElement<ZBXFenZhanRsp>(response.data, ZBXFenZhanRsp::class.java)
                                        // The state holds a non-null String, so a missing title
                                        // becomes an empty string.
                                        title.value = data.title ?: ""
                                        eventData.value = data.event_data
                                        // A null fenzhan array adds nothing; otherwise every item
                                        // is appended after any existing entries.
                                        data.event_fenzhan_data?.let {
                                            fenzhanList.addAll(it)
                                        }
                                    }
                                }
                                8888-> {
                                    // This branch needs the view to be an AppCompatActivity; the
                                    // cast throws otherwise, including when v is null.
                                    val activity = v as AppCompatActivity
                                    MessageDialog.show(activity, "提示", response.message)
                                        .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                            override fun onClick(baseDialog: BaseDialog, view: View?): Boolean {
                                                // Pressing OK posts the response's action_data to
                                                // the default EventBus for other subscribers to
                                                // handle.
                                                EventBus.getDefault().post(response.action_data)
                                                return false;
                                            }
                                        })
                                        .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                    v?.hideProgress()
                                }
                                else -> {
                                    // With no message, the progress is hidden and the method
                                    // returns early, skipping both the dialog and onError.
                                    if (response.message.isNullOrEmpty()) {
                                        v?.hideProgress()
                                        return
                                    }
                                    v?.dialogShowMessage(-1, "提示", response.message, "确定")
                                    // onError is optional and, when set, receives the error code
                                    // and message after the dialog is shown.
                                    onError?.invoke(
                                        response.error,
                                        response.message
                                    )
                                }
                            }
                            // Reached after code 0, after 8888, and after other codes that carry a
                            // message, so the 8888 and message paths hide progress a second time.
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
