/*
 * Loads a searchable, paged list of institutions in two chained requests: getTopData fetches the
 * top block, stores its share data, hands it to the view and then calls getList, which posts the
 * current filter fields and page to the list endpoint. Both requests handle replies the same way.
 * Error 0 parses the data. Error 8888 shows a confirm dialog whose OK button posts the reply's
 * action data on EventBus. Any other error that carries a message is shown to the user. The view
 * must be an AppCompatActivity for the 8888 dialog to open.
 */
package com.lornenex.module.jg_newCourse

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.JgNewListRsp
import com.lornenex.module.coach.model.NewJgListTopNewRsp
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewJgSeachListActivityPresenter : BaseLifePresenter<NewJgSeachListActivityView>() {
    /**
     * Filled from the top response's share_data; stays null until getTopData succeeds with
     * non-null data.
     */
    var shareData: ShareBean? = null
    /**
     * Chosen region; when it is null or its city is not 全国, getList sends province and city, as
     * empty strings when null.
     */
    var address: JiGouChooseAddressBean? = null
    /**
     * item, sort and search are read each time getList builds its request, so set them before
     * calling getList.
     */
    var item = ""
    var sort = ""
    /**
     * 1-based list page sent by getList; nothing in this class advances it, so the caller sets the
     * next page before calling getList.
     */
    var page = 1
    /**
     * Only written by refresh, which resets it to 1; getList does not send it.
     */
    var topPage = 1
        private set
    var search = ""

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }


    fun getTopData() {
        // Called with the server message when a successful response carries no data
        val emptyData: (String) -> Unit = {}
        // The top request carries only the uid, and only when the user is logged in.
        val map = LinkedHashMap<String, String>().apply {
            if (!isLoggedOut()) {
                this["uid"] = SPUtils.getUid()
            }
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java).run {
                url("index.php?m=api&c=CxcyXljd&a=jgxlycd_zs_list", map)
            }.compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Network or parse failure: the base observer's handling runs first, then
                        // httpError.
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            // Exceptions from these view calls are caught and printed so they do
                            // not escape the observer.
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        // A null body is ignored and leaves the progress indicator untouched.
                        t ?: return
                        when {
                            t.error == 0 -> {
                                // JSON null data goes to emptyData, which does nothing, so neither
                                // showTopData nor getList runs.
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    val rsp = GsonUtils.fromJsonElement(
                                        t.data,
                                        NewJgListTopNewRsp::class.java
                                    )
                                    shareData = rsp.share_data
                                    v.showTopData(rsp)
                                    // The list is loaded only after top data arrives, so a first
                                    // screen load needs just a call to getTopData.
                                    getList()
                                }
                            }
                            // 8888 asks the user to confirm; OK posts action_data on EventBus for
                            // another component to handle, and the cancel button adds no action.
                            t.error == 8888 -> {
                                // The cast throws unless the view is an AppCompatActivity.
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    t.message
                                ).run {
                                    setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    setCancelButton("取消") { _, _ -> false }
                                }

                                v?.hideProgress()
                            }
                            else -> {
                                if (t.message.isNullOrEmpty()) {
                                    return
                                }

                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                // Passes the error code and message to onError when that callback
                                // is set.
                                onError?.invoke(t.error, t.message)
                            }
                        }
                        // Reached after the 0 and 8888 branches and after a shown error message;
                        // view failures here are only printed.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    fun refresh() {
        // Resets both counters but reloads only the list; the top data stays as last fetched.
        page = 1
        topPage = 1
        getList()
    }

    fun getList() {
        // Called with the server message when a successful response carries no data
        val emptyData: (String) -> Unit = {}
        val map = LinkedHashMap<String, String>().apply {
            if (!isLoggedOut()) {
                this["uid"] = SPUtils.getUid()
            }
            this["page"] = "${page}"
            this["item"] = item
            this["search"] = search
            // Example: city 全国 sends no region keys; a null address makes address?.city null,
            // which is not 全国, so province and city go out as empty strings.
            if (address?.city != "全国") {
                this["province"] = address?.province ?: ""
                this["city"] = address?.city ?: ""
            }
            val localLocationBean = getLocalLocationBean()
            // Without a stored location, lat and lng are sent as empty strings.
            this["lat"] = localLocationBean?.latLng?.lat ?: ""
            this["lng"] = localLocationBean?.latLng?.lng ?: ""
            this["sort"] = sort
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create2(Api::class.java).run {
                url(
                    "index.php?m=api&c=CxcyXljd&a=jgxlycd_list",
                    map
                )
            }.compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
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
                        when {
                            t.error == 0 -> {
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    val rsp = GsonUtils.fromJsonElement(
                                        t.data,
                                        JgNewListRsp::class.java
                                    )
                                    // showList receives every parsed page, even an empty one.
                                    v.showList(rsp)
                                    // Only an empty first page shows the empty state; an empty
                                    // later page, such as page 3 with no rows, just reaches
                                    // showList.
                                    if (rsp.jigou_data.isNullOrEmpty() && page==1) {
                                        v.showEmptyList()
                                    }
                                }
                            }
                            // Same confirm flow as the top request: OK posts action_data on
                            // EventBus.
                            t.error == 8888 -> {
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    t.message
                                ).run {
                                    setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    setCancelButton("取消") { _, _ -> false }
                                }

                                v?.hideProgress()
                            }
                            else -> {
                                if (t.message.isNullOrEmpty()) {
                                    return
                                }

                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                onError?.invoke(t.error, t.message)
                            }
                        }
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
