/*
 * Runs a college registration form that is filled in by hand or pre-filled from data the presenter
 * fetches. initViews wires the listeners and then calls presenter.getInfo(), whose answer arrives
 * in showRegisterResult. Passing the drag check calls onVerifySuccess, which requests an SMS code;
 * the presenter then calls showCodeSent or showCodeError, and the latter starts a 60-second
 * countdown. The fields collegeTypeId, logoFile and locationInfo are shared state. The type
 * picker, the map screen and the image picker each write one of them, and the submit click reads
 * all three into a single request.
 */
package com.lornenex.sporteducation.university_college_new.register

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lornenex.baselib.requestLocationPermission
import com.lornenex.baselib.utils.AESCipherUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.gone
import com.lornenex.common.showOptionsPicker
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.gdmap.bean.LocationInfo
import com.lornenex.module.yuanxiao.YxRigsterRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.libs.PhotoOrCameraUtil
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity
import com.lornenex.sporteducation.signup_register.DragVerifyRegisterImpl
import com.lornenex.sporteducation.signup_register.DragVerifySuccessCallback
import com.lornenex.sporteducation.utils.FileUtils
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.loadImage
import com.zy.libs.views.DragViewAndCheckContainsTargetViewConstraintLayout
import kotlinx.android.synthetic.main.activity_universities_colleges_register.*

import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * Serves as the presenter's view (the show* callbacks), as the drag verifier's success callback,
 * and as the click listener for the four buttons set up in setupViews.
 */
class UniversitiesCollegesRegisterActivity : AbstractReadImageActivity<UniversityCollegeRegisterView, UniversityCollegeRegisterPresenter>(),
    DragVerifySuccessCallback, UniversityCollegeRegisterView, View.OnClickListener {

    // 类型选择相关
    val collegeTypeView: TextView by lazy { findViewById<TextView>(R.id.et_college_type) } // 院校类型选择
    /**
     * Empty until the picker sets it or the saved data fills it in. It is sent as "colleges_type"
     * on submit.
     */
    var collegeTypeId: String = "" // 院校类型ID
    // Logo文件
    private var logoFile: File? = null // 院校Logo文件
    // 位置信息
    private var locationInfo: LocationInfo? = null // 地图选择的位置信息
    // 视图验证DragViewAndCheckContainsTargetViewConstraintLayout
    private lateinit var mVerifyCodeImpl: DragVerifyRegisterImpl // 验证码实现类
    /**
     * Given to DragVerifyRegisterImpl and compared in onVerifySuccess, so only a verification
     * reported with this same type requests a code.
     */
    private val verifyCodeType = "1" // 验证类型
    // 倒计时相关
    private var countdownTimer: Timer? = null
    /**
     * Created on the main looper the first time a countdown starts. The Timer ticks on its own
     * thread, so every view update is posted through this handler.
     */
    private var handler: Handler? = null
    /**
     * Counts down by one on each tick and goes back to countdownTotal when it reaches zero, so the
     * next countdown starts again from 60.
     */
    private var countdown: Int = 60
    private val countdownTotal = 60
    /**
     * Set in showRegisterResult: true only when is_reg equals "N".
     */
    private var isNewUser = false // 是否为新用户
    // 请求码常量
    private val logoRequestCode = 2
    /**
     * Matched against the requestCode in onActivityResult. logoRequestCode is instead handed to
     * showFromWhere and comes back as the id in onGetToImage.
     */
    private val locationRequestCode = 8

    /**
     * 初始化标题
     */
    private fun initTitle() {
        initGoBack()
        setTitle("院校认证")
        setTitleBackgroundColor(R.color.white)
        setTitleBottomLineVisiable(View.GONE)
    }

    /**
     * 请求验证码
     */
    private fun requestVerifyCode() {
        hideSoftKeyboard()
        val mobile = et_mobile_num.text?.toString() ?: ""
        // The number must be non-empty and at least 11 characters. A 10-character entry shows the
        // toast and resets the slider so the check can be tried again.
        if (!TextUtils.isEmpty(mobile) && mobile.length >= 11) {
            presenter.getVerificationCode(mobile, "2")
        } else {
            toast(R.string.address_input_mobile_true)
            mVerifyCodeImpl.resetState()
        }
    }

    /**
     * 设置视图监听
     */
    private fun setupViews() {
        // 验证码相关
        (verify_code_college_register as? DragViewAndCheckContainsTargetViewConstraintLayout)?.let {
            // The lateinit verifier is assigned only here. requestVerifyCode and onVerifySuccess
            // therefore depend on this cast succeeding.
            mVerifyCodeImpl = DragVerifyRegisterImpl(this, it, verifyCodeType, this)
        }
        // 密码可见性切换
        et_password.transformationMethod = PasswordTransformationMethod.getInstance()
        val ivPasswordState = iv_password_state
        // Unselected means the password is masked. togglePasswordVisibility reads this flag before
        // flipping it.
        ivPasswordState.isSelected = false
        ivPasswordState.setOnClickListener { v -> togglePasswordVisibility(v) }
        // 院校详细地址设置
        val hint = resources.getString(R.string.college_register_college_detail_address_hint)
        val spannableString = SpannableString(hint)
        val redColor = ForegroundColorSpan(Color.parseColor("#C61F3B"))
        // Colours everything from index 10 to the end of the hint. The hint string must be at
        // least 10 characters long, or setSpan is given a start past its end.
        spannableString.setSpan(redColor, 10, hint.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        et_address_detail.hint = spannableString
        // 获取验证码按钮
        view_verify_button.setOnClickListener(this)
        // Logo选择
        iv_choose_college_logo.setOnClickListener(this)
        // 位置选择
        cl_location_container.setOnClickListener(this)
        // 提交按钮
        tv_submit_apply.setOnClickListener(this)
    }

    /**
     * 切换密码可见性
     */
    private fun togglePasswordVisibility(view: View) {
        val etPassword = et_password
        // Selected means the text is currently shown, so the field switches back to masked.
        // Otherwise it switches to plain text.
        etPassword.transformationMethod =
            if (view.isSelected)
                PasswordTransformationMethod.getInstance()
            else
                HideReturnsTransformationMethod.getInstance()
        // Puts the cursor back at the end of the text after the transformation changes. A null
        // text gives position 0.
        etPassword.setSelection(etPassword.text?.length ?: 0)
        // The flag is flipped only after it has been read above, so it always describes the state
        // just applied.
        view.isSelected = !view.isSelected
    }

    override fun onVerifySuccess(getVerifyCodeType: String) {
        if (getVerifyCodeType == verifyCodeType) {
            requestVerifyCode()
        }
    }

    /**
     * Snaps the slider back and hides it. It shows the timer area and disables the code button
     * until the countdown ends.
     */
    override fun showCodeError(message: String) {
        toast(message)
        val verifyCodeContainer =
            verify_code_college_register as DragViewAndCheckContainsTargetViewConstraintLayout
        verifyCodeContainer.snapBack()
        verify_code_college_register.visibility = View.GONE
        verify_code_college_register_timer.visibility = View.VISIBLE
        view_verify_button.isEnabled = false
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        // Cancels any running timer so two timers never decrement the same counter.
        countdownTimer?.cancel()
        countdownTimer = Timer().apply {
            // Uses a 1000 ms delay and a 1000 ms period. The first tick comes after one second and
            // shows "59s", and the 60th tick takes countdown to 0.
            schedule(object : TimerTask() {
                @SuppressLint("SetTextI18n")
                override fun run() {
                    handler?.post {
                        countdown--
                        if (countdown > 0) {
                            view_verify_button.text = "${countdown}s"
                        } else {
                            // At zero the button text is restored, the timer is cancelled and
                            // dropped, the counter is reset to 60 and the button is enabled again.
                            view_verify_button.text = resources.getText(R.string.college_register_get_verify_code_again)
                            countdownTimer?.cancel()
                            countdown = countdownTotal
                            view_verify_button.isEnabled = true
                            countdownTimer = null
                        }
                    }
                }
            }, 1000, 1000)
        }
    }

    override fun showErrorMessage(message: String) {
        toast(message)
    }
    protected override fun createPresenter() {
        this.presenter = UniversityCollegeRegisterPresenter()
    }

    override fun showSuccessMessage(message: String) {
        toast(message)
        // Closes the screen once the presenter reports success.
        finish()
    }

    override fun showCodeSent(message: String) {
        toast(message)
        val verifyCodeContainer =
            verify_code_college_register as DragViewAndCheckContainsTargetViewConstraintLayout
        // Only returns the slider to its start. No countdown is started on this path.
        verifyCodeContainer.snapBack()
    }

    /**
     * Fills the form from saved data. The type picker is wired only when the response carries type
     * options.
     */
    override fun showRegisterResult(rsp: YxRigsterRsp) {
        // 设置院校类型
        rsp.college_type_data?.let { collegeTypes ->
            collegeTypeView.setOnClickListener { showCollegeTypePicker(collegeTypes, it) }
        }
        // is_reg equal to "N" marks a new user.
        isNewUser = rsp.is_reg == "N"

        // 设置用户数据
        rsp.user_data?.let { userData ->
            // 院校类型
            if (!userData.colleges_type.isNullOrEmpty()) {
                // Shows the type whose key_id matches the saved one, or an empty string if none
                // matches. The field is then disabled so the type cannot be changed, and the saved
                // type is the one submitted.
                collegeTypeId = userData.colleges_type ?: ""
                collegeTypeView.text = rsp.college_type_data?.find {
                    userData.colleges_type == it.key_id
                }?.key_name ?: ""
                collegeTypeView.isEnabled = false
            }
            // Cleared so an empty field shows no placeholder text.
            collegeTypeView.hint = ""
            // 手机号
            et_mobile_num.setText(userData.mobile ?: "")
            // 验证码
            view_verify_edit.text?.toString()
            // With saved user data present, the password, its tips and the picture verification
            // area are hidden.
            et_password.gone()
            tv_password_tips.gone()
            tv_pic_verify_code_tips.gone()
            fl_child_verify_area.gone()
            view_line_bottom_code.gone()
            // 邮箱
            et_email.setText(userData.email ?: "")
            // Cleared so an empty field shows no placeholder text.
            et_email.hint = ""
            // 学校名称
            et_college_name.setText(userData.realname ?: "")
            // 院校详细地址
            et_address_detail.setText(userData.address ?: "")
            // 定位地址
            tv_location_tips.text = userData.location_address ?: ""
            // Rebuilt from the saved fields so that a submit without opening the map still sends
            // this location. A missing or unparsable lng or lat becomes 0.0.
            locationInfo = LocationInfo().apply {
                location = userData.location_address
                longitude = userData.lng?.toDoubleOrNull() ?: 0.0
                latitude = userData.lat?.toDoubleOrNull() ?: 0.0
                province = userData.province
                city = userData.city
                district = userData.county
                street = userData.poiname
            }
            // 负责人名称
            et_college_user_name.setText(userData.charge_realname ?: "")
            // 负责人手机号
            et_college_user_phone.setText(userData.charge_telephone ?: "")
            // 学校Logo 获取到图片之后，需要缓存图片生成File类型
            userData.touxiang?.let {
                // Shows the saved logo at once. The preload below turns the same image into a file
                // for upload.
                iv_choose_college_logo.loadImage(it)
                // Decodes the logo URL into a Bitmap and writes it to disk, so logoFile can be
                // submitted even if no new logo is picked.
                GlideUtils.preloadBitmap(this@UniversitiesCollegesRegisterActivity, it, object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returns true so the listener handles the failure itself. logoFile keeps
                        // whatever value it already had.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Always writes to the same yxLogo.jpg under the app's root directory. Any
                        // existing copy is deleted first, so the saved bitmap replaces it.
                        val file = File(PhotoOrCameraUtil.makeRootDir(activity, true).absolutePath + "/yxLogo.jpg")
                        logoFile = file
                        if (file.exists()){
                            file.delete()
                        }

                        FileUtils.saveBitmapToFile(resource, logoFile?.absolutePath ?: "")
                        return true
                    }
                })
            }
        }
    }

    /**
     * 选择院校类型
     */
    private fun showCollegeTypePicker(options: List<YxRigsterRsp.CollegeTypeData>, view: View) {
        // The labels keep the order of options, so the index the picker returns also selects the
        // matching key_id.
        val items = options.map { it.key_name }
        showOptionsPicker(this, items) { s, i ->
            collegeTypeView.text = s ?: ""
            // A null key_id leaves the type id empty while the chosen label is still shown.
            collegeTypeId = options[i].key_id ?: ""
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_universities_colleges_register

    override fun initViews() {
        // 初始化状态栏
        noStatusImmersionBar(false, true)

        // 初始化标题
        initTitle()

        // 设置视图
        setupViews()

        // Called after setupViews, so the views and listeners exist before showRegisterResult
        // fills them.
        presenter.getInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result returns here and leaves locationInfo and the fields
        // unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // New and registered users alike take the place picked on the map.
            locationRequestCode -> {
                // A missing or wrongly typed extra sets locationInfo to null. The submit then
                // sends empty strings for every location field.
                locationInfo = data?.getSerializableExtra("locationInfo") as? LocationInfo
                locationInfo?.let {
                    val address = it.location ?: ""
                    val addressInfo = it.locationInfo ?: ""
                    // An empty place name falls back to the default address text.
                    tv_location_tips.text = address.ifEmpty { getString(R.string.college_register_college_address_text) }
                    val etDetail = et_address_detail
                    // setText(null) empties the detail field when the map gave no detail. The
                    // cursor is then placed at position 0, the end of that empty text.
                    etDetail.setText(addressInfo.ifEmpty { null })
                    etDetail.setSelection(addressInfo.ifEmpty { "" }.length)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            // 获取验证码
            view_verify_button -> {
                hideSoftKeyboard()
                requestVerifyCode()
            }
            // 选择Logo
            iv_choose_college_logo -> {
                hideSoftKeyboard()
                showFromWhere(logoRequestCode)
            }
            // 选择地址
            cl_location_container -> {
                hideSoftKeyboard()
                // The map screen opens only from the callback that runs once location permission
                // is granted.
                requestLocationPermission {
                    val intent = Intent(this@UniversitiesCollegesRegisterActivity, MapActivity::class.java)
                    startActivityForResult(intent, locationRequestCode)
                }
            }
            // 提交按钮
            tv_submit_apply -> {
                hideSoftKeyboard()
                val mobile = et_mobile_num.text?.toString() ?: ""
                val code = view_verify_edit.text?.toString() ?: ""
                val password = et_password.text?.toString() ?: ""
                val email = et_email.text?.toString() ?: ""
                val collegeName = et_college_name.text?.toString() ?: ""
                val addressDetail = et_address_detail.text?.toString() ?: ""
                val name = et_college_user_name.text?.toString() ?: ""
                val phone = et_college_user_phone.text?.toString() ?: ""
                val location = locationInfo?.location ?: ""
                // If no location was ever set, locationInfo is null and these are empty, like the
                // other location fields.
                val lng = locationInfo?.longitude?.toString() ?: ""
                val lat = locationInfo?.latitude?.toString() ?: ""
                val province = locationInfo?.province ?: ""
                val city = locationInfo?.city ?: ""
                val county = locationInfo?.district ?: ""
                val poiname = locationInfo?.street ?: ""

                // Every value is a string, and any field left empty is sent as "". Only the
                // password is passed through AESCipherUtils.sign before sending.
                val map = mapOf(
                    "uid" to SPUtils.getUid(),
                    "colleges_type" to collegeTypeId,
                    "user_mobile" to mobile,
                    "mobile_code" to code,
                    "user_password" to AESCipherUtils.sign(password),
                    "email" to email,
                    "realname" to collegeName,
                    "address" to addressDetail,
                    "location_address" to location,
                    "lng" to lng,
                    "lat" to lat,
                    "province" to province,
                    "city" to city,
                    "county" to county,
                    "poiname" to poiname,
                    "charge_realname" to name,
                    "charge_telephone" to phone
                )
                // logoFile is null when no logo was picked and none was cached from saved data.
                presenter.submitCollegeRegister(logoFile, map)
            }
        }
    }

    override fun onGetToImage(id: Int, imageFile: File?, fileUri: Uri?) {
        when (id) {
            logoRequestCode -> {
                // An empty path means no usable image, so a toast is shown and the previous
                // logoFile is kept.
                val logoUrl = imageFile?.absolutePath ?: ""
                if (TextUtils.isEmpty(logoUrl)) {
                    toast(R.string.college_register_get_image_failed_toast)
                    return
                }
                // The picked file replaces any logo cached from saved data, so the picked image is
                // what gets submitted.
                logoFile = imageFile
                iv_choose_college_logo.loadImage(logoUrl)
            }
        }
    }

}
