/*
 * Loads a header block and then a paged list of dynamic entries from two API endpoints, handing
 * each decoded response to the view. When the observed lifecycle is created, loadTopData fetches
 * the header, and only a header response with error 0 and non-null data stores its share data and
 * triggers getList. getList builds its query from mutable fields (page, address coordinates,
 * province, sort number, item) that callers set before calling it or refresh. Both requests handle
 * results the same way: error 0 decodes data, 8888 shows a confirm dialog posting action data on
 * EventBus, and other codes show the message.
 */
package com.lornenex.module.coach.jigou.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CoachDynamicInfoRsp
import com.lornenex.module.coach.model.JgDongtaiHomeTopRsp
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog

import androidx.appcompat.app.AppCompatActivity

import org.greenrobot.eventbus.EventBus

class JgDongtaiHomeActivityPresenter : BaseLifePresenter<JgDongtaiHomeActivityView>() {
    /**
     * Page counter that refresh resets to 1 and copies into page; nothing shown here advances it.
     */
    private var listPage: Int = 1
    /**
     * Null until a header response with error 0 and non-null data arrives; it is set just before
     * the first list request.
     */
    var shareData: ShareBean? = null
    private var topTitle = ""
    private var topDesc = ""
    /**
     * Source of the lng and lat parameters; when it or its latLng is null, both are sent as empty
     * strings.
     */
    var address: JiGouChooseAddressBean? = null

    /**
     * Along with sortNumber and province, sent unchanged on every list request, so set these
     * before calling getList or refresh.
     */
    var item = ""
    var sortNumber = ""
    var province = ""

    var page: Int = 1

    /**
     * Fetches the header block; besides refresh, its success path is the only caller of getList
     * here, so on first load the list waits for the header.
     */
    fun loadTopData() {
        val map = mutableMapOf<String, String>()
        // The uid key is added only when the user is logged in, so logged-out requests omit it
        // entirely.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                    .url("index.php?m=api&c=jigou2&a=jigou_course_dongtai_top_info", map)
                    .compose(RxUtils.schedulersTransformer())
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
                            if (t == null) {
                                return
                            }
                            if (t.error == 0) {
                                // no data: nothing to show
                                if (!t.data.isJsonNull) {
                                    val data = GsonUtils.fromJsonElement(t.data, JgDongtaiHomeTopRsp::class.java)
                                    v.showTopData(data)
                                    // 开始加载列表
                                    shareData = data.share_data
                                    getList()
                                }
                            } else if (t.error == 8888) {
                                // Requires the view to be an AppCompatActivity, since the dialog
                                // is shown on an activity; any other view type makes this cast
                                // throw.
                                val activity = v as AppCompatActivity
                                MessageDialog.show(activity, "提示", t.message)
                                        .setOnOkButtonClickListener { _, _ ->
                                            EventBus.getDefault().post(t.action_data)
                                            false
                                        }
                                        .setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            } else {
                                // An empty error message shows no dialog.
                                if (!t.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    // The onError callback is skipped too when the message is
                                    // empty, so such an error is reported only by hiding progress.
                                    onError?.invoke(t.error, t.message)
                                }
                            }
                            // Runs after every branch of a non-null response; the try keeps an
                            // exception thrown by the view from escaping the observer.
                            try {
                                v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
        }
    }

    /**
     * Restarts from the first page: if page was 3, both counters become 1 and getList requests
     * page=1 with the current filters.
     */
    fun refresh() {
        listPage = 1
        page = listPage
        getList()
    }

    /**
     * Requests one page of dynamic entries using the current page, location and filter fields,
     * then passes the decoded list to showDynamicList.
     */
    fun getList() {
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["page"] = page.toString()
        // Example: an address whose latLng holds lng 116.4 sends lng=116.4, while a null address
        // sends lng with an empty value.
        map["lng"] = address?.latLng?.lng ?: ""
        map["lat"] = address?.latLng?.lat ?: ""
        map["province"] = province

        map["sort_number"] = sortNumber
        map["item"] = item

        map["source"] = "15"

        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                    .url("index.php?m=api&c=CoachCourse&a=coach_dynamic_info_list", map)
                    .compose(RxUtils.schedulersTransformer())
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
                            if (t == null) {
                                return
                            }
                            // Same response handling as loadTopData, except that success only
                            // renders the list and starts no further request.
                            if (t.error == 0) {
                                // no data: nothing to show
                                if (!t.data.isJsonNull) {
                                    val data = GsonUtils.fromJsonElement(t.data, CoachDynamicInfoRsp::class.java)
                                    v.showDynamicList(data)
                                }
                            } else if (t.error == 8888) {
                                val activity = v as AppCompatActivity
                                MessageDialog.show(activity, "提示", t.message)
                                        .setOnOkButtonClickListener { _, _ ->
                                            EventBus.getDefault().post(t.action_data)
                                            false
                                        }
                                        .setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            } else {
                                if (!t.message.isNullOrEmpty()) {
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

   /**
    * Runs when the observed lifecycle reaches ON_CREATE, starting the header-then-list load chain.
    */
   @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadTopData()
    }

}
