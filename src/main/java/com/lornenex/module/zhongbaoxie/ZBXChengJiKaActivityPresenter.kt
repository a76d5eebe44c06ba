/*
 * Loads a paged list of progress cards from the server when the bound lifecycle is created, and
 * exposes the result as Compose state for the screen. getList builds the request parameters,
 * subscribes through addDisposable, and in onSuccess picks one of three paths from the response
 * error code. Code 0 parses the data into the title, share data and list, 8888 shows a confirm
 * dialog, and any other code shows the message and reports it through onError. Page 1 resets the
 * list, while later pages append to it.
 */
package com.lornenex.module.zhongbaoxie

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.common.Api
import com.lornenex.sporteducation.isLoggedOut
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.google.gson.JsonElement
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus
import androidx.compose.runtime.mutableStateListOf

class ZBXChengJiKaActivityPresenter : BaseLifePresenter<ZBXChengJiKaActivityView>() {

    /**
     * Observed by Compose and replaced with the parsed title, falling back to empty when the title
     * is null.
     */
    val titleState = mutableStateOf("")
    /**
     * Snapshot list read by the UI. It is cleared only when page is 1, so results from later pages
     * accumulate.
     */
    val eventProgressList = mutableStateListOf<ZBXEventProgressData>()

    /**
     * Holds share_data from the last successful parse and stays null until one arrives.
     */
    var shareData: ShareBean? = null

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The first fetch uses whatever page holds at creation, which is 1 by default.
        getList()
    }
    /**
     * Sent as the page parameter, and its value at call time decides whether the list is cleared
     * first.
     */
    var page = 1
    fun getList() {
        if (page == 1) {
            eventProgressList.clear()
        }
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>().also {
            // uid is added only for a logged-in user, so an anonymous request sends page alone.
            if (!isLoggedOut()) {
                it["uid"] = SPUtils.getUid()
            }
            it["page"] = page.toString()
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=EventBlq&a=blq_race_progress_card_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // Delegates to the base observer first, then signals the presenter's httpError
                    // callback.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        this@ZBXChengJiKaActivityPresenter.httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        // Exceptions thrown by the view while showing the dialog are printed
                        // rather than propagated out of the observer.
                        try {
                            this@ZBXChengJiKaActivityPresenter.v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            this@ZBXChengJiKaActivityPresenter.v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) return
                        // A JSON null data field on success leaves the title, share data and list
                        // unchanged.
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else GsonUtils.fromJsonElement(
                                t.data,
                                ZBXChengJIKaRsp::class.java
                            ).apply {
                                titleState.value = this.title.orEmpty()
                                shareData = this.share_data
                                // Null entries are dropped before appending, and a null list
                                // leaves eventProgressList as it was.
                                this.event_progress_data?.let { eventProgressList.addAll(it.filterNotNull()) }
                            }
                        } else if (t.error == 8888) {
                            // Confirming the dialog forwards the response's action data over the EventBus
                            val activity =
                                this@ZBXChengJiKaActivityPresenter.v as AppCompatActivity
                            MessageDialog.show(activity, "提示", t.message)
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消") { _, _ -> false }
                            this@ZBXChengJiKaActivityPresenter.v?.hideProgress()
                        } else {
                            // With no message to show, the dialog and onError are skipped, and the
                            // early return also skips the final hideProgress block.
                            if (t.message.isNullOrEmpty()) {
                                this@ZBXChengJiKaActivityPresenter.v?.hideProgress()
                                return
                            }
                            this@ZBXChengJiKaActivityPresenter.v?.dialogShowMessage(
                                -1, "提示",
                                t.message, "确定"
                            )
                            this@ZBXChengJiKaActivityPresenter.onError?.invoke(t.error, t.message)
                        }
                        // Reached after the success, 8888 and error-dialog paths, and wrapped so a
                        // view exception does not escape the observer.
                        try {
                            this@ZBXChengJiKaActivityPresenter.v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }
}
