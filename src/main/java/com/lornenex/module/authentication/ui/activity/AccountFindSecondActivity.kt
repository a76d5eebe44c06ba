/*
 * A screen for entering a new phone number, an SMS code and a new password typed twice, and
 * submitting them to the presenter. The two ids it sends come from intent extras. initViews reads
 * verify_id and requestid from the intent, then initData wires the text watcher, the submit button
 * and the two eye toggles. The presenter answers through the view callbacks. On success a dialog
 * that cannot be cancelled opens LogInActivity from its OK button. On failure a dialog shows the
 * message and the user stays on the form. startAccountFindSecond builds the launching intent with
 * the same extra keys that initViews reads.
 */
package com.lornenex.module.authentication.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.compose.runtime.internal.StabilityInferred
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.module.authentication.model.AccountBankSelectRsp
import com.lornenex.module.authentication.model.AccountBankSubmitRsp
import com.lornenex.module.authentication.model.AddAuthenticationRsp
import com.lornenex.module.authentication.model.RealNameAuthenticationRsp
import com.lornenex.module.authentication.presenter.RealNameAuthenticationPresenter
import com.lornenex.module.authentication.view.RealNameAuthenticationView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.login.LogInActivity
import com.kongzue.dialog.v3.MessageDialog
import kotlinx.android.synthetic.main.activity_account_find_second.*

@StabilityInferred(parameters = 0)
class AccountFindSecondActivity :
    RootActivity<RealNameAuthenticationView, RealNameAuthenticationPresenter>(),
    RealNameAuthenticationView {
    /**
     * 密码可见
     */
    private var passwordVisible = false

    /**
     * 确认密码可见
     */
    private var surePasswordVisible = false

    // One map serves every submit, and each click overwrites all six keys before the map goes to
    // the presenter, so no value from an earlier attempt is left behind.
    private val params = mutableMapOf<String, String>()

    /**
     * 验证id
     */
    private var verifyId: String = ""

    // Like verifyId, this is filled from the "requestid" extra in initViews and sent back
    // unchanged on submit. It stays an empty string when the extra or the intent is missing.
    private var requestId: String = ""

    private fun initData() {
        btGetCode.setType("12")
        etNewPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every keystroke, so the code button always holds the field's current
                // text. A null sequence is passed on as an empty string.
                btGetCode.setPhoneNumber(s?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // The lambda reads the ids and the four fields at click time, not when the listener is
        // set. It sends both passwords exactly as typed.
        tvBtSubmit.setOnClickListener {
            params["verify_id"] = verifyId
            params["requestid"] = requestId
            params["mobile"] = etNewPhone.text.toString()
            params["mobile_code"] = etVCode.text.toString()
            params["password"] = etNewPassword.text.toString()
            params["re_password"] = etSurePassword.text.toString()
            presenter.replaceAccountInfo(params, true)
        }

        // Both fields start masked, which matches the false starting value of both visibility
        // flags.
        etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        etSurePassword.transformationMethod = PasswordTransformationMethod.getInstance()

        // Each eye icon flips only its own flag, but refreshPasswordViews then applies both flags
        // to both fields.
        ivShowPossword.setOnClickListener {
            passwordVisible = !passwordVisible
            refreshPasswordViews()
        }

        ivShowSurePossword.setOnClickListener {
            surePasswordVisible = !surePasswordVisible
            refreshPasswordViews()
        }

    }

    // Each field's transformation and icon come only from its own flag. For example,
    // passwordVisible = true with surePasswordVisible = false shows the new password as plain text
    // with open_eye, while the confirm field stays masked with close_eye.
    private fun refreshPasswordViews() {
        if (passwordVisible) {
            etNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            ivShowPossword.setImageResource(R.mipmap.open_eye)
        } else {
            ivShowPossword.setImageResource(R.mipmap.close_eye)
            etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        if (surePasswordVisible) {
            ivShowSurePossword.setImageResource(R.mipmap.open_eye)
            etSurePassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            ivShowSurePossword.setImageResource(R.mipmap.close_eye)
            etSurePassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    companion object {}

    // These overrides pass straight to the interface's default implementations. Only
    // showSuccessMessage and showFailureMessage add behaviour of their own.
    override fun showPicUploaded(url: String) {
        super<RealNameAuthenticationView>.showPicUploaded(url)
    }

    override fun onBankSelected(data: AccountBankSelectRsp) {
        super<RealNameAuthenticationView>.onBankSelected(data)
    }

    override fun onAuthFinished() {
        super<RealNameAuthenticationView>.onAuthFinished()
    }

    override fun onBankSubmitted(data: AccountBankSubmitRsp?) {
        super<RealNameAuthenticationView>.onBankSubmitted(data)
    }

    override fun showErrorMessage(message: String) {
        super<RealNameAuthenticationView>.showErrorMessage(message)
    }

    override fun showWarningMessage(message: String) {
        super<RealNameAuthenticationView>.showWarningMessage(message)
    }

    override fun onAuthenticationAdded(data: AddAuthenticationRsp) {
        super<RealNameAuthenticationView>.onAuthenticationAdded(data)
    }

    override fun createPresenter(){
        presenter = RealNameAuthenticationPresenter()
    }

    override fun getLayoutResId() = R.layout.activity_account_find_second


    override fun showToastMessage(message: String) {
        super<RealNameAuthenticationView>.showToastMessage(message)
    }

    // The extras are read before initData runs. A null intent or a missing extra leaves the id as
    // an empty string.
    override fun initViews() {
        initTitleBarListener(titleBar)
        intent?.apply {
            verifyId = getStringExtra("verify_id") ?: ""
            requestId = getStringExtra("requestid") ?: ""
        }
        initData()
    }

    override fun showSuccessMessage(msg: String) {
        super<RealNameAuthenticationView>.showSuccessMessage(msg)
        // setCancelable(false) means the dialog can only be left through OK, which starts
        // LogInActivity on top of this screen.
        MessageDialog.show(this, "提示", msg, "确定")
            .setOnOkButtonClickListener { _, _ ->
                startActivity(Intent(this, LogInActivity::class.java))
                false
            }.setCancelable(false)
    }

    override fun showFailureMessage(msg: String) {
        super<RealNameAuthenticationView>.showFailureMessage(msg)
        // OK starts nothing here, so the user stays on this form to correct the input and submit
        // again.
        MessageDialog.show(this, "提示", msg, "确定")
            .setOnOkButtonClickListener { _, _ ->
                false
            }

    }

    override fun onAuthenticationLoaded(data: RealNameAuthenticationRsp) {
        super<RealNameAuthenticationView>.onAuthenticationLoaded(data)
    }

    override fun onBankInfoSaved(data: AccountBankSubmitRsp) {
        super<RealNameAuthenticationView>.onBankInfoSaved(data)
    }
}

/**
 * Uses the same "verify_id" and "requestid" keys that initViews reads. If one side renames a key,
 * the screen submits empty ids.
 */
fun Context.startAccountFindSecond(verify_id: String, requestid: String) {
    val intent = Intent(this, AccountFindSecondActivity::class.java)
    intent.putExtra("verify_id", verify_id)
    intent.putExtra("requestid", requestid)
    startActivity(intent)
}
