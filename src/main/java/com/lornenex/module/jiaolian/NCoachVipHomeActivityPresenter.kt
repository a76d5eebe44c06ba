/*
 * Loads the coach center data for the coach VIP home screen and hands it to the view. On each
 * ON_RESUME of the observed lifecycle, getPage sends a request, adding the stored uid only when
 * the user is logged in. A successful response is parsed into NCoachVipRsp, its time description
 * and energy data are kept in fields, and the parsed object goes to showCoachVipInfo. Error code
 * 8888 opens a confirm dialog whose OK button posts the response's action data to the event bus,
 * and other error codes show their message in a dialog.
 */
package com.lornenex.module.jiaolian

import androidx.appcompat.app.AppCompatActivity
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
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class NCoachVipHomeActivityPresenter : BaseLifePresenter<NCoachVipHomeActivityView>() {

    /**
     * Set from info_data on each successful response that has data, and stays null until the first
     * one.
     */
    var energyData: EnergyData? = null
    /**
     * Empty until the first successful load, and set back to empty when a response has no
     * time_desc.
     */
    var timeDesc = ""


    fun getPage() {
        // called with the response message when the response carries no data
        val emptyData: (String) -> Unit = {}
        // A logged-out request sends an empty map, so the server receives no uid.
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("/index.php?m=api&c=coach&a=coach_center_information_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // Transport errors run the base observer's handling first and then the
                    // httpError callback.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    // Failures reported by the server show their message in a dialog and hide the
                    // progress indicator, and any exception from the view is only printed.
                    override fun onFailure(errorMsg: String?) {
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
                                // A success with JSON null data skips parsing and leaves
                                // energyData and timeDesc as they were.
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    val obj = GsonUtils.fromJsonElement(t.data, NCoachVipRsp::class.java)
                                    timeDesc = obj?.info_data?.time_desc ?: ""
                                    energyData = obj?.info_data?.energy_data
                                    v.showCoachVipInfo(obj)
                                }
                            } else if (t.error == 8888) {
                                // the OK button posts the response's action data to the event bus
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener(OnDialogButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    })
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                if (!t.message.isNullOrEmpty()) {
                                    v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    // Only error codes with a non-empty message reach the onError
                                    // callback, and the others are ignored apart from hiding
                                    // progress.
                                    this@NCoachVipHomeActivityPresenter.onError?.invoke(t.error, t.message)
                                }
                            }
                            // Reached for every non-null response.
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
     * Despite its name, this runs on every resume, so coming back to the screen reloads the data.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onCreate() {
        getPage()
    }
}
