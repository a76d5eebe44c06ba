/*
 * Loads the province list and a paged sign-up activity list from the server and hands the results
 * to the view. Both requests build a form map, adding uid when logged in, and send it through
 * Retrofit with RxUtils scheduling inside addDisposable. They then sort the BaseResponse by its
 * error code. Code 0 parses data and calls the view; 8888 shows a dialog whose OK posts
 * action_data on EventBus; any other code shows the message and reports it to onError. province,
 * page and provinces are shared state: the activity sets province, getCity fills provinces, and
 * getPage reads province and page.
 */
package com.lornenex.module.coach.jigou.activity

import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CityBean
import com.lornenex.module.coach.model.NewJgSpaceBaoMingRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class JgNewSpaceBaomingActivityPresenter : BaseLifePresenter<JgNewSpaceBaomingActivityView>() {
    /**
     * getPage sends this as province_id unless it equals 全国, in which case the filter is left off.
     */
    var province: String = ""
    /**
     * Sent as the page parameter. Nothing in this class changes it, so it stays 1 unless it is set
     * from outside.
     */
    var page: Int = 1
    /**
     * Filled by getCity and read by the activity's picker and by showEmptyState.
     */
    val provinces = mutableListOf<String>()

    /**
     * 加载省份列表
     */
    fun getCity() {
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        // uid is sent only for a logged-in user; otherwise the province request goes out with an
        // empty map.
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=public&a=get_provence_1", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // Transport errors go through the base handling first, then to the presenter's
                    // httpError hook.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    // Shows errorMsg and hides the progress. The try keeps an exception thrown by
                    // the view from escaping the callback.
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
                            val presenter = this@JgNewSpaceBaomingActivityPresenter
                            if (t.error == 0) {
                                // With error 0 and JSON null data, emptyData does nothing, so
                                // provinces keeps its old contents and the view is not told.
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    val bean = GsonUtils.fromJsonElement(t.data, CityBean::class.java)
                                    // Clearing first stops repeated calls from adding duplicate
                                    // entries, and 全国 always sits at index 0. Example:
                                    // province_data [A, B] gives [全国, A, B]; a null bean or null
                                    // province_data gives just [全国].
                                    provinces.clear()
                                    provinces.add("全国")
                                    bean?.province_data?.forEach {
                                        provinces.add(it.name)
                                    }
                                    // Reached only after provinces holds at least 全国, which
                                    // showEmptyState relies on when it reads provinces[0].
                                    v.showEmptyState()
                                }
                            } else if (t.error == 8888) {
                                // For code 8888 the view is cast to AppCompatActivity to host the
                                // dialog. OK posts t.action_data on the default EventBus, and
                                // Cancel does nothing more.
                                MessageDialog.show(presenter.v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消") { _, _ -> false }
                                presenter.v?.hideProgress()
                            } else {
                                // With an empty message nothing is shown and onError is not
                                // invoked; the hideProgress below still runs.
                                if (!t.message.isNullOrEmpty()) {
                                    presenter.v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    presenter.onError?.invoke(t.error, t.message)
                                }
                            }
                            // Runs after every branch.
                            try {
                                presenter.v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                })
        }
    }

    /**
     * 加载活动列表
     */
    fun getPage(type: String) {
        val emptyData: (String) -> Unit = {}
        val map = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        // Filters sent: the page number, source from the caller's type, and province_id unless the
        // selection is 全国.
        map["page"] = page.toString()
        map["source"] = type
        if ("全国" != province) {
            map["province_id"] = province
        }
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=JgCourse&a=jg_activity_baoming_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // Error and failure handling is the same as in getCity.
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
                        if (t != null) {
                            val presenter = this@JgNewSpaceBaomingActivityPresenter
                            if (t.error == 0) {
                                // With JSON null data nothing reaches the view, and the presenter
                                // keeps no copy of the list.
                                if (t.data.isJsonNull) {
                                    emptyData(t.message)
                                } else {
                                    // The parsed response goes straight to showBaomingInfo; paging
                                    // state such as page is not updated from it here.
                                    val rsp = GsonUtils.fromJsonElement(t.data, NewJgSpaceBaoMingRsp::class.java)
                                    v.showBaomingInfo(rsp)
                                }
                            } else if (t.error == 8888) {
                                MessageDialog.show(presenter.v as AppCompatActivity, "提示", t.message)
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消") { _, _ -> false }
                                presenter.v?.hideProgress()
                            } else {
                                // Same rule as in getCity: an empty message skips both the dialog
                                // and onError.
                                if (!t.message.isNullOrEmpty()) {
                                    presenter.v?.dialogShowMessage(-1, "提示", t.message, "确定")
                                    presenter.onError?.invoke(t.error, t.message)
                                }
                            }
                            // Runs after every branch, so the progress is cleared whatever error
                            // code comes back.
                            try {
                                presenter.v?.hideProgress()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                })
        }
    }
}
