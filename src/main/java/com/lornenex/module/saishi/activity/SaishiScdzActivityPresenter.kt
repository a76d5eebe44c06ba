/*
 * Loads match data for one event from two API actions and hands the parsed results to the attached
 * view. onCreate runs when the lifecycle reaches ON_CREATE and fills the page through setPage.
 * getList is called separately and fills the list through setList. Both methods build their
 * request parameters from the public fields and share the same status handling: error 0 parses
 * data, 8888 shows a confirm dialog, and other codes show the server message.
 */
package com.lornenex.module.saishi.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.saishi.bean.SaishiScdzRsp
import com.lornenex.module.saishi.bean.SaishiSeachListRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus
import java.util.LinkedHashMap

class SaishiScdzActivityPresenter : BaseLifePresenter<SaishiScdzActivityView>() {

    /**
     * These values are read only when a request's parameter map is built, so a change affects only
     * later calls. id goes out as event_id in both requests; the other three are sent only by
     * getList.
     */
    var event_group_id: String = ""
    var against_type: String = ""
    var source: String = ""
    var id: String = ""

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

        // LinkedHashMap keeps the parameters in the order they are put.
        val parameterMap = LinkedHashMap<String, String>().apply {
            // uid is added only for a logged-in user, so a logged-out request carries just
            // event_id.
            if (!isLoggedOut()) {
                put("uid", SPUtils.getUid())
            }
            put("event_id", id)
        }

        // handler for a successful response that carries no data
        val emptyData: (String) -> Unit = {}

        addDisposable {
            RetrofitServiceManager.getInstance()
                    .create2(Api::class.java)
                    .url("index.php?m=api&c=event&a=btb_event_against_list", parameterMap)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                        // Shows the failure text in a dialog and hides the progress indicator. The
                        // try/catch keeps an exception thrown by the view from escaping the
                        // callback.
                        override fun onFailure(errorMsg: String?) {

                            try {
                                v?.dialogShowMessage(
                                        -1, "提示", errorMsg, "确定")

                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // After the base observer's own error handling, this runs the httpError
                        // callback if one is set.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            httpError?.invoke()
                        }

                        override fun onSuccess(t: BaseResponse<JsonElement>?) {
                            t?.run {
                                // Success with JSON null data calls emptyData, which does nothing.
                                // Otherwise data is parsed as SaishiScdzRsp and passed to setPage.
                                if (error == 0) {
                                    if (data.isJsonNull) {
                                        emptyData(message)
                                    } else {
                                        val bean = GsonUtils.fromJsonElement(data, SaishiScdzRsp::class.java)
                                        v.setPage(bean)
                                    }
                                } else if (error == 8888) {
                                    // For code 8888 the view is cast to AppCompatActivity, so a
                                    // view of any other type throws here. Pressing OK posts this
                                    // response's action_data on the default EventBus.
                                    MessageDialog.show(
                                            (v as AppCompatActivity),
                                            "提示",
                                            message
                                    ).setOnOkButtonClickListener { baseDialog, v ->
                                        EventBus.getDefault().post(this.action_data)
                                        false
                                    }.setCancelButton("取消") { _, _ -> false }
                                    v?.hideProgress()
                                } else if (message.isNullOrEmpty()) {
                                    // A failure code with no message ends the block here. No
                                    // dialog appears and the hideProgress call below is not
                                    // reached.
                                    return@run
                                } else {
                                    // Any other code that has a message shows it in a dialog, then
                                    // reports the code and message through onError if it is set.
                                    v?.dialogShowMessage(
                                            -1, "提示", message, "确定")
                                    onError?.invoke(error, message)
                                }

                                // Reached after every branch except the empty-message one. For
                                // example, error 0 with JSON null data changes nothing on screen
                                // but still hides the progress.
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

    /**
     * Sends all four field values as they currently stand, so set event_group_id, against_type,
     * source and id before calling.
     */
    fun getList() {

        val parameterMap = LinkedHashMap<String, String>().apply {
            if (!isLoggedOut()) {
                put("uid", SPUtils.getUid())
            }
            put("event_group_id", event_group_id)
            put("against_type", against_type)
            put("event_id", id)
            put("source", source)

        }

        // handler for a successful response that carries no data
        val emptyData: (String) -> Unit = {}

        addDisposable {
            RetrofitServiceManager.getInstance()
                    .create2(Api::class.java)
                    .url("index.php?m=api&c=event&a=btb_event_against_list_2", parameterMap)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                        override fun onFailure(errorMsg: String?) {

                            try {
                                v?.dialogShowMessage(
                                        -1, "提示", errorMsg, "确定")

                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            httpError?.invoke()
                        }

                        override fun onSuccess(t: BaseResponse<JsonElement>?) {
                            t?.run {
                                // Same status handling as onCreate, except that success data is
                                // parsed as SaishiSeachListRsp and passed to setList.
                                if (error == 0) {
                                    if (data.isJsonNull) {
                                        emptyData(message)
                                    } else {
                                        val bean = GsonUtils.fromJsonElement(data, SaishiSeachListRsp::class.java)
                                        v.setList(bean)
                                    }
                                } else if (error == 8888) {
                                    MessageDialog.show(
                                            (v as AppCompatActivity),
                                            "提示",
                                            message
                                    ).setOnOkButtonClickListener { baseDialog, v ->
                                        EventBus.getDefault().post(this.action_data)
                                        false
                                    }.setCancelButton("取消") { _, _ -> false }
                                    v?.hideProgress()
                                } else if (message.isNullOrEmpty()) {
                                    return@run
                                } else {
                                    v?.dialogShowMessage(
                                            -1, "提示", message, "确定")
                                    onError?.invoke(error, message)
                                }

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
