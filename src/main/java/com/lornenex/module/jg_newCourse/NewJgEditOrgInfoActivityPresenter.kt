/*
 * Loads one organization's editable info from the server and holds it as Compose state for the
 * screen. It can delete a single item by its information_data value and submit the edited data
 * back to the server. When the observed lifecycle reaches ON_CREATE, loadInfo fills title,
 * bottomData, topData, jdData and jdFcData, and submit later reads those same fields back into a
 * form map. All three requests share the same response handling. Error 8888 shows a confirm dialog
 * whose OK button posts action_data on the EventBus, and every response hides the progress
 * indicator.
 */
package com.lornenex.module.jg_newCourse

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.beans.AdBean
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

class NewJgEditOrgInfoActivityPresenter : BaseLifePresenter<NewJgEditOrgInfoActivityView>() {

    val title = mutableStateOf("")
    /**
     * Nullable until a successful load. submit reads action_id from it and sends an empty string
     * while it is null.
     */
    val bottomData = mutableStateOf<NewJgEditInfoBottomDataBean?>(null)
    /**
     * Compose snapshot list. loadInfo replaces its contents only when the response carries
     * top_data, so a missing field keeps the previous items.
     */
    val topData = mutableStateListOf<AdBean>()
    val jdData = mutableStateOf<NewJgEditInfoJdDataBean?>(null)
    /**
     * The order of this list fixes the indices of the pic[i], video_cover_pic[i] and video_id[i]
     * keys built in submit.
     */
    val jdFcData = mutableStateListOf<NewJgEditInfoJdFcDataBean>()


    /**
     * Posts information_data, with uid when logged in, to the delete action. The response handling
     * changes no presenter state: it only shows dialogs and hides progress.
     */
    fun deleteFengCai(
        information_data: String
    ) {
        // handler for a successful response without data
        val emptyData: (String) -> Unit = {}
        // LinkedHashMap keeps insertion order, so uid, when present, is the first field sent.
        val map = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["information_data"] = information_data
        this.addDisposable {
            RetrofitServiceManager.getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=CxcyXljd&a=cxcy_jbxx_fc_sc_action", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // Lets BaseObserver handle the throwable first, then notifies the httpError
                    // callback.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    // The view calls are wrapped so that an exception from a closing screen is
                    // only printed.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) return
                        // On error 0, the data is either ignored through emptyData or parsed as a
                        // JsonElement whose result is dropped.
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                GsonUtils.fromJsonElement(t.data, JsonElement::class.java)
                            }
                        } else if (t.error == 8888) {
                            // The cast requires the view to be an AppCompatActivity. A view of any
                            // other type throws ClassCastException here.
                            MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                            v?.hideProgress()
                        } else {
                            // Other error codes show a dialog and invoke the presenter's onError
                            // callback with code and message, but only if the message is
                            // non-empty.
                            if (!t.message.isNullOrEmpty()) {
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            this@NewJgEditOrgInfoActivityPresenter.onError?.invoke(t.error, t.message)
                            }
                        }
                        // Runs after every branch, so in the 8888 case hideProgress is called
                        // twice.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    fun loadInfo() {
        val map = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        this.addDisposable {
            RetrofitServiceManager.getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=CxcyXljd&a=cxcy_jbxx_information_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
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

                    override fun onSuccess(it: BaseResponse<JsonElement>?) {
                        if (it == null) return
                        // Error 8888 is checked before parsing, so its data never reaches
                        // NewJgEditInfoBean.
                        if (it.error == 8888) {
                            MessageDialog.show(v as AppCompatActivity, "提示", it.message)
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(it.action_data)
                                    false
                                }
                                .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                            v?.hideProgress()
                        } else {
                            // The parse happens before the error check, so on a non-zero error the
                            // parsed bean goes unused.
                            var data = GsonUtils.fromJsonElement(it.data, NewJgEditInfoBean::class.java)
                            if (it.error != 0) {
                                // Any other non-zero error shows the message and passes a callback
                                // that closes the screen through baseFinish.
                                showMsgDialog(it.message) {
                                    v.baseFinish()
                                }
                            } else {
                                // A null title becomes an empty string. bottom_data and jd_data
                                // are assigned as they are, including null.
                                title.value = data.title.orEmpty()
                                bottomData.value = data.bottom_data
                                // The list is cleared and refilled only when the field is present;
                                // an empty array still clears it.
                                data.top_data?.let {
                                    topData.clear()
                                    topData.addAll(it)
                                }
                                jdData.value = data.jd_data
                                data.jd_fc_data?.let {
                                    jdFcData.clear()
                                    jdFcData.addAll(it)
                                }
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
     * Tied to the lifecycle ON_CREATE event, so the page data is requested once the observed owner
     * is created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadInfo()
    }

    /**
     * 提交
     */
    fun submit() {
        // Builds the form from the current state. Any missing value is sent as an empty string
        // rather than left out.
        val map = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        // The server field information_data takes bottomData's action_id.
        map["information_data"] = bottomData.value?.action_id.orEmpty()
        map["jd_name"] = jdData.value?.jd_name.orEmpty()
        map["province"] = jdData.value?.province.orEmpty()
        map["city"] = jdData.value?.city.orEmpty()
        map["county"] = jdData.value?.county.orEmpty()
        map["lng"] = jdData.value?.lng.orEmpty()
        map["lat"] = jdData.value?.lat.orEmpty()
        // The key is address, while its value comes from jd_address.
        map["address"] = jdData.value?.jd_address.orEmpty()

        // pic[i] is always sent for each item, and the video keys only when non-empty. For
        // example, two items where only the second has a video give pic[0], pic[1],
        // video_cover_pic[1] and video_id[1].
        jdFcData.forEachIndexed { index, itemBean ->
            map["pic[$index]"] = itemBean.pic.orEmpty()
            if (itemBean.video_cover_pic?.isNotEmpty() == true) {
                map["video_cover_pic[$index]"] = itemBean.video_cover_pic.orEmpty()
            }
            if (itemBean.video_id?.isNotEmpty() == true) {
                map["video_id[$index]"] = itemBean.video_id.orEmpty()
            }
        }
        this.addDisposable {
            RetrofitServiceManager.getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=CxcyXljd&a=cxcy_xljd_xx_tj_action", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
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

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) return
                        if (t.error == 8888) {
                            MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                            v?.hideProgress()
                        } else {
                            // Unlike loadInfo, the data is kept as a raw JsonElement, because a
                            // successful submit may or may not return an order.
                            val data = GsonUtils.fromJsonElement(t.data, JsonElement::class.java)
                            if (t.error == 0) {
                                // Success with null data means nothing needs paying: the message
                                // is shown and the screen then closes.
                                if (data.isJsonNull) {
                                    showMsgDialog(t.message) {
                                        v.baseFinish()
                                    }
                                } else {
                                    // Otherwise the data must be an object holding order_number,
                                    // order_price and order_to. A missing key makes get return
                                    // null and the asString call throw.
                                    val jsonObject = data.asJsonObject
                                    val orderNumber = jsonObject.get("order_number").asString
                                    val orderPrice = jsonObject.get("order_price").asString
                                    val orderTo = jsonObject.get("order_to").asString
                                    // Passes the three order strings to the view, which decides
                                    // what to show next.
                                    v.showOrderInfo(orderNumber, orderPrice, orderTo)
                                }
                            } else {
                                // Any other error only shows the message and keeps the screen
                                // open, so the user can edit and submit again.
                                showMsgDialog(t.message)
                            }
                        }
                        // Every response path reaches this hideProgress call, wrapped in try so
                        // that a failing view call is only printed.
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
