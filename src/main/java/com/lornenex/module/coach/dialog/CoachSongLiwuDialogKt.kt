/*
 * Holds top-level helpers that build a dialog, set its fields and show it on a FragmentManager.
 * showMessageDialog shows its dialog straight away. showSongLiwuDialog first requests a list from
 * the server and shows its dialog only when the response has error 0 and non-null data. Other
 * error codes lead to a confirmation dialog, an IBaseView message or nothing. showLiwuSuccess
 * shows the follow-up result dialog with a value and a reward.
 */
@file:JvmName("CoachSongLiwuDialogKt")

package com.lornenex.module.coach.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.module.coach.model.GaoNengLiWuBean
import com.lornenex.module.coach.model.LiWuSubean
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import org.greenrobot.eventbus.EventBus
import android.view.View

/**
 * The text and the hide callback are set before show(), so both are in place when the dialog first
 * appears; the dialog is returned so the caller can keep a reference to it.
 */
fun showMessageDialog(
    manager: FragmentManager,
    text: String,
    onhide: () -> Unit = {}
): MessageDialog {
    val dialog = MessageDialog()
    dialog.setText(text)
    dialog.onHide = onhide
    dialog.show(manager, "")
    return dialog
}

/**
 * The receiver form of showMessageDialog for callers that hold a FragmentManager.
 */
@JvmName("showMessageDialogOn")
fun FragmentManager.showMessageDialog(text: String, onhide: () -> Unit = {}): MessageDialog =
    showMessageDialog(this, text, onhide)

/**
 * Returns the dialog at once, but it is shown only later, from onSuccess, and only when error is 0
 * and data is not JSON null. In every other case the returned dialog is never shown.
 */
fun showSongLiwuDialog(
    activity: AppCompatActivity,
    toUid: String,
    source: String = "",
    sourceId: String = ""
): CoachSongLiwuDialog {
    val dialog = CoachSongLiwuDialog()
    dialog.toUid = toUid
    dialog.source = source
    dialog.sourceId = sourceId
    // default no-op callbacks for an empty result and for error responses
    val onNullData: (String) -> Unit = {}
    val onError: (BaseResponse<JsonElement>) -> Unit = {}
    val map = mutableMapOf<String, String>()
    // uid is sent only for a logged-in user, while to_uid is always sent.
    if (!isLoggedOut()) {
        map["uid"] = SPUtils.getUid()
    }

    map["to_uid"] = toUid
    // source_id is sent only together with a non-empty source, even when it is empty; for example,
    // source "a" with sourceId "" sends both keys, with source_id empty.
    if (source.isNotEmpty()) {
        map["source"] = source
        map["source_id"] = sourceId
    }
    RetrofitServiceManager.getInstance().create2(Api::class.java)
        .url("index.php?m=api&c=space&a=energy_help_list", map)
        .compose(RxUtils.schedulersTransformer())
        .subscribeWith(object: BaseObserver<BaseResponse<JsonElement>>(
            activity, null, false) {

            // The failure text is shown only when the activity implements IBaseView; for other
            // activities a failure is silent.
            override fun onFailure(errorMsg: String?) {
                if (activity is IBaseView) {
                    activity.dialogShowMessage(
                        -1, "提示", errorMsg, "确定"
                    )
                }

            }

            override fun onSuccess(t: BaseResponse<JsonElement>?) {
                t?.let {
                    if (it.error == 0) {
                        if (it.data.isJsonNull) {
                            onNullData(it.message)
                        } else {
                            // liWuBean is assigned before show(), so the dialog already has its
                            // data when it builds its views.
                            val js = GsonUtils.
                            fromJsonElement(it.data, GaoNengLiWuBean::class.java)
                            dialog.liWuBean = js
                            dialog.show(activity.supportFragmentManager, "")
                        }

                    } else {

                        if (it.error == 9999) {

                            onError(it)

                        }else if (it.error == 8888) {
                            // Code 8888 asks for confirmation. Only OK hands action_data to
                            // EventBus.getDefault().l, and cancel does nothing further.
                            com.kongzue.dialog.v3.MessageDialog.show(activity, "提示", it.message)
                                .setOnOkButtonClickListener(object :
                                    OnDialogButtonClickListener {
                                    override fun onClick(
                                        baseDialog: BaseDialog?,
                                        v: View?
                                    ): Boolean {
                                        EventBus.getDefault().post(it.action_data)
                                        return false
                                    }
                                }).setCancelButton("取消") { _, _ -> false }
                        } else {
                            // An error without a message skips both the message dialog and
                            // onError.
                            if (!it.message.isNullOrEmpty()) {

                                if (map.isNotEmpty()) {
                                    if (!map.containsKey("noToast")) {
                                        if (activity is IBaseView) {
                                            activity.dialogShowMessage(
                                                -1, "提示", it.message, "确定"
                                            )
                                        }
                                    }
                                }
                                onError(it)

                            }
                        }

                    }

                }
            }


        })
    return dialog
}

/**
 * Shows a CoachLiwuSucDialog on the given manager, with num as addValue and text as reward; the
 * receiver dialog is not read.
 */
fun CoachSongLiwuDialog.showLiwuSuccess(
    manager: FragmentManager,
    num: String,
    text: LiWuSubean
) {
    val dialog = CoachLiwuSucDialog()
    dialog.addValue = num
    dialog.reward = text
    dialog.show(manager, "")
}
