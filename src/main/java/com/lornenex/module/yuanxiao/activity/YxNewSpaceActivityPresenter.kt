/*
 * Drives a space page: it loads the page header from the server and sends like and follow actions
 * for the user in toUid. zan, guanzhu and getTopView all build a parameter map the same way,
 * adding the stored uid only when someone is logged in. Each sends its request through the shared
 * Api url call and handles the BaseResponse by error code: 0 is success, 8888 opens a confirm
 * dialog whose OK button posts action_data on EventBus, and any other code shows the message and
 * calls onError. Both actions can reload the header through getTopView, and onCreate starts the
 * first load. toUid is read as each request is built, and yxname changes after each header load
 * that returns data.
 */
package com.lornenex.module.yuanxiao.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.yuanxiao.YXNewSpaceDetailRsp
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class YxNewSpaceActivityPresenter : BaseLifePresenter<YxNewSpaceActivityView>() {
    /**
     * Id of the space owner, sent as s_uid or to_uid. It starts at a fixed default and is read
     * when each request is built, so it must be assigned before the first load runs for that load
     * to use it.
     */
    var toUid = "54034"
    /**
     * Real name from the last header load that returned data. It becomes empty when info_data or
     * its realname is null, and keeps its old value when a load fails or returns null data.
     */
    var yxname = ""
    /**
     * Sends a like for toUid. A success with null data reloads the header through emptyData. A
     * non-null payload leaves the page as it is.
     */
    fun zan() {
        // called when the response carries no data
        val emptyData = { _: String ->
            getTopView()
        }
        val map = mutableMapOf<String, String>()
        // The uid key is left out entirely for a logged-out user, so the server then receives only
        // s_uid.
        if (isLoggedOut()) {
        } else {
            map["uid"] = SPUtils.getUid()
        }
        map["s_uid"] = toUid
        // The subscription is handed to addDisposable rather than kept in a field.
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=space&a=space_zan_action", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {

                            when (it.error) {
                                0 -> {
                                    // isJsonNull is true when data holds a JSON null, and that is
                                    // treated as success with nothing to parse.
                                    if (it.data.isJsonNull) {
                                        emptyData(it.message)
                                    } else {
                                        val o = GsonUtils.fromJsonElement(it.data, JsonObject::class.java)
                                    }
                                }
                                // Code 8888 asks the user to confirm. OK posts action_data on the
                                // EventBus, and progress is hidden at once without waiting for the
                                // user to choose.
                                8888 -> {
                                    MessageDialog.show(
                                        v as AppCompatActivity,
                                        "提示",
                                        it.message
                                    )
                                        .setOnOkButtonClickListener { baseDialog, v ->
                                            EventBus.getDefault().post(it.action_data)
                                            false
                                        }
                                        .setCancelButton("取消") { _, _ -> false }
                                    // The hideProgress after the when also runs on this path, so
                                    // progress is hidden twice here.
                                    v?.hideProgress()

                                }
                                else -> {
                                    // The return leaves onSuccess itself, because let is inline.
                                    // With an empty message, progress is hidden here and onError
                                    // does not run.
                                    if (it.message.isNullOrEmpty()) {
                                        v?.hideProgress()
                                        return

                                    } else {
                                        v?.dialogShowMessage(-1, "提示", it.message, "确定")

                                    }
                                    // This runs only for a non-empty message, after the dialog is
                                    // shown. Because onError is nullable, nothing happens here
                                    // when it is unset.
                                    onError?.invoke(it.error, it.message)
                                }
                            }
                            // This is reached for codes 0 and 8888 and for other codes that carry
                            // a message. Exceptions thrown by the view are printed instead of
                            // propagated.
                            try {
                                v?.hideProgress()
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }
                    }

                    // A failure before any BaseResponse arrives is shown in the same dialog form
                    // as a server error, and then progress is hidden.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }

                    // Keeps the base observer's error handling, then calls httpError as well.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }
                })
        }
    }

    /**
     * Sends a follow action for toUid under the to_uid key. Unlike zan, null data does nothing
     * here, and only a non-null payload reloads the header.
     */
    fun guanzhu() {
        // called when the response carries no data
        val emptyData = { _: String ->
        }
        val map = mutableMapOf<String, String>()
        if (isLoggedOut()) {
        } else {
            map["uid"] = SPUtils.getUid()
        }
        map["to_uid"] = toUid
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=JgCourse&a=jg_space_guanzhu_action", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {

                            when (it.error) {
                                0 -> {
                                    if (it.data.isJsonNull) {
                                        emptyData(it.message)
                                    } else {
                                        val o = GsonUtils.fromJsonElement(it.data, JsonObject::class.java)
                                        // The header reload happens only on this branch, after the
                                        // payload has been read.
                                        getTopView()
                                    }
                                }
                                8888 -> {
                                    MessageDialog.show(
                                        v as AppCompatActivity,
                                        "提示",
                                        it.message
                                    )
                                        .setOnOkButtonClickListener { baseDialog, v ->
                                            EventBus.getDefault().post(it.action_data)
                                            false
                                        }
                                        .setCancelButton("取消") { _, _ -> false }
                                    v?.hideProgress()

                                }
                                else -> {
                                    if (it.message.isNullOrEmpty()) {
                                        v?.hideProgress()
                                        // Same early return as in zan: it leaves onSuccess and
                                        // skips both onError and the trailing hideProgress.
                                        return

                                    } else {
                                        v?.dialogShowMessage(-1, "提示", it.message, "确定")

                                    }
                                    onError?.invoke(it.error, it.message)
                                }
                            }
                            try {
                                v?.hideProgress()
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }
                })
        }
    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE, giving the page its first load with
     * whatever toUid holds at that moment.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getTopView()
    }

    /**
     * Loads the header for toUid from college_space_index. It is used by onCreate, by zan after a
     * null-data success, and by guanzhu after a non-null success. Null data changes neither the
     * view nor yxname.
     */
    fun getTopView() {
        // called when the response carries no data
        val emptyData = { _: String ->
        }
        val map = mutableMapOf<String, String>()
        if (isLoggedOut()) {
        } else {
            map["uid"] = SPUtils.getUid()
        }
        map["to_uid"] = toUid
        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=space&a=college_space_index", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object :
                    BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {

                            when (it.error) {
                                0 -> {
                                    if (it.data.isJsonNull) {
                                        emptyData(it.message)
                                    } else {
                                        // The payload is mapped to YXNewSpaceDetailRsp, and yxname
                                        // is updated before the view receives the page.
                                        val topSpaceRsp =
                                            GsonUtils.fromJsonElement(it.data, YXNewSpaceDetailRsp::class.java)
                                        // For example, a realname of null and a missing info_data
                                        // both give yxname the value "".
                                        yxname = topSpaceRsp.info_data?.realname ?: ""
                                        v.setPage(topSpaceRsp)

                                    }
                                }
                                8888 -> {
                                    MessageDialog.show(
                                        v as AppCompatActivity,
                                        "提示",
                                        it.message
                                    )
                                        .setOnOkButtonClickListener { baseDialog, v ->
                                            EventBus.getDefault().post(it.action_data)
                                            false
                                        }
                                        .setCancelButton("取消") { _, _ -> false }
                                    v?.hideProgress()

                                }
                                else -> {
                                    // With an empty message, control returns before onError and
                                    // the trailing hideProgress, as in the other two requests.
                                    if (it.message.isNullOrEmpty()) {
                                        v?.hideProgress()
                                        return
                                    } else {
                                        v?.dialogShowMessage(-1, "提示", it.message, "确定")
                                    }
                                    onError?.invoke(it.error, it.message)
                                }
                            }
                            // Hides progress after every handled code except the early-return case
                            // above.
                            try {
                                v?.hideProgress()
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }
                    }

                    // Shows the failure message and then hides progress. An exception from the
                    // view is printed so the callback itself does not throw.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }

                    // Base handling runs first, then httpError, for errors raised while the
                    // request runs.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }
                })
        }
    }
}
