/*
 * Loads a paged, searchable list of items from the server into a Compose snapshot list, along with
 * a title and share data. loadGongshi resets or advances the page counter, builds the query from
 * the login uid, page and search text, and subscribes through addDisposable. A successful response
 * with error 0 is parsed into GongShiListRsp: page 1 replaces tagList, and later pages append to
 * it. Callers set text first, call loadGongshi(true) for a new search, then loadGongshi() for each
 * further page.
 */
package com.lornenex.module.new_jineng

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.new_jineng.bean.GongShiListRsp
import com.lornenex.module.new_jineng.bean.HomeTagGongSHi
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog

import org.greenrobot.eventbus.EventBus

class NewJiNengSearchGongShiActivityPresenter: BaseLifePresenter<NewJiNengSearchGongShiActivityView>() {

    /**
     * Set only while empty, so the first response that carries a title fixes it and later titles
     * are ignored.
     */
    val titleState : MutableState<String> = mutableStateOf("")

    /**
     * Replaced by share_data from every parsed response.
     */
    var shareBean: ShareBean? = null

    /**
     * Last requested page; it starts at 0, so a first plain call asks for page 1. Example: reload
     * sends 1, and the next two calls send 2 and 3.
     */
    var page = 0

    private val url = "index.php?m=api&c=grade&a=public_list_2&source=1"

    /**
     * Page 1 responses replace its contents; later pages append.
     */
    val tagList: SnapshotStateList<HomeTagGongSHi> = mutableStateListOf()

    /**
     * Read only when the request is built, so it must be set before loadGongshi is called.
     */
    var text: String = ""

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    /**
     * With isReload the list restarts at page 1; otherwise the next page is requested.
     */
    fun loadGongshi(isReload: Boolean = false) {
        if (isReload) {
            page = 1
        } else {
            page++
        }
        // Callbacks compare against this captured number, because page may change again before the
        // response arrives.
        val requestPage = page

        // Handler for a successful response without data
        val emptyData: (String) -> Unit = {}

        val params = LinkedHashMap<String, String>()
        // Logged-out requests carry no uid.
        if (!isLoggedOut()) {
            params.put("uid", SPUtils.getUid())
        }
        params["page"] = page.toString()
        params["search"] = text

        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java)
                .url(url, params).compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            if (t.error == 0) {
                                // JSON null data means no results: on page 1 this empties the list
                                // of the previous search, and on later pages the list stays as it
                                // is.
                                if (t.getData().isJsonNull()) {
                                    if (requestPage == 1) {
                                        tagList.clear()
                                    }
                                    emptyData.invoke(t.message)
                                } else {
                                    val data = t.getData()
                                    val gongShiListRsp: GongShiListRsp =
                                        GsonUtils.fromJsonElement(
                                            data,
                                            GongShiListRsp::class.java
                                        )
                                    shareBean = gongShiListRsp.share_data
                                    gongShiListRsp.title?.let {
                                        if (titleState.value.length == 0) {
                                            titleState.value = it
                                        }
                                    }
                                    // Clearing happens only after parsing, so old results stay
                                    // visible until the new page is ready.
                                    if (requestPage == 1) {
                                        tagList.clear()
                                    }
                                    gongShiListRsp.score_data?.let {
                                        tagList.addAll(it)
                                    }
                                }
                            } else if (t.error == 8888) {
                                // Confirmation dialog; OK forwards the response's action to the event bus
                                MessageDialog.show(
                                    (v as AppCompatActivity),
                                    "提示",
                                    t.message
                                )
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault()
                                            .post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            } else {
                                // An error with no message shows nothing and returns before the
                                // hideProgress step below.
                                if (t.message.isNullOrEmpty()) {
                                    return
                                }
                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                // Passes the server error code and message to onError when it is
                                // set.
                                onError?.invoke(t.error, t.message)
                            }
                            // A failure while hiding the progress is only printed.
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

                    override fun onError(e: Throwable) {
                        // Rolls back the increment of a failed next-page load so the next call
                        // asks for the same page. Example: page 3 fails, page returns to 2, and
                        // the next call sends 3 again. This is skipped on reload or when a newer
                        // call has already moved page.
                        if (!isReload && page == requestPage) {
                            page--
                        }
                        super.onError(e)
                        httpError.invoke()
                    }
                })
        }
    }
}
