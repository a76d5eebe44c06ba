/*
 * Drives a registration screen that binds a young user to a guardian. It picks the first panel
 * from locally stored login and certification state, then reacts to presenter callbacks. Typing an
 * 18-character ID number starts a presenter verification. The returned bean prefills and locks
 * fields, and its status string decides whether the guardian panel or the child phone area appears
 * next. Slider verifications on each panel call back into onVerifySuccess, which records the role
 * in mGetVerifyCodeType so that later code-sent or code-error callbacks act on the matching slider
 * manager. The register button checks the visible fields against the beans' "Y" flags, collects
 * the values into registerParams and passes them, with the optional photo file, to the presenter,
 * whose success result closes the screen.
 */
package com.lornenex.sporteducation.signup_register

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.bind_childs.beans.VerifyChildIDCardBean
import com.lornenex.sporteducation.bind_childs.beans.VerifyChildIDCardUserInfoBean
import com.lornenex.sporteducation.eventbuss.GuardianStatusChange
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity
import com.lornenex.sporteducation.login.LogInActivity
import com.lornenex.sporteducation.signup_register.presenters.RegisterPresenter
import com.lornenex.sporteducation.signup_register.views.RegisterView
import com.zy.libs.views.DragViewAndCheckContainsTargetViewConstraintLayout
import kotlinx.android.synthetic.main.activity_register.*
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 注册页面
 */
class RegisterActivity : AbstractReadImageActivity<RegisterView, RegisterPresenter>(), RegisterView, View.OnClickListener, DragVerifySuccessCallback {

    //儿童滑块管理器
    private lateinit var childDragVerifyImpl: DragVerifyRegisterImpl

    //家长滑块管理器
    private lateinit var parentDragVerifyImpl: DragVerifyRegisterImpl

    //儿童验证
    private var childUserInfo: VerifyChildIDCardUserInfoBean? = null
    //监护 验证
    private var parentUserInfo: VerifyParentInfoBean? = null

    /**
     * Both flags are read once in setupViews from SPUtils. A non-empty stored uid counts as logged
     * in, and mIsCertAudit is true only when the stored audit status equals "3". Together they
     * decide which panel shows first and whether the register button skips the child checks.
     */
    private var mIsLoggedIn = false       //标记是否已登录
    private var mIsCertAudit = false      //标识是否实名认证

    /**
     * Set only by onGetToImage after the user picks a photo, and passed to presenter.register as
     * is. When the bean's photo status is "Y", the register button refuses to go on while this is
     * null.
     */
    private var mOnePhotoFile: File? = null   //一寸照


    //默认加入需要加入uid
    private val registerParams: MutableMap<String, String> = mutableMapOf(
    )

    /**
     * Read from the launching intent. An empty value makes the agreement link show a toast instead
     * of opening anything.
     */
    private var mRegAgreement: String? = ""
    /**
     * These role strings are passed to DragVerifyRegisterImpl and getVerificationCode. They are
     * also compared against mGetVerifyCodeType to pick which slider manager a presenter callback
     * should touch.
     */
    private val CHILD_ROLE_TYPE = "1"         //获取验证码类型为青少年时
    private val PARENT_ROLE_TYPE = "5"        //获取验证码类型为监护人时
    /**
     * Written in onVerifySuccess just before a code request, so showCodeSent and showCodeError
     * know which panel's slider to update. While it is empty, those callbacks only show a toast.
     */
    private var mGetVerifyCodeType: String? = ""//点击获取验证码的角色类型
    /**
     * Holds the status string from the latest child ID verification and is cleared on every edit
     * of the child ID field. The register button refuses while it is empty and uses it to choose
     * which extra fields to check.
     */
    private var childStatus: String? = ""


    /**
     * Passed to the photo picker and matched again in onGetToImage, so the returned image is
     * recognised as the one-inch photo.
     */
    private val REQUEST_PHOTO_CODE = 272

    private fun initTitle() {
        initGoBack()
        setTitle(R.string.bind_guardian)
        setTitleBackgroundColor(R.color.white)
    }


    /**
     * 注册流程:
     * 1.根据uid判断是否已登录
     * 2.已登录且认证审核成功->只需要填写监护人信息
     * 3.其他情况->需要填写青少年信息,验证身份证后再填写监护人信息或儿童手机号
     */

    override fun initViews() {
        // The LoginStateChange subscription is sticky, so registering here can deliver an
        // already-posted event at once. If that event says logged in, the screen finishes during
        // initViews.
        registerEventBus(this)
        mRegAgreement = intent?.getStringExtra("mRegAgreement") ?: ""
        initTitle()

        setupViews()
    }


    /**
     *  处理登陆动作
     */
    private fun gotoLogin() {
        startActivity(Intent(this, LogInActivity::class.java))
    }


    /**
     *  登录状态变更跳转
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun loginSuccessCallback(bean: LoginStateChange) {
        // Events with loggedIn false are ignored and the screen stays open.
        if (bean.loggedIn) { // 登录成功关闭当前页面
            finish()
        }
    }

    /**
     * 显示已绑定监护人提示框，点击确定后关闭该页面
     */
    private fun showGuardianBoundDialog(message: String) {
        // Passes finish as the confirm action, so confirming the dialog closes this screen. It is
        // used for status "3" both in the ID verification result and in the register button.
        dialogShowMessage(-1, resources.getString(R.string.common_tips_title),
                message, resources.getString(R.string.common_confirm), Gravity.CENTER, {
            finish()

        }, false, false)
    }


    /**
     *  初始化各种监听事件
     */
    private fun setupViews() {
        // The photo is clickable from the start. fillChildInfo later sets or removes this listener
        // again, depending on the bean's photo status.
        findViewById<ImageView>(R.id.iv_one_inch_photo).setOnClickListener(this)


        //判断是否已登录
        val uid = SPUtils.getString2("uid", "")
        mIsLoggedIn = !TextUtils.isEmpty(uid)
        mIsCertAudit = "3" == SPUtils.getString2("auth_audit_status", "")

        // The uid, which may be empty, is the first entry in registerParams and goes out with
        // every register request.
        registerParams[KEY_UID] = uid


        //已登录隐藏登录提示容器,开启监听.
        findViewById<ConstraintLayout>(R.id.cl_no_login_container).visibility = if (mIsLoggedIn) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_go_login).setOnClickListener(this)


        /**
         * 控制儿童面板可视性
         */

        findViewById<ConstraintLayout>(R.id.cl_child_phone_area).visibility = View.GONE

        // Only a user who is both logged in and certified starts on the guardian panel. Every
        // other combination starts on the child panel, whose password toggle, ID watcher and
        // slider are set up only in this branch.
        if (mIsLoggedIn && mIsCertAudit) { //已登录且实名认证成功-> 监护人面板
            findViewById<ConstraintLayout>(R.id.cl_child_basic_info_container).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_parent_area_container).visibility = View.VISIBLE
        } else { //其他状态->儿童面板
            findViewById<ConstraintLayout>(R.id.cl_child_basic_info_container).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_parent_area_container).visibility = View.GONE

            //设置密码隐藏状态
            et_child_password.transformationMethod = PasswordTransformationMethod.getInstance()
            val childChangePasswordState = findViewById<ImageView>(R.id.iv_child_change_pwd_state)
            childChangePasswordState.isSelected = false
            childChangePasswordState.setOnClickListener(this)

            //监听身份证号
            et_child_id_card.addTextChangedListener(mChildTextWatcher)

            //获取验证码-儿童布局滑动验证
            val vSlideVerification = findViewById<View>(R.id.verify_child_slide_verification) as? DragViewAndCheckContainsTargetViewConstraintLayout
            if (vSlideVerification != null) {
                // The child manager is created only when the view has the expected type. Because
                // this activity is passed as the callback, the manager reports success through
                // onVerifySuccess with CHILD_ROLE_TYPE.
                childDragVerifyImpl = DragVerifyRegisterImpl(this, vSlideVerification, CHILD_ROLE_TYPE, this)
            }
        }

        /**
         * 初始化监护人面板
         */
        //防止密码框为非隐藏形式
        et_parent_password.transformationMethod = PasswordTransformationMethod.getInstance()
        val parentChangePasswordState = findViewById<ImageView>(R.id.iv_parent_change_pwd_state)
        parentChangePasswordState.isSelected = false
        parentChangePasswordState.setOnClickListener(this)

        val ivChangePasswordState = findViewById<ImageView>(R.id.iv_change_agree_status)
        // The agreement toggle starts selected, so registration passes the agreement check unless
        // the user taps it off.
        ivChangePasswordState.isSelected = true
        ivChangePasswordState.setOnClickListener(this)

        findViewById<TextView>(R.id.tv_user_agreement).setOnClickListener(this)
        findViewById<Button>(R.id.btn_register).setOnClickListener(this)


        //监听监护人身份证号
        et_parent_id_card.addTextChangedListener(mParentTextWatcher)
        //获取验证码-监护人布局滑动验证
        val vParentSlideVerification = findViewById<View>(R.id.verify_parent_slide_verification)
        if (vParentSlideVerification is DragViewAndCheckContainsTargetViewConstraintLayout) {
            // Guardian fields and the guardian slider are wired in both branches, because a child
            // verification result of "1" can reveal the guardian panel later.
            parentDragVerifyImpl = DragVerifyRegisterImpl(this, vParentSlideVerification, PARENT_ROLE_TYPE, this)
        }
    }


    /**
     *  儿童身份证号输入满18位时进行校验
     */
    private val mChildTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Any edit, even one that keeps the text at 18 characters, drops the previous result.
            // The register button then refuses until a fresh result arrives through
            // onChildIdCardVerified.
            childUserInfo = null
            childStatus = ""
            // A request goes out only when the length is exactly 18. Typing a 19th character
            // clears the stored result without sending a new request.
            if (s != null && s.length == 18) {
                presenter.verifyChildIdCard(s.toString())
            }
        }
    }

    private val mParentTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // This watcher leaves parentUserInfo in place on edits. The value is replaced by the
            // next onParentVerified or cleared by showIdCardError.
            if (s != null && s.length == 18) {
                presenter.verifyParentIdCard(s.toString())
            }
        }
    }


    override fun createPresenter() {
        presenter = RegisterPresenter()
    }

    override fun showCodeError(message: String) {
        toast(message)

        // Picks the slider by the role recorded in onVerifySuccess. For example, after a guardian
        // request fails, only parentDragVerifyImpl gets showSuccess and scheduleCountdown(1000).
        when (mGetVerifyCodeType) {
            CHILD_ROLE_TYPE -> {
                childDragVerifyImpl.showSuccess()
                childDragVerifyImpl.scheduleCountdown(1000)
            }
            PARENT_ROLE_TYPE -> {
                parentDragVerifyImpl.showSuccess()
                parentDragVerifyImpl.scheduleCountdown(1000)
            }
            else -> {
            }
        }


    }

    // 儿童身份证校验结果
    override fun onChildIdCardVerified(bean: VerifyChildIDCardBean) {
        // The bean and its status are stored before branching. The register button later reads the
        // "Y" flags from this bean and chooses its checks from the same status.
        childUserInfo = bean.user_info
        childStatus = bean.status ?: ""
        // Status "1" reveals the guardian panel, "2" the child phone area, "3" a dialog that
        // closes the screen, and "4" a dialog that opens login. Any other value only updates the
        // stored fields.
        when (bean.status) {
            "1" -> { //1  直接进入监护人填写信息
                //隐藏儿童手机号布局
                bean.user_info?.let {
                    //填写数据,填写前如果有真实姓名,手机号字段,需要进行掩饰处理;
                    fillChildInfo(it)

                }

                findViewById<ConstraintLayout>(R.id.cl_child_phone_area).visibility = View.GONE

                //直接进入监护人填写界面
                findViewById<ConstraintLayout>(R.id.cl_parent_area_container).visibility = View.VISIBLE

                //显示18岁提示
                findViewById<TextView>(R.id.tv_child_age_tips).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_parent_age_tips).visibility = View.GONE
            }
            "2" -> { //2  需要填写儿童手机号及验证码
                //填写数据,填写前如果有真实姓名,手机号字段,需要进行掩饰处理;
                bean.user_info?.let { fillChildInfo(it) }

                //显示儿童手机号布局
                findViewById<ConstraintLayout>(R.id.cl_child_phone_area).visibility = View.VISIBLE

                //隐藏监护人面板
                findViewById<ConstraintLayout>(R.id.cl_parent_area_container).visibility = View.GONE

                //取消提示年龄面板
                findViewById<TextView>(R.id.tv_child_age_tips).visibility = View.GONE
                findViewById<TextView>(R.id.tv_parent_age_tips).visibility = View.GONE
            }
            "3" -> {
                //显示已绑定监护人提示
                showGuardianBoundDialog("已绑定监护人")
            }
            "4" -> {
                //已注册，提示去登录
                dialogShowMessage(-1,
                        resources.getString(R.string.common_tips_title),
                        resources.getString(R.string.register_is_registered_to_login_tips),
                        resources.getString(R.string.sure),
                        Gravity.CENTER, {
                    //进入登录过程
                    gotoLogin()
                    // Opening login and then finishing leaves the login screen in place of this
                    // one.
                    finish()
                }, false, false)
            }
            else -> {
            }

        }
    }


    /**
     * 填写儿童个人信息.
     */
    private fun fillChildInfo(childUserInfo: VerifyChildIDCardUserInfoBean) {
        // 名字
        val childName = childUserInfo.realname.orEmpty()
        et_child_name.run {
            // Each field is locked when the bean already holds a value, so the masked text shown
            // cannot be edited. The register button prefers the bean's value over the field text
            // whenever the bean has one.
            isEnabled = childName.isEmpty()//如果名字为空则可编辑
            setText(maskName(childName))
        }

        // 手机号
        val mobile = childUserInfo.user_mobile.orEmpty()
        et_child_phone.run {
            isEnabled = mobile.isEmpty()//如果手机号为空,则可编辑状态
            setText(maskMobile(mobile))
        }

        // 密码
        val passWord = childUserInfo.user_password.orEmpty()
        et_child_password.run {
            isEnabled = passWord.isEmpty()//如果密码为空,则可编辑状态
            // The field is cleared instead of filled, so a stored password is never shown.
            // Registration sends the bean's password when it is non-empty.
            setText(null)//不回填已有密码
        }

        //邮箱状态
        val email = childUserInfo.email.orEmpty()
        et_child_email.run {
            isEnabled = email.isEmpty()//如果邮箱为空,则可编辑
            setText(email)
        }


        // 一寸照
        findViewById<ImageView>(R.id.iv_one_inch_photo).run {
            val avatarUrl = childUserInfo.an_inch_photo.orEmpty()
            if (TextUtils.isEmpty(avatarUrl)) {
                setImageResource(R.mipmap.nima_photo)
            } else {
                GlideApp.with(this@RegisterActivity)
                    .load(avatarUrl)
                    .error(R.mipmap.nima_photo)
                    .placeholder(R.mipmap.nima_photo)
                    .into(this)
            }

            // 是否可点击
            val checkAvatarStatus = childUserInfo.an_inch_photo_status.orEmpty()
            // Only a photo status of "Y" keeps the photo clickable. Any other value, including
            // empty, removes the listener, so the picker cannot open.
            if ("Y" == checkAvatarStatus) {
                // 点击时选择一寸照
                setOnClickListener(this@RegisterActivity)
            } else {
                setOnClickListener(null)
            }
        }
    }

    /**
     * 名字
     */
    private fun maskName(name: String): String {
        // Keeps only the first character and adds two asterisks, whatever the length. For example,
        // "Alex" becomes "A**", and a one-character name "A" also becomes "A**".
        if (name.isEmpty()) return name

        val nameLength = name.substring(0, 1)
        return "$nameLength**"
    }

    /**
     * 手机号
     */
    private fun maskMobile(mobile: String): String {
        // 格式不对，直接返回原值即可
        if (mobile.isEmpty()) return mobile
        // Numbers shorter than 7 characters come back unmasked. For "13812345678", the first three
        // and last four characters are kept, giving "138****5678", which is still 11 characters
        // long.
        if (mobile.length < 7) return mobile

        val preString = mobile.substring(0, 3)
        val endString = mobile.substring(mobile.length - 4, mobile.length)
        return "$preString****$endString"
    }


    /**
     * 监护人身份证校验结果
     */
    override fun onParentVerified(bean: VerifyParentBean) {
        //显示提示语
        findViewById<TextView>(R.id.tv_parent_age_tips).apply {
            visibility = View.VISIBLE
        }

        // There is no status branch here. The age tip is shown, and when user_info is present the
        // guardian fields are filled and locked the same way as the child fields.
        parentUserInfo = bean.user_info
        //需要填写监护人姓名
        bean.user_info?.let {
            val parentName = it.realname.orEmpty()
            et_parent_name.run {
                isEnabled = parentName.isEmpty()//如果监护人名字为空就可以填写
                setText(maskName(parentName))
            }

            // 手机号
            val parentPhone = it.user_mobile.orEmpty()
            et_parent_phone.run {
                isEnabled = parentPhone.isEmpty()//如果手机号为空,则可编辑状态
                setText(maskMobile(parentPhone))
            }

            //监护人验证码
            et_parent_verify_code.run {
                // The verify code field is always emptied and unlocked on a new guardian result.
                setText(null)
                isEnabled = true
            }

            val parentPassWord = it.user_password.orEmpty()
            et_parent_password.run {
                isEnabled = parentPassWord.isEmpty()//如果密码为空,则可编辑状态
                setText(parentPassWord)
            }
        }
    }


    /**
     * 显示错误信息
     */
    override fun showRegisterError(message: String) {
        toast(message)
    }

    /**
     * 儿童信息校验失败,清空并隐藏监护人相关布局
     */
    override fun showPhoneError(message: String) {
        // Clearing childUserInfo makes the register button refuse until a new successful child
        // verification. The guardian inputs, the child phone area and both age tips are reset or
        // hidden.
        childUserInfo = null
        toast(message)
        clearParentInputs()
        findViewById<ConstraintLayout>(R.id.cl_child_phone_area).visibility = View.GONE
        //隐藏监护人面板
        findViewById<ConstraintLayout>(R.id.cl_parent_area_container).visibility = View.GONE
        findViewById<TextView>(R.id.tv_parent_age_tips).visibility = View.GONE
        findViewById<TextView>(R.id.tv_child_age_tips).visibility = View.GONE
    }


    override fun showIdCardError(message: String) {
        toast(message)
        findViewById<TextView>(R.id.tv_parent_age_tips).apply {
            visibility = View.GONE
        }
        // Clearing the stored guardian result makes the register button reject the guardian branch
        // until a new onParentVerified arrives.
        parentUserInfo = null
    }

    override fun showCodeSent(message: String) {
        toast(message)

        //重置对应的滑动验证
        when (mGetVerifyCodeType) {
            // After a successful send, the slider of the panel that asked for the code goes back
            // to its start state, ready for another request.
            CHILD_ROLE_TYPE -> {
                childDragVerifyImpl.resetState()
            }
            PARENT_ROLE_TYPE -> {
                parentDragVerifyImpl.resetState()
            }
            else -> {
            }
        }
    }


    /**
     * 注册成功
     */
    override fun showMessage(message: String) {
        toast(message)
        // A logged-in user gets a posted GuardianStatusChange, while anyone else is sent to the
        // login screen. In both cases this screen then closes.
        if (mIsLoggedIn) {
            //成功注册，更新身份状态
            postEvent(GuardianStatusChange())
        } else {
            gotoLogin()
        }
        finish()
    }


    /**
     * 滑动验证成功后获取验证码
     */
    override fun onVerifySuccess(getVerifyCodeType: String) {
        // Reached from either slider manager through DragVerifySuccessCallback. The role string
        // tells which panel's phone field to check.
        if (getVerifyCodeType == CHILD_ROLE_TYPE) {//点击获取儿童验证码
            val childPhone = findViewById<EditText>(R.id.et_child_phone).text?.toString().orEmpty()
            // The check runs on the field text, which may be the masked bean mobile. "138****5678"
            // has 11 characters and passes, while a number typed shorter than 11 characters resets
            // the slider and stops here.
            if (TextUtils.isEmpty(childPhone) || childPhone.length < 11) {
                toast(R.string.address_input_mobile_true)
                childDragVerifyImpl.resetState()
                return
            }

            // The bean's unmasked number is preferred when it is non-empty. The field text is used
            // only when the bean has no mobile.
            val childPhone2 = childUserInfo?.user_mobile.orEmpty()
            var mobile = if (childPhone2.isNotEmpty()) childPhone2 else childPhone

            // The role is recorded before the request, so the presenter's result callbacks can
            // find the right slider.
            mGetVerifyCodeType = getVerifyCodeType
            //发送验证码
            presenter.getVerificationCode(mobile, CHILD_ROLE_TYPE)
        } else if (getVerifyCodeType == PARENT_ROLE_TYPE) { //点击获取监护人验证码
            //需要验证监护人手机号是否有效
            val parentPhone = findViewById<EditText>(R.id.et_parent_phone).text?.toString().orEmpty()
            if (TextUtils.isEmpty(parentPhone) || parentPhone.length < 11) {
                toast(R.string.address_input_mobile_true)
                parentDragVerifyImpl.resetState()
                return
            }

            val parentPhone2 = parentUserInfo?.user_mobile.orEmpty()
            val mobile = if (parentPhone2.isNotEmpty()) parentPhone2 else parentPhone


            // Follows the same order as the child branch: check the length, prefer the bean's
            // number, record the role, then request the code.
            mGetVerifyCodeType = getVerifyCodeType
            presenter.getVerificationCode(mobile, PARENT_ROLE_TYPE)
        } else {
        }

    }


    /**
     * Keys for registerParams. Values are overwritten on each register attempt and no entry is
     * ever removed, so keys written by an earlier attempt stay in the map.
     */
    private val KEY_UID = "uid"
    private val KEY_ID_CARD = "idcard"

    private val KEY_USER_PASSWORD = "user_password"
    private val KEY_REAL_NAME = "realname"
    private val KEY_EMAIL = "email"


    //监护人身份证号	Register body guardian_idcard
    //监护人手机号	Register body guardian_user_mobile
    //监护人验证码	Register body  guardian_code
    //监护人姓名	Register body guardian_realname
    //监护人密码	Register body guardian_user_password
    private val KEY_PARENT_ID_CARD = "guardian_idcard"
    private val KEY_PARENT_PHONE = "guardian_user_mobile"
    private val KEY_PARENT_TRUE_NAME = "guardian_realname"
    private val KEY_PARENT_PASSWORD = "guardian_user_password"
    private val KEY_PARENT_VERIFY_CODE = "guardian_code"


    //email_status,realname_status,  字段Y为该状态该字段在注册页面为必填。为N则不必填

    override fun onClick(v: View) {
        // One listener serves the login prompt, both password toggles, the photo, the agreement
        // toggle and link, and the register button. Other ids do nothing.
        when (v.id) {
            R.id.tv_go_login -> gotoLogin()

            // 切换儿童密码显示状态
            R.id.iv_child_change_pwd_state -> {
                // The selected state tracks whether the password is visible. When unselected, a
                // tap switches to plain text; when selected, back to hidden. The cursor is moved
                // to the end and the state is flipped afterwards.
                et_child_password.transformationMethod = if (v.isSelected) {
                    PasswordTransformationMethod.getInstance()
                } else {
                    HideReturnsTransformationMethod.getInstance()

                }
                //光标移到末尾
                et_child_password.setSelection(et_child_password.text?.toString()?.length ?: 0)

                v.isSelected = !v.isSelected
            }
            // 一寸照点击
            R.id.iv_one_inch_photo -> {
                // 选择一寸照
                setAspectWH_and_outWH(REQUEST_PHOTO_CODE, 25, 35, 0, 0)
                // The picker settings are made first and then the source choice is shown. The same
                // REQUEST_PHOTO_CODE comes back in onGetToImage.
                showFromWhere(REQUEST_PHOTO_CODE)
            }
            // 切换监护人密码显示状态
            R.id.iv_parent_change_pwd_state -> {
                et_parent_password.transformationMethod = if (v.isSelected) {
                    PasswordTransformationMethod.getInstance()
                } else {
                    HideReturnsTransformationMethod.getInstance()
                }
                //光标移到末尾
                et_parent_password.setSelection(et_parent_password.text?.toString()?.length ?: 0)

                v.isSelected = !v.isSelected
            }
            // 阅读协议
            R.id.iv_change_agree_status -> v.isSelected = !v.isSelected
            // 跳转到用户协议页面
            R.id.tv_user_agreement -> {
                // The link opens through FocusLink with the "wap" action only when an agreement
                // address was passed in the intent.
                if (TextUtils.isEmpty(mRegAgreement)) {
                    toast(R.string.common_ept_content)
                } else {
                    mRegAgreement?.let { FocusLink.handleAction(this@RegisterActivity, "wap", it, "") }
                }
            }
            // 立即注册
            R.id.btn_register -> {
                //未登录或实名未认证
                if (!mIsLoggedIn || !mIsCertAudit) {
                    //儿童注册参数填写完整,并且判读
                    val childIdCard = et_child_id_card.text?.toString().orEmpty()
                    // The ID card is stored before it is checked, so even a rejected attempt
                    // leaves it in registerParams.
                    registerParams[KEY_ID_CARD] = childIdCard
                    if (TextUtils.isEmpty(childIdCard)) {
                        toast(R.string.register_child_id_card_not_true)
                        return
                    }

                    // These three checks fail with the same message. An empty ID, a status not yet
                    // returned, or a missing bean all mean there is no verification result for the
                    // current ID text.
                    if (TextUtils.isEmpty(childStatus ?: "")) {
                        toast(R.string.register_child_id_card_not_true)
                        return
                    }

                    if (childUserInfo == null) {
                        toast(R.string.register_child_id_card_not_true)
                        return
                    }

                    //真实姓名状态,
                    val childName = et_child_name.text?.toString().orEmpty()
                    val childName2 = childUserInfo?.realname.orEmpty()
                    // The bean's name is preferred, and the field text counts only when the bean
                    // has no name. A name is required only when realname_status is "Y".
                    val realname = if (childName2.isNotEmpty()) childName2 else childName
                    registerParams[KEY_REAL_NAME] = realname
                    if ("Y" == (childUserInfo?.realname_status ?: "") && TextUtils.isEmpty(realname)) {
                        toast("请输入青少年姓名")
                        return
                    }

                    //密码状态
                    val childPassword1 = et_child_password.text?.toString().orEmpty()
                    val childPassword2 = childUserInfo?.user_password.orEmpty()
                    // Because fillChildInfo empties the password field, a bean with a stored
                    // password supplies the value here. Otherwise the typed password is used.
                    val childPassword = if (childPassword2.isNotEmpty()) childPassword2 else childPassword1
                    registerParams[KEY_USER_PASSWORD] = childPassword
                    if ("Y" == (childUserInfo?.user_password_status ?: "") && TextUtils.isEmpty(childPassword)) {
                        toast("请输入青少年密码")
                        return
                    }

                    //邮箱状态
                    val email = et_child_email.text?.toString().orEmpty()
                    // Email has no bean fallback and the field text is sent as it is.
                    // fillChildInfo already copied the bean's email into the field without masking
                    // it.
                    registerParams[KEY_EMAIL] = email
                    if ("Y" == (childUserInfo?.email_status ?: "") && TextUtils.isEmpty(email)) {
                        toast("请输入青少年邮箱")
                        return
                    }

                    //  一寸照
                    if ("Y" == (childUserInfo?.an_inch_photo_status ?: "") && null == mOnePhotoFile) {
                        toast("请选择一寸照")
                        return
                    }
                } else { //已经登陆且实名认证通过了
                    // Forcing status "1" sends a logged-in and certified user straight to the
                    // guardian checks. No child fields are checked or added in this case.
                    childStatus = "1" //直接进入监护人填写面板
                }
                /**
                 * 判断监护人隐藏显示参数
                 */
                when (childStatus) {
                    "1" -> {//1  直接进入监护人填写信息
                        val parentIdCard = et_parent_id_card.text?.toString().orEmpty()
                        registerParams[KEY_PARENT_ID_CARD] = parentIdCard
                        val parentUserInfoBean = parentUserInfo

                        // Both the ID text and a stored guardian verification result are needed
                        // before any other guardian field is read.
                        if (TextUtils.isEmpty(parentIdCard) || null == parentUserInfoBean) {
                            toast("请填写有效的监护人身份证号进行验证")
                            return
                        }

                        //监护人姓名
                        val parentName = et_parent_name.text?.toString().orEmpty()
                        val parentName2 = parentUserInfoBean.realname.orEmpty()
                        val realname = if (parentName2.isNotEmpty()) parentName2 else parentName
                        registerParams[KEY_PARENT_TRUE_NAME] = realname
                        if ("Y" == (parentUserInfoBean.realname_status ?: "") && TextUtils.isEmpty(realname)) {
                            toast("请输入监护人姓名")
                            return
                        }


                        //监护人手机号
                        val parentPhone = et_parent_phone.text?.toString().orEmpty()
                        val parentPhone2 = parentUserInfoBean.user_mobile.orEmpty()
                        // Uses the same fallback as the child fields. For a bean mobile
                        // "13912345678" shown as "139****5678", the request gets "13912345678".
                        val mobile = if (parentPhone2.isNotEmpty()) parentPhone2 else parentPhone
                        registerParams[KEY_PARENT_PHONE] = mobile
                        if ("Y" == (parentUserInfoBean.user_mobile_status ?: "") && TextUtils.isEmpty(mobile)) {
                            toast("请输入监护人手机号")
                            return
                        }

                        //监护人验证码
                        val parentCode = et_parent_verify_code.text?.toString().orEmpty()
                        // The guardian code is always required, while the other guardian fields
                        // depend on their "Y" flags.
                        registerParams[KEY_PARENT_VERIFY_CODE] = parentCode
                        if (TextUtils.isEmpty(parentCode)) {
                            toast("请输入监护人验证码")
                            return
                        }


                        //监护人密码
                        val parentPassword = et_parent_password.text?.toString().orEmpty()
                        // The password comes from the field, which onParentVerified filled from
                        // the bean. It is required only when user_password_status is "Y".
                        registerParams[KEY_PARENT_PASSWORD] = parentPassword
                        if ("Y" == (parentUserInfoBean.user_password_status ?: "") && TextUtils.isEmpty(parentPassword)) {
                            toast("请输入监护人密码")
                            return
                        }


                    }

                    "2" -> { //2  需要填写儿童手机号及验证码
                        val childPhone = findViewById<EditText>(R.id.et_child_phone).text?.toString().orEmpty()
                        val childPhone2 = childUserInfo?.user_mobile.orEmpty()
                        val mobile = if (childPhone2.isNotEmpty()) childPhone2 else childPhone
                        // In this branch the child mobile must have at least 11 characters, with
                        // the bean value preferred, and the child verification code must be
                        // non-empty.
                        registerParams["user_mobile"] = mobile
                        if (TextUtils.isEmpty(mobile) || mobile.length < 11) {
                            toast(R.string.address_input_mobile_true)
                            return
                        }

                        val phoneCode = et_child_verify_code.text?.toString().orEmpty()
                        registerParams["code"] = phoneCode
                        if (TextUtils.isEmpty(phoneCode)) {
                            toast(R.string.please_input_verifying_code)
                            return
                        }
                    }

                    "3" -> {
                        //显示已绑定监护人提示
                        showGuardianBoundDialog("已绑定监护人")
                        // Status "3" never reaches the presenter. Any status other than "1", "2"
                        // or "3" skips the extra checks and goes on to the agreement check.
                        return

                    }

                }

                // The agreement check comes after all field checks, so missing fields are reported
                // first.
                if (!iv_change_agree_status.isSelected) {
                    toast("请阅读用户协议")
                    return
                }

                // The same registerParams map is reused across attempts, and the photo file may be
                // null when no photo was picked.
                presenter.register(registerParams, mOnePhotoFile)
            }
            else -> {
            }
        }
    }

    /**
     * Empties the guardian name, phone, code and password fields and hides the guardian age tip.
     * The guardian ID field and parentUserInfo are left unchanged.
     */
    private fun clearParentInputs() {
        findViewById<TextView>(R.id.tv_parent_age_tips).apply {
            visibility = View.GONE
        }
        et_parent_name.setText(null)
        et_parent_phone.setText(null)
        et_parent_verify_code.setText(null)
        et_parent_password.setText(null)
    }

    override fun onDestroy() {
        // Both watchers are removed before the base class teardown, so text changes during
        // teardown no longer start verification requests.
        et_child_id_card.removeTextChangedListener(mChildTextWatcher)
        et_parent_id_card.removeTextChangedListener(mParentTextWatcher)
        super.onDestroy()
    }

    override fun onGetToImage(id: Int, imageFile: File?, imageUri: Uri?) {
        when (id) {
            REQUEST_PHOTO_CODE -> {
                // A null file keeps any earlier pick. Otherwise the file is kept for registration
                // and shown in the photo view.
                if (null == imageFile) return
                mOnePhotoFile = imageFile
                GlideApp.with(this)
                    .load(imageFile)
                    .into(findViewById<ImageView>(R.id.iv_one_inch_photo))
            }
        }
    }

    /**
     * The layout resource that supplies every view id this screen looks up.
     */
    override fun getLayoutResId() = R.layout.activity_register
}
