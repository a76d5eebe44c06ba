/*
 * A centered dialog that sets or changes a player's number for an event sign-up. Callers assign
 * playNum, event_baoming_id and, if they want to hear about success, changeSuc before showing it.
 * Confirm sends uid when logged in, along with event_baoming_id and the typed number, to the
 * set-number endpoint. The response's error code then picks the path. Code 0 with JSON-null data
 * shows the message, calls changeSuc and dismisses. Code 8888 shows a prompt whose OK posts
 * action_data on EventBus. Any other code shows the server message. Cancel only dismisses.
 */
package com.lornenex.module.saishi.activity

import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.Api
import com.lornenex.common.BaseFragmentDialog
import com.lornenex.module.coach.dialog.showMessageDialog
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.DialogSaishiChangeuserBinding
import com.lornenex.sporteducation.isLoggedOut
import com.google.gson.JsonElement
import com.http.BaseObserver
import com.http.BaseResponse
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import org.greenrobot.eventbus.EventBus
import android.view.View

class DialogSaishiChangeUserNum : BaseFragmentDialog<DialogSaishiChangeuserBinding>() {
    override fun getLayoutId(): Int = R.layout.dialog_saishi_changeuser

    override fun getGravity(): Int = Gravity.CENTER
    /**
     * Runs only through emptyData, that is, when the server returns error 0 with null data.
     */
    var changeSuc: () -> Unit = {}
    /**
     * Pre-fills the input. An empty value switches the title to the prompt for setting a new
     * number.
     */
    var playNum = ""

    var event_baoming_id = ""
    override fun initView(binding: DialogSaishiChangeuserBinding) {
        super.initView(binding)
        binding.cancelButton.setOnClickListener { dismiss() }
        if (playNum == "") {
            binding.titleText.text = "设置球员号码"
        }
        binding.numberInput.setText(playNum)


        binding.confirmButton.setOnClickListener {
            // changeSuc runs before dismiss, so the caller is notified while the dialog is still
            // attached.
            fun emptyData(message: String) {
                // The message shows only while the dialog is still attached.
                fragmentManager?.let { fm -> showMessageDialog(fm, message) }
                changeSuc()
                dismiss()
            }

            // Has no body, so the 8888 and other error paths leave the dialog open for another
            // try.
            fun onError(message: String, code: Int) {
            }

            // LinkedHashMap keeps the parameters in insertion order. uid is left out entirely when
            // logged out.
            LinkedHashMap<String, String>().apply {
                if (!isLoggedOut())
                    put("uid", SPUtils.getUid())
                put("event_baoming_id", event_baoming_id)

                // The number is sent exactly as typed, with no check in this code.
                put("play_number", binding.numberInput.text.toString())
            }.let {
                RetrofitServiceManager.getInstance().create(Api::class.java)
                    .url("index.php?m=api&c=event&a=btb_event_qy_set_number", it)
                    .compose(RxUtils.schedulersTransformer())
                    .subscribeWith(object : BaseObserver<BaseResponse<JsonElement>>(context, null, false) {
                        // A null or empty error message gives no visible feedback.
                        override fun onFailure(errorMsg: String?) {
                            if (!errorMsg.isNullOrEmpty())
                                fragmentManager?.let { fm -> showMessageDialog(fm, errorMsg) }
                        }

                        override fun onSuccess(t: BaseResponse<JsonElement>?) {
                            // A null response is ignored.
                            t?.let {
                                when (it.error) {
                                    0 -> {
                                        // Only JSON-null data counts as completion here. Non-null
                                        // data is parsed but does not call changeSuc or dismiss.
                                        if (it.data.isJsonNull)
                                            emptyData(it.message)
                                        else {
                                            GsonUtils.fromJsonElement(it.data, String::class.java)
                                        }
                                    }
                                    8888 -> {
                                        // Shown only while the dialog still has an AppCompatActivity
                                        // host; a dismissed dialog has none.
                                        (activity as? AppCompatActivity)?.let { host ->
                                            MessageDialog
                                                .show(
                                                    host,
                                                    "提示",
                                                    it.message
                                                )
                                                .setOnOkButtonClickListener(object :
                                                    OnDialogButtonClickListener {
                                                    override fun onClick(
                                                        baseDialog: BaseDialog,
                                                        v: View
                                                    ): Boolean {
                                                        // Posts action_data to the default EventBus, so any
                                                        // registered subscriber decides what follows.
                                                        EventBus.getDefault().post(it.action_data)
                                                        return false
                                                    }

                                                })
                                                .setCancelButton("取消") { _, _ -> false }
                                        }
                                        onError(it.message, it.error)
                                    }
                                    else -> {
                                        // The message shows only while the dialog still has a
                                        // fragment manager.
                                        fragmentManager?.let { fm -> showMessageDialog(fm, it.message) }
                                        onError(it.message, it.error)
                                    }
                                }
                            }
                        }


                    })
            }
        }
    }
}
