/*
 * Loads the home screen's top data when the lifecycle reaches ON_CREATE and holds it in Compose
 * snapshot lists for the UI. A successful response is parsed into NewHomeBean: share_data is
 * copied, the "ad_top" and "rank_xl" sections fill adList and menuItems, and every section goes
 * into homeData. Error code 8888 and other error codes are shown through dialogs on the view v.
 * For any non-null response, hideProgress runs at the end of onSuccess.
 */
package com.lornenex.module.new_jineng

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.utils.NewHomeBean
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.new_jineng.bean.HomeTagMenuItemBean
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NewJiNengHomeActivityPresenter : BaseLifePresenter<NewJiNengHomeActivityView>() {

    var shareData: ShareBean? = null
    /**
     * Holds every more_data section in server order, including the ad_top and rank_xl sections
     * that are also unpacked into the lists below.
     */
    val homeData = mutableStateListOf<NewHomeDataBean?>()
    /**
     * Replaced only when an ad_top section carries a JSON array; otherwise the previous ads stay.
     */
    val adList = mutableStateListOf<AdBean>()
    /**
     * Filled the same way as adList, but from the rank_xl section.
     */
    val menuItems = mutableStateListOf<HomeTagMenuItemBean>()

    //获取顶部数据
    fun getTopData() {
        // default handler for a successful response without data
        val emptyData: (String) -> Unit = {}
        val map = LinkedHashMap<String, String>()
        // A logged-out user sends an empty parameter map, so the request carries no uid.
        if (!isLoggedOut()){
            map["uid"] = SPUtils.getUid()
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url(
                    "index.php?m=api&c=grade&a=grade_index",
                    map
                )
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                    super.onError(e)
                        // Transport errors call the httpError callback after the base class has
                        // handled them.
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        // Exceptions thrown by the view here are printed, not rethrown.
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            if (t.error == 0) {
                                // A JSON-null payload counts as success but changes nothing, so
                                // all four fields keep their earlier values.
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    val map = GsonUtils.fromJsonElement(
                                        t.data,
                                        NewHomeBean::class.java
                                    )
                                    shareData = map.share_data
                                    // homeData is cleared even when more_data is null, which
                                    // leaves it empty while adList and menuItems keep their old
                                    // items.
                                    homeData?.clear()
                                    map.more_data?.let { moreData ->
                                        moreData.forEach { bean ->
                                            if (bean.tag == "ad_top") {
                                                // A missing, JSON-null or non-array tag_data, such
                                                // as an object, gives null, and the ads are then not
                                                // replaced.
                                                val ads = when (val data = bean.tag_data) {
                                                    null, is JsonNull -> null
                                                    is JsonArray ->
                                                        data.map { GsonUtils.fromJsonElement(it, AdBean::class.java) }

                                                    else -> null
                                                }
                                                ads?.let {
                                                    adList.clear()
                                                    adList.addAll(it)
                                                }
                                            }
                                            if (bean.tag == "rank_xl") {
                                                val items = when (val data = bean.tag_data) {
                                                    null, is JsonNull -> null
                                                    is JsonArray ->
                                                        data.map { GsonUtils.fromJsonElement(it, HomeTagMenuItemBean::class.java) }

                                                    else -> null
                                                }
                                                items?.let {
                                                    menuItems.clear()
                                                    menuItems.addAll(it)
                                                }
                                            }
                                        }
                                        // The sections are added only after the loop, so the
                                        // tagged sections appear here as well as in their own
                                        // lists.
                                        homeData.addAll(moreData)
                                    }
                                }
                            } else if (t.error == 8888) {
                                // Code 8888 needs v to be an AppCompatActivity; pressing OK posts
                                // action_data on the default EventBus for some subscriber to
                                // handle.
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    t.message
                                ).setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }.setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            } else {
                                // With an empty message, no dialog is shown, but the onError
                                // callback and the hideProgress call below still run.
                                if (!t.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                }
                                // Any other error code is passed with its message to the onError
                                // callback, if one is set.
                                onError?.invoke(t.error,t.message)
                            }
                            // This runs after every branch of a non-null response, including
                            // success, so the progress indicator is cleared.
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
     * Loads data once each time the observed lifecycle is created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getTopData()
    }
}
