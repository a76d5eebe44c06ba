/*
 * Loads a list of simulated exam groups and, for each group, a paged list of questions, keeping
 * both in Compose snapshot state so the UI recomposes when they change. loadTop runs on every
 * resume: it parses the response into indexData and rebuilds pageList with one PageDataBean per
 * group. loadList takes one of those beans, picks an endpoint from its curType and appends the
 * parsed items to that bean's own list. All three request handlers share one response scheme:
 * error 0 carries data, 8888 opens a confirm dialog whose OK posts action_data on EventBus, and
 * any other code shows the server message.
 */
package com.lornenex.module.newshiti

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
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewShiTiHomeActivityPresenter : BaseLifePresenter<NewShiTiHomeActivityView>() {
    /**
     * Read each time loadTop builds its request, so it must be assigned before the first resume;
     * otherwise source_id goes out as an empty string.
     */
    var sourceId: String = ""
    /**
     * Stays null until the first successful parse, then is replaced whole on each later success.
     */
    val indexData = mutableStateOf<NewShiTiIndexBean?>(null)
    /**
     * Cleared and refilled only when the response's Middle_Km_Two_Data is non-null; a null field
     * leaves the previous entries in place.
     */
    val pageList = mutableStateListOf<PageDataBean>()

    /**
     * Despite its name, this is bound to ON_RESUME. Each return to the foreground therefore
     * refetches and rebuilds pageList, which drops every bean's loaded items and page counter.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onCreate() {
        loadTop()
    }

    fun loadTop() {
        v.showProgress()
        // called with the server message when the response carries no data
        val emptyData: (String) -> Unit = {}
        val map: MutableMap<String, String> = LinkedHashMap()
        // uid is added only for a logged-in user. The LinkedHashMap keeps the parameter order uid,
        // then source_id.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["source_id"] = sourceId
        // the request is only built and subscribed when the block is invoked
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=OnlineQuestion&a=zsd_simulated_exam_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            if (t.error == 0) {
                                // A JSON null payload goes to the no-op emptyData, and indexData
                                // keeps its old value.
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    val rsp = GsonUtils.fromJsonElement(t.data, NewShiTiIndexBean::class.java)
                                    // Progress is hidden before the state updates. The shared
                                    // block below calls hideProgress again.
                                    v.hideProgress()
                                    indexData.value = rsp
                                    rsp.Middle_Km_Two_Data?.let { list ->
                                        pageList.clear()
                                        // Example: a list of three groups yields three beans, each
                                        // with page 1, curType 0 and an empty list.
                                        pageList.addAll(list.map { PageDataBean(it) })
                                    }
                                }
                            } else if (t.error == 8888) {
                                // confirm dialog; OK posts the response's action data
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    t.message
                                ).setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                    .setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            } else {
                                // With an empty message no dialog is shown and onError is not
                                // invoked; the hideProgress below still runs.
                                if (!t.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    // Invoked with the server's code and message, only when the
                                    // message is non-empty; it is a nullable callback, so nothing
                                    // happens when it is unset.
                                    onError?.invoke(t.error, t.message)
                                }
                            }
                            // This runs for every non-null response,
                            // including the 8888 branch, which has already hidden progress.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // Any exception thrown by the view calls is printed and swallowed, so it does
                    // not escape the observer.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Runs the base observer's handling first, then the httpError callback.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }
                })
        }
    }

    /**
     * curType 0 requests question_test_list; any other value requests question_test_record_list.
     * This method never changes data.page and never clears data.list. The caller advances page
     * between calls, and a repeated call with the same page appends the same items again. Unlike
     * loadTop, it does not call showProgress.
     */
    fun loadList(data: PageDataBean) {
        if (data.curType.value == 0) {
            val emptyData: (String) -> Unit = {}
            val map: MutableMap<String, String> = LinkedHashMap()
            if (!isLoggedOut())
                map["uid"] = SPUtils.getUid()
            // A null type_id is sent as an empty source_id. Example: page 2 is sent as the string
            // "2".
            map["source_id"] = data.itemData.type_id ?: ""
            map["page"] = data.page.toString()
            addDisposable {
                RetrofitServiceManager.getInstance().create(Api::class.java)
                    .url("index.php?m=api&c=OnlineQuestion&a=question_test_list", map)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                        override fun onSuccess(t: BaseResponse<JsonElement>?) {
                            t?.let {
                                if (t.error == 0) {
                                    if (t.data.isJsonNull) {
                                        emptyData(t.message)
                                    } else {
                                        // Only knowledge_data is used from the response; a null
                                        // field adds nothing.
                                        GsonUtils.fromJsonElement(t.data, NewShiTiZJRspBean::class.java).knowledge_data?.let {
                                            // Items are appended to this bean's own state list, so
                                            // only views that read this bean's list see the
                                            // change.
                                            data.list.addAll(it)
                                        }
                                    }
                                } else if (t.error == 8888) {
                                    MessageDialog.show(
                                        v as AppCompatActivity,
                                        "提示",
                                        t.message
                                    ).setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                        .setCancelButton("取消") { _, _ -> false }
                                    v?.hideProgress()
                                } else {
                                    // let is inline, so this return exits onSuccess itself. For an
                                    // error response with an empty message, the hideProgress block
                                    // below is then skipped.
                                    if (t.message.isNullOrEmpty()) return
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    onError?.invoke(t.error, t.message)
                                }
                                try {
                                    v?.hideProgress()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        // Same handling as in loadTop: the view calls are wrapped so that their
                        // exceptions are printed rather than thrown.
                        override fun onFailure(errorMsg: String?) {
                            try {
                                v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Base handling first, then the httpError callback, as in loadTop.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            httpError.invoke()
                        }
                    })
            }
        } else {
            // Same request and handling as the branch above except for the record-list endpoint.
            // It is reached for every curType other than 0.
            val emptyData: (String) -> Unit = {}
            val map: MutableMap<String, String> = LinkedHashMap()
            if (!isLoggedOut())
                map["uid"] = SPUtils.getUid()
            map["source_id"] = data.itemData.type_id ?: ""
            map["page"] = data.page.toString()
            addDisposable {
                RetrofitServiceManager.getInstance().create(Api::class.java)
                    .url("index.php?m=api&c=OnlineQuestion&a=question_test_record_list", map)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                        override fun onSuccess(t: BaseResponse<JsonElement>?) {
                            t?.let {
                                if (t.error == 0) {
                                    if (t.data.isJsonNull) {
                                        emptyData(t.message)
                                    } else {
                                        // Parsed with the same response type as the other branch,
                                        // so both endpoints are expected to return knowledge_data
                                        // in the same shape.
                                        GsonUtils.fromJsonElement(t.data, NewShiTiZJRspBean::class.java).knowledge_data?.let {
                                            data.list.addAll(it)
                                        }
                                    }
                                } else if (t.error == 8888) {
                                    MessageDialog.show(
                                        v as AppCompatActivity,
                                        "提示",
                                        t.message
                                    ).setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                        .setCancelButton("取消") { _, _ -> false }
                                    v?.hideProgress()
                                } else {
                                    // As above, this returns from onSuccess, so hideProgress is
                                    // skipped when the message is empty.
                                    if (t.message.isNullOrEmpty()) return
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    onError?.invoke(t.error, t.message)
                                }
                                try {
                                    v?.hideProgress()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        override fun onFailure(errorMsg: String?) {
                            try {
                                v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Base handling first, then the httpError callback.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            httpError.invoke()
                        }
                    })
            }
        }
    }

    /**
     * Per-group state for one page of the screen. curType and list are Compose state, so the UI
     * observes a type switch and appended items. page is a plain Int that the UI does not observe;
     * it is only read when loadList builds a request.
     */
    data class PageDataBean(
        var itemData: NewShiTiMiddleKmTwoDataBean,
        var page: Int = 1,
        var curType: MutableState<Int> = mutableStateOf(0),
        val list: SnapshotStateList<NewShiTiZJKnowledgeDataBean> = mutableStateListOf()
    )
}
