/*
 * Requests an SMS verification code through VerificationCodeUtils and hands the outcome to the
 * view via a Handler. The JSON callback parses a BaseResult with Gson, picks a message and calls
 * postResult, which wraps the text in a Message whose what code tells MHandler whether to call
 * showCodeError or showCodeSent; both paths hide progress first. Subclasses such as
 * RegisterPresenter inherit this through the generic view type.
 */
package com.lornenex.sporteducation.signup_register.presenters

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.bean.BaseResult
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_register.views.VerifyGetCodeView
import com.lornenex.sporteducation.utils.VerificationCodeUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.lang.reflect.Type

open class VerifyGetCodePresenter<P : VerifyGetCodeView> : BaseLifePresenter<P>() {
    private val tag = "VerifyGetCodePresenter"
    /**
     * Two distinct what codes; handleMessage ignores any other value.
     */
    private val errorWhat = 0x110
    private val sentWhat = 0x111
    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that constructs the presenter.
     */
    private var handler: MHandler = MHandler()
    private var okDownLoadData = OkDownLoadData(VerifyGetCodePresenter::class.java.simpleName)

    @SuppressLint("HandlerLeak")
    inner class MHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                errorWhat -> {
                    view.hideProgress()
                    view.showCodeError(msg.obj as String)
                }
                sentWhat -> {
                    view.hideProgress()
                    view.showCodeSent(msg.obj as String)
                }
            }
        }
    }

    private fun postResult(obj: String, isError: Boolean) {
        // Message.obtain takes a pooled Message; obj must be a String because handleMessage casts
        // it.
        val message = Message.obtain()
        if (isError) {
            message.what = errorWhat
        } else {
            message.what = sentWhat
        }
        message.obj = obj
        handler.sendMessage(message)
    }

    fun getVerificationCode(phoneNumber: String, type: String) {
        // Progress is shown before the request; hideProgress runs only when onResponse posts a
        // result through the handler.
        view.showProgress()
        VerificationCodeUtils.requestVerificationCode(
            okDownLoadData, phoneNumber, type,
            object : OkDownLoadData.ObjectCallBack {
                override fun onResponse(json: String?) {
                    LogUtils.error(tag, "onResponse:$json")
                    if (json != null && !TextUtils.isEmpty(json)) {
                        // A JsonParseException yields null instead of propagating, so malformed
                        // JSON takes the null branch; the raw BaseResult type leaves data untyped.
                        val resultBean: BaseResult<*>? = try {
                            Gson().fromJson(json, BaseResult::class.java as Type)
                        } catch (e: JsonParseException) {
                            null
                        }
                        if (resultBean == null) {
                            val msg = view.activity.getString(R.string.send_sms_error)
                            postResult(msg, false)
                        } else {
                            // A null or empty server message falls back to the send_sms_error
                            // string, so the view always gets non-empty text.
                            val msg: String = if (TextUtils.isEmpty(resultBean.message)) {
                                view.activity.getString(R.string.send_sms_error)
                            } else {
                                resultBean.message!!
                            }
                            if (resultBean.error != 0) {
                                postResult(msg, false)
                            } else {
                                postResult(msg, true)
                            }
                        }
                    } else {
                        val msg = view.activity.getString(R.string.common_ept_content)
                        postResult(msg, false)
                    }
                }
            }
        )
    }

}
