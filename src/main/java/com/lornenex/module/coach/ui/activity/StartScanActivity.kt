/*
 * Starts the camera scanner on creation and routes the decoded text in onActivityResult, so the
 * activity itself shows only a black background. Text is tested in a fixed order. Strings holding
 * a=K&b= are resolved by the server, and strings holding wap_ go to actionLink. Strings without
 * http are decrypted first, then parsed as URL parameters with the rest and dispatched by action
 * name through FocusLink. Most branches finish the screen after handing off, but dialogs, network
 * replies and the CourseDaKaActivity page keep it open until their callbacks or results arrive.
 */
package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.AESCipherUtils
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.StringUtil
import com.lornenex.common.Api
import com.lornenex.impl.getCoachApi
import com.lornenex.module.coach.newCourse.CourseDaKaActivity
import com.lornenex.module.sports_single_recruit.model.ActionData
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.LinkedHashMap

class StartScanActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        // Request code 100, error checking and the guide overlay are set here, and the black
        // window covers the empty activity while the scanner opens.
        ScanUtil.startScan(
            this,
            100,
            HmsScanAnalyzerOptions.Creator()
                .setHmsScanTypes(8191)
                .setErrorCheck(true)
                .setShowGuide(true)
                .create()
        )

    }

    /**
     * Every result arrives here whatever the requestCode, including the return from the
     * CourseDaKaActivity page started below. With no data the screen simply closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null) {

            // A SCAN_RESULT_CODE of 2 brings up a dialog asking for the photo permission instead
            // of reading a result. The dialog cannot be cancelled, and both buttons close the
            // screen.
            if (data.getIntExtra("SCAN_RESULT_CODE", 0) == 2) {
                MessageDialog.show(
                    this@StartScanActivity,
                    "提示",
                    "请在“设置”>“应用”的“权限管理”中开启“照片”权限。\n该功能用于提供扫码服务。"
                )
                    .setOkButton("去设置") { baseDialog, _ ->
                        val intent = Intent()
                        // Opens this package's system details page so the permission can be
                        // granted there.
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivity(intent)
                        finish()
                        false
                    }
                    .setCancelButton("取消") { dialog, _ ->
                        finish()
                        false
                    }.setCancelable(false)
                return
            }

            // A missing extra, a missing HmsScan object or a null showResult each closes the
            // screen without any message.
            if (!data.hasExtra("SCAN_RESULT")) {
                finish()
                return
            }
            val obj = data.getParcelableExtra("SCAN_RESULT") as HmsScan? ?: run {
                finish()
                return
            }
            var scanData: String = obj.showResult ?: run {
                finish()
                return
            }
            var isJSON = false
            // Tested before wap_ and http, so text holding both a=K&b= and wap_ goes to the
            // server. Only the b parameter is sent, or an empty string when it is absent.
            if (scanData.contains("a=K&b=")) {

                val informationData = StringUtil.parseUrlParams(scanData)["b"] ?: ""

                // Named finish so that finish(t) inside the observer calls this lambda, while a
                // bare finish() there still reaches the activity. It ignores the response and
                // closes the screen.
                val finish: Function1<BaseResponse<JsonElement>, Unit> = {
                    finish()
                }
                val onSuccess: Function1<String, Unit> = {
                    this@StartScanActivity.finish()
                }

                val context: Context = this
                val params = LinkedHashMap<String, String>()
                // The uid is sent only when a user is logged in.
                if (!isLoggedOut()) {
                    params["uid"] = SPUtils.getUid()
                }
                params["information_data"] = informationData
                RetrofitServiceManager.getInstance()
                    .create2(Api::class.java)
                    .url("index.php?m=api&c=public&a=jump_tag_action", params)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                        override fun onFailure(errorMsg: String?) {
                            if (context is IBaseView) {
                                context.dialogShowMessage(-1, "提示", errorMsg, "确定")
                            } else {
                                MessageDialog.show(this@StartScanActivity, "提示", errorMsg)
                                    .setOkButton("确定") { _, _ ->
                                        this@StartScanActivity.finish()
                                        false
                                    }
                                    .setCancelable(false)
                            }
                        }

                        // Error 0 either closes the screen or opens the page described in data.
                        // 9999 closes quietly, 8888 asks for confirmation, and any other code may
                        // show its message and then closes.
                        override fun onSuccess(t: BaseResponse<JsonElement>?) {
                            if (t == null) {
                                return
                            }
                            if (t.error == 0) {
                                if (t.data.isJsonNull) {
                                    onSuccess(t.message)
                                } else {
                                    // A non-empty payload describes the page to open
                                    val actionData = GsonUtils.fromJsonElement(t.data, ActionData::class.java)
                                    // finish() only marks the activity to close, so it still
                                    // serves as the context FocusLink starts the next page from.
                                    this@StartScanActivity.finish()
                                    FocusLink.handleAction(
                                        this@StartScanActivity,
                                        actionData.action,
                                        actionData.action_id,
                                        actionData.action_text
                                    )
                                }
                            } else {
                                if (t.error == 9999) {
                                    finish(t)
                                    return
                                }
                                if (t.error == 8888) {
                                    // OK posts action_data to EventBus before closing, while
                                    // cancel closes without posting.
                                    MessageDialog.show(context as AppCompatActivity, "提示", t.message)
                                        .setOnOkButtonClickListener { _, _ ->
                                            EventBus.getDefault().post(t.action_data)
                                            this@StartScanActivity.finish()
                                            false
                                        }
                                        .setCancelButton("取消") { _, _ ->
                                            this@StartScanActivity.finish()
                                            false
                                        }
                                    return
                                }
                                val message: CharSequence? = t.message
                                if (!message.isNullOrEmpty()) {
                                    // params always holds information_data here, so showing the
                                    // message depends on the noToast key and on the context being
                                    // an IBaseView.
                                    if (params.isNotEmpty() && !params.containsKey("noToast") && context is IBaseView) {
                                        context.dialogShowMessage(-1, "提示", t.message, "确定")
                                    }
                                }
                                finish(t)
                            }
                        }
                    })
                // The reply comes asynchronously, and the observer's handlers are what close the
                // screen.
                return
            }


            // The whole text goes to actionLink under the name from its a parameter, with
            // show_tb=Y changed to show_tb=N. The screen is finished before the hand-off.
            if (scanData.contains("wap_")) {
                val info = StringUtil.parseUrlParams(scanData)
                val action = info["a"] ?: ""
                finish()
                this.actionLink(action, scanData.replace("show_tb=Y", "show_tb=N"), "")
                return
            }
            // Codes without a link are encrypted and carry their action as JSON
            if (!scanData.contains("http")) {
                isJSON = true
                scanData = AESCipherUtils.decryptBcdString(scanData, "YOUR_AES_KEY")
            }
            val info = StringUtil.parseUrlParams(scanData)
            if ((info?.containsKey("action") ?: false) || (info?.containsKey("a") ?: false)) {
                var actionName = info["action"] ?: ""
                var actionId = info["action_id"] ?: ""
                var actionText = info["action_text"] ?: ""
                // The long keys win: a, b and c are read only when action is missing or empty, so
                // action=x&a=y yields the name x.
                if (actionName.isEmpty()) {
                    actionName = info["a"] ?: ""
                    actionId = info["b"] ?: ""
                    actionText = info["c"] ?: ""
                }
                // For decrypted codes the chosen name is a JSON object whose a, b and c keys
                // override name, id and text one by one. For example, {"a":"p","b":"7"} gives name
                // p and id 7 and keeps the parsed text.
                if (isJSON) {
                    val json = JSONObject(actionName)
                    if (json.has("a")) {
                        actionName = json.getString("a")
                    }
                    if (json.has("b")) {
                        actionId = json.getString("b")
                    }
                    if (json.has("c")) {
                        actionText = json.getString("c")
                    }
                }
                if ("course_clock_detail" == actionName) {
                    // When the launching intent carries content_id, the scanned id goes out as
                    // to_uid and uid comes from user_uid or else the stored uid.
                    // CourseDaKaActivity then starts for result 1000, with this screen left open
                    // beneath it.
                    if (intent.hasExtra("content_id")) {
                        val contentId = intent.getStringExtra("content_id") ?: ""
                        var toUid = if (intent.hasExtra("user_uid")) {
                            intent.getStringExtra("user_uid") ?: ""
                        } else {
                            SPUtils.getUid()
                        }
                        Intent(this, CourseDaKaActivity::class.java).apply {
                            putExtra("to_uid", actionId)
                            putExtra("content_id", contentId)
                            putExtra("uid", toUid)
                            startActivityForResult(this, 1000)
                        }
                        return
                    }
                    // Without content_id, an empty action text opens the scanned text itself as a
                    // wap_uid page with show_tb=N. A non-empty text becomes the action name, with
                    // the id as its argument.
                    var url = scanData
                    if (url.contains("show_tb=Y")) {
                        url = scanData.replace("show_tb=Y", "show_tb=N")
                    }
                    if (actionText.isEmpty()) {
                        FocusLink.handleAction(this, "wap_uid", url, "")
                    } else {
                        FocusLink.handleAction(this, actionText, actionId, "")
                    }
                } else if ("lx_train_sign" == actionName) {
                    // Sends the scanned id and text with the stored uid as a train check-in.
                    // Success and error texts are both shown with literal \n turned into line
                    // breaks, and OK closes the screen.
                    post(
                        this,
                        getCoachApi().signTrainCheckIn(
                            actionId,
                            actionText,
                            SPUtils.getUid()
                        ),
                        succ = {
                            MessageDialog.show(
                                this@StartScanActivity,
                                "",
                                (it ?: "").replace("\\n", "\n", false)
                            )
                                .setOkButton("确定", { baseDialog, v ->
                                    baseDialog?.doDismiss()
                                    finish()
                                    true
                                })
                                .setCancelable(false)
                        },
                        error = {
                            MessageDialog.show(
                                this@StartScanActivity,
                                "",
                                it.replace("\\n", "\n", false)
                            )
                                .setOkButton("确定", { baseDialog, v ->
                                    baseDialog?.doDismiss()
                                    finish()
                                    true
                                })
                                .setCancelable(false)
                        })
                    return
                } else {
                    FocusLink.handleAction(this, actionName, actionId, actionText)
                }
            }
            // Reached after the immediate hand-offs above and for text that named no action.
            finish()
            return
        } else {
            finish()
        }


    }
}
