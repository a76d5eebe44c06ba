/*
 * Loads a match detail screen and its paged list of dynamics, and hands both to the bound view.
 * The ON_CREATE hook calls getPage with the against_id the caller set. A successful detail
 * response stores the share data and copies the first against entry's event_id. getDynamic then
 * sends that event_id together with against_id and dynamicPage. Each non-null dynamic list moves
 * dynamicPage forward by one, so repeated calls fetch successive pages. Both requests handle
 * responses the same way: error 0 passes data to the view, 8888 shows a confirm dialog whose OK
 * posts action_data on EventBus, and other codes show the message and report to onError.
 */
package com.lornenex.module.saishi.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CoachDynamicInfoRsp
import com.lornenex.module.saishi.bean.SaishiDetailRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class SaishiBisaiDetailActivityPresenter : BaseLifePresenter<SaishiBisaiDetailActivityView>() {
    /**
     * Set from share_data on every successful, non-null detail load, and stays null until the
     * first one arrives.
     */
    var share: ShareBean? = null

    /**
     * Must be set before ON_CREATE fires, because it is the only key for the detail request; it is
     * also sent with every dynamics request.
     */
    var against_id: String = ""
    /**
     * Filled by getPage from the first against entry, or set to empty when that list is null or
     * empty; getDynamic sends whatever value it holds at call time.
     */
    var event_id: String = ""

    /**
     * Next dynamics page to request, starting at 1; for example, after two loads that returned
     * non-null lists it holds 3, and nothing here resets it.
     */
    var dynamicPage: Int = 1

    /**
     * Requests one page of dynamics for the current against_id and event_id; the view receives
     * each non-null list through setDynamic.
     */
    fun getDynamic() {
        // Invoked when a successful response carries no data
        val emptyData: (String) -> Unit = {}
        val params = mutableMapOf<String, String>().apply {
            // uid is sent only for logged-in users, so guests make the request without it.
            if (!isLoggedOut()) {
                put("uid", SPUtils.getUid())
            }

            put("source", "8")
            put("against_id", against_id)
            put("event_id", event_id)
            put("page", dynamicPage.toString())
            // Coordinates come from stored preferences, with empty strings passed as the defaults.
            put("lng", SPUtils.getString2("lng", ""))
            put("lat", SPUtils.getString2("lat", ""))
        }

        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java).url("index.php?m=api&c=CoachCourse&a=coach_dynamic_info_list", params).compose(
                RxUtils.schedulersTransformer()
            ).subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                    t?.let {
                        when (t.error) {
                            0 -> {
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    val dynamicList =
                                        GsonUtils.fromJsonElement(t.data, CoachDynamicInfoRsp::class.java).dynamic_list_data
                                    // A null list leaves dynamicPage unchanged, so the next call
                                    // asks for the same page again.
                                    if (null != dynamicList) {
                                        v.setDynamic(dynamicList)
                                        dynamicPage += 1
                                    }
                                }
                            }
                            // The cast requires the view to be an AppCompatActivity; the OK button
                            // posts action_data on the default EventBus for any subscriber to
                            // handle.
                            8888 -> {
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }.setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            }
                            else -> {
                                // An empty message skips the dialog only; onError and the
                                // hideProgress call below still run.
                                if (!t.message.isNullOrEmpty())
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")

                                onError?.invoke(t.error, t.message)
                            }
                        }

                        // An exception thrown by the view while hiding progress is only printed
                        // and does not propagate out of onSuccess.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Transport errors go through BaseObserver's own handling first, then notify
                // httpError.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.invoke()
                }

                // Shows errorMsg in a dialog and hides progress, and any exception from the view
                // is only printed.
                override fun onFailure(errorMsg: String?) {
                    try {
                        v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                        v?.hideProgress()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * Loads the match detail for against_id; it must succeed before getDynamic has an event_id to
     * send.
     */
    fun getPage() {
        // Invoked when a successful response carries no data
        val emptyData: (String) -> Unit = {}
        val params = mutableMapOf<String, String>().apply {
            if (!isLoggedOut()) {
                put("uid", SPUtils.getUid())
            }

            put("against_id", against_id)
        }

        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java).url("index.php?m=api&c=event&a=btb_event_against_detail", params).compose(
                RxUtils.schedulersTransformer()
            ).subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                    t?.let {
                        when (t.error) {
                            0 -> {
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    val rsp = GsonUtils.fromJsonElement(t.data, SaishiDetailRsp::class.java)

                                    share = rsp.share_data
                                    // Only the first against entry's event_id is used, and a null
                                    // or empty list yields an empty string.
                                    event_id = rsp.event_against_data?.getOrNull(0)?.event_id ?: ""
                                    v.setPage(rsp)
                                }
                            }
                            8888 -> {
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }.setCancelButton("取消") { _, _ -> false }
                                v?.hideProgress()
                            }
                            else -> {
                                if (t.message.isNullOrEmpty()) return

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
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    httpError.invoke()
                }

                override fun onFailure(errorMsg: String?) {
                    try {
                        v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                        v?.hideProgress()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE, so the detail loads without any explicit
     * call.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getPage()
    }
}
