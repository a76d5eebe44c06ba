/*
 * Runs the second page of training-institution registration. It collects account, institution,
 * licence, location and sport-item data into the otherInfo map, checks that data, and uploads it
 * together with the licence photo. It then logs in with the new account. Text fields feed
 * otherInfo through bindEditListener, while the map result, the item picker and the image callback
 * each write their own keys. Network replies go through a two-step callback that is branched by
 * request tag, and the calls are chained: the verification code first, then register, then login.
 */
package com.lornenex.sporteducation.registerpage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.lornenex.baselib.requestLocationPermission
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.AESCipherUtils
import com.lornenex.baselib.utils.DeviceIdUtils
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.common.showOptionsPicker
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.gdmap.bean.LocationInfo
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.module.coach.model.ItemData
import com.lornenex.module.coach.model.SkillItemRsp
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.GetCodeInfo
import com.lornenex.sporteducation.beans.LogInInfo
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity
import com.lornenex.sporteducation.login.LoginUtils
import com.lornenex.sporteducation.net.StepObjectCallBackImpl
import com.lornenex.sporteducation.registerpage.beans.AgreementInfoRsp
import com.lornenex.sporteducation.registerpage.beans.JigouRegisterRsp
import com.lornenex.sporteducation.utils.loadImage
import com.lornenex.sporteducation.utils.logTagged
import com.lornenex.sporteducation.utils.parseResultCode
import com.lornenex.sporteducation.utils.VerificationCodeUtils
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.stateful_layout_helper.ZYCallbackTowStepListener
import com.zy.libs.utils.QuickWorkUtils
import com.zy.libs.views.ConstainsInterface
import com.zy.libs.views.DragViewAndCheckContainsTargetViewConstraintLayout

import io.reactivex.disposables.CompositeDisposable

import java.io.File
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_ji_gou_register_step2.*

import okhttp3.Response
import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the two-step callback for its own requests and acts as its own click listener. It
 * also implements ConstainsInterface, so the drag-verification container reports its outcome to
 * onContainsResult.
 */
class JiGouRegisterStep2Activity : AbstractReadImageActivity<IBaseView, BasePresenter<IBaseView>>(),
    ZYCallbackTowStepListener, View.OnClickListener, ConstainsInterface {

    companion object {}

    lateinit var view_value_phone: EditText
    lateinit var view_verify_edit: EditText
    lateinit var view_value_password: EditText
    lateinit var view_value_jigou_full_name: EditText
    lateinit var view_value_legal_person: EditText
    lateinit var view_value_jigou_simple_name: EditText
    lateinit var view_value_business_license: EditText

    lateinit var container_verify_drag_style: DragViewAndCheckContainsTargetViewConstraintLayout
    lateinit var container_verify_button_style: View

    lateinit var view_verify_button: TextView


    /**
     * Drives the verification-code countdown. It is replaced on each successful code request and
     * set to null when the countdown ends.
     */
    var timer: Timer? = null
    lateinit var view_location_address: TextView
    lateinit var view_eye_password: View
    lateinit var view_business_license_image: ImageView
    lateinit var view_next_step: View
    lateinit var viewSelectItem: TextView
    /**
     * Created in onCreate and cleared in onDestroy. Countdown ticks post through it with a
     * null-safe call, so a tick that arrives after destroy is dropped.
     */
    var handler: Handler? = null

    /**
     * Holds the last parsed register or login response, and is overwritten by each of those
     * replies.
     */
    private var registerRsp: JigouRegisterRsp? = null
    /**
     * Set only when the register reply has error "0". It gates doLogin, so the login step cannot
     * act before a successful register.
     */
    private var registerResult: JigouRegisterRsp? = null

    private var disposables: CompositeDisposable? = null

    /**
     * Request tags passed to StepObjectCallBackImpl. Both callback steps branch on them, so the
     * three values must stay distinct from each other.
     */
    private val tagGetCode = 1
    private val tagRegister = 2
    private val tagLogin = 3
    /**
     * The single store for every submitted value, keyed by the key* names. doNextStep validates it
     * and picks from it, and the code request and the login read the phone and password from here
     * rather than from the views.
     */
    private val otherInfo = mutableMapOf<String, Any?>()

    private var agreementText = ""

    // —— 提交字段 key ——
    private val keyPhone = "user_mobile"
    private val keyTelephone = "telephone"
    private val keyMobileCode = "mobile_code"
    private val keyPassword = "user_password"
    private val keyRealname = "realname"
    private val keyJgShort = "jg_short"
    private val keyFarenRealname = "faren_realname"
    private val keyLicenseNumber = "license_number"
    private val keyBusinessPic = "business_pic"
    private val keyLng = "lng"
    private val keyLat = "lat"
    private val keyLocationAddress = "location_address"
    private val keyAddress = "address"
    private val keyProvince = "province"
    private val keyCity = "city"
    private val keyCounty = "county"
    private val keyPoiname = "poiname"
    private val keyItem = "item"

    /** 下载得到的运动项目列表，供 showOptionsPicker 使用 */
    val itemList = mutableListOf<ItemData>()

    /** 提交注册时保留的字段 */
    private val requiredKeys = arrayOf(
        keyPoiname, keyCounty, keyCity, keyProvince, keyAddress,
        keyLocationAddress, keyLat, keyLng,
        keyPhone, keyTelephone, keyMobileCode, keyPassword, keyRealname,
        keyFarenRealname, keyJgShort, keyLicenseNumber, keyItem
    )

    /** 字段空值提示文案 */
    private val fieldLabels = mapOf(
        keyPhone to "手机号",
        keyMobileCode to "验证码",
        keyPassword to "密码",
        keyRealname to "机构全称",
        keyFarenRealname to "机构法人",
        keyJgShort to "机构简称",
        keyLicenseNumber to "营业执照代码",
        keyBusinessPic to "营业执照照片",
        keyTelephone to "机构联系电话",
        keyLocationAddress to "定位地址",
        keyAddress to "填写详细地址",
        keyItem to "请选择运动项目",
    )

    /**
     * Id for the image picker. It shares the value 1 with tagGetCode, but it only reaches
     * onGetToImage and never the step callbacks.
     */
    private val tagPickImage = 1


    /**
     * Carries both the verification-code request and the multipart register upload. The login call
     * uses the static upLoadOnlyWord instead.
     */
    private val downLoadData = OkDownLoadData(JiGouRegisterStep2Activity::class.java.simpleName)

    // —— 验证码倒计时（秒）——
    private val countdownTotal = 60
    /**
     * Seconds left on the countdown. It is changed only inside posts to the main-thread handler,
     * and it is reset to countdownTotal when it reaches zero.
     */
    private var countdown = countdownTotal

    override fun createPresenter() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_ji_gou_register_step2
    }

    /**
     * Registers for EventBus and creates disposables before loadInitialData adds its subscriptions
     * to them. onDestroy undoes both.
     */
    override fun initViews() {
        registerEventBus(this)
        disposables = CompositeDisposable()
        initGoBack()
        setTitle(R.string.text_pei_xun_ji_gou_reg)
        loadInitialData()
    }

    /**
     * 初始化阶段：
     * 1. 拉机构注册协议 URL
     * 2. 拉可选运动项目
     */
    private fun loadInitialData() {
        // Stores the agreement URL that the agreement link opens. If the request fails or info is
        // null, agreementText keeps its initial value.
        disposables?.add(
            RetrofitServiceManager.getInstance().create(HttpApi::class.java)
                .getAgreementInfo(mutableMapOf())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<AgreementInfoRsp>(this) {
                    override fun onSuccess(t: AgreementInfoRsp?) {
                        t?.let {
                            val url = t.info?.jg_agreement ?: ""
                            LogUtils.error("getAgreementInfo:", url)
                            agreementText = url
                        }
                    }

                    override fun onFailure(errorMsg: String?) {}
                })
        )
        // Replaces itemList only when item_data is non-null. Until this reply arrives, the item
        // picker has nothing to offer.
        disposables?.add(
            RetrofitServiceManager.getInstance().create(CoachApi::class.java)
                .getSkillItems(mutableMapOf())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<SkillItemRsp>(activity) {
                    override fun onSuccess(t: SkillItemRsp?) {
                        t?.let {
                            it.item_data?.let { items ->
                                itemList.clear()
                                itemList.addAll(items)
                            }
                        }
                    }

                    override fun onEmptyData(errorMsg: String?) {
                        super.onEmptyData(errorMsg)
                    }

                    override fun onFailure(errorMsg: String?) {

                    }
                })
        )
    }

    /**
     * Binds the lateinit views and wires the item picker, the location field, the agreement
     * checkbox and the agreement link. onCreate calls it before any of these views is read.
     */
    private fun findIds() {
        viewSelectItem = findViewById(R.id.tvValueItem)
        findViewById<View>(R.id.flydxm).setOnClickListener {
            // Stores the chosen item's name under keyItem. A null name is stored as an empty
            // string, which then fails the non-empty check in doNextStep.
            showOptionsPicker(this, itemList, {

            }) { itemData, _ ->
                viewSelectItem.text = itemData.item ?: ""
                otherInfo[keyItem] = itemData.item ?: ""
            }
        }
        view_location_address = findViewById(R.id.view_location_address)
        view_location_address.setOnClickListener(this)
        view_detailed_address.hint = Html.fromHtml(getString(R.string.jigou_reg_step2_address_hint))

        view_value_phone = findViewById(R.id.view_value_phone)
        view_value_password = findViewById(R.id.view_value_password)
        view_value_jigou_full_name = findViewById(R.id.view_value_jigou_full_name)
        view_value_legal_person = findViewById(R.id.view_value_legal_person)
        view_value_jigou_simple_name = findViewById(R.id.view_value_jigou_simple_name)
        view_value_business_license = findViewById(R.id.view_value_business_license)

        container_verify_drag_style = findViewById(R.id.container_verify_drag_style)
        container_verify_button_style = findViewById(R.id.container_verify_button_style)

        // The code edit and its button are looked up inside the button-style container. That
        // container is shown only after a code has been sent.
        view_verify_edit = container_verify_button_style.findViewById(R.id.view_verify_edit)
        view_eye_password = findViewById(R.id.view_eye_password)// 密码可见
        view_business_license_image = findViewById(R.id.view_business_license_image)
        view_next_step = findViewById(R.id.view_next_step)

        view_verify_button = container_verify_button_style.findViewById(R.id.view_verify_button)
        // Agreement consent lives only in this view's selected state, which doNextStep reads
        // before submitting.
        view_check_box_agree.setOnClickListener {
            view_check_box_agree.isSelected = !view_check_box_agree.isSelected
        }
        view_jg_agreement.setOnClickListener {
            FocusLink.handleAction(this, "wap", agreementText, "")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the MapActivity launch in onClick. A missing extra, or one that
        // is not a LocationInfo, returns with nothing changed.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1) {
                val locationInfo =
                    data.getSerializableExtra("locationInfo") as? LocationInfo ?: return
                val location = locationInfo.location.orEmpty()
                // An empty location shows a tip in the view but stores the empty string under
                // keyLocationAddress, so the location check in doNextStep still fails.
                view_location_address.text = if (TextUtils.isEmpty(location))
                    getString(R.string.tip_click_get_address) else location
                val detailedAddress = locationInfo.locationInfo.orEmpty()
                view_detailed_address.setText(detailedAddress)
                view_detailed_address.setSelection(detailedAddress.length)
                // Coordinates are stored as strings. For example, a latitude of 23.1 is stored as
                // "23.1" and is later sent as a plain form value.
                otherInfo[keyLat] = locationInfo.latitude.toString()
                otherInfo[keyLng] = locationInfo.longitude.toString()
                otherInfo[keyLocationAddress] = location
                otherInfo[keyProvince] = locationInfo.province ?: ""
                otherInfo[keyCity] = locationInfo.city ?: ""
                otherInfo[keyCounty] = locationInfo.district ?: ""
                otherInfo[keyPoiname] = locationInfo.street ?: ""
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            // The map opens only after the permission callback runs. Its result comes back to
            // onActivityResult with request code 1.
            view_location_address -> requestLocationPermission {
                startActivityForResult(Intent(this, MapActivity::class.java), 1)
            }
            // Tapping the code button is treated the same as a passed drag check and requests a
            // new code.
            view_verify_button -> onContainsResult(true)
            view_eye_password -> {
                view_eye_password.isSelected = !view_eye_password.isSelected
                QuickWorkUtils.setPasswordVisible(view_value_password, view_eye_password.isSelected)
            }
            view_business_license_image -> showFromWhere(tagPickImage)
            view_next_step -> doNextStep()
        }
    }

    /** 「下一步」按钮：字段非空校验 → 协议校验 → 密码校验 → 照片校验 → 提交注册 */
    private fun doNextStep() {
        val strBuilder = StringBuilder()
        // The detailed address is read here at submit time because no edit binding writes
        // keyAddress.
        otherInfo[keyAddress] = view_detailed_address.text.toString()
        logTagged("doNextStep: other = $otherInfo")
        // Collects the label of every empty field so that one dialog lists them all. For example,
        // an empty phone and an empty password give two lines.
        fieldLabels.forEach { (key, label) ->
            if (!QuickWorkUtils.allKeysNonEmpty(otherInfo, key)) {
                strBuilder.appendLine(label)
            }
        }
        if (strBuilder.isNotEmpty()) {
            QuickWorkUtils.showMessage(this, "请填写以下信息：\n$strBuilder", true, "知道了", null)
            return
        }
        if (view_check_box_agree.isSelected.not()) {
            QuickWorkUtils.showMessage(this, "请先阅读协议并勾选已阅读", true, "确定", null)
            return
        }
        // Only requiredKeys go into params. business_pic is left out of the form fields because it
        // is sent as a file further down.
        val params = QuickWorkUtils.pickKeys(otherInfo, *requiredKeys)
        // The raw password is checked against the format rule before it is replaced by its MD5
        // digest.
        if (!QuickWorkUtils.isValidPassword(params[keyPassword].toString())) {
            QuickWorkUtils.showMessage(
                this,
                "密码必须包含大小写字母和数字，8-16位",
                true,
                "确定",
                null
            )
            return
        }
        // Only the digest is uploaded. The login step later hashes the raw value from otherInfo
        // again, so both places must keep using getMD5String.
        params[keyPassword] = AESCipherUtils.getMD5String("${params[keyPassword]}")

        val files = mutableMapOf<String, Any>()
        // Reopens the stored photo path at submit time. If the file does not exist or cannot be
        // read, the submit stops with a dialog.
        val imageFile = File(QuickWorkUtils.getStringOr(keyBusinessPic, otherInfo, ""))
        if (imageFile.exists() && imageFile.canRead()) {
            files[keyBusinessPic] = imageFile
        } else {
            QuickWorkUtils.showMessage(
                this,
                "证件照图片异常",
                true,
                "确定",
                null
            )
            return
        }
        // The reply arrives in the step callbacks under tagRegister.
        downLoadData.pic_word_video(
            OkNetUrl.jigouRegisterUrl(),
            params,
            files, null,
            StepObjectCallBackImpl(
                tagRegister,
                this,
                this,
                -1,
                false
            )
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = Handler()
        // 绑定控件 ID
        findIds()
        // Starts with the password hidden, which matches the eye view's unselected state.
        view_eye_password.isSelected = false
        QuickWorkUtils.setPasswordVisible(view_value_password, view_eye_password.isSelected)
        // These bindings are the only places that write the typed fields into otherInfo, so
        // validation depends on them running here.
        QuickWorkUtils.bindEditListener(keyPhone, otherInfo, view_value_phone)//需要手动输入
        QuickWorkUtils.bindEditListener(keyMobileCode, otherInfo, view_verify_edit)//需要手动输入
        QuickWorkUtils.bindEditListener(
            keyTelephone,
            otherInfo,
            etPhoneTwo
        )//需要手动输入
        QuickWorkUtils.bindEditListener(keyPassword, otherInfo, view_value_password)//需要手动输入
        QuickWorkUtils.bindEditListener(keyRealname, otherInfo, view_value_jigou_full_name)//需要手动输入
        QuickWorkUtils.bindEditListener(keyFarenRealname, otherInfo, view_value_legal_person)//需要手动输入
        QuickWorkUtils.bindEditListener(keyJgShort, otherInfo, view_value_jigou_simple_name)//需要手动输入
        QuickWorkUtils.bindEditListener(keyLicenseNumber, otherInfo, view_value_business_license)//需要手动输入
        view_verify_button.setOnClickListener(this)
        view_eye_password.setOnClickListener(this)
        view_business_license_image.setOnClickListener(this)
        view_next_step.setOnClickListener(this)
        // Drag-check outcomes from the container are delivered to onContainsResult.
        container_verify_drag_style.setConstainsInterface(this)
    }

    /**
     * Cancels the countdown and clears the handler so that pending ticks cannot touch the views.
     * It then disposes of the initial requests.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
        timer?.cancel()
        handler = null
        // 取消订阅请求，释放资源
        disposables?.dispose()
        disposables = null
    }

    /**
     * Only replies with the picker id are handled. An empty path shows a failure dialog and leaves
     * keyBusinessPic as it was.
     */
    override fun onGetToImage(id: Int, imageFile: File?, fileUri: Uri?) {
        if (id == tagPickImage) {
            val path: String? = imageFile?.absolutePath
            if (TextUtils.isEmpty(path)) {
                QuickWorkUtils.showMessage(this, "图片获取失败", false, "确定", null)
            } else {
                // Stores the path rather than the file. doNextStep turns it back into a File when
                // submitting.
                otherInfo[keyBusinessPic] = path
                view_business_license_image.loadImage(path)
            }
        }
    }

    // 处理结果
    override fun onLoadStep1InBackgroundThread(
        responseBody: ResponseBody?,
        response: Response?,
        dataString: String?,
        tag: Int,
        step1Result: Step1Result
    ): Int {
        // Runs on a background thread. The value returned here becomes loadResultState in
        // onLoadStep2InUIThread, which acts only on 1.
        var stateCode: Int
        if (tag == tagGetCode) {
            // Keeps the parsed object on step1Result. A null parse or a non-zero error gives -1
            // and shows the raw reply.
            val tagGetCodeRsp: GetCodeInfo? = GsonUtils.fromJsonString(dataString, GetCodeInfo::class.java)
            step1Result.errorMessage = tagGetCodeRsp
            stateCode = if (tagGetCodeRsp != null && tagGetCodeRsp.error == 0) {
                1
            } else {
                -1
            }
            if (stateCode != 1) QuickWorkUtils.showMessage(
                this,
                dataString,
                false,
                "确定",
                null
            )
        } else if (tag == tagRegister) {
            // The state code comes from parseResultCode, while the success test below looks at the
            // parsed error field. The two are read independently of each other.
            stateCode = parseResultCode(dataString)
            registerRsp = GsonUtils.fromJsonString(dataString, JigouRegisterRsp::class.java)
            LogUtils.error("TAG_DO_REGISTER", "$dataString")
            var message = QuickWorkUtils.findJsonField(dataString, String::class.java, "message")
            // A default failure message is supplied only when the server sent no message and the
            // code is -1.
            if (TextUtils.isEmpty(message)) if (stateCode == -1) message = "注册失败"
            // A null response formats as "null", which is not "0", so a reply that fails to parse
            // also shows the dialog.
            if (!TextUtils.equals("${registerRsp?.error}", "0")) {
                QuickWorkUtils.showMessage(
                    this,
                    message,
                    stateCode == -1,
                    "确定",
                    null
                )
            } else {
                // Only a zero error stores registerResult, and doLogin needs that value to
                // proceed.
                registerResult = registerRsp
            }
        } else if (tag == tagLogin) {
            // Shows the raw reply when error is not "0". The state code still comes from
            // parseResultCode.
            registerRsp = GsonUtils.fromJsonString(dataString, JigouRegisterRsp::class.java)
            if (!TextUtils.equals("${registerRsp?.error}", "0")) {
                QuickWorkUtils.showErrorMessage(
                    this,
                    dataString,
                    false,
                    "确定",
                    null
                )
            }
            // The login data is parsed separately as LogInInfo and handed to the UI step through
            // step1Result.
            step1Result.errorMessage = GsonUtils.fromJsonString(dataString, LogInInfo::class.java)
            stateCode = parseResultCode(dataString)
        } else {
            // Unknown tags yield 0, and no UI branch acts on that value.
            stateCode = 0
        }
        return stateCode
    }

    // 注册成功后自动登录
    private fun doLogin(info: LogInInfo) {
        // Does nothing unless registerResult was set. Before calling performLogin, it overwrites
        // the password with the MD5 of the trimmed password field and the mobile with the trimmed
        // phone field.
        registerResult?.let { regResult ->
            // 显示加载进度
            showProgress()
            // 设置登录信息中的密码（MD5）
            info.data.password = AESCipherUtils.getMD5String(view_value_password.text.toString().trim())
            // 设置登录信息中的用户手机号
            info.data.user_mobile = view_value_phone.text.toString().trim()
            // 执行登录操作
            LoginUtils.performLogin(info, regResult, this)
        }
    }

    // 处理结果更新UI
    override fun onLoadStep2InUIThread(
        loadResultState: Int,
        tag: Int,
        step1Result: Step1Result
    ) {
        if (tag == tagGetCode) {
            // The drag handle snaps back whether the code request passed or failed, so the check
            // can be repeated.
            container_verify_drag_style.snapBack()
            if (loadResultState == 1) {
                // On success, the drag check is swapped for the button container. The button stays
                // disabled until the countdown ends.
                container_verify_drag_style.visibility = View.GONE
                view_verify_button.isEnabled = false
                container_verify_button_style.visibility = View.VISIBLE
                QuickWorkUtils.showMessage(
                    this,
                    "验证码已发送,请尽快使用",
                    true,
                    "知道了",
                    null
                )
                // Cancelling any earlier timer first keeps only one countdown running.
                timer?.cancel()
                timer = Timer()
                // Timer ticks run on a background thread, so every counter and view change is
                // posted to the handler. With a delay and period of 1000 ms and countdown at 60,
                // the button shows 59S after one second and 1S after 59 seconds. The 60th tick
                // reaches 0, shows the retry text, resets the counter to 60 and re-enables the
                // button.
                timer?.schedule(object : TimerTask() {
                    @SuppressLint("SetTextI18n")
                    override fun run() {
                        handler?.post {
                            countdown--
                            if (countdown > 0) {
                                view_verify_button.text = "${countdown}S"
                            } else {
                                view_verify_button.text = "重新获取"
                                timer?.cancel()
                                countdown = countdownTotal
                                view_verify_button.isEnabled = true
                                timer = null
                            }
                        }
                    }
                }, 1000, 1000)
            }
        } else if (tag == tagRegister) {
            if (loadResultState == 1) {
                // 注册成功，发起登录
                val mobile = QuickWorkUtils.getStringOr(keyPhone, otherInfo, "")
                val password = AESCipherUtils.getMD5String(QuickWorkUtils.getStringOr(keyPassword, otherInfo, ""))
                val parse =
                    OkNetUrl.buildMobileLoginBean(mobile, password, DeviceIdUtils.getDeviceId(this), "0", "")
                // The login reply returns under tagLogin, whose background step fills step1Result
                // with the LogInInfo.
                OkDownLoadData.upLoadOnlyWord(
                    parse.url,
                    parse.params,
                    StepObjectCallBackImpl(
                        tagLogin,
                        this,
                        this,
                        -1,
                        true
                    )
                )
            }
        } else if (tag == tagLogin) {
            // The LogInInfo parsed in the background step is passed to doLogin only when the state
            // is 1.
            if (loadResultState == 1) {
                (step1Result.errorMessage as? LogInInfo)?.let { info ->
                    doLogin(info)
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginChange(loginStateChange: LoginStateChange) {
        loginStateChange.loggedIn
    }

    /**
     * Called from the drag container and from the code button. A false result does nothing. With
     * no phone entered, it snaps back and asks for one. Otherwise it requests a code, and the
     * reply returns under tagGetCode.
     */
    override fun onContainsResult(ok: Boolean) {
        if (ok) {
            container_verify_drag_style.let {
                val mobile = QuickWorkUtils.getStringOr(keyPhone, otherInfo, "")
                if (TextUtils.isEmpty(mobile)) {
                    it.snapBack()
                    QuickWorkUtils.showMessage(
                        this,
                        "请填写手机号",
                        true,
                        "知道了",
                        null
                    )
                } else {
                    VerificationCodeUtils.requestVerificationCode(
                        downLoadData,
                        mobile,
                        "2",
                        StepObjectCallBackImpl(tagGetCode, this, activity, -1, true)
                    )
                }
            }
        }
    }

}
