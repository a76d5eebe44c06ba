/*
 * Handles the home page's main response. It stores the HomeV6Response on NewHomeNativeFragment and
 * applies the info_data settings: location key, URLs, pop-up ad and grey mode. It then renders the
 * page, starts the first tab's list load, and sends one ad-record request per item that carries a
 * partner_ad_id. The swipe spinner is stopped only on failure or on a non-null payload. Error
 * codes follow the same branches as the tab list observers.
 */
package com.lornenex.sporteducation.pager.homev5

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.amap.api.location.AMapLocationClient
import com.lornenex.baselib.common.activity.BaseActivity
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.Expand
import com.lornenex.module.coach.ui.activity.httpPostFailure
import com.lornenex.module.coach.ui.activity.httpPostSuccess
import com.lornenex.module.coach.ui.activity.HttpPostCancelClickListener
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.activitys.HomeActivity
import com.lornenex.sporteducation.pager.setBaseUrl
import com.lornenex.sporteducation.pager.setExtraParam
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

internal class LoadDataObserver(
    private val context: Context,
    private val onEmptyData: (String) -> Unit,
    private val onError: (BaseResponse<JsonElement>) -> Unit,
    private val params: Map<String, Any?>,
    private val fragment: NewHomeNativeFragment
) : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {

    override fun onFailure(errorMsg: String?) {
        // The spinner is stopped before the message so the pull-to-refresh indicator does not keep
        // spinning after a failed request.
        fragment.binding.swipeRefresh.isRefreshing = false
        if (context is IBaseView) {
            context.dialogShowMessage(-1, "提示", errorMsg, "确定")
        }
    }

    override fun onSuccess(response: BaseResponse<JsonElement>?) {
        if (response == null) return

        if (response.error == 0) {
            if (response.data.isJsonNull) {
                onEmptyData(response.message)
            } else {
                val homeV5 = GsonUtils.fromJsonElement(
                    response.data,
                    HomeV6Response::class.java
                )

                fragment.homeResponse = homeV5
                fragment.setSkipMessageCount(skip = true)
                fragment.binding.swipeRefresh.isRefreshing = false

                val infoData = homeV5.info_data

                // Settings are applied only when info_data is present. Otherwise, the globals set
                // here keep their previous values.
                infoData?.let { info ->
                    info.gd_az_key?.takeIf { it.isNotEmpty() }?.let { apiKey ->
                        SPUtils.putString("gd_az_key", apiKey)
                        // A blank or missing key leaves both the preference and the location
                        // client unchanged. The key is set before requestLocation runs below.
                        AMapLocationClient.setApiKey(apiKey)
                    }

                    Expand.kefuAction = info.customer_data
                    // Null URLs are passed as empty strings, so a missing field still overwrites
                    // any earlier value.
                    setBaseUrl(info.pass_button_url.orEmpty())
                    setExtraParam(param = info.my_button_url.orEmpty())

                    fragment.checkPassExpireReminder(info)

                    // The pop-up is shown only when the host activity is a HomeActivity, and it is
                    // wrapped in a one-element list.
                    if (info.ad_sy_pop != null) {
                        (fragment.activity as? HomeActivity)?.run {
                            Expand.adDialog(this, listOf(info.ad_sy_pop))
                        }
                    }
                    // Only the exact string "1" turns the global flag on. Null, "0" or any other
                    // value turns it off.
                    BaseActivity.isHuibai = info.is_grey == "1"
                    if (BaseActivity.isHuibai) {
                        (fragment.activity as? HomeActivity)?.setViewToback(0f)
                    } else {
                        (fragment.activity as? HomeActivity)?.setViewToback(1f)
                    }
                }

                fragment.renderContent(homeV5)
                fragment.refreshMessageCount()
                fragment.requestLocation()

                // The first entry of the section tagged news_notice_level_publicity_video becomes
                // the initial tab. If that section or its tag_data is missing, no tab list is
                // loaded.
                homeV5.list_data_sub
                    ?.find { it.tag == "news_notice_level_publicity_video" }
                    ?.tag_data?.firstOrNull()?.let { bean ->
                        val tag = bean.tag.orEmpty()
                        // currentTag is set before loadTagData, so the tab being requested is
                        // already the current one when its response is merged.
                        fragment.currentTag = bean.tag.orEmpty()
                        fragment.loadTagData(tag, true)
                    }

                // Report every section item that carries a partner ad id
                homeV5.list_data_sub?.let {
                    // Items from tag_data and tag_data_2 of every section are pooled. For example,
                    // sections [a, b(id)] and [c(id)] give two reports, and a repeated id is
                    // reported once per item.
                    val adsList = it.flatMap { item ->
                        item.tag_data.orEmpty() + item.tag_data_2.orEmpty()
                    }.filter { item ->
                        item.partner_ad_id.isNullOrEmpty().not()
                    }
                    adsList.forEach { item ->
                        val adId = item.partner_ad_id.orEmpty()
                        fragment.activity?.run {
                            val map = mutableMapOf<String, String>().apply {
                                // The uid is added only for a logged-in user, while partner_ad_id
                                // and type "1" are always sent. No report is sent if the fragment
                                // has no activity.
                                if (!isLoggedOut()) {
                                    set("uid", SPUtils.getUid())
                                }
                                set(
                                    key = "partner_ad_id",
                                    value = adId
                                )
                                set(key = "type", value = "1")
                            }
                            // Each ad is posted as its own request, and AdRecordObserver receives
                            // the same map and ad id.
                            RetrofitServiceManager.getInstance().create(Api::class.java)
                                .url("/index.php?m=Api&c=PartnerAd&a=adRecord", map)
                                .compose(RxUtils.schedulersTransformer())
                                .subscribeWith(
                                    AdRecordObserver(this, httpPostSuccess(), httpPostFailure(), map, adId)
                                )
                        }
                    }
                }
            }
        } else if (response.error == 9999) {
            onError(response)
        } else if (response.error == 8888) {
            MessageDialog.show(
                context as AppCompatActivity,
                "提示",
                response.message
            ).setOnOkButtonClickListener { _, _ ->
                EventBus.getDefault().post(response.action_data)
                false
            }.setCancelButton("取消", HttpPostCancelClickListener)
        } else if (!response.message.isNullOrEmpty()) {
            if (params.isEmpty().not() && params.containsKey("noToast").not() && context is IBaseView) {
                context.dialogShowMessage(-1, "提示", response.message, "确定")
            }
            onError(response)
        }
    }
}
