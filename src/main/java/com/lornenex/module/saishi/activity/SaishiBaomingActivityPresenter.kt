/*
 * Loads a paged list filtered by a province id, and a list of provinces kept for selection, then
 * hands the results to its view. Both requests follow one path: build a parameter map, call the
 * shared Api url method through the scheduler transformer, and handle the reply in a BaseObserver.
 * Replies are sorted by error code. Code 0 parses the payload. Code 8888 shows a confirm dialog.
 * Any other code shows the message and invokes onError. getList reads cityId and page when it is
 * called, so both must be set before each call. Both loads start when the bound lifecycle reaches
 * ON_CREATE.
 */
package com.lornenex.module.saishi.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.common.SelectListDataEntity
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.saishi.bean.CityListRsp
import com.lornenex.module.saishi.bean.SaishiBaomingRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import android.view.View
import org.greenrobot.eventbus.EventBus

class SaishiBaomingActivityPresenter : BaseLifePresenter<SaishiBaomingActivityView>() {
    /**
     * This is the 1-based page number that getList sends. Nothing in this class advances it, so it
     * must be set before each call.
     */
    var page = 1
    /**
     * Holds the province entries from getCitys. Each successful reply is appended without clearing
     * the list first, so calling getCitys twice stores the entries twice.
     */
    val mListShengfen = mutableListOf<SelectListDataEntity>()
    /**
     * The province id that getList sends as province_id. While it is empty, the request carries an
     * empty province_id.
     */
    var cityId = ""
    var cityText = ""

    fun getCitys() {
        // called when a successful response carries no data
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        // Guests send no uid; a logged-in user sends the id stored by SPUtils.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["source"] = "btb_rmss_list"
        addDisposable {
            // Calls the generic url method with the route string and the map as parameters. The
            // scheduler transformer is applied before BaseObserver sees the reply.
            RetrofitServiceManager.getInstance().create(Api::class.java).url("index.php?m=api&c=public&a=get_provence", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(this.context, null, false) {
                    // For a transport-level error, the base handling runs first and then
                    // httpError.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    // For a reply the base observer reports as failed, the message goes into a
                    // dialog and progress is hidden. Any exception from the view is printed
                    // instead of thrown.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // A null reply is ignored, so no branch runs and progress stays shown.
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            when (it.error) {
                                0 -> {
                                    // A JSON null payload is passed to emptyData and is never
                                    // parsed.
                                    if (it.data.isJsonNull) emptyData(it.message)
                                    else {
                                        // Only province_data is kept from the parsed reply; a null
                                        // list leaves mListShengfen unchanged.
                                        val data = GsonUtils.fromJsonElement(it.data, CityListRsp::class.java).province_data
                                        data?.let {
                                            mListShengfen.addAll(it)
                                        }
                                    }
                                }
                                // This branch casts the view to an AppCompatActivity to host the
                                // dialog.
                                8888 -> {
                                    // confirming posts the response's action on the event bus
                                    val activity: AppCompatActivity = v as AppCompatActivity
                                    MessageDialog.show(activity, "提示", it.message)
                                        .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                            override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                                EventBus.getDefault().post(it.action_data)
                                                return false
                                            }
                                        })
                                        .setCancelButton("取消") { _, _ -> false }
                                    v?.hideProgress()
                                }
                                else -> {
                                    // An empty message skips the dialog only; onError and the
                                    // hideProgress below still run.
                                    if (!it.message.isNullOrEmpty())
                                        v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                    // Passes the code and message to the presenter's onError
                                    // callback, if one is set.
                                    onError?.invoke(it.error, it.message)
                                }
                            }
                            // Runs after every branch, so the 8888
                            // branch hides progress twice.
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

    fun getList() {
        // called when a successful response carries no data
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        // Both values are read at this point, so changes made after this call only affect the next
        // request.
        map["province_id"] = cityId
        map["page"] = page.toString()
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java).url("index.php?m=api&c=event&a=btb_event_baoming_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(this.context, null, false) {
                    // Handled the same way as in getCitys: base error handling first, then
                    // httpError.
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
                        t?.let {
                            when (it.error) {
                                0 -> {
                                    // A JSON null payload skips parsing, so the view gets no
                                    // setList call.
                                    if (it.data.isJsonNull) emptyData(it.message)
                                    else {
                                        val data = GsonUtils.fromJsonElement(it.data, SaishiBaomingRsp::class.java)
                                        // The parsed page is handed to the view as a whole.
                                        v.setList(data)
                                    }
                                }
                                8888 -> {
                                    // confirming posts the response's action on the event bus
                                    val activity: AppCompatActivity = v as AppCompatActivity
                                    MessageDialog.show(activity, "提示", it.message)
                                        .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                            override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                                EventBus.getDefault().post(it.action_data)
                                                return false
                                            }
                                        })
                                        .setCancelButton("取消") { _, _ -> false }
                                    v?.hideProgress()
                                }
                                else -> {
                                    // An empty message skips the dialog only.
                                    if (!it.message.isNullOrEmpty())
                                        v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                    onError?.invoke(it.error, it.message)
                                }
                            }
                            // As in getCitys, this runs after every branch.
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
     * Runs when the observed lifecycle reaches ON_CREATE. The list request is issued before the
     * province request, and neither uses the other's result.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getList()
        getCitys()
    }
}
