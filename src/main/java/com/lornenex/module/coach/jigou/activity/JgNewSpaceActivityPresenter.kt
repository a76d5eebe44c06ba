/*
 * Drives a screen that shows an institution's space. On the ON_CREATE lifecycle event it loads the
 * header, and the other public methods load the detail list, send the follow action or set a
 * background picture. Each method builds a string map that carries uid only when the user is not
 * logged out, then passes an endpoint path and that map to the private request helper. That helper
 * routes each response by its error code. toUid is read when each map is built, so it must be set
 * before ON_CREATE, or the first header load sends whatever toUid holds then.
 */
package com.lornenex.module.coach.jigou.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.NewJgSpaceRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class JgNewSpaceActivityPresenter : BaseLifePresenter<JgNewSpaceActivityView>() {
    /**
     * Sent as to_uid by getDetailData, getTopView and guanzhu, but not by changePic.
     */
    var toUid:String = ""
    /**
     * Overwritten from info_data.jg_short after each non-null header response, and falls back to
     * an empty string when info_data or jg_short is null.
     */
    var jgShort:String = ""

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getTopView()
    }

    fun getDetailData() {
        val map = mutableMapOf<String,String>()
        if(!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["to_uid"] = toUid
        // Only a non-null data field reaches this callback. A JSON-null data goes to the default
        // no-op emptyData, so the list is left unchanged.
        request<NewJgSpaceRsp>(
            "index.php?m=api&c=space&a=jigou_new_space_information_detail",
            map
        ) { rsp ->
            (v as JgNewSpaceActivityView).showSpaceList(rsp!!)
        }

    }

    fun getTopView() {
        val map = mutableMapOf<String,String>()
        if(!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["to_uid"] = toUid
        request<NewJgSpaceRsp>(
            "index.php?m=api&c=space&a=jigou_new_space_index",
            map
        ) { rsp ->
            if (rsp != null) {
                jgShort = rsp.info_data?.jg_short ?: ""
                (v as JgNewSpaceActivityView).showSpaceDetail(rsp)
            }
        }

    }

    //关注机构
    fun guanzhu() {
        val map = mutableMapOf<String,String>()
        if(!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["to_uid"] = toUid
        // The parsed body is ignored. Any non-null data triggers a header reload so the view picks
        // up the new state, while a JSON-null data reloads nothing.
        request<JsonObject>(
            "index.php?m=api&c=JgCourse&a=jg_space_guanzhu_action",
            map
        ) { rsp ->
            getTopView()
        }

    }


    //更换背景图
    fun changePic(str:String) {
        val map = mutableMapOf<String,String>()
        if(!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["pic"] = str
        // The reload is wired to emptyData instead, so the header refreshes only when the server
        // answers error 0 with null data. A non-null data goes to the empty success callback.
        request<String>(
            "index.php?m=api&c=JgCourse&a=jg_set_background_action",
            map,
            emptyData = {
                getTopView()
            }
        ) { rsp ->
        }

    }

    //发起请求：data 为空时回调 emptyData，否则解析后回调 success；8888 弹窗并发送 action_data
    private inline fun <reified T> request(
        url: String,
        map: Map<String, String>,
        crossinline emptyData: (String) -> Unit = {},
        crossinline success: (T?) -> Unit
    ) {
        // Being inline with reified T lets T::class.java name each call site's response type. The
        // lambdas are crossinline because they run inside the observer object.
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java).url(url, map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Runs the base handling first, then the presenter's httpError callback.
                        this@JgNewSpaceActivityPresenter.httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            this@JgNewSpaceActivityPresenter.v?.dialogShowMessage(-1, "\u63d0\u793a", errorMsg, "\u786e\u5b9a")
                            this@JgNewSpaceActivityPresenter.v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t == null) return
                        val presenter = this@JgNewSpaceActivityPresenter
                        // Routing: error 0 with null data calls emptyData(message); error 0 with
                        // data calls success with the parsed T; 8888 opens a dialog; any other
                        // code shows the message and calls onError.
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                success(GsonUtils.fromJsonElement(t.data, T::class.java))
                            }
                        } else if (t.error == 8888) {
                            // Requires the view to be an AppCompatActivity; any other view type
                            // throws a ClassCastException here.
                            val activity = presenter.v as AppCompatActivity
                            MessageDialog.show(activity, "\u63d0\u793a", t.message)
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("\u53d6\u6d88") { _, _ -> false }
                            presenter.v?.hideProgress()
                        } else {
                            val message: CharSequence? = t.message
                            // With an empty message no dialog is shown; onError and hideProgress
                            // still happen.
                            if (!message.isNullOrEmpty()) {
                                presenter.v?.dialogShowMessage(-1, "\u63d0\u793a", t.message, "\u786e\u5b9a")
                            }
                            // onError is optional and receives the raw error code and message.
                            presenter.onError?.invoke(t.error, t.message)
                        }
                        // Runs after every branch, including 8888, which already hid it. A null t
                        // returned earlier and skips this.
                        try {
                            presenter.v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }
}
