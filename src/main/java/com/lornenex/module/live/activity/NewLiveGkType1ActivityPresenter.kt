/*
 * Backs a live-stream viewer screen by sending form requests to the live API for the stream
 * detail, the likes data, the follow action, comments, likes upload and the shopping bag, then
 * reporting results to the view v or to caller-supplied callbacks. getData stores the live id in
 * liveId, and getShop, getZanData, getLiveComment, uploadZan and postText all read that field, so
 * getData (or a direct assignment to liveId) has to happen before them; guanzhu reads touid
 * instead. Every request follows one pattern: build ordered params that carry uid only for a
 * logged-in user, apply RxUtils.schedulersTransformer, subscribe with a BaseObserver, and branch
 * on the response error code 0, 8888 or anything else. Successful responses either update the
 * shared fields info, liveShop and userNickName or invoke the callback passed in.
 */
package com.lornenex.module.live.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.live.bean.CommentItemBean
import com.lornenex.module.live.bean.CommentsRsp
import com.lornenex.module.live.bean.LiveInfoRsp
import com.lornenex.module.live.bean.LiveShopRsp
import com.lornenex.module.live.bean.LiveUserSing
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

/**
 * Keeps state shared across its requests: info and liveShop hold the last parsed responses, liveId
 * and touid are inputs that later requests read, and userNickName is derived from the detail
 * response.
 */
class NewLiveGkType1ActivityPresenter : BaseLifePresenter<NewLiveGkType1ActivityView>() {
    /**
     * Null until a getData request succeeds with non-null data; only getData assigns it.
     */
    var info: LiveInfoRsp? = null
    /**
     * Assigned by getShop just before its callback runs, so the callback can read the fresh value
     * here.
     */
    var liveShop: LiveShopRsp? = null
    /**
     * Defaults to an empty string, so a request made before getData sends live_id with an empty
     * value.
     */
    var liveId: String = ""
    /**
     * Read only by guanzhu, where it is sent as to_uid; nothing in this class assigns it, so the
     * caller sets it before following.
     */
    var touid: String = ""
    /**
     * Filled by getData from live_data.nickname, falling back to an empty string when either
     * live_data or nickname is null.
     */
    var userNickName: String = ""

    // Called with the response message when a successful response carries no data
    private val emptyData: (String) -> Unit = {}

    /**
     * Loads the shopping bag list for liveId, stores the parsed result in liveShop and then calls
     * suc with no arguments, so the caller reads liveShop itself inside suc.
     */
    fun getShop(suc: () -> Unit) {
        // A linked map keeps insertion order, so a logged-in user sends uid then live_id, for
        // example uid=42 and live_id=7, while a logged-out user sends only live_id.
        val params = linkedMapOf<String, String>().apply {
            if (!isLoggedOut())
                put("uid", SPUtils.getUid())
            put("live_id", liveId)
        }
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=live&a=shopping_bag_list", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        // A null response body returns at once, so no callback, dialog or
                        // hideProgress happens for it.
                        t ?: return
                        if (t.error == 0) {
                            // With error 0 but JSON null data the success callback is skipped, and
                            // control still falls through to hideProgress below.
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                val rsp = GsonUtils.fromJsonElement(t.data, LiveShopRsp::class.java)
                                liveShop = rsp
                                suc()
                            }
                        } else if (t.error == 8888) {
                            MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消") { _, _ -> false }
                            // Progress is hidden here and then again by the try block after the
                            // branches, since the 8888 branch does not return.
                            v?.hideProgress()
                        } else {
                            // An error with an empty or null message shows no dialog, but onError
                            // is still invoked and hideProgress below still runs.
                            if (!t.message.isNullOrEmpty())
                                v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            onError?.invoke(t.error, t.message)
                        }
                        // Runs after the 0 and 8888 branches, and after the other branch here,
                        // with exceptions from the view caught and printed so a failing
                        // hideProgress cannot escape onSuccess.
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // errorMsg may be null and is handed unchanged to the dialog; the dialog and
                    // hideProgress share one try, so if the dialog throws, hideProgress is
                    // skipped.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // After the base observer's own handling of the throwable, httpError is called
                    // so the presenter can react to transport errors.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }
                })
        }
    }


    /**
     * Requests live_tb data for liveId, parses it with the LiveInfoRsp shape and passes only its
     * live_data to Suc; info is not updated, and Suc is skipped when live_data is null.
     */
    fun getZanData(Suc: (LiveInfoRsp.LiveInfoData) -> Unit) {
        val params = linkedMapOf<String, String>().apply {
            if (!isLoggedOut())
                put("uid", SPUtils.getUid())
            put("live_id", liveId)
        }
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=live&a=live_tb", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t ?: return
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                // live_data is read straight from the parsed object, so a response
                                // whose data lacks that field reaches the null check below and
                                // produces no callback.
                                val liveData = GsonUtils.fromJsonElement(t.data, LiveInfoRsp::class.java).live_data
                                liveData?.let { Suc(it) }
                            }
                        } else if (t.error == 8888) {
                            MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消") { _, _ -> false }
                            v?.hideProgress()
                        } else {
                            // Unlike getShop, an empty or null message returns here, so neither
                            // onError nor hideProgress runs for that response.
                            if (t.message.isNullOrEmpty()) return
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            onError?.invoke(t.error, t.message)
                        }
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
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
     * Sends the follow action for touid and passes the returned gz_status to gzsuc as a string.
     */
    fun guanzhu(gzsuc: (String) -> Unit) {
        val params = linkedMapOf<String, String>().apply {
            if (!isLoggedOut())
                put("uid", SPUtils.getUid())
            put("to_uid", touid)
        }
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=JgCourse&a=jg_space_guanzhu_action", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t ?: return
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                // The data is parsed as a plain JsonObject so that only the
                                // gz_status key is looked at; other keys are ignored.
                                val json = GsonUtils.fromJsonElement(t.data, JsonObject::class.java)
                                // When gz_status is absent no callback runs, though progress is
                                // still hidden below.
                                if (json.has("gz_status")) {
                                    // asString on a JSON primitive also accepts a number, so a
                                    // gz_status of 1 arrives as "1".
                                    gzsuc(json["gz_status"].asString)
                                }
                            }
                        } else if (t.error == 8888) {
                            MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消") { _, _ -> false }
                            v?.hideProgress()
                        } else {
                            // An empty or null message returns before the dialog, onError and
                            // hideProgress.
                            if (t.message.isNullOrEmpty()) return
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            onError?.invoke(t.error, t.message)
                        }
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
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
     * Fetches comments for liveId and passes the parsed comment_data list to suc; comment_id
     * defaults to an empty string, which is still sent as a parameter rather than left out.
     */
    fun getLiveComment(comment_id: String = "", suc: (List<CommentItemBean>) -> Unit) {
        val params = linkedMapOf<String, String>().apply {
            if (!isLoggedOut())
                put("uid", SPUtils.getUid())
            // comment_id goes in before live_id, so with the linked map the order is uid,
            // comment_id, live_id.
            put("comment_id", comment_id)
            put("live_id", liveId)
        }
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=live&a=live_comment_list", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t ?: return
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                val commentData = GsonUtils.fromJsonElement(t.data, CommentsRsp::class.java).comment_data
                                // A null comment_data skips suc entirely, so the caller is not
                                // told about an absent list, while an empty list is still
                                // delivered.
                                commentData?.let {
                                    suc(it)
                                }
                            }
                        } else if (t.error == 8888) {
                            MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消") { _, _ -> false }
                            v?.hideProgress()
                        } else {
                            // As in the other requests apart from getShop, an empty message
                            // returns here without calling onError or hiding progress.
                            if (t.message.isNullOrEmpty()) return
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            onError?.invoke(t.error, t.message)
                        }
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }
                })
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    /**
     * Loads the stream detail and records id in liveId before sending, so later requests use this
     * id even if the detail request fails.
     */
    fun getData(id: String) {
        liveId = id
        val params = linkedMapOf<String, String>().apply {
            if (!isLoggedOut())
                put("uid", SPUtils.getUid())
            // The id argument is sent directly, which equals liveId at this point.
            put("live_id", id)
        }
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=live&a=live_detail", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t ?: return
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                // The full parsed response is kept in info, which is the only
                                // place it is stored.
                                val rsp = GsonUtils.fromJsonElement(t.data, LiveInfoRsp::class.java)
                                info = rsp
                                // Taken from live_data, so a missing live_data leaves userNickName
                                // empty instead of keeping an older name.
                                userNickName = rsp.live_data?.nickname ?: ""
                                // A null title gives an empty page title, which is set before the
                                // view receives the data.
                                setPageTitle(rsp.title ?: "")
                                // The view gets the whole parsed response after info and
                                // userNickName are already updated, so it can read either field
                                // here.
                                v.setData(rsp)
                            }
                        } else if (t.error == 8888) {
                            MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消") { _, _ -> false }
                            v?.hideProgress()
                        } else {
                            // An empty or null message returns here without dialog, onError or
                            // hideProgress.
                            if (t.message.isNullOrEmpty()) return
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            onError?.invoke(t.error, t.message)
                        }
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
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
     * Uploads a likes count for liveId, sending num as text under live_likes_num_false (5 becomes
     * "5"), and passes the server's returned value for the same key to suc.
     */
    fun uploadZan(num: Int, suc: (String) -> Unit) {
        val params = linkedMapOf<String, String>().apply {
            if (!isLoggedOut())
                put("uid", SPUtils.getUid())
            put("live_likes_num_false", num.toString())
            put("live_id", liveId)
        }
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=live&a=live_likes_num", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t ?: return
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                // The response is parsed with the LiveUserSing shape and only
                                // live_likes_num_false is read; suc receives it as a string, not
                                // as a number.
                                val likesNum = GsonUtils.fromJsonElement(t.data, LiveUserSing::class.java).live_likes_num_false
                                // A null value skips suc, so the caller keeps whatever count it
                                // showed before.
                                likesNum?.let {
                                    suc(it)
                                }
                            }
                        } else if (t.error == 8888) {
                            MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消") { _, _ -> false }
                            v?.hideProgress()
                        } else {
                            // An empty or null message returns here, skipping onError and
                            // hideProgress.
                            if (t.message.isNullOrEmpty()) return
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            onError?.invoke(t.error, t.message)
                        }
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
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
     * Posts comment text for liveId; the caller gets no callback on success, so only error
     * dialogs, the 8888 prompt, onError and hideProgress are reported.
     */
    fun postText(string: String) {
        val params = linkedMapOf<String, String>().apply {
            if (!isLoggedOut())
                put("uid", SPUtils.getUid())
            // The text is put into the form as given, and an empty string is still sent as
            // comment_content.
            put("comment_content", string)
            put("live_id", liveId)
        }
        addDisposable {
            RetrofitServiceManager.getInstance()
                .create(Api::class.java)
                .url("index.php?m=api&c=live&a=comment_add", params)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t ?: return
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                emptyData(t.message)
                            } else {
                                GsonUtils.fromJsonElement(t.data, LiveUserSing::class.java)
                            }
                        } else if (t.error == 8888) {
                            MessageDialog.show(v as AppCompatActivity, "提示", t.message)
                                .setOnOkButtonClickListener { _, _ ->
                                    EventBus.getDefault().post(t.action_data)
                                    false
                                }
                                .setCancelButton("取消") { _, _ -> false }
                            v?.hideProgress()
                        } else {
                            // An empty or null message returns here, so onError and hideProgress
                            // do not run for that response.
                            if (t.message.isNullOrEmpty()) return
                            v?.dialogShowMessage(-1, "提示", t.message, "确定")
                            onError?.invoke(t.error, t.message)
                        }
                        try {
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // A transport failure shows errorMsg in a dialog and then hides progress
                    // within one try, as in the other requests.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Transport errors reach httpError after the base observer has handled the
                    // throwable.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }
                })
        }
    }
}
