/*
 * Turns an action string, plus an id and a banner argument, into a pass-service request, a screen
 * launch or a hand-off to FocusLink. Three pass actions form a chain. "pass_open" and
 * "pass_free_open" call a verification endpoint, which may ask the user to accept terms and then
 * re-enter actionLink with "to_pass_free" or "to_pass_open". Those two call the open endpoints:
 * the free one posts a payment-success event and follows the server's next action, while the paid
 * one starts an order payment. All three network branches read error codes the same way, and
 * unknown actions fall through to FocusLink.
 */
package com.lornenex.sporteducation.focuslink

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.lornenex.baselib.beans.PaySuccessEvent
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.module.appraiser.model.ApprsiserPayRsp
import com.lornenex.module.coach.spaceUpdate.CoachStudentListActivity
import com.lornenex.module.coach.spaceUpdate.CoachStudentNewMsgListActivity
import com.lornenex.module.shuati.ShuaTiDetailActivity
import com.lornenex.module.sports_single_recruit.model.ActionData
import com.lornenex.module.viprenew.ui.activity.startOrderPay
import com.lornenex.module.viprenew.ui.fragment.showReadVipContentForced
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.activitys.WebWithUidAndShareActivity
import com.lornenex.sporteducation.dialog.Dialogs
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

@JvmName("handleKtLink")
fun Context.actionLink(action: String?, id: String?,eventBanner: String?,
               title: String? = null, description: String? = null){
    // A null action matches none of the string labels, so it falls to the else branch and is
    // forwarded unchanged.
    when(action) {
        "pass_open", "pass_free_open" ->{
            // The uid is sent only while logged in, and a null id becomes an empty pass_type. For
            // example, id "3" with "pass_free_open" sends uid, pass_type=3 and
            // action=pass_free_open. Unlike the two later branches, this one also sends the action
            // so the server knows which open flow was requested.
            val params = LinkedHashMap<String, String>().apply {
                if (!isLoggedOut()) {
                    put("uid", SPUtils.getUid())
                }
                put("pass_type", id ?: "")
                put("action", action)
            }
            // A new Api instance is built on each call. The response payload stays a raw
            // JsonElement because each branch parses it into its own model.
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=pass&a=pass_realname_verify", params)
                .compose(RxUtils.schedulersTransformer<BaseResponse<JsonElement>>())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(this@actionLink, null, false) {

                    // A null response is ignored without any message. Error 0 means success, 9999
                    // is silent, 8888 asks for confirmation, and any other code shows the server
                    // message.
                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            if (t.error == 0) {
                                // a JSON null payload needs no further handling
                                if (!t.data.isJsonNull) {
                                    // The successful payload is parsed into ActionData, whose
                                    // action fields decide the next step.
                                    val actionRsp =
                                        GsonUtils.fromJsonElement(t.data, ActionData::class.java)
                                    // When the server gives no next action but does give a
                                    // benefits rule, the user must accept the terms first. The
                                    // return below ends onSuccess even when the context is not a
                                    // FragmentActivity, and in that case nothing is shown.
                                    if (actionRsp.action.isNullOrEmpty() && !actionRsp.pass_benefits_rule.isNullOrEmpty()) {
                                        if (this@actionLink is FragmentActivity) {
                                            // The callback reports whether the terms were
                                            // accepted. A refusal ends the flow with no further
                                            // request.
                                            showReadVipContentForced(
                                                (this@actionLink as FragmentActivity).supportFragmentManager,
                                                "服务条款", actionRsp.pass_benefits_rule
                                            ) { isConfirmed ->
                                                if (isConfirmed) {
                                                    // The outer action picks the follow-up. The free
                                                    // path first shows a dialog built from the same
                                                    // response, and only that dialog's callback sends
                                                    // "to_pass_free". Title and description are passed
                                                    // as empty strings.
                                                    if (action == "pass_free_open") {
                                                        Dialogs.showFreeDialog(this@actionLink as Activity, actionRsp) {
                                                            actionLink(
                                                                "to_pass_free",
                                                                id,
                                                                eventBanner,
                                                                "",
                                                                ""
                                                            )
                                                        }
                                                    } else {
                                                        // The paid path skips the extra dialog and goes
                                                        // straight to the pass_open request.
                                                        actionLink(
                                                            "to_pass_open",
                                                            id,
                                                            eventBanner,
                                                            "",
                                                            ""
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                        // This returns from onSuccess, not from actionLink, so the
                                        // handleAction step below is skipped for the terms case.
                                        return
                                    }

                                    // When there is no rule gate and the server names an action,
                                    // FocusLink handles it with an empty text if none was given.
                                    // If both the action and the rule are empty, nothing happens.
                                    if (!actionRsp.action.isNullOrEmpty()) {
                                        FocusLink.handleAction(
                                            this@actionLink,
                                            actionRsp.action,
                                            actionRsp.action_id,
                                            actionRsp.action_text ?: ""
                                        )
                                    }
                                }
                            } else if (t.error == 9999) {
                                // no prompt for this error code
                            } else if (t.error == 8888) {
                                // Code 8888 needs the context to be an AppCompatActivity, because
                                // the cast is unconditional. Confirming the dialog posts the
                                // response's action_data on the EventBus default bus for whatever
                                // subscriber handles that type.
                                MessageDialog.show(
                                    this@actionLink as AppCompatActivity,
                                    "提示",
                                    t.message
                                )
                                    .setOnOkButtonClickListener { t1, v ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton(
                                        "取消",
                                        OnDialogButtonClickListener { _, _ -> false }
                                    )
                            } else {
                                // Other error codes are shown only when a message exists. In this
                                // branch params always holds pass_type and action and never a
                                // "noToast" key, so in practice only the message check decides.
                                if (!t.message.isNullOrEmpty()) {
                                    if (!params.isNullOrEmpty() && !params.containsKey(
                                            "noToast"
                                        )
                                    ) {
                                        // Only contexts that implement IBaseView can show the
                                        // message. Any other context drops it.
                                        if (this@actionLink is IBaseView){
                                            (this@actionLink as IBaseView).dialogShowMessage(-1, "提示", t.message, "确定")
                                        }
                                    }

                                }
                            }
                        }
                    }

                    // Transport or parse failures reach here rather than onSuccess, and they are
                    // shown in the same way, again only on IBaseView contexts.
                    override fun onFailure(msg: String?) {
                        if (this@actionLink is IBaseView){
                            (this@actionLink as IBaseView).dialogShowMessage(-1, "提示", msg, "确定")
                        }
                    }
                })
        }

    "to_pass_free" ->{
            // This branch builds the same uid and pass_type pair but sends no action key.
            val params = LinkedHashMap<String, String>().apply {
                if (!isLoggedOut()) {
                    put("uid", SPUtils.getUid())
                }
                put("pass_type", id ?: "")
            }
            // It is reached from the terms flow above after the free dialog is confirmed, but it
            // can also be called directly.
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=pass&a=pass_free_open", params)
                .compose(RxUtils.schedulersTransformer<BaseResponse<JsonElement>>())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(this@actionLink, null, false) {

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            if (t.error == 0) {
                                // a JSON null payload needs no further handling
                                if (!t.data.isJsonNull) {
                                    val actionRsp =
                                        GsonUtils.fromJsonElement(t.data, ActionData::class.java)
                                    // The success event is posted before the follow-up action
                                    // runs, so subscribers learn that the pass opened even if the
                                    // next step fails.
                                    EventBus.getDefault().post(PaySuccessEvent(true, ""))
                                    // It re-enters with the server's action and no null check. A
                                    // null action reaches the else branch, and title and
                                    // description take their null defaults.
                                    actionLink(
                                        actionRsp.action,
                                        actionRsp.action_id,
                                        actionRsp.action_text
                                    )
                                }
                            } else if (t.error == 9999) {
                                // no prompt for this error code
                            } else if (t.error == 8888) {
                                MessageDialog.show(
                                    this@actionLink as AppCompatActivity,
                                    "提示",
                                    t.message
                                )
                                    .setOnOkButtonClickListener { t1, v ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton(
                                        "取消",
                                        OnDialogButtonClickListener { _, _ -> false }
                                    )
                            } else {
                                if (!t.message.isNullOrEmpty()) {
                                    if (!params.isNullOrEmpty() && !params.containsKey(
                                            "noToast"
                                        )
                                    ) {
                                        if (this@actionLink is IBaseView){
                                            (this@actionLink as IBaseView).dialogShowMessage(-1, "提示", t.message, "确定")
                                        }
                                    }

                                }
                            }
                        }
                    }

                    override fun onFailure(msg: String?) {
                        if (this@actionLink is IBaseView){
                            (this@actionLink as IBaseView).dialogShowMessage(-1, "提示", msg, "确定")
                        }
                    }
                })
        }

    "to_pass_open" ->{
            // These are the same parameters as the free open request. The uid is again omitted
            // when logged out.
            val params = LinkedHashMap<String, String>().apply {
                if (!isLoggedOut()) {
                    put("uid", SPUtils.getUid())
                }
                put("pass_type", id ?: "")
            }
            // Here success means an order was created, not that the pass is already open.
            RetrofitServiceManager.getInstance().create(Api::class.java)
                .url("index.php?m=api&c=pass&a=pass_open", params)
                .compose(RxUtils.schedulersTransformer<BaseResponse<JsonElement>>())
                .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(this@actionLink, null, false) {

                    override fun onSuccess(t: BaseResponse<JsonElement>?) {
                        if (t != null) {
                            if (t.error == 0) {
                                // a JSON null payload needs no further handling
                                if (!t.data.isJsonNull) {
                                    // The payload is parsed as ApprsiserPayRsp for its
                                    // order_number and order_to fields.
                                    val actionRsp =
                                        GsonUtils.fromJsonElement(t.data, ApprsiserPayRsp::class.java)

                                    // The uid passed to payment is read from SPUtils whether or
                                    // not the user is logged in, unlike the request parameters
                                    // above.
                                    this@actionLink.startOrderPay(
                                        SPUtils.getUid(),
                                        actionRsp.order_number,
                                        actionRsp.order_to
                                    )
                                }

                            } else if (t.error == 9999) {
                                // no prompt for this error code
                            } else if (t.error == 8888) {
                                MessageDialog.show(
                                    this@actionLink as AppCompatActivity,
                                    "提示",
                                    t.message
                                )
                                    .setOnOkButtonClickListener { t1, v ->
                                        EventBus.getDefault().post(t.action_data)
                                        false
                                    }
                                    .setCancelButton(
                                        "取消",
                                        OnDialogButtonClickListener { _, _ -> false }
                                    )
                            } else {
                                // This applies the same message gate as the first branch. Params
                                // always holds pass_type here, so it is never empty.
                                if (!t.message.isNullOrEmpty()) {
                                    if (!params.isNullOrEmpty() && !params.containsKey(
                                            "noToast"
                                        )
                                    ) {
                                        if (this@actionLink is IBaseView){
                                            (this@actionLink as IBaseView).dialogShowMessage(-1, "提示", t.message, "确定")
                                        }
                                    }

                                }
                            }
                        }
                    }

                    // Failures show their message through IBaseView in the same way as the other
                    // two network branches.
                    override fun onFailure(msg: String?) {
                        if (this@actionLink is IBaseView){
                            (this@actionLink as IBaseView).dialogShowMessage(-1, "提示", msg, "确定")
                        }
                    }
                })
        }

    //wap_share  分享 wap_uid_share_noid  分享 会中转到该页面
    "wap_uid_share_noid" ->{
        // The id, two fixed type strings, the banner, the action itself, the title and the
        // description all go to the web screen.
        WebWithUidAndShareActivity.launchWithDescription(
            this,
            id, "TYPE_UID_JUST_SHOW",
            "TYPE_SHARE_HOME_PAGE",eventBanner,action,title,description)
    }

    "wap_share" ->{
        // This makes the same call as "wap_uid_share_noid", so the two labels behave the same.
        WebWithUidAndShareActivity.launchWithDescription(
            this,
            id, "TYPE_UID_JUST_SHOW",
            "TYPE_SHARE_HOME_PAGE",eventBanner,action,title,description)
    }

    "shuati_zs_point_detail" ->{
        // The banner argument travels as the "type" extra and the id as "url". This needs an
        // Activity context, because the cast is unconditional.
        var intent = Intent(this, ShuaTiDetailActivity::class.java)
        intent.putExtra("type", eventBanner)
        intent.putExtra("url", id)
        (this as Activity).startActivityForResult(
            intent,1000)
    }

    "coach_vip_student_list" ->{
        // The id becomes "touid" and the banner becomes "name". All three screen launches use
        // request code 1000, so a caller's result handler cannot tell them apart by code alone.
        var intent = Intent(this, CoachStudentListActivity::class.java)
        intent.putExtra("touid", id)
        intent.putExtra("name", eventBanner);
        (this as Activity).startActivityForResult(
            intent,1000)
    }
    //我的消息
    "coach_space_message" ->{
        // No extras are sent, so the id and banner are ignored for this action.
        var intent = Intent(this, CoachStudentNewMsgListActivity::class.java)
        (this as Activity).startActivityForResult(
            intent,1000)
    }

    else ->{
            // Null banner and title become empty strings, and description is not forwarded to
            // FocusLink.
            FocusLink.dispatchActionWithShare(
                this,
                action,
                id,
                eventBanner ?: "",
                title ?: ""
            )
        }
    }
}

/**
 * [actionLink] for callers that pass the context as the first argument (a fragment's activity
 * may be null once it is detached; then nothing opens).
 */
fun actionLink(
    context: Context?, action: String?, id: String?, eventBanner: String?,
    title: String? = null, description: String? = null
) {
    // The safe call resolves to the Context extension above, not to this function, and it forwards
    // the default null title and description unchanged.
    context?.actionLink(action, id, eventBanner, title, description)
}
