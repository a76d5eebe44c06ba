package com.lornenex.common

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.Glide
import com.lornenex.baselib.BaseApplication
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.module.newlogin.NewLoginBottomDataBean
import com.lornenex.module.sports_single_recruit.model.ActionData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.HomePagerInfo
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus

object Expand {
    var kefuAction: ActionData? = null

    fun adDialog(activity: Activity, ad_sy_pop: List<HomePagerInfo.DataBean.AdSyPop>) {
        // 检查是否已经展示过弹窗，如果展示过就不再展示
        if (ad_sy_pop.isEmpty() || !TextUtils.isEmpty(
                BaseApplication.getFlag("ad_sy_pop")
            )
        ) {
            return
        }
        // The flag is set before the dialog is built, so the ad is never offered again under this
        // flag, even if showing or loading the image fails afterwards.
        BaseApplication.setFlag("ad_sy_pop")
        // activity must be an AppCompatActivity, otherwise this cast throws a ClassCastException.
        // Only the first pop in the list is ever shown.
        CustomDialog.show(
            activity as AppCompatActivity,
            R.layout.dialog_pop_single_recrit_net_ad,
            { dialog, view ->
                val pop = ad_sy_pop[0]
                val partnerAdId = pop.partner_ad_id
                // The exposure record is sent each time this view is bound, with type "1", and
                // only when the pop has a partner_ad_id. A missing uid is left out for logged out
                // users rather than sent empty.
                if (!partnerAdId.isNullOrEmpty()) {
                    // Record ad exposure when dialog ads are displayed
                    val emptyData: (String) -> Unit = {}
                    val errorData: (BaseResponse<JsonElement>) -> Unit = {}
                    val paramMap: MutableMap<String, String> = mutableMapOf()
                    if (!isLoggedOut()) {
                        paramMap["uid"] = SPUtils.getUid()
                    }
                    paramMap["partner_ad_id"] = pop.partner_ad_id ?: ""
                    paramMap["type"] = "1" // 1 to indicate ad exposure

                    RetrofitServiceManager.getInstance().create2(Api::class.java).url(
                        "/index.php?m=Api&c=PartnerAd&a=adRecord", paramMap
                    )
                        .compose(RxUtils.schedulersTransformer())
                        .subscribeWith(object :
                            BaseObserver<BaseResponse<JsonElement>>(
                                activity, null, false
                            ) {
                            override fun onSuccess(o: BaseResponse<JsonElement>?) {
                                if (o != null) {
                                    if (o.error == 0) {
                                        if (o.data.isJsonNull) {
                                            emptyData(o.message)
                                        } else {
                                            GsonUtils.fromJsonElement(
                                                o.data, Any::class.java
                                            )
                                            Log.d("AdRecord", "弹窗广告曝光记录成功: " + pop.partner_ad_id)
                                        }
                                    } else if (o.error == 9999) {
                                        errorData(o)
                                    } else if (o.error == 8888) {
                                        MessageDialog.show(
                                            activity as AppCompatActivity,
                                            "提示",
                                            o.message
                                        )
                                            .setOnOkButtonClickListener(object :
                                                OnDialogButtonClickListener {
                                                override fun onClick(
                                                    baseDialog: BaseDialog,
                                                    v: View?
                                                ): Boolean {
                                                    EventBus.getDefault().post(o.action_data)
                                                    return false
                                                }
                                            })
                                            .setCancelButton(
                                                "取消",
                                                OnDialogButtonClickListener { _, _ -> false }
                                            )
                                    } else {
                                        // Other error codes show a message only when the server
                                        // sent text and the activity implements IBaseView;
                                        // otherwise nothing is shown.
                                        if (!o.message.isNullOrEmpty()) {
                                            if (paramMap.isNotEmpty() && !paramMap.containsKey("noToast")) {
                                                if (activity is IBaseView) {
                                                    (activity as IBaseView).dialogShowMessage(
                                                        -1,
                                                        "提示",
                                                        o.message,
                                                        "确定"
                                                    )
                                                }
                                            }
                                            errorData(o)
                                        }
                                    }
                                }
                            }

                            // A failed request is reported only through IBaseView, so for other
                            // activities it is silent.
                            override fun onFailure(errorMsg: String?) {
                                if (activity is IBaseView) {
                                    (activity as IBaseView).dialogShowMessage(
                                        -1,
                                        "提示",
                                        errorMsg,
                                        "确定"
                                    )
                                }
                            }
                        })
                }

                val iv_ad_pic: ImageView = view.findViewById(R.id.ivAdPic)
                val iv_close: ImageView = view.findViewById(R.id.ivClose)

                // Glide.with(view) ties the image request to that view, so the load does not
                // outlive the dialog's view.
                Glide.with(iv_ad_pic).load(
                    pop.ad_pic
                ).into(iv_ad_pic)

                iv_ad_pic.setOnClickListener {
                    // Status "3" keeps the dialog open after a tap on the ad, so the action below
                    // runs over a dialog that stays visible; every other status dismisses first.
                    if (!TextUtils.equals(pop.ad_status, "3")) {
                        dialog.doDismiss()
                    }

                    val partnerAdId = pop.partner_ad_id
                    // The click record mirrors the exposure record but uses type "2". It is sent
                    // on every tap, so tapping several times under status "3" sends one record per
                    // tap.
                    if (!partnerAdId.isNullOrEmpty()) {
                        // Record ad click
                        val emptyData: (String) -> Unit = {}
                        val errorData: (BaseResponse<JsonElement>) -> Unit = {}
                        val paramMap: MutableMap<String, String> = mutableMapOf()
                        if (!isLoggedOut()) {
                            paramMap["uid"] = SPUtils.getUid()
                        }
                        paramMap["partner_ad_id"] = pop.partner_ad_id ?: ""
                        paramMap["type"] = "2" // 2 to indicate ad click

                        RetrofitServiceManager.getInstance().create2(Api::class.java).url(
                            "/index.php?m=Api&c=PartnerAd&a=adRecord", paramMap
                        )
                            .compose(RxUtils.schedulersTransformer())
                            .subscribeWith(object :
                                BaseObserver<BaseResponse<JsonElement>>(
                                    activity, null, false
                                ) {
                                override fun onSuccess(o: BaseResponse<JsonElement>?) {
                                    if (o != null) {
                                        if (o.error == 0) {
                                            if (o.data.isJsonNull) {
                                                emptyData(o.message)
                                            } else {
                                                GsonUtils.fromJsonElement(
                                                    o.data, Any::class.java
                                                )
                                                Log.d(
                                                    "AdRecord",
                                                    "弹窗广告点击记录成功: " + pop.partner_ad_id
                                                )
                                            }
                                        } else if (o.error == 9999) {
                                            errorData(o)
                                        } else if (o.error == 8888) {
                                            MessageDialog.show(
                                                activity as AppCompatActivity,
                                                "提示",
                                                o.message
                                            )
                                                .setOnOkButtonClickListener(object :
                                                    OnDialogButtonClickListener {
                                                    override fun onClick(
                                                        baseDialog: BaseDialog,
                                                        v: View?
                                                    ): Boolean {
                                                        EventBus.getDefault().post(o.action_data)
                                                        return false
                                                    }
                                                })
                                                .setCancelButton(
                                                    "取消",
                                                    OnDialogButtonClickListener { _, _ -> false }
                                                )
                                        } else {
                                            if (!o.message.isNullOrEmpty()) {
                                                if (paramMap.isNotEmpty() && !paramMap.containsKey("noToast")) {
                                                    if (activity is IBaseView) {
                                                        (activity as IBaseView).dialogShowMessage(
                                                            -1,
                                                            "提示",
                                                            o.message,
                                                            "确定"
                                                        )
                                                    }
                                                }
                                                errorData(o)
                                            }
                                        }
                                    }
                                }

                                override fun onFailure(errorMsg: String?) {
                                    if (activity is IBaseView) {
                                        (activity as IBaseView).dialogShowMessage(
                                            -1,
                                            "提示",
                                            errorMsg,
                                            "确定"
                                        )
                                    }
                                }
                            })
                    }

                    // These two analytics events fire on every click. The per-ad event below is
                    // sent only when umeng_event is not null.
                    MobclickAgent.onEvent(activity, "TJ0423_index_adx_0")
                    MobclickAgent.onEvent(activity, "Pop_Up_Advertisement")
                    if (pop.umeng_event != null)
                        onEventMobClick(pop.umeng_event ?: "")
                    // The ad's own navigation runs last, after the dialog is dismissed and both
                    // records and events are fired.
                    FocusLink.handleAction(
                        activity,
                        pop.ad_go_action,
                        pop.ad_go_action_id,
                        pop.ad_go_action_text
                    )
                }
                iv_close.setOnClickListener {
                    dialog.doDismiss()
                }
                // Status "1" always shows the close button. "2" and "3" hide it. Any other value
                // leaves the visibility from the layout unchanged.
                if (TextUtils.equals(pop.ad_status, "1")) { //1：关闭按钮一直显示
                    iv_close.setVisibility(View.VISIBLE)
                } else if (TextUtils.equals(pop.ad_status, "2")) { //2如果点击查看广告，则不显示关闭按钮
                    iv_close.setVisibility(View.GONE)
                } else if (TextUtils.equals(pop.ad_status, "3")) { //3不显示关闭按钮，且点击其他位置弹框不关闭
                    iv_close.setVisibility(View.GONE)
                }
            }).setFullScreen(true).setOnBackClickListener {
            // The back key follows the same ad_status codes as the close button: "2" and "3"
            // return true, while "1" and any other value return false.
            val pop = ad_sy_pop[0]
            if (TextUtils.equals(pop.ad_status, "1")) { // 1：关闭按钮一直显示
                return@setOnBackClickListener false
            } else if (TextUtils.equals(pop.ad_status, "2")) { // 2如果点击查看广告，则不显示关闭按钮
                return@setOnBackClickListener true
            } else if (TextUtils.equals(pop.ad_status, "3")) { // 不显示关闭按钮，且点击其他位置弹框不关闭
                return@setOnBackClickListener true
            }
            return@setOnBackClickListener false
        }
    }

    fun showAlert_warn(list: List<NewLoginBottomDataBean>?) {//自定义视图
        // A null list shows nothing. An empty list still opens the sheet, holding only the close
        // icon and the spacing.
        if (list == null) return
        BottomDialog.show(
            object : OnBindView<BottomDialog>(R.layout.ly_compose_view) {
                override fun onBind(
                    dialog: BottomDialog?,
                    v: View?
                ) {
                    // Binding stops quietly if the layout has no ComposeView with this id.
                    val composeView = v?.findViewById<ComposeView>(R.id.composeview)
                        ?: return

                    composeView.setContent {

                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 15.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Spacer(modifier = Modifier.height(10.dp))
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(end = 15.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_guanbi_min),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(13.dp)
                                        .align(Alignment.CenterEnd)
                                        .noRippleClickable {
                                            // The sheet closes only when this icon is tapped;
                                            // nothing else in the content dismisses it.
                                            dialog?.dismiss()
                                        }
                                )
                            }
                            // Each bean renders as a grey 13sp name line above a darker 14sp
                            // action_id line. A null field shows as an empty line, so the spacing
                            // stays the same.
                            list.forEach {
                                Text(text = it.name ?: "", color = ColorExpand.CFF999999, fontSize = 13.sp)
                                Spacer(modifier = Modifier.height(5.dp))
                                Text(text = it.action_id ?: "", color = ColorExpand.CFF333333, fontSize = 14.sp)
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                            Spacer(modifier = Modifier.height(50.dp))
                        }
                    }
                }
            }
        )
    }
    fun showAlert_warnOne(name: String, id: String) {//自定义视图
        // Wraps a single name and id in a one-element list, so it reuses the same sheet layout as
        // a full list.
        showAlert_warn(mutableListOf<NewLoginBottomDataBean>().apply {
            add(NewLoginBottomDataBean("", id, "", name, null))
        })
    }
}
