/*
 * Loads a coach's editable profile from the server, then the coach's first page of dynamics, and
 * exposes both as Compose state for the view to render. Each resume triggers getInfo, and
 * getDynamic runs only after the profile request returns error 0. Edits go through updateUserInfo,
 * and submit sends the current profile fields back. Every request treats error 8888 the same way:
 * a dialog whose OK button posts action_data on EventBus. Other codes either finish the screen or
 * show the server message.
 */
package com.lornenex.module.jg_newCourse

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.showOkNoMessage
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.coach.model.CoachDynamicInfoRsp
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.selfcenter.activitys.AuthenticationCenterActivity
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class NewJgEditCoachInfoActivityPresenter : BaseLifePresenter<NewJgEditCoachInfoActivityView>() {

    /**
     * Null until the first successful getInfo. Later loads merge into the existing value instead
     * of replacing it.
     */
    val userInfo = mutableStateOf<NewJGEUserInfoBean?>(null)

    /**
     * Replaced as a whole by getDynamic, never appended to, so it only ever holds page 1.
     */
    val dynamicList = mutableStateListOf<DynamicData>()

    /**
     * Built once per presenter, newest year first, down to 1980 inclusive. If the current year is
     * N, the list has N - 1979 entries, from "N" to "1980".
     */
    val years: List<String> by lazy {
        val ts = ArrayList<String>()
        val now = Calendar.getInstance().get(Calendar.YEAR)
        for (y in now downTo 1980) {
            ts.add(y.toString())
        }
        ts
    }

    /**
     * If no profile is loaded yet, the copy is null, change never runs, and the state stays null.
     * Assigning null first makes the state change observable even when the edited copy compares
     * equal to the old value, because mutableStateOf by default skips writes of structurally equal
     * values.
     */
    fun updateUserInfo(change: NewJGEUserInfoBean.() -> Unit) {
        val u = userInfo.value?.copy()
        u?.change()
        userInfo.value = null
        userInfo.value = u
    }

    /**
     * Opens the wait dialog. The success path leaves it open until getDynamic hides it.
     */
    fun getInfo() {
        showWaitDialog()

        val map = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            // uid is sent only when the user is logged in. Otherwise the request carries no
            // parameters.
            map["uid"] = SPUtils.getUid()
        }

        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=CxcyXljd&a=jly_zyfz_jh_information_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // The transport error is passed to the base observer first, then to the
                    // presenter's httpError callback.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    // Exceptions thrown by the view calls are caught and printed so they do not
                    // escape the callback.
                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            // Code 8888 is checked before parsing, so no profile data is read. The
                            // OK button forwards the server's action_data as an EventBus event.
                            if (t.error == 8888) {
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    t.message
                                )
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                // Parsed for every non-8888 response, but rsp is only used when
                                // error is 0.
                                val rsp = GsonUtils.fromJsonElement(t.data, NewJGEUserInfoBean::class.java)
                                if (t.error == 0) {
                                    // Merges the new response into local state. On first load rsp
                                    // is used as is. Afterwards the local copy is kept, including
                                    // any unsubmitted edits such as a changed tel, and only
                                    // zzzs_data is refreshed from rsp.
                                    val temp = (userInfo.value?.copy() ?: rsp)?.apply {
                                        this.many_data?.zzzs_data = rsp.many_data?.zzzs_data
                                    }
                                    userInfo.value = null
                                    userInfo.value = temp

                                    // The dynamics request is chained here, so it never runs when
                                    // the profile load fails.
                                    getDynamic()

                                } else if (t.error == 3) {
                                    val message = t.message
                                    showOkNoMessage(
                                        msg = message,
                                        noCLick = { v.baseFinish() },
                                        click = {
                                            v.baseFinish()
                                            with(v as Activity) {
                                                startActivityForResult(
                                                    Intent(
                                                        this,
                                                        AuthenticationCenterActivity::class.java
                                                    ),
                                                    1000
                                                )
                                            }
                                        }
                                    )
                                } else {
                                    // Any other nonzero code shows the server message and closes
                                    // the screen when the dialog is handled.
                                    showMsgDialog(t.message) {
                                        v.baseFinish()
                                    }
                                }
                            }
                            // Runs after every branch for a non-null response. A null response
                            // leaves the progress indicator showing.
                            try {
                                v?.hideProgress()
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Always requests the user's own dynamics (to_uid is the stored uid), first page only, with a
     * fixed source of "11".
     */
    fun getDynamic() {
        val map = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["to_uid"] = SPUtils.getUid()
        map["page"] = "1"
        map["source"] = "11"

        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=CoachCourse&a=coach_dynamic_info_list", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // Transport errors are handled the same way as in getInfo.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                        v?.hideProgress()}catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.let {
                            if (t.error == 0) {
                                // An empty payload leaves the current list untouched
                                if (!t.data.isJsonNull) {
                                    val rsp =
                                        GsonUtils.fromJsonElement(t.data, CoachDynamicInfoRsp::class.java)
                                    // Hides the wait dialog opened by getInfo, ending the load
                                    // sequence that began there.
                                    hideWaitDialog()
                                    // Cleared before refilling. If dynamic_list_data is null, the
                                    // list ends up empty rather than keeping the old items.
                                    dynamicList.clear()
                                    rsp.dynamic_list_data?.let { dl->
                                        dynamicList.addAll(dl)
                                    }
                                }
                            } else if (t.error == 8888) {
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    t.message
                                )
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                // An error with an empty message returns from the let block,
                                // skipping the dialog, the onError callback and hideProgress.
                                if (t.message.isNullOrEmpty()) return@let
                                v?.dialogShowMessage(
                                    -1,
                                    "提示",
                                    t.message,
                                    "确定"
                                )
                                // Reports the server code and message to the presenter's onError
                                // callback after the dialog is shown.
                                onError?.invoke(t.error, t.message)
                            }
                            try {
                                v?.hideProgress()
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Despite its name, runs on every ON_RESUME, so returning to the screen (for example from
     * AuthenticationCenterActivity) reloads the profile and the dynamics.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onCreate() {
        getInfo()
    }

    /**
     * Sends whatever userInfo holds at call time. Each missing field, or every field if no profile
     * is loaded, goes out as an empty string.
     */
    fun submit() {
        showWaitDialog()

        val map = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        // information_data is filled from bottom_data's action_id, not from a field named after
        // it.
        map["information_data"] =
            userInfo.value?.many_data?.bottom_data?.action_id ?: ""
        map["xxz_pic"] =
            userInfo.value?.many_data?.user_data?.yxz ?: ""
        map["tel"] =
            userInfo.value?.many_data?.user_data?.tel ?: ""
        map["zj_year"] =
            userInfo.value?.many_data?.user_data?.zj_year
                ?: ""
        map["ydjn"] =
            userInfo.value?.many_data?.user_data?.yd_jn ?: ""
        map["ks_price"] =
            userInfo.value?.many_data?.ks_data?.price ?: ""
        map["content"] =
            userInfo.value?.many_data?.jj_data?.content ?: ""
        map["lx_status"] =
            userInfo.value?.many_data?.lx_data?.yx_status ?: ""

        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=CxcyXljd&a=jly_zyfz_jh_information_submit_action", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                    // Transport errors are handled the same way as in getInfo.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError.invoke()
                    }

                    override fun onFailure(errorMsg: String?) {
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            // Code 8888 leaves the wait dialog open, because only the branch below
                            // calls hideWaitDialog.
                            if (t.error == 8888) {
                                MessageDialog.show(
                                    v as AppCompatActivity,
                                    "提示",
                                    t.message
                                )
                                    .setOnOkButtonClickListener { _, _ ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                val rsp = GsonUtils.fromJsonElement(t.data, JsonElement::class.java)
                                hideWaitDialog()
                                // The server message is shown for every non-8888 result. The
                                // screen closes only on error 0, so a rejected submit keeps the
                                // edits on screen for another try.
                                showMsgDialog(t.message) {
                                    if (t.error == 0) v.baseFinish()
                                }
                            }
                            // Runs after every branch for a non-null response, as in getInfo.
                            try {
                                v?.hideProgress()
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                })
        }
    }
}
