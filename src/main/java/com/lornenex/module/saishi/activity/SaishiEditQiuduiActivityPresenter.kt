/*
 * Loads and saves a competition team's edit data through two form requests to the same event API.
 * When the lifecycle reaches ON_CREATE it posts uid (only when logged in) and team_id, parses the
 * reply into SaishiQiuduiInfoBean, hands it to the view and keeps its baoming_data in mInfo. save
 * sends the four leader fields with team_id, ldId, jlId and mInfo's team_logo, so team_id must be
 * set and mInfo loaded first for those values to be non-empty. Both observers share one reply
 * scheme: error 0 is success, 8888 asks for confirmation and posts action_data, and any other code
 * shows the message.
 */
package com.lornenex.module.saishi.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import android.view.View
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.saishi.bean.SaishiQiuduiInfoBean
import com.lornenex.module.saishi.bean.SaishiScoreListBean
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

class SaishiEditQiuduiActivityPresenter: BaseLifePresenter<SaishiEditQiuduiActivityView>() {
    var team_id = ""
    /**
     * Sent as leader_uid and coach_uid; both start empty and nothing in this class assigns them.
     */
    var ldId = ""
    var jlId = ""
    /**
     * Set from the loaded record's baoming_data; the activity writes an uploaded team_logo into it
     * and save reads that logo back.
     */
    var mInfo: SaishiScoreListBean?=null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // An empty response needs no handling here
        val emptyData: (String) -> Unit = {}

        // Insertion order is kept, so uid, when present, comes before team_id in the request.
        val map = linkedMapOf<String, String>()
        if (!isLoggedOut())
            map["uid"] = SPUtils.getUid()

        map["team_id"] = team_id

        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=event&a=btb_event_edit_team_info", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>?>(context, null, false) {

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        httpError()
                    }

                    override fun onFailure(errorMsg: String?) {
                        // Transport-level failure text is shown and progress hidden; an exception
                        // from the view is caught and printed rather than thrown.
                        try {
                            v?.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            v?.hideProgress()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        t?.apply {
                            if (error == 0) {
                                if (data.isJsonNull) {
                                    emptyData.invoke(message)
                                } else {
                                    val bean = GsonUtils.fromJsonElement(data, SaishiQiuduiInfoBean::class.java)
                                    // setPage runs before mInfo is assigned, but the save click
                                    // that reads mInfo can only come after this line completes.
                                    v.setPage( bean)
                                    mInfo = bean.baoming_data
                                }
                            } else if (error == 8888) {
                                // Confirming posts the response's action data as an event
                                MessageDialog.show(v as AppCompatActivity, "提示", message)
                                    .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                        override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                            EventBus.getDefault().post(action_data)
                                            return false
                                        }
                                    })
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                // Progress is hidden here and again in the shared try block below.
                                v?.hideProgress()
                            } else {
                                // With an empty message, onSuccess returns here, so neither the
                                // dialog, onError nor the final hideProgress runs.
                                if (message.isNullOrEmpty()) {
                                    return
                                } else {
                                    v?.dialogShowMessage(-1, "提示", message, "确定")
                                }
                                // Reports the server code and message to onError, if it is set.
                                onError?.invoke(error, message)
                            }

                            // Runs after every branch above except the empty-message return; the
                            // try keeps an exception from the view from escaping the observer.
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


    fun save(
        leader1_realname: String,
        leader1_mobile: String,
        leader2_realname: String,
        leader2_mobile: String
    ) {
        // Unlike the load request, a JSON-null data reply here counts as a completed save and
        // triggers the view's success dialog with the server message.
        val emptyData: (String) -> Unit = {
            v.saveSuc(it)
        }

        val map = linkedMapOf<String, String>()
        if (!isLoggedOut())
            map["uid"] = SPUtils.getUid()

        map["team_id"] = team_id
        map["leader_uid"] = ldId
        map["coach_uid"] = jlId
        // Empty string when mInfo is null or its team_logo is null.
        map["team_logo"] = mInfo?.team_logo.orEmpty()
        // Example: names A and B with mobiles 1 and 2 arrive in that order from the activity and
        // go out as leader1_realname=A, leader1_mobile=1, leader2_realname=B, leader2_mobile=2.
        map["leader1_realname"] = leader1_realname
        map["leader1_mobile"] = leader1_mobile
        map["leader2_realname"] = leader2_realname
        map["leader2_mobile"] = leader2_mobile

        addDisposable {
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=event&a=btb_event_edit_team_info_action", map)
                .compose(RxUtils.schedulersTransformer())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>?>(context, null, false) {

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
                        t?.apply {
                            if (error == 0) {
                                if (data.isJsonNull) {
                                    emptyData.invoke(message)
                                } else {
                                    // A non-null data reply is parsed as a String and the result
                                    // is discarded, so saveSuc is not called and the screen stays
                                    // open.
                                    GsonUtils.fromJsonElement(data, String::class.java)
                                }
                            } else if (error == 8888) {
                                // Confirming posts the response's action data as an event
                                MessageDialog.show(v as AppCompatActivity, "提示", message)
                                    .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                        override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                            EventBus.getDefault().post(action_data)
                                            return false
                                        }
                                    })
                                    .setCancelButton("取消", OnDialogButtonClickListener { _, _ -> false })
                                v?.hideProgress()
                            } else {
                                // As with the load reply, an empty message returns early and skips
                                // the final hideProgress.
                                if (message.isNullOrEmpty()) {
                                    return
                                } else {
                                    v?.dialogShowMessage(-1, "提示", message, "确定")
                                }
                                onError?.invoke(error, message)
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
