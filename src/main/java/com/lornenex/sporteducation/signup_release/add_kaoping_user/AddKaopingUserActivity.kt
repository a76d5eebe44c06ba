/*
 * Drives a form for adding an examiner, where the ID number must be verified before a phone code
 * can be requested and the form submitted through the presenter. Typing 18 or more characters into
 * the ID field calls verifyIdCard. showVerifyIdCardResult then sets idCardVerified and fills the
 * phone and name fields. Until that happens, the guard watchers wipe typed name or phone text and
 * onClick refuses every click. Once the drag view reports its target reached, it is swapped for
 * the code input row, a code is sent and a 60 s countdown runs on the get-code button. A
 * successful submit posts AddKaopingUserSuccessBean and closes the screen.
 */
package com.lornenex.sporteducation.signup_release.add_kaoping_user

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.kaoping_user_list.AddKaopingUserSuccessBean
import com.zy.libs.views.DragViewAndCheckContainsTargetViewConstraintLayout

class AddKaopingUserActivity : RootActivity<AddKaopingUserView, AddKaopingUserPresenter>(),
    AddKaopingUserView, View.OnClickListener {

    /**
     * Gates all input: while false, the guard watchers clear name and phone, and onClick and
     * onContainsTargetChanged stop early; nothing here sets it back to false.
     */
    private var idCardVerified = false

    private lateinit var includeVerifyCodeLayout: DragViewAndCheckContainsTargetViewConstraintLayout
    /**
     * Last value reported by the drag view; it is only read inside onContainsTargetChanged.
     */
    private var containsTarget: Boolean = false

    private var cepingType: String = ""
    private var userId: String = ""
    private var basicId: String? = ""
    /**
     * Unmasked number from the verification result. The phone EditText shows a masked copy, so
     * senders use this field and fall back to the typed text only while it is empty.
     */
    private var phone = ""

    private var countDownTimer: CountDownTimer? = null

    private fun initData() {
        // Read with key uid and an empty default, then passed unchanged to addKaopingUser.
        this.userId = SPUtils.getString2("uid", "")
        this.basicId = intent.getStringExtra("basic_id")
    }

    private fun initTitle() {
        initGoBack()

        setTitle(R.string.add_examiner_title)
        setTitleBackgroundColor(R.color.white)

    }

    private fun startCountdown() {

        // Runs for 60 s with 1 s ticks. A new call replaces any timer still running.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onFinish() {
                // When the countdown ends, the button shows the get-again text, is selected and
                // accepts clicks again.
                with(findViewById<TextView>(R.id.tv_get_verify_code)) {
                    text = this.resources.getString(R.string.add_coach_user_get_code_again)
                    isSelected = true
                    setOnClickListener(this@AddKaopingUserActivity)
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Each tick shows whole seconds left, e.g. 59400 ms gives 59s, and detaches the
                // click listener so no second code can be requested mid-countdown.
                with(findViewById<TextView>(R.id.tv_get_verify_code)) {
                    text = "${millisUntilFinished / 1000}s"
                    isSelected = false
                    setOnClickListener(null)
                }

            }
        }.start()
    }

    override fun showVerifyIdCardResult(bean: VerifyIdCardResultBean) {
        // Set before the fields are filled, so the guard watchers on name and phone do not wipe
        // the values set below.
        idCardVerified = true

        val user = bean.user_info

        user?.run userInfo@{

            phone = this.user_mobile ?: ""

            findViewById<EditText>(R.id.et_phone).run {
                // Mask the middle digits of the phone number
                if (phone.length >= 7) {
                    // replaceRange(3, 7) swaps indices 3 to 6, so 12345678901 shows as
                    // 123****8901; numbers shorter than 7 are shown as they are.
                    this.setText("${phone.replaceRange(3, 7, "****")}")
                } else {
                    this.setText(phone)
                }
                // Editable only when no number came back, which is also the only case where
                // senders read the typed text instead of phone.
                this.isEnabled = TextUtils.isEmpty(phone)
            }

            findViewById<EditText>(R.id.et_name).run {
                this.setText(this@userInfo.realname ?: "")
                // Name stays editable only when realname_status is exactly Y; a null status counts
                // as empty and locks the field.
                this.isEnabled = "Y"==(this@userInfo.realname_status ?: "")
            }
        }
    }

    private fun setupInputViews() {
        includeVerifyCodeLayout = findViewById<DragViewAndCheckContainsTargetViewConstraintLayout>(
            R.id.include_verify_code
        ).apply {
            visibility = View.VISIBLE
        }

        findViewById<ConstraintLayout>(R.id.cl_input_verify_code_container).apply {
            visibility = View.INVISIBLE
        }

        findViewById<TextView>(R.id.tv_get_verify_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add_kaoping_user).setOnClickListener(this)

        includeVerifyCodeLayout.setConstainsInterface { contains: Boolean ->
            onContainsTargetChanged(contains)
        }

        findViewById<EditText>(R.id.et_id_card_num).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Verify the ID card once a full-length number has been entered
                if ((s?.length ?: 0) >= 18) {
                    presenter.verifyIdCard(s?.toString() ?: "")
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        findViewById<EditText>(R.id.et_name).run {
            addTextChangedListener(createGuardWatcher(this))
        }

        findViewById<EditText>(R.id.et_phone).run {
            addTextChangedListener(createGuardWatcher(this))
        }
    }

    // Clears input typed before the ID card has been verified
    private fun createGuardWatcher(input: EditText) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if ((s?.length ?: 0) > 0 && !idCardVerified) {
                toast(R.string.add_examiner_id_card_hint)
                // Clearing fires onTextChanged again with length 0, which the length check skips,
                // so the clear does not loop.
                input.setText(null)
                hideSoftKeyboard()
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun getDataFail(message: String) {
        toast(message)
    }

    override fun showSubmitSuccess(message: String) {
        toast(message)

        postEvent(AddKaopingUserSuccessBean(true))

        finish()
    }


    override fun getLayoutResId() = R.layout.activity_add_examiner

    override fun initViews() {
        intent?.run {
            // A missing extra becomes an empty string, which is sent as is to addKaopingUser.
            cepingType = getStringExtra("ceping_type") ?: ""
        }

        initData()
        initTitle()
        setupInputViews()
    }


    override fun createPresenter() {
        presenter = AddKaopingUserPresenter()
    }

    override fun onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise look up views
        // of a destroyed activity.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun onClick(v: View) {
        // Checked before the view id, so both the get-code and submit buttons are refused until
        // verification has succeeded.
        if (!idCardVerified) {
            toast(R.string.add_examiner_please_input_verify_code)
            return
        }

        when (v.id) {
            R.id.tv_get_verify_code -> {
                hideSoftKeyboard()

                // This local phone shadows the field: the stored unmasked number wins, otherwise
                // the typed text is used.
                val phone = if (TextUtils.isEmpty(phone)) {
                    val input =
                        findViewById<EditText>(R.id.et_phone).text?.toString() ?: ""
                    input
                } else {
                    phone
                }

                if (TextUtils.isEmpty(phone)) {
                    toast(R.string.primary_coach_signup_phone_hint)
                    return
                }

                presenter.sendVerificationCode(phone)
                // The countdown starts right after the request, without waiting for the
                // presenter's result.
                startCountdown()
            }

            R.id.tv_add_kaoping_user -> {
                hideSoftKeyboard()

                // Checks run in form order (ID, name, phone, code); the first empty one shows its
                // toast and stops the submit.
                val id = findViewById<EditText>(R.id.et_id_card_num).text?.toString() ?: ""
                if (TextUtils.isEmpty(id)) {
                    toast(R.string.add_examiner_please_input_id_card_num)
                    return
                }

                val name = findViewById<EditText>(R.id.et_name).text?.toString() ?: ""
                if (TextUtils.isEmpty(name)) {
                    toast(R.string.add_examiner_please_input_name)
                    return
                }

                val phone = if (TextUtils.isEmpty(phone)) {
                    val input =
                        findViewById<EditText>(R.id.et_phone).text?.toString() ?: ""
                    input
                } else {
                    phone
                }
                if (TextUtils.isEmpty(phone)) {
                    toast(R.string.add_examiner_please_input_phone_num)
                    return
                }

                val verifyCode =
                    findViewById<EditText>(R.id.et_verify_num).text?.toString() ?: ""
                if (TextUtils.isEmpty(verifyCode)) {
                    toast(R.string.add_coach_user_input_verify_code)
                    return
                }

                // A null basicId is sent as an empty string.
                presenter.addKaopingUser(
                    basicId ?: "",
                    id,
                    name,
                    phone,
                    verifyCode,
                    userId,
                    cepingType
                )
            }
        }
    }

    // Called when the drag verification view reports whether the target was reached
    private fun onContainsTargetChanged(contains: Boolean) {
        this.containsTarget = contains
        // Snaps the dragged view back on every report, whether or not the target was reached,
        // before any check can return.
        includeVerifyCodeLayout.snapBack()
        if (!containsTarget) {
            return
        }

        if (!idCardVerified) {
            toast(R.string.add_examiner_id_card_hint)
            return
        }

        val phone = if (TextUtils.isEmpty(phone)) {
            val input =
                findViewById<EditText>(R.id.et_phone).text?.toString() ?: ""
            input
        } else {
            phone
        }
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.primary_coach_signup_phone_hint)
            return
        }

        // The swap happens only after all checks pass, and the drag view stays hidden afterwards,
        // so later codes come from tv_get_verify_code once the countdown ends.
        includeVerifyCodeLayout.visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.cl_input_verify_code_container).visibility =
            View.VISIBLE

        presenter.sendVerificationCode(phone)

        startCountdown()
    }
}
