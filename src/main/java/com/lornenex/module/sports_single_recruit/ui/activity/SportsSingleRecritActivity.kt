/*
 * Runs a single-recruit applicant verification form. It loads the applicant's record and lets the
 * user fill in name, ID number, former name, phone with code, project, certificate and ID photo;
 * the user can then submit, re-verify or go on to face verification. SportsSingleRecritPresenter
 * makes every request and answers through the SportsSingleRecritView callbacks.
 * onRecruitInfoLoaded rebuilds the screen from each response and sets the state strings that the
 * click handlers check. Every presenter request here carries an auth_code recomputed from the
 * stored SingTime and uid. The record is reloaded on the first resume, on login, after face
 * verification returns, and after certain messages are acknowledged.
 */
package com.lornenex.module.sports_single_recruit.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.AESCipherUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.showOkMessage
import com.lornenex.common.showOptionsPicker as showPicker
import com.lornenex.common.utils.EditTextUtil
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.sports_single_recruit.model.AthleteNumbersRsp
import com.lornenex.module.sports_single_recruit.model.GrantInfoRsp
import com.lornenex.module.sports_single_recruit.model.NumberData
import com.lornenex.module.sports_single_recruit.model.SportsSingleRecritInfoRsp
import com.lornenex.module.sports_single_recruit.model.TipContentRsp
import com.lornenex.module.sports_single_recruit.model.VerifyUrlRsp
import com.lornenex.module.sports_single_recruit.presenter.SportsSingleRecritPresenter
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritView
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.VerificationCodeUtils
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.android.synthetic.main.activity_sports_single_recrit.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * 体考单招报名验证 (FocusLink "danzhao_baoming", started by startSingleRecritActivity): the applicant
 * form on one screen, on SportsSingleRecritPresenter. Its callbacks GetCodeResponseCallback (the
 * code countdown), PicTipsBinder (the big picture), RecritInfoNameChangeAction with
 * RecritInfoNoOpAction (the former-name picker) and InitListenerNoOpAction live beside it.
 */
class SportsSingleRecritActivity :
    RootActivity<SportsSingleRecritView, SportsSingleRecritPresenter>(),
    SportsSingleRecritView, TextWatcher {

    /**
     * Built on the first project tap and reused for every later one.
     */
    private var projectPicker: OptionsPickerView<Any>? = null
    /**
     * Set when a pending-verify message is acknowledged and consumed once at the end of
     * onRecruitInfoLoaded after the reload.
     */
    private var pendingFaceVerify = false
    private var recritInfo: SportsSingleRecritInfoRsp? = null
    /**
     * Holds the certificate picked in the number picker, or one built from the stored record once
     * verified. submitVerifyInfo reads its rank_tilte and athlete_number.
     */
    private var selectedNumber: NumberData? = null
    /**
     * Copied from is_face on each load. onVerifyClick branches on "0" and "1".
     */
    private var faceStatus = ""
    /**
     * The server's copy of the ID photo. When it is non-empty, a submit may go through without a
     * new file.
     */
    private var idCardPicUrl = ""
    private var verifyId = ""
    /**
     * Raw "Y"/"N" flag from the last load. It is empty before the first load, and then
     * onVerifyClick does nothing.
     */
    private var isVerified = ""
    /**
     * Raw "Y"/"N" flag from the last load, checked together with isVerified and faceStatus.
     */
    private var isMayVerify = ""
    private var itemNullTips = ""
    /**
     * "0" or "1" (曾用名 否/是), set by RecritInfoNameChangeAction; sent as is_realname_before.
     */
    var isRealnameBefore = "0"
    /**
     * True only until the first onResume, so returning to the page later does not reload by
     * itself.
     */
    private var needRefresh = true
    /**
     * Set from the photo chooser's result. It stays null until the user picks a photo in this
     * session.
     */
    private var photoFile: File? = null
    private var uid: String = ""
    /**
     * Overwritten by each getAuthCode call; requests call getAuthCode again instead of reading
     * this value.
     */
    private var authCode: String = ""

    /**
     * The project picker keeps a reference to this instance, so it is refilled in place, never
     * reassigned.
     */
    private val itemList: MutableList<String> = mutableListOf()
    /**
     * Refilled on every certificate request, so it holds only the latest result.
     */
    private val numberList: MutableList<NumberData> = mutableListOf()

    override fun getLayoutResId(): Int = R.layout.activity_sports_single_recrit

    override fun createPresenter() {
        presenter = SportsSingleRecritPresenter()
    }

    override fun initViews() {
        initGoBack()
        registerEventBus(this)
        // DialogSettings is global to the dialog library, so it is set here and again before each
        // dialog that relies on it.
        DialogSettings.cancelable = false
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        initListener()

        // Without a uid the login flow starts and uid and authCode stay empty until onLoginChange
        // fills them. onResume still issues the first load.
        if (TextUtils.isEmpty(SPUtils.getUid())) {
            //去获取id
            FocusLink.handleAction(this, "isLogin", "", "")
            return
        }
        uid = SPUtils.getUid()
        authCode = getAuthCode()
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            loadRecritInfo()
            needRefresh = false
        }
    }

    private fun initListener() {
        btGetCode.setOnClickListener {
            // The button text doubles as the countdown state (GetCodeResponseCallback).
            if (btGetCode.text != "点击获取") {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(etPhone.text.toString().trim())) {
                showOkMessage(msg = "请输入联系电话", click = InitListenerNoOpAction)
                return@setOnClickListener
            }
            VerificationCodeUtils.requestVerificationCode(
                OkDownLoadData(SportsSingleRecritActivity::class.java.name),
                etPhone.text.toString().trim(),
                "16",
                GetCodeResponseCallback(this)
            )
        }
        ivIdentityPic.setOnClickListener { onPhotoPickClick() }
        btReImg.setOnClickListener { takePhoto() }
        btYCBook.setOnClickListener { showPicTips(R.drawable.icon_identity_pic_exmple, null, null) }
        svProjectSelect.setOnClickListener { onProjectClick() }
        svNumsSelect.setOnClickListener { onNumberPickClick() }
        btCheckStatus.setOnClickListener { onReverifyClick() }
        btSubmitCheck.setOnClickListener { onVerifyClick() }
        // All three applicant fields feed onTextChanged, which clears the project and the
        // certificate.
        etNames.addTextChangedListener(this)
        etIdentityNo.addTextChangedListener(this)
        etOldName.addTextChangedListener(this)
    }

    /**
     * getAuthCode recomputes the code from the current uid and SingTime on each load.
     */
    private fun loadRecritInfo() {
        val params = LinkedHashMap<String, String>()
        params["auth_code"] = getAuthCode()
        presenter.loadSingleRecritInfo(true, params)
    }

    private fun onPhotoPickClick() {
        // A locally picked photo, then the server copy, then the picker; once verified no new
        // photo can be chosen.
        if (null != photoFile) {
            showPicTips(null, null, photoFile)
        } else if (idCardPicUrl.isNotEmpty()) {
            showPicTips(null, idCardPicUrl, null)
        } else {
            takePhoto()
        }
    }

    private fun takePhoto() {
        // A verified record keeps its photo, so neither the retake button nor an empty photo slot
        // opens the chooser.
        if (TextUtils.equals(isVerified, "Y")) {
            return
        }
        // The cropped 164:110 result comes back through onActivityResult, which sets photoFile.
        TakePhotoUtils
            .setEnableCrop(true)// 开启剪裁功能
            .setWithAspectRatio(164, 110)
            .setOpenGallery(PictureMimeType.ofImage())
            .showDialog(this)
    }

    private fun showPicTips(resId: Int?, url: String?, file: File?) {
        // At each call in this file exactly one of resId, url and file is non-null. The tap
        // outside the dialog closes it.
        CustomDialog.show(PicTipsBinder(resId, url, file, this))
            .setCancelable(true)
            .setMaskColor(Color.parseColor("#50000000"))
    }

    private fun TextView.getTrimmedText(): String = text.toString().trim()

    /**
     * Name and ID number (and the former name when declared) come first: project and certificate
     * belong to the applicant. Returns false after telling the user.
     */
    private fun checkApplicant(what: String): Boolean {
        if (TextUtils.isEmpty(etNames.getTrimmedText()) || TextUtils.isEmpty(etIdentityNo.getTrimmedText())) {
            showMessage("请先将姓名和身份证号填写完成后选择$what")
            return false
        }
        if (isRealnameBefore == "1" && TextUtils.isEmpty(etOldName.getTrimmedText())) {
            showMessage("请先将姓名,曾用名和身份证号填写完成后选择$what")
            return false
        }
        return true
    }

    private fun onProjectClick() {
        if (TextUtils.isEmpty(SPUtils.getUid())) {
            FocusLink.handleAction(this, "isLogin", "", "")
            return
        }
        if (!checkApplicant("项目")) return
        // An empty list means the last load brought no item_data, so the server's item_null_tips
        // is shown instead.
        if (itemList.isEmpty()) {
            showMessage(itemNullTips)
            return
        }
        showProjectPicker(itemList)
    }

    private fun showProjectPicker(items: List<String>) {
        if (projectPicker == null) {
            // The callback captures the list passed on the first build. itemList is only ever
            // refilled in place, so later picks still index the current items.
            projectPicker = OptionsPickerBuilder(this) { options1, _, _, _ ->
                etProject.text = items[options1]
            }.setSubmitText("确定").setCancelText("取消").build()
        }
        // The options are set again on each call so that items from a reload appear.
        projectPicker?.setPicker(items as List<Any>)
        if (projectPicker?.isShowing() != true) {
            projectPicker?.show()
        }
    }

    /**
     * The certificates are asked for on every tap; the picker opens in onAthleteNumbersLoaded.
     */
    private fun onNumberPickClick() {
        if (!checkApplicant("等级证书")) return
        val params = LinkedHashMap<String, String>()
        params["auth_code"] = getAuthCode()
        params["realname"] = etNames.getTrimmedText()
        params["idcard"] = etIdentityNo.getTrimmedText()
        params["is_realname_before"] = isRealnameBefore
        // When no former name is declared, realname_before is sent empty even if the field still
        // holds text.
        params["realname_before"] = if (isRealnameBefore == "0") "" else etOldName.getTrimmedText()
        // The chosen project is sent with the applicant; it is empty if none has been picked.
        params["item"] = etProject.getTrimmedText()
        presenter.loadAthleteNumbers(true, params)
    }

    /**
     * Shows the picked certificate: its number, level, issuing unit, audit date and event.
     */
    private fun showNumber(number: NumberData?) {
        selectedNumber = number
        etCertificateNo.text = number?.athlete_number ?: ""
        tvDengji.text = number?.rank_tilte ?: ""
        tvOrgNmae.text = number?.grant_units ?: ""
        tvDate.text = number?.audit_danwei_time ?: ""
        tvSportNmame.text = number?.event_name ?: ""
        // Passing null clears every certificate field and hides their container.
        if (number == null) layZss.gone() else layZss.show()
    }

    private fun onVerifyClick() {
        if (TextUtils.isEmpty(SPUtils.getUid())) {
            FocusLink.handleAction(this, "isLogin", "", "")
            return
        }
        DialogSettings.cancelable = false
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        // With isVerified "Y": faceStatus "0" with isMayVerify "Y" starts face verification, "0"
        // with "N" shows itemNullTips, and "1" asks for confirmation and then fetches a verify
        // URL. With "N", a confirmed dialog submits. Any other combination does nothing.
        if (TextUtils.equals(isVerified, "Y")) {
            if (TextUtils.equals(faceStatus, "0") && TextUtils.equals(isMayVerify, "Y")) {
                //可以去认证
                startFaceIdActivity(photoFile?.absolutePath ?: "", verifyId)
            } else if (TextUtils.equals(faceStatus, "0") && TextUtils.equals(isMayVerify, "N")) {
                showMessage(itemNullTips)
            } else if (TextUtils.equals(faceStatus, "1")) {
                MessageDialog.show(this, "提示", recritInfo?.get_into_danzhao_tips ?: "", "确认", "取消")
                    .setOnCancelButtonClickListener { _, _ -> false }
                    .setOnOkButtonClickListener { _, _ -> requestVerifyUrl() }
            }
        } else if (TextUtils.equals(isVerified, "N")) {
            if (TextUtils.equals("Y", isMayVerify)) {
                MessageDialog.show(this, "提示", "是否确认提交验证信息？", "确认", "取消")
                    .setOnCancelButtonClickListener { _, _ -> false }
                    .setOnOkButtonClickListener { _, _ -> submitVerifyInfo() }
            } else {
                showMessage(itemNullTips)
            }
        }
    }

    private fun requestVerifyUrl(): Boolean {
        val params = LinkedHashMap<String, String>()
        params["auth_code"] = getAuthCode()
        presenter.verifyUrl(true, params)
        // Always returns false, so it can serve as the OK listener's return value.
        return false
    }

    private fun submitVerifyInfo(): Boolean {
        val params = mutableMapOf<String, String>()
        val fileMap = mutableMapOf<String, File>()
        params["auth_code"] = getAuthCode()
        params["realname"] = etNames.getTrimmedText()
        params["is_realname_before"] = isRealnameBefore
        params["realname_before"] = if (isRealnameBefore == "0") "" else etOldName.getTrimmedText()
        params["idcard"] = etIdentityNo.getTrimmedText()
        params["item"] = etProject.getTrimmedText()
        params["contact_mobile"] = etPhone.text.toString().trim()
        params["contact_mobile_code"] = etCode.text.toString().trim()
        // Without a picked certificate, rank_tilte and number are sent empty.
        params["rank_tilte"] = selectedNumber?.rank_tilte ?: ""
        params["number"] = selectedNumber?.athlete_number ?: ""
        // Only a newly picked photo is uploaded, as idcard_pic. The stored URL is never re-sent.
        photoFile?.let { fileMap["idcard_pic"] = it }
        // The photo check runs after the params are built but before any request. A stored
        // idcard_pic URL is enough even without a new file.
        if (idCardPicUrl.isEmpty() && photoFile == null) {
            //没有选择身份证照片
            showOkMessage(msg = "请选择身份证照片", click = {})
            return false
        }
        presenter.submitSingleRecrit(true, params, fileMap)
        return false
    }

    private fun onReverifyClick() {
        // 重新验证
        if (TextUtils.isEmpty(SPUtils.getUid())) {
            FocusLink.handleAction(this, "isLogin", "", "")
            return
        }
        // The server's again_verify_tips text is preferred, and the built-in text is used only
        // when it is null.
        MessageDialog.show(
            this,
            "提示",
            recritInfo?.again_verify_tips ?: "重新验证将会清空已验证成功的考生信息，是否需要重新验证？",
            "确认",
            "取消"
        )
            .setOnCancelButtonClickListener { _, _ -> false }
            .setOnOkButtonClickListener { _, _ -> requestReverify() }
    }

    private fun requestReverify(): Boolean {
        val params = LinkedHashMap<String, String>()
        params["auth_code"] = getAuthCode()
        presenter.confirmSingleRecrit(true, params)
        return false
    }

    private fun showMessage(message: String?) {
        DialogSettings.cancelable = false
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        // A null message is shown as 失败.
        MessageDialog.show(this, "提示", message ?: "失败", "确定", "")
            .setOnCancelButtonClickListener { _, _ -> false }
            .setOnOkButtonClickListener { _, _ -> false }
    }

    private fun setDrawableRight(textView: TextView, resourceId: Int) {
        // 0 means no icon.
        if (resourceId == 0) {
            textView.setCompoundDrawables(null, null, null, null)
            return
        }
        // The bounds must be set here because setCompoundDrawables draws with whatever bounds the
        // drawable already has.
        val drawable = resources.getDrawable(resourceId)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(null, null, drawable, null)
    }

    // === SportsSingleRecritView ===

    override fun onRecruitInfoLoaded(rsp: SportsSingleRecritInfoRsp) {
        // Every load rebuilds the screen: phone, applicant fields, former-name picker, tips,
        // projects, photo state, verification flags and buttons. It then runs any deferred face
        // verification, which depends on the flags stored further down.
        this.recritInfo = rsp
        rootScrollView.visibility = View.VISIBLE
        // Both lists are cleared before refilling, so a response without item_data leaves no
        // projects to pick.
        itemList.clear()
        numberList.clear()
        itemNullTips = rsp.item_null_tips ?: ""
        setTitle(rsp.title ?: "")

        tvPhoneTips.text = rsp.contact_mobile_tips
        etPhone.setText(rsp.info_data?.contact_mobile ?: "")
        llPhones.show()
        // The code field is always emptied, so a reload discards any code the user has typed.
        etCode.setText("")
        // Only an explicit false shows the code field and unlocks the phone.
        if (rsp.info_data?.contact_mobile_time == false) {
            svcode.show()
            etPhone.isEnabled = true
            etPhone.hint = "请输入"
        } else {
            svcode.gone()
            if (rsp.is_verify == "Y") {
                etPhone.hint = ""
                etPhone.isEnabled = false
            } else {
                etPhone.hint = "请输入"
                etPhone.isEnabled = true
            }
        }

        tvRecritYear.text = "报考年份：" + (rsp.info_data?.year ?: "")
        if (!TextUtils.isEmpty(rsp.info_data?.realname ?: "")) {
            // A name already on record is locked. An empty one instead gets a click listener that
            // makes the field focusable on tap.
            EditTextUtil.setFocusable(etNames, false)
            etNames.setText(rsp.info_data?.realname ?: "")
            etNames.setSelection(rsp.info_data?.realname?.length ?: 0)
        } else {
            etNames.setOnClickListener { EditTextUtil.setFocusable(etNames, true) }
        }
        if (!TextUtils.isEmpty(rsp.info_data?.idcard ?: "")) {
            EditTextUtil.setFocusable(etIdentityNo, false)
            etIdentityNo.setText(rsp.info_data?.idcard ?: "")
            etIdentityNo.setSelection(rsp.info_data?.idcard?.length ?: 0)
        } else {
            etIdentityNo.setOnClickListener { EditTextUtil.setFocusable(etIdentityNo, true) }
        }
        if (!TextUtils.isEmpty(rsp.info_data?.realname_before ?: "")) {
            etOldName.setText(rsp.info_data?.realname_before ?: "")
            etOldName.setSelection(rsp.info_data?.realname_before?.length ?: 0)
        }

        // A missing or empty is_realname_before counts as "0".
        isRealnameBefore = rsp.info_data?.is_realname_before?.takeIf { it.isNotEmpty() } ?: "0"
        if ("1" == isRealnameBefore) {
            etIsOldName.text = "是"
            svOldNameInput.show()
        } else {
            etIsOldName.text = "否"
            svOldNameInput.gone()
        }
        // "2" locks the former-name answer and field.
        if (rsp.info_data?.edit_realname_before == "2") {
            setDrawableRight(etIsOldName, 0)
            svOldNameSelect.setOnClickListener(null)
            etOldName.isEnabled = false
        } else {
            etOldName.isEnabled = true
            setDrawableRight(etIsOldName, R.drawable.icon_course_status)
            svOldNameSelect.setOnClickListener {
                // The current answer doubles as its index in the 否/是 list, so "1" preselects 是.
                showPicker(this, listOf("否", "是"), RecritInfoNoOpAction, RecritInfoNameChangeAction(this))
                    ?.setSelectOptions(isRealnameBefore.toInt())
            }
        }
        // The server sends line breaks as the two characters backslash-n.
        tvTips.text = (rsp.alert_content ?: "").replace("\\n", "\n")

        // Refilled in place so the project picker's captured reference sees the new items.
        rsp.item_data?.let { itemList.addAll(it) }
        faceStatus = rsp.info_data?.is_face ?: ""
        idCardPicUrl = rsp.info_data?.idcard_pic ?: ""
        // Without a stored photo, the example button is shown and the retake button is hidden.
        // With one, both are hidden once verified.
        if (TextUtils.isEmpty(idCardPicUrl)) {
            ivIdentityPic.setImageResource(R.drawable.icon_image_rz_2)
            btReImg.gone()
            btYCBook.show()
        } else {
            ivIdentityPic.setImageResource(R.drawable.ic_idcard_toshow)
            if (TextUtils.equals(rsp.is_verify, "Y")) {
                btReImg.gone()
                btYCBook.gone()
            } else {
                btReImg.show()
                btYCBook.show()
            }
        }

        // These three flags drive onVerifyClick and the deferred check at the end of this method.
        verifyId = rsp.info_data?.verify_id ?: ""
        isVerified = rsp.is_verify ?: ""
        isMayVerify = rsp.is_may_verify ?: ""

        if (TextUtils.equals(rsp.is_verify, "Y")) {
            // A verified record shows its stored project and its certificate built from the
            // record's fields.
            rsp.info_data?.let { infoData ->
                etProject.text = infoData.sub_item_name ?: ""
                showNumber(
                    NumberData(
                        infoData.number,
                        infoData.rank_tilte,
                        infoData.grant_format_time,
                        infoData.event_name,
                        null,
                        infoData.grant_units
                    )
                )
            }
            setDrawableRight(etProject, 0)
            setDrawableRight(etCertificateNo, 0)
            // Verified records lock the project choice by removing its listener; the other branch
            // puts the listener back.
            svProjectSelect.setOnClickListener(null)
        } else {
            setDrawableRight(etProject, R.drawable.icon_course_status)
            setDrawableRight(etCertificateNo, R.drawable.icon_course_status)
            svProjectSelect.setOnClickListener { onProjectClick() }
        }
        btSubmitCheck.text = rsp.submit_verify_name ?: ""
        btNoCheckStatus.text = rsp.again_verify_name ?: ""
        btCheckStatus.text = rsp.again_verify_name ?: ""

        // Only three flag combinations are handled. "N" with "N", or any other values, leave the
        // buttons as they were.
        if (TextUtils.equals(rsp.is_may_verify, "Y") && TextUtils.equals(rsp.is_verify, "Y")) {
            btCheckStatus.visibility = View.VISIBLE
            btNoCheckStatus.visibility = View.GONE
            svProjectSelect.isClickable = true
        } else if (TextUtils.equals(rsp.is_may_verify, "N") && TextUtils.equals(rsp.is_verify, "Y")) {
            btCheckStatus.visibility = View.GONE
            btNoCheckStatus.visibility = View.VISIBLE
            btNoCheckStatus.isClickable = false
            svProjectSelect.isClickable = false
        } else if (TextUtils.equals(rsp.is_may_verify, "Y") && TextUtils.equals(rsp.is_verify, "N")) {
            btCheckStatus.visibility = View.GONE
            btNoCheckStatus.visibility = View.GONE
            svProjectSelect.isClickable = true
            // An unverified record that may verify starts with no project and no picked
            // certificate.
            clearProjectSelection()
        }

        // Finishes a verification deferred by showRecruitError's OK after the reload.
        val faceVerifyPending = pendingFaceVerify
        // Cleared before the check, so the flag applies to this one reload only, whatever the
        // outcome.
        pendingFaceVerify = false
        if (TextUtils.equals(isVerified, "Y") && faceVerifyPending
            && TextUtils.equals(faceStatus, "0") && TextUtils.equals(isMayVerify, "Y")
        ) {
            startFaceIdActivity(photoFile?.absolutePath ?: "", verifyId)
        }
    }

    private fun clearProjectSelection() {
        // Only the project text and the picked certificate are dropped. The certificate text
        // fields keep their text.
        etProject.text = ""
        selectedNumber = null
    }

    override fun onRecruitFail(error: String?) {
        showOkMessage(msg = error ?: "", click = {})
    }

    /**
     * Submitted (error 0): OK reloads and then continues to face verification.
     */
    override fun showRecruitError(msg: String) {
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        MessageDialog.show(this, "提示", msg, "确定")
            .setOnOkButtonClickListener { _: BaseDialog?, _: View? ->
                pendingFaceVerify = true
                loadRecritInfo()
                false
            }
    }

    override fun showSubmitError(msg: String) {
        // A failed submit drops the project and certificate, so both must be chosen again.
        clearProjectSelection()
        showMessage(msg)
    }

    override fun showTipError(msg: String) {
        showMessage(msg)
    }

    override fun showWarning(msg: String) {
        showMessage(msg)
    }

    /**
     * No certificate for this applicant shows the server's tip; otherwise the numbers are offered
     * in a picker and the chosen one fills the certificate fields.
     */
    override fun onAthleteNumbersLoaded(rsp: AthleteNumbersRsp) {
        numberList.clear()
        rsp.number_data?.let { numberList.addAll(it) }
        if (numberList.isEmpty()) {
            showMessage(rsp.tips_content)
            return
        }
        // Each pick goes through showNumber, which also stores the certificate for submission.
        showPicker(this, numberList, {}) { item, _ -> showNumber(item) }
    }

    override fun onRecruitMessage(msg: String) {
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        // The picked certificate is dropped right away. OK then reloads the record.
        selectedNumber = null
        MessageDialog.show(this, "提示", msg, "确定", "")
            .setOnCancelButtonClickListener { _, _ -> false }
            .setOnOkButtonClickListener { _, _ ->
                //点击确定，重新拉取考生信息
                loadRecritInfo()
                false
            }
    }

    override fun showInfoMessage(msg: String) {
        showOkMessage(msg = msg, click = {})
    }

    /**
     * Nothing on this screen uses this response.
     */
    override fun onGrantInfoLoaded(rsp: GrantInfoRsp) {
    }

    override fun onTipContentLoaded(rsp: TipContentRsp) {
    }

    override fun onVerifyUrlLoaded(rsp: VerifyUrlRsp) {
        // The server's action, id and text are handed to FocusLink as they are, with nulls turned
        // into empty strings.
        FocusLink.handleAction(this, rsp.action ?: "", rsp.action_id ?: "", rsp.action_text ?: "")
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Name, ID number and former name edits (and RecritInfoNameChangeAction with nulls) clear the
     * project and the picked certificate, which depend on who applies.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Every change runs this, including setText in onRecruitInfoLoaded. Loading a record
        // therefore clears its project and certificate until the verified branch fills them again
        // further on.
        etProject.text = ""
        showNumber(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-null result data is passed to TakePhotoUtils as a possible photo, and the retake
        // button is shown.
        data?.also { intent ->
            photoFile = TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, intent)
            GlideUtils.loadFile(this, photoFile, ivIdentityPic)
            btReImg.show()
        }
        // 111: back from FaceIdActivity
        if (resultCode == RESULT_OK && requestCode == 111) {
            // Reloading picks up the face status that the server recorded.
            loadRecritInfo()
        }
    }

    /**
     * Sticky, so a login event posted before this screen registered is still delivered once it
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginChange(message: LoginStateChange) {
        if (message.loggedIn) {
            uid = SPUtils.getUid()
            authCode = getAuthCode()
            loadRecritInfo()
        }
    }

    /**
     * "TJLM+<SingTime>+<uid>+TJLM", encrypted as GaoShuiPingFragment1/2 build it.
     */
    private fun getAuthCode(): String {
        // SingTime and uid are read fresh on each call, so the code always follows the latest
        // login.
        val strings = "TJLM" + "+" + SPUtils.getString2("SingTime", "") + "+" + uid + "+" + "TJLM"
        authCode = AESCipherUtils.encryptBcdString(strings, "YOUR_AES_KEY")
        return authCode
    }
}
