/*
 * Navigation helpers for home items and actions. jumpToHomeItem and jumpToAction both end in
 * navigateToAction, which hands the action to FocusLink.handleAction, wrapped in runIfLoggedIn
 * when login is required. For a home item, recordAdAndJump first navigates, then fires the
 * statistics event. If the item has a partner_ad_id, it then posts an ad record request whose
 * reply is handled inline with the same error-code branches as AdRecordObserver.
 */
package com.lornenex.sporteducation.pager.homev5

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.onEventMobClick
import com.lornenex.module.coach.ui.activity.HttpPostCancelClickListener
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.focuslink.FocusLink
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus

/**
 * 首页项点击跳转
 */
fun jumpToHomeItem(context: Context, bean: HomeItemBean?) {
    recordAdAndJump(context, bean)
}

/**
 * 通用动作跳转
 */
fun jumpToAction(context: Context, action: String?, arc_id: String?, arc_action_text: String? = "", is_need_login: String? = "N") {
    // With the defaults, a caller passing only context, action and id navigates without a login
    // check and with empty action text.
    navigateToAction(context, action, arc_id, arc_action_text, is_need_login)
}

/**
 * 广告点击与记录
 */
private fun recordAdAndJump(context: Context, data: HomeItemBean?) {
    // A null item does nothing: no navigation, no event and no ad record.
    if (data == null) return

    // 先跳转
    navigateToAction(context, data.action, data.action_id, data.action_text, data.is_need_login)

    // 统计事件
    data.umeng_event?.let { onEventMobClick(it) }

    // 广告点击记录
    if (!data.partner_ad_id.isNullOrEmpty()) {
        // Both callbacks are no-ops, so null-data and 9999 replies to this record are absorbed
        // silently.
        val onNullData: (String) -> Unit = {}

        val onError: (BaseResponse<JsonElement>) -> Unit = {}

        // uid is added only for logged-in users, but partner_ad_id and type are always set, so
        // params is never empty when the message-dialog check below runs.
        val params = mutableMapOf<String, String>()
        if (!isLoggedOut()) {
            params["uid"] = SPUtils.getUid()
        }
        params["partner_ad_id"] = data.partner_ad_id.toString()
        // type is fixed at "2", the same value the pager's tab record sends.
        params["type"] = "2"

        val apiInstance = RetrofitServiceManager.getInstance().create2(Api::class.java)
        val map = apiInstance.url("/index.php?m=Api&c=PartnerAd&a=adRecord", params)
        map.compose(RxUtils.schedulersTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                override fun onFailure(errorMsg: String?) {
                    if (context is IBaseView) {
                        (context as IBaseView).dialogShowMessage(-1, "提示", errorMsg, "确定")
                    }
                }

                override fun onSuccess(t: BaseResponse<JsonElement>?) {
                    if (t != null) {
                        if (t.error == 0) {
                            if (t.data.isJsonNull) {
                                // A null server message is passed on as an empty string.
                                onNullData(t.message ?: "")
                            } else {
                                GsonUtils.fromJsonElement<Any>(t.data, Any::class.java)
                            }
                        } else if (t.error == 9999) {
                            onError(t)
                        } else if (t.error == 8888) {
                            // Precondition: context must be an AppCompatActivity for this cast.
                            MessageDialog.show(context as AppCompatActivity, "提示", t.message)
                                .setOnOkButtonClickListener(object : OnDialogButtonClickListener {
                                    override fun onClick(dialog: BaseDialog, v: View): Boolean {
                                        EventBus.getDefault().post(t.action_data)
                                        return false
                                    }
                                })
                                .setCancelButton("取消", HttpPostCancelClickListener)
                        } else {
                            // Unknown codes without a message produce neither a dialog nor an
                            // onError call.
                            if (!(t.message.isNullOrEmpty())) {
                                if (params.isNotEmpty() && !params.contains("noToast") && context is IBaseView) {
                                    (context as IBaseView).dialogShowMessage(-1, "提示", t.message, "确定")
                                }
                                onError(t)
                            }
                        }
                    }
                }
            })
    }
}

/**
 * 根据 action 跳转，需要登录时先校验登录
 */
internal fun navigateToAction(
    context: Context,
    action: String?,
    actionId: String?,
    actionText: String? = "",
    isNeedLogin: String? = "N"
) {
    // Only the exact string "Y" triggers the login check; null, "N" or any other value navigates
    // directly.
    if (isNeedLogin == "Y") {
        runIfLoggedIn(context) {
            // A null actionText is normalized to an empty string before the handoff, in both
            // branches.
            FocusLink.handleAction(context, action, actionId, actionText ?: "")
        }
    } else {
        FocusLink.handleAction(context, action, actionId, actionText ?: "")
    }
}
