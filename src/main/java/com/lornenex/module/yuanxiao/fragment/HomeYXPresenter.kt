/*
 * Loads a college listing and a header block from two actions of the same API and passes the
 * results to a HomeYxView. getList builds its query from the login uid, the page counter, the
 * stored location and four filter fields that callers set beforehand, while getPage_2 sends only
 * the uid. Both subscribe through addDisposable and share one response scheme. Error 0 delivers
 * the data, 8888 shows a confirm dialog that posts action_data on EventBus, and other codes show
 * the message. getPage_2 stores its result in topData before calling loadData, so the view reads
 * the header from the presenter.
 */
package com.lornenex.module.yuanxiao.fragment

import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.yuanxiao.HomeYXListRsp
import com.lornenex.module.yuanxiao.HomeYXRsq
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class HomeYXPresenter : BaseLifePresenter<HomeYxView>() {

    /**
     * Sent as-is on every getList call and never changed here, so whoever drives paging must set
     * it before calling getList.
     */
    var page = 1

    /**
     * Stays null until getPage_2 gets error 0 with non-null data, and keeps the last good value
     * after later failures.
     */
    var topData: HomeYXRsq? = null

    fun getList() {
        // called when the response carries no data
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        // Anonymous requests leave out the uid key entirely rather than sending an empty value.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["page"] = page.toString()
        val localLocationBean = getLocalLocationBean()
        // Missing coordinates go out as empty strings, so the lat and lng keys are always present.
        map["lat"] = localLocationBean.latLng?.lat ?: ""
        map["lng"] = localLocationBean.latLng?.lng ?: ""
        map["city"] = localLocationBean.city
        // Filters are read when the call is made: text becomes search, and item, city and sort
        // become dict_value_1 to dict_value_3. Assign them before calling getList.
        map["search"] = text
        map["dict_value_1"] = item
        map["dict_value_2"] = city
        map["dict_value_3"] = sort

        addDisposable {
            RetrofitServiceManager.getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=college&a=college_index", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Exceptions thrown while the request runs go first to the base observer's
                        // handling and then to the presenter's httpError.
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        // Exceptions from the view, for example one already torn down, are printed
                        // instead of propagating out of the callback.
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
                                // A JSON null payload only reaches the no-op emptyData. The view
                                // gets no list, but the shared tail below still hides progress.
                                if (t.data.isJsonNull)
                                    emptyData(t.message)
                                else {
                                    val rsp = GsonUtils.fromJsonElement(
                                        t.data,
                                        HomeYXListRsp::class.java
                                    )
                                    // college_data may be null, which the view's nullable
                                    // parameter accepts.
                                    v.setList(rsp.college_data)
                                }
                            } else if (t.error == 8888) {
                                // This branch requires the view to be an AppCompatActivity,
                                // because the dialog is shown on it directly.
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消", { _, _ -> false })
                                v?.hideProgress()
                            }else {
                                if (t.message.isNullOrEmpty()) {
                                    // If the error message is null or empty, progress is hidden
                                    // and the method returns here.
                                    v?.hideProgress()
                                    return
                                }
                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                // Lets a caller-supplied handler react to the error code and
                                // message after the dialog is shown.
                                onError?.invoke(t.error, t.message)
                            }
                            // The shared tail runs after every branch except the early return
                            // above, so progress is always hidden.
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
     * These filters default to empty strings, which are sent as empty values until a caller sets
     * them.
     */
    var city = ""
    var sort = ""
    var item = ""
    var text = ""

    fun getPage_2() {
        // called when the response carries no data
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        // No page, location or filters are sent, so the header does not depend on the list's
        // filters.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create2(Api::class.java)
                .url("index.php?m=api&c=college&a=get_college_index_top_info", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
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
                        if (t != null) {
                            if (t.error == 0) {
                                if (t.data.isJsonNull)
                                    emptyData(t.message)
                                else {
                                    // topData is assigned before loadData so the view sees the new
                                    // header when it reads it.
                                    topData = GsonUtils.fromJsonElement(
                                        t.data,
                                        HomeYXRsq::class.java
                                    )
                                    v.loadData()
                                }
                            } else if (t.error == 8888) {
                                MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消", { _, _ -> false })
                                v?.hideProgress()
                            }else {
                                if (t.message.isNullOrEmpty()) {
                                    v?.hideProgress()
                                    return
                                }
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

                })
        }
    }

}
