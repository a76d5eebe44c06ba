package com.lornenex.module.authentication.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.common.utils.CountDownTimerUtils
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.sporteducation.utils.VerificationCodeUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * The "get code" button of the account forms: a tap asks the server to send an SMS code of the
 * given type to the phone number set last, then the button counts 60 seconds down and stays
 * disabled meanwhile. An error answer shows its message and leaves the button enabled.
 */
class VerifyCodeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var type = ""
    private var phoneNumber = ""
    private val downloader = OkDownLoadData(VerifyCodeButton::class.java.simpleName)
    private var timer: CountDownTimerUtils? = null
    private val normalColor = currentTextColor

    init {
        if (TextUtils.isEmpty(text)) {
            text = "获取验证码"
        }
        setOnClickListener { requestCode() }
    }

    /** The code type the server sends, e.g. "12" for the account find form. */
    fun setType(type: String) {
        this.type = type
    }

    fun setPhoneNumber(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }

    private fun requestCode() {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast("请输入手机号")
            return
        }
        isEnabled = false
        VerificationCodeUtils.requestVerificationCode(downloader, phoneNumber, type) { data ->
            // OkHttp answers on its worker thread.
            post {
                val json = try {
                    JSONObject(data)
                } catch (e: JSONException) {
                    isEnabled = true
                    return@post
                }
                if (json.has("error") && json.getInt("error") != 0) {
                    isEnabled = true
                    ToastUtils.showToast(json.optString("message"))
                } else {
                    startCountdown()
                }
            }
        }
    }

    private fun startCountdown() {
        timer?.cancel()
        setTextColor(Color.GRAY)
        timer = CountDownTimerUtils(60_000L, 1_000L).apply {
            setCountDownTimerListener(object : CountDownTimerUtils.onCountDownTimerListener {
                override fun onTick(millisUntilFinished: Long) {
                    text = "${millisUntilFinished / 1000}秒"
                }

                override fun onFinish() {
                    text = "获取验证码"
                    setTextColor(normalColor)
                    isEnabled = true
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
