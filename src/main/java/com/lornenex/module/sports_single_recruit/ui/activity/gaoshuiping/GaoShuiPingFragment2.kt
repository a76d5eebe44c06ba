/*
 * Drives an identity-verification form inside GaoShuiPingTabActivity. It loads applicant info
 * through SportsSingleRecritPresenter, then fills and locks fields from that response. It collects
 * name, former name, ID number, ID photo, project, rank and a phone code, and submits or
 * re-verifies through the presenter. Results arrive through the SportsSingleRecritView overrides,
 * chiefly onRecruitInfoLoaded, which turns the server's "Y"/"N" and "0"/"1" flags into the string
 * fields that the click handlers later branch on. The loaded response is shared through
 * tabActivity.info, and the reload paths (error OK, pending-verify OK, an activity result, login)
 * null it before calling loadRecritInfo.
 */
package com.lornenex.module.sports_single_recruit.ui.activity.gaoshuiping

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.utils.AESCipherUtils
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.gone
import com.lornenex.common.load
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
import com.lornenex.module.sports_single_recruit.ui.activity.startFaceIdActivity
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritView
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.GetCodeInfo
import com.lornenex.sporteducation.databinding.FgGaoshuiping2Binding
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.VerificationCodeUtils
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Also acts as the TextWatcher for the name, ID number and former-name fields, so editing any of
 * them resets the chosen project and rank.
 */
class GaoShuiPingFragment2 :
    BaseDataBindFragment<FgGaoshuiping2Binding, SportsSingleRecritView, SportsSingleRecritPresenter>(),
    SportsSingleRecritView, TextWatcher {

    /**
     * Built once by showOptionsPicker and reused; its selection callback writes the picked item
     * into projectEdit.
     */
    private var projectPicker: OptionsPickerView<Any>? = null
    /**
     * Set when the user confirms the dialog from showRecruitError. The next onRecruitInfoLoaded
     * starts face verification if the flags allow it, and always clears this again.
     */
    private var pendingFaceVerify = false
    /**
     * Last loaded response; rank_data feeds the rank picker and its tip texts feed the verify and
     * re-verify dialogs.
     */
    private var recritInfo: SportsSingleRecritInfoRsp? = null
    private var selectedNumber: NumberData? = null
    /**
     * Copied from info_data.is_face. onVerifyClick starts face ID on "0" (when isMayVerify is "Y")
     * and offers the verify-URL dialog on "1".
     */
    private var faceStatus = ""
    /**
     * Server copy of the ID photo. It is used for preview when no local photoFile exists, and it
     * satisfies the photo check on submit.
     */
    private var idCardPicUrl = ""
    /**
     * Passed to startFaceIdActivity together with the local photo path.
     */
    private var verifyId = ""
    /**
     * "Y" or "N" from rsp.is_verify. "Y" blocks photo changes and routes onVerifyClick to the
     * face/URL branch, while "N" routes it to submission; the empty value before the first load
     * makes onVerifyClick do nothing.
     */
    private var isVerified = ""
    /**
     * "Y" permits starting face ID or submitting; otherwise onVerifyClick shows itemNullTips.
     */
    private var isMayVerify = ""
    /**
     * Server text shown when the project list is empty or verification is not permitted.
     */
    private var itemNullTips = ""
    /**
     * "0" or "1", doubling as the index of the former-name picker. "1" makes the former name
     * required before picking a project or rank, and sends it on submit.
     */
    var realnameBefore = "0"
    /**
     * Read by onResume to trigger a single load. It starts true so the first resume loads, and
     * onLoginChange sets it again.
     */
    var needRefresh = true
    /**
     * Value part of the chosen rank, sent as rank_tilte; only the rank name is shown in rankEdit.
     */
    var rankValue = ""
    /**
     * Local ID photo from the picker result in onActivityResult. It takes precedence over
     * idCardPicUrl for preview and is the only photo uploaded on submit.
     */
    private var photoFile: File? = null
    /**
     * Empty until a uid is stored; getAuthCode embeds it, so auth codes built before login lack
     * it.
     */
    private var uid: String = ""
    /**
     * Holds the last getAuthCode result; getAuthCode rewrites it on each call, and callers use the
     * returned value instead.
     */
    private var authCode: String = ""

    /**
     * Project names from rsp.item_data, cleared and refilled in place on each load. Because the
     * list object is never replaced, the picker callback that captured it on first build keeps
     * seeing current entries.
     */
    private var itemList: MutableList<String> = mutableListOf()
    private var numberList: MutableList<NumberData> = mutableListOf()


    override fun initViews() {
        super.initViews()
        registerEventBus(this)
        // DialogSettings holds library-wide static settings, so these lines make every later
        // MessageDialog non-cancelable and iOS-styled, not only this fragment's.
        DialogSettings.cancelable = false
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        initListener()

        // Without a stored uid nothing else is set up; the sticky LoginStateChange subscription
        // takes over after login.
        if (TextUtils.isEmpty(SPUtils.getUid())) {
            //去获取id
            FocusLink.handleAction(tabActivity, "isLogin", "", "")
            return
        }

        uid = SPUtils.getUid()
        // Computed after uid is set so the encrypted string contains the real uid.
        authCode = getAuthCode()
    }

    /**
     * Wires view clicks and the shared TextWatcher. onRecruitInfoLoaded later swaps the
     * projectSelectView listener, so onProjectClick only handles taps before the first load or
     * right after this method runs again.
     */
    private fun initListener() {
        binding.getCodeButton.setOnClickListener(View.OnClickListener { this.onGetCodeClick(it) })
        binding.identityPicView.setOnClickListener(View.OnClickListener { this.onPhotoPickClick(it) })
        binding.reImgButton.setOnClickListener(View.OnClickListener { this.onRetakePhotoClick(it) })
        binding.ycBookButton.setOnClickListener(View.OnClickListener { this.onExamplePicClick(it) })
        binding.projectSelectView.setOnClickListener(View.OnClickListener { this.onProjectClick(it) })
        binding.projectRankSelectView.setOnClickListener(View.OnClickListener { this.showRankPicker(it) })
        binding.checkStatusButton.setOnClickListener(View.OnClickListener { this.onReverifyClick(it) })
        binding.submitCheckButton.setOnClickListener(View.OnClickListener { this.onVerifyClick(it) })
        binding.namesEdit.addTextChangedListener(this)
        binding.identityNoEdit.addTextChangedListener(this)
        binding.oldNameEdit.addTextChangedListener(this)
    }


    /**
     * Requests an SMS code for the trimmed phone number and, when error is 0, runs a countdown on
     * the button.
     */
    private fun onGetCodeClick(view: View) {
        // The button label doubles as the countdown state: any label other than the idle text
        // means a countdown is running, so taps are ignored until it returns.
        if (binding.getCodeButton.text != "点击获取") {
            return
        }

        if (TextUtils.isEmpty(binding.phoneEdit.text.toString().trim())) {
            showOkMessage(
                msg = "请输入联系电话",
                click = {}
            )
            return
        }

        VerificationCodeUtils.requestVerificationCode(
            OkDownLoadData(GaoShuiPingFragment2::class.java.name),
            binding.phoneEdit.text.toString().trim(),
            "16",
            object : OkDownLoadData.ObjectCallBack {
                override fun onResponse(json: String?) {
                    if (null == json) return
                    // A null or unparsable response ends silently, with no toast and no countdown.
                    val rsp = GsonUtils.fromJsonString(json, GetCodeInfo::class.java) ?: return
                    if (rsp.error == 0) {
                        //请求成功，做个60s的倒计时
                        lifecycleScope.launch {
                            // Countdown trace: time runs 1..59, showing "59秒" down to "1秒" one
                            // second apart, and the idle label returns after about 59 seconds. The
                            // loop runs in lifecycleScope, so it stops with the fragment's
                            // lifecycle.
                            var time = 1
                            while (time < 60) {
                                binding.getCodeButton.text = "${60 - time}秒"
                                delay(1000)
                                time++
                            }
                            binding.getCodeButton.text = "点击获取"
                        }
                    }
                    // The server message is toasted for success and failure alike.
                    if (!rsp.message.isNullOrEmpty()) {
                        ToastUtils.showToast(rsp.message)
                    }
                }
            })
    }

    // === 业务方法 ===
    private fun loadRecritInfo() {
        // Shared info cached on the tab activity wins over a request. Callers that need fresh data
        // call tabActivity.info = null first, as at 649, 690, 798 and 834.
        if (tabActivity.info != null) {
            // Read into a local because another object's property cannot be smart-cast.
            // onRecruitInfoLoaded then writes the same object back to tabActivity.info.
            val info = tabActivity.info
            this.recritInfo = info
            if (info != null) {
                onRecruitInfoLoaded(info)
            }
            return
        }
        // The same three parameters are also sent by requestFirstVerify and requestSecondVerify.
        // Answers come back through this fragment's SportsSingleRecritView overrides.
        val params = LinkedHashMap<String, String>()
        params.put("auth_code", getAuthCode())
        params.put("danzhao_source", "1")
        params.put("is_certificate", "N")
        this.presenter.loadSingleRecritInfo(true, params)
    }

    /**
     * Preview order is local photo first, then server URL. Only when neither exists does a tap
     * open the cropping picker, and only while isVerified is not "Y"; the picked file arrives in
     * onActivityResult.
     */
    private fun onPhotoPickClick(v: View) {
        if (null != photoFile) {
            //点击查看大图
            showPicTips(null, null, photoFile)
        } else if (idCardPicUrl.isNotEmpty()) {
            showPicTips(null, idCardPicUrl, null)
        } else {
            if (TextUtils.equals(isVerified, "Y")) {
                return
            }

            //选择图片
            TakePhotoUtils
                .setEnableCrop(true)// 开启剪裁功能
                .setWithAspectRatio(164, 110)
                .setOpenGallery(PictureMimeType.ofImage())
                .showDialog(requireActivity())
        }
    }

    /**
     * Unlike a tap on the photo, this opens the picker even when a photo exists, replacing it,
     * unless the record is verified.
     */
    private fun onRetakePhotoClick(v: View) {
        if (TextUtils.equals(isVerified, "Y")) {
            return
        }
        TakePhotoUtils
            .setEnableCrop(true)// 开启剪裁功能
            .setWithAspectRatio(164, 110)
            .setOpenGallery(PictureMimeType.ofImage())
            .showDialog(requireActivity())
    }

    /**
     * Shows the bundled example image in the same preview dialog used for photos.
     */
    private fun onExamplePicClick(v: View) {
        showPicTips(R.drawable.icon_identity_pic_exmple, null, null)
    }

    /**
     * Checks run in order: login, then name and ID number, then former name when realnameBefore is
     * "1", and finally a non-empty project list.
     */
    private fun onProjectClick(v: View) {
        if (TextUtils.isEmpty(SPUtils.getUid())) {
            //去获取id
            FocusLink.handleAction(requireContext(), "isLogin", "", "")
            return
        }
        if (TextUtils.isEmpty(binding.namesEdit.getTrimmedText())
            || TextUtils.isEmpty(binding.identityNoEdit.getTrimmedText())
        ) {
            showMessage("请先将姓名和身份证号填写完成后选择项目")
            return
        }
        if (realnameBefore == "1") {
            if (TextUtils.isEmpty(binding.namesEdit.getTrimmedText())
                || TextUtils.isEmpty(binding.identityNoEdit.getTrimmedText())
                || TextUtils.isEmpty(binding.oldNameEdit.getTrimmedText())
            ) {
                showMessage("请先将姓名,曾用名和身份证号填写完成后选择项目")
                return
            }
        }
        if (itemList.isEmpty()) {
            showMessage(itemNullTips)
            return
        }
        if (!itemList.isEmpty()) {
            showOptionsPicker(itemList)
        }
    }

    /**
     * Used by every required-field check, so whitespace-only input counts as empty.
     */
    private fun TextView.getTrimmedText(): String = text.toString().trim()

    /**
     * When isVerified is "Y", faceStatus "0" with isMayVerify "Y" starts face ID, "0" with "N"
     * shows itemNullTips, and "1" asks for confirmation before requesting a verify URL. When
     * isVerified is "N", isMayVerify "Y" asks to confirm submission and anything else shows
     * itemNullTips. Other values, such as the empty strings before the first load, do nothing.
     */
    private fun onVerifyClick(v: View) {
        if (TextUtils.isEmpty(SPUtils.getUid())) {
            //去获取id
            FocusLink.handleAction(requireContext(), "isLogin", "", "")
            return
        }
        DialogSettings.cancelable = false
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS

        if (TextUtils.equals(isVerified, "Y")) {
            // The photo path given to face ID falls back to an empty string when no local photo
            // was picked in this session.
            if (TextUtils.equals(faceStatus, "0") && TextUtils.equals(isMayVerify, "Y")) {
                //可以去认证
                tabActivity.startFaceIdActivity(photoFile?.absolutePath ?: "", verifyId)
            } else if (TextUtils.equals(faceStatus, "0") && TextUtils.equals(isMayVerify, "N")) {
                //可以提示不可认证
                showMessage(itemNullTips)
            } else if (TextUtils.equals(faceStatus, "1")) {
                MessageDialog.show(
                    tabActivity,
                    "提示",
                    recritInfo?.get_into_danzhao_tips ?: "",
                    "确认",
                    "取消"
                )
                    .setOnCancelButtonClickListener { dialog, v -> keepOpenOnVerifyCancelReverify(dialog, v) }
                    .setOnOkButtonClickListener { dialog, v -> requestFirstVerify(dialog, v) }
            }
        } else if (TextUtils.equals(isVerified, "N")) {
            //展示提交验证提示
            if (TextUtils.equals("Y", isMayVerify)) {
                MessageDialog.show(tabActivity, "提示", "是否确认提交验证信息？", "确认", "取消")
                    .setOnCancelButtonClickListener { dialog, v -> keepOpenOnVerifyCancel(dialog, v) }
                    .setOnOkButtonClickListener { dialog, v -> submitVerifyInfo(dialog, v) }
            } else {
                //可以提示不可认证
                showMessage(itemNullTips)
            }
        }
    }

    /**
     * Returning false from these dialog handlers lets the dialog library close the dialog as
     * usual.
     */
    private fun keepOpenOnVerifyCancelReverify(dialog: BaseDialog?, v: View?): Boolean {
        return false
    }

    /**
     * Runs on OK in the face-status "1" dialog. onVerifyUrlLoaded is the override that forwards a
     * VerifyUrlRsp to FocusLink.
     */
    private fun requestFirstVerify(dialog: BaseDialog?, v: View?): Boolean {
        val params = LinkedHashMap<String, String>()
        params.put("auth_code", getAuthCode())
        params.put("danzhao_source", "1")
        params.put("is_certificate", "N")
        presenter.verifyUrl(true, params)
        return false
    }

    private fun keepOpenOnVerifyCancel(dialog: BaseDialog?, v: View?): Boolean {
        return false
    }

    /**
     * Builds the submit form from the current fields. Example: with realnameBefore "0",
     * realname_before is sent as "" even if oldNameEdit still holds text; with "1", the trimmed
     * former name is sent.
     */
    private fun submitVerifyInfo(dialog: BaseDialog?, v: View?): Boolean {
        // 提交验证信息
        val params = mutableMapOf<String, String>()
        val fileMap = mutableMapOf<String, File>()
        params["auth_code"] = getAuthCode()
        params["realname"] = binding.namesEdit.getTrimmedText()
        params["is_realname_before"] = realnameBefore
        params["realname_before"] =
            if (realnameBefore == "0") "" else binding.oldNameEdit.text.toString().trim()
        params["idcard"] = binding.identityNoEdit.getTrimmedText()
        params["item"] = binding.projectEdit.getTrimmedText()
        params["contact_mobile"] = binding.phoneEdit.text.toString().trim()
        params["contact_mobile_code"] = binding.codeEdit.text.toString().trim()
        params["rank_tilte"] = this.rankValue
        params["danzhao_source"] = "1"
        params["is_certificate"] = "N"
        // 处理身份证照片
        val file = photoFile
        if (null != file) {
            fileMap["idcard_pic"] = file
        }
        // The photo check runs after the form is built but before any request, so a missing photo
        // sends nothing.
        if (idCardPicUrl.isEmpty() && photoFile == null) {
            //没有选择身份证照片
            showOkMessage(
                msg = "请选择身份证照片",
                click = {}
            )
            return false
        }

        presenter.submitSingleRecrit(true, params, fileMap)
        return false
    }

    /**
     * A null message falls back to a generic text. Both handlers return false, so either button
     * closes the dialog.
     */
    private fun showMessage(message: String?) {
        DialogSettings.cancelable = false
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        MessageDialog.show(tabActivity, "提示", message ?: "失败", "确定", "")
            .setOnCancelButtonClickListener { dialog, v -> keepOpenOnMessageCancel(dialog, v) }
            .setOnOkButtonClickListener { dialog, v -> keepOpenOnMessageOk(dialog, v) }
    }

    /**
     * Re-verification asks for confirmation first, using the server's again_verify_tips or a
     * built-in warning when that is null; confirming calls requestSecondVerify.
     */
    private fun onReverifyClick(v: View) {
        // 重新验证
        if (TextUtils.isEmpty(SPUtils.getUid())) {
            //去获取id
            FocusLink.handleAction(requireContext(), "isLogin", "", "")

            return
        }
        MessageDialog.show(
            tabActivity,
            "提示",
            recritInfo?.again_verify_tips ?: "重新验证将会清空已验证成功的考生信息，是否需要重新验证？",
            "确认",
            "取消"
        )
            .setOnCancelButtonClickListener { dialog, v -> keepOpenOnReverifyCancel(dialog, v) }
            .setOnOkButtonClickListener { dialog, v -> requestSecondVerify(dialog, v) }
    }

    /**
     * Sends the same three parameters as loadRecritInfo, to confirmSingleRecrit.
     */
    private fun requestSecondVerify(dialog: BaseDialog?, v: View?): Boolean {
        val params = LinkedHashMap<String, String>()
        params.put("auth_code", getAuthCode())
        params.put("danzhao_source", "1")
        params.put("is_certificate", "N")
        presenter.confirmSingleRecrit(true, params)
        return false
    }

    private fun keepOpenOnReverifyCancel(dialog: BaseDialog?, v: View?): Boolean {
        return false
    }

    /**
     * Installed only when the server sent no name; it restores focusability on the name field.
     */
    private fun onNameFieldClick(v: View) {
        EditTextUtil.setFocusable(binding.namesEdit, true)
    }

    /**
     * No-op listener that replaces the former-name picker when edit_realname_before is "2", so
     * taps do nothing.
     */
    private fun onEmptyPhoneClick(v: View?) {
    }

    private fun onIdFieldClick(v: View?) {
        EditTextUtil.setFocusable(binding.identityNoEdit, true)
    }

    /**
     * No-op listener for projectSelectView once the record is verified, which locks the project
     * choice.
     */
    private fun onEmptyProjectClick(v: View?) {
    }

    /**
     * Uses the same identity-field checks as the project picker, and nothing opens when rank_data
     * is null. A selection shows rank_name and stores rank_value (null becomes ""), but any later
     * edit to a watched field clears both through onTextChanged.
     */
    private fun showRankPicker(v: View) {
        if (TextUtils.isEmpty(binding.namesEdit.getTrimmedText()) || TextUtils.isEmpty(binding.identityNoEdit.getTrimmedText())) {
            showMessage("请先将姓名和身份证号填写完成后选择等级证书级别")
            return
        }
        if (realnameBefore == "1") {
            if (TextUtils.isEmpty(binding.namesEdit.getTrimmedText()) || TextUtils.isEmpty(binding.identityNoEdit.getTrimmedText()) || TextUtils.isEmpty(binding.oldNameEdit.getTrimmedText())) {
                showMessage("请先将姓名,曾用名和身份证号填写完成后选择等级证书级别")
                return
            }
        }
        recritInfo?.rank_data?.let { list ->
            showPicker(requireContext(), list, {
            }) { item, position ->
                binding.rankEdit.setText(item.rank_name)
                rankValue = item.rank_value ?: ""
            }
        }
    }

    /**
     * The picked index becomes realnameBefore directly: index 1 gives "1", shows the former-name
     * input and makes it required. Re-picking the current label returns early, while a real change
     * calls onTextChanged by hand to clear project and rank, since the toggle touches no watched
     * field.
     */
    private fun showRealnameBeforePicker(v: View) {
        val picker = showPicker(activity,
            listOf("否", "是"),
            { },
            { item, position ->
                if (binding.oldNameCheckText.text == item) return@showPicker
                binding.oldNameCheckText.text = item
                realnameBefore = position.toString()
                if (realnameBefore == "1") {
                    //显示曾用名
                    binding.oldNameInputView.show()
                } else {
                    //隐藏曾用名
                    binding.oldNameInputView.gone()
                }
                this.onTextChanged(null, 0, 0, 0)
            }
        )
        // Pre-selects the row that matches the current realnameBefore.
        picker?.setSelectOptions(realnameBefore.toInt())
    }

    /**
     * Passing 0 strips every compound drawable, not just the right one. setCompoundDrawables draws
     * with the drawable's own bounds, hence the explicit setBounds to its minimum size.
     */
    private fun setDrawableRight(textView: TextView, resourceId: Int) {
        if (resourceId == 0) {
            textView.setCompoundDrawables(null, null, null, null)
            return
        }

        val drawable = resources.getDrawable(resourceId)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Loads any non-null source in the order resource, URL, file; each caller passes exactly one.
     * Tapping the image or the dialog root dismisses it, over a black mask with alpha 0x50.
     */
    private fun showPicTips(resId: Int?, url: String?, file: File?) {
        CustomDialog.show(object : OnBindView<CustomDialog?>(R.layout.tips_custom_pic) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                val imageView = v?.findViewById<ImageView>(R.id.ivPic)
                if (null != resId) {
                    imageView?.setImageResource(resId)
                }
                if (null != url) {
                    imageView?.load(url)
                }
                if (null != file) {
                    GlideUtils.loadFile(activity, file, imageView)
                }
                imageView?.setOnClickListener(View.OnClickListener { onPicViewDismiss(dialog, it) })
                v?.setOnClickListener(View.OnClickListener { onPicRootDismiss(dialog, it) })
            }

            private fun onPicViewDismiss(dialog: CustomDialog?, v: View?) {
                dialog?.dismiss()
            }

            private fun onPicRootDismiss(dialog: CustomDialog?, v: View?) {
                dialog?.dismiss()
            }
        })
            .setCancelable(true)
            .setMaskColor(Color.parseColor("#50000000"))
    }

    override fun createPresenter() {
        presenter = SportsSingleRecritPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fg_gaoshuiping_2
    }

    /**
     * Presenter warnings use the same modal message dialog as local validation.
     */
    override fun showWarning(message: String) {
        showMessage(message)
    }

    // === SportsSingleRecritView 回调方法 ===

    override fun onRecruitInfoLoaded(rsp: SportsSingleRecritInfoRsp) {
        // Caching the response on the tab activity lets later loadRecritInfo calls reuse it until
        // tabActivity.info is nulled.
        tabActivity.info = rsp
        this.recritInfo = rsp
        binding.rootScrollView.visibility = View.VISIBLE

        // 更新界面内容
        itemList.clear()
        // itemList is emptied here and refilled from item_data further down, so repeated loads do
        // not duplicate projects.
        numberList.clear()
        this.itemNullTips = rsp.item_null_tips ?: ""

        tabActivity.binding.titleBar.setTitle(rsp.title ?: "")
        binding.tipsLabel.setText(rsp.no_certificate_tips ?: "")

        if (!rsp.no_certificate_tips.isNullOrEmpty()) {
            binding.tipsLabel.show()
        } else {
            binding.tipsLabel.gone()
        }

        binding.phoneTipsText.text = rsp.contact_mobile_tips
        binding.phoneEdit.setText(rsp.info_data?.contact_mobile ?: "")
        binding.phonesLayout.show()

        binding.codeEdit.setText("")
        // Comparing with "== false" sends a null contact_mobile_time to the else branch. When it
        // is false, code entry is shown and the phone is editable; otherwise the code is hidden
        // and the phone is locked only when is_verify is "Y".
        if (recritInfo?.info_data?.contact_mobile_time == false) {
            binding.codeView.show()
            binding.phoneEdit.isEnabled = true
            binding.phoneEdit.hint = "请输入"
        } else {
            binding.codeView.gone()
            if (recritInfo?.is_verify == "Y") {
                binding.phoneEdit.hint = ""
                binding.phoneEdit.isEnabled = false
            } else {
                binding.phoneEdit.hint = "请输入"
                binding.phoneEdit.isEnabled = true
            }
        }

        binding.recruitYearText.text = "报考年份：" + (rsp.info_data?.year ?: "")
        // A server-supplied name is written and made non-focusable; without one, a click listener
        // restores focus. Each setText on these watched fields fires onTextChanged, which clears
        // project and rank, so those are filled later in this method.
        if (!TextUtils.isEmpty(rsp.info_data?.realname ?: "")) {
            EditTextUtil.setFocusable(binding.namesEdit, false)
            binding.namesEdit.setText(rsp.info_data?.realname ?: "")
            binding.namesEdit.setSelection(rsp.info_data?.realname?.length ?: 0)
        } else {
            binding.namesEdit.setOnClickListener(View.OnClickListener { this.onNameFieldClick(it) })
        }
        if (!TextUtils.isEmpty(rsp.info_data?.idcard ?: "")) {
            EditTextUtil.setFocusable(binding.identityNoEdit, false)
            binding.identityNoEdit.setText(rsp.info_data?.idcard ?: "")
            binding.identityNoEdit.setSelection(rsp.info_data?.idcard?.length ?: 0)
        } else {
            binding.identityNoEdit.setOnClickListener(View.OnClickListener { this.onIdFieldClick(it) })
        }
        if (!TextUtils.isEmpty(rsp.info_data?.realname_before ?: "")) {
            binding.oldNameEdit.setText(rsp.info_data?.realname_before ?: "")
            binding.oldNameEdit.setSelection(rsp.info_data?.realname_before?.length ?: 0)
        }

        // A null or empty is_realname_before falls back to "0", which keeps realnameBefore usable
        // as the picker index.
        this.realnameBefore = rsp.info_data?.is_realname_before?.takeIf { it.isNotEmpty() } ?: "0"


        if ("1" == realnameBefore) {
            binding.oldNameCheckText.text = "是"
            binding.oldNameInputView.show()
        } else {
            binding.oldNameCheckText.text = "否"
            binding.oldNameInputView.gone()
        }

        // The value "2" locks the former-name choice with no arrow, a no-op click listener and a
        // disabled input.
        if (rsp.info_data?.edit_realname_before == "2") {
            setDrawableRight(binding.oldNameCheckText, 0)
            binding.oldNameSelectView.setOnClickListener(View.OnClickListener { this.onEmptyPhoneClick(it) })
            binding.oldNameEdit.isEnabled = false
        } else {
            binding.oldNameEdit.isEnabled = true
            setDrawableRight(binding.oldNameCheckText, R.drawable.icon_course_status)
            binding.oldNameSelectView.setOnClickListener(View.OnClickListener { showRealnameBeforePicker(it) })
        }
        var tipsText = rsp.alert_content ?: ""
        // The server text carries literal backslash-n pairs, which become real line breaks here.
        tipsText = tipsText.replace("\\n", "\n")
        binding.tipsText.setText(tipsText)

        rsp.item_data?.let { items ->
            itemList.addAll(items)
        }
        faceStatus = rsp.info_data?.is_face ?: ""
        idCardPicUrl = rsp.info_data?.idcard_pic ?: ""

        val isVerifiedY = TextUtils.equals(rsp.is_verify, "Y")

        // With no URL, the photo area shows the upload placeholder and the example button. With a
        // URL, it shows the ID icon, and the retake and example buttons stay only while the record
        // is not verified.
        if (TextUtils.isEmpty(idCardPicUrl)) {
            binding.identityPicView.setImageResource(R.drawable.icon_image_rz_2)
            binding.reImgButton.gone()
            binding.ycBookButton.show()
        } else {
            binding.identityPicView.setImageResource(R.drawable.ic_idcard_toshow)
            if (isVerifiedY) {
                binding.reImgButton.gone()
                binding.ycBookButton.gone()
            } else {
                binding.reImgButton.show()
                binding.ycBookButton.show()
            }
        }

        // These three fields drive onVerifyClick and the photo handlers until the next load.
        verifyId = rsp.info_data?.verify_id ?: ""
        isVerified = rsp.is_verify ?: ""
        isMayVerify = rsp.is_may_verify ?: ""

        // A verified record shows its stored project and rank, drops the picker arrows and locks
        // project selection. Otherwise the arrows return and projectSelectView opens
        // onProjectPickClick.
        if (TextUtils.equals(rsp.is_verify, "Y")) {
            rsp.info_data?.let { infoData ->
                // 项目选择信息
                binding.projectEdit.text = infoData.sub_item_name ?: ""
                binding.rankEdit.text = infoData.rank ?: ""
            }
            binding.submitCheckButton.text = rsp.submit_verify_name ?: ""
            setDrawableRight(binding.projectEdit, 0)
            setDrawableRight(binding.rankEdit, 0)
            binding.projectSelectView.setOnClickListener(View.OnClickListener { onEmptyProjectClick(it) })
        } else {
            binding.submitCheckButton.text = rsp.submit_verify_name ?: ""
            setDrawableRight(binding.projectEdit, R.drawable.icon_course_status)
            if (rsp.info_data?.edit_realname_before != "2") {
                setDrawableRight(binding.oldNameCheckText, R.drawable.icon_course_status)
            }
            setDrawableRight(binding.rankEdit, R.drawable.icon_course_status)
            binding.projectSelectView.setOnClickListener(View.OnClickListener { onProjectPickClick(it) })
        }

        binding.noCheckStatusButton.text = rsp.again_verify_name ?: ""
        binding.checkStatusButton.text = rsp.again_verify_name ?: ""

        // may "Y" with verify "Y" shows checkStatusButton. may "N" with verify "Y" shows a
        // non-clickable noCheckStatusButton and blocks project taps. may "Y" with verify "N" hides
        // both buttons and clears the project; any other combination leaves button visibility as
        // it was.
        if (TextUtils.equals(rsp.is_may_verify, "Y") && TextUtils.equals(rsp.is_verify, "Y")) {
            // 可以提交验证
            binding.checkStatusButton.visibility = View.VISIBLE
            updateVerifyButtons(View.VISIBLE)
            binding.noCheckStatusButton.visibility = View.GONE
            binding.projectSelectView.isClickable = true
        } else if (TextUtils.equals(rsp.is_may_verify, "N") && TextUtils.equals(rsp.is_verify, "Y")) {
            // 无法提交验证
            binding.checkStatusButton.visibility = View.GONE
            updateVerifyButtons(View.VISIBLE)
            binding.noCheckStatusButton.visibility = View.VISIBLE
            binding.noCheckStatusButton.isClickable = false
            binding.projectSelectView.isClickable = false
        } else if (TextUtils.equals(rsp.is_may_verify, "Y") && TextUtils.equals(rsp.is_verify, "N")) {
            // 可以提交验证
            binding.checkStatusButton.visibility = View.GONE
            binding.noCheckStatusButton.visibility = View.GONE
            binding.projectSelectView.isClickable = true
            updateVerifyButtons(View.GONE)
        }

        // Auto face ID runs only after onPendingVerifyOk set the flag. Example: the user confirms
        // the recruit-error dialog and the reload returns is_verify "Y", is_face "0",
        // is_may_verify "Y", so face ID starts without a tap. The reset below clears the flag even
        // when these conditions fail.
        if (TextUtils.equals(isVerified, "Y") && pendingFaceVerify && TextUtils.equals(
                faceStatus,
                "0"
            ) && TextUtils.equals(isMayVerify, "Y")
        ) {
            pendingFaceVerify = false
            tabActivity.startFaceIdActivity(photoFile?.absolutePath ?: "", verifyId)
        }
        pendingFaceVerify = false
    }

    /**
     * Only GONE does anything, clearing the project text; VISIBLE is a no-op.
     */
    private fun updateVerifyButtons(visibility: Int) {
        if (visibility == View.GONE) {
            clearProjectSelection()
        }
    }

    /**
     * Clears the shared cache so loadRecritInfo must go to the presenter, and sets needRefresh on
     * the tab activity's fragment1.
     */
    private fun onErrorOk(dialog: BaseDialog?, v: View?): Boolean {
        //点击确定，重新拉取考生信息
        tabActivity.info = null
        tabActivity.fragment1.needRefresh = true
        loadRecritInfo()
        return false
    }

    private fun keepOpenOnErrorCancel(dialog: BaseDialog?, v: View?): Boolean {
        return false
    }

    private fun keepOpenOnMessageOk(dialog: BaseDialog?, v: View?): Boolean {
        return false
    }

    private fun keepOpenOnMessageCancel(dialog: BaseDialog?, v: View?): Boolean {
        return false
    }

    /**
     * Clears only the project; rank is cleared by onTextChanged.
     */
    private fun clearProjectSelection() {
        binding.projectEdit.text = ""
        selectedNumber = null
    }

    /**
     * A null error is shown as an empty message.
     */
    override fun onRecruitFail(errorMsg: String?) {
        showOkMessage(
            msg = errorMsg ?: "",
            click = {}
        )
    }

    /**
     * Calls setInputEnabled(false) on the tab activity and offers only an OK button, which leads
     * to onPendingVerifyOk.
     */
    override fun showRecruitError(errorMsg: String) {
        //show 对话框
        tabActivity.setInputEnabled(false)
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        MessageDialog.show(tabActivity, "提示", errorMsg, "确定")
            .setOnOkButtonClickListener { dialog, v -> onPendingVerifyOk(dialog, v) }
    }

    /**
     * Arms pendingFaceVerify before the reload so that onRecruitInfoLoaded can start face ID
     * straight away.
     */
    private fun onPendingVerifyOk(dialog: BaseDialog?, v: View?): Boolean {
        pendingFaceVerify = true
        //刷新当前界面
        tabActivity.info = null
        loadRecritInfo()
        return false
    }


    /**
     * Null or empty lists are ignored. The picker is built once, and its callback captures the
     * list from that first call, which is itemList for both callers; setPicker refreshes the rows
     * each time, and show() runs only when the picker is not already showing.
     */
    private fun showOptionsPicker(items: List<String>?) {
        if (items == null || items.isEmpty()) {
            return
        }
        if (projectPicker == null) {
            projectPicker = OptionsPickerBuilder(
                activity
            ) { options1, options2, options3, v ->
                onProjectSelected(items, options1, options2, options3, v)
            }
                .setSubmitText("确定").setCancelText("取消").build()
        }
        projectPicker?.setPicker(items as List<Any>)
        if (projectPicker?.isShowing() != true) {
            projectPicker?.show()
        }
    }

    /**
     * The picker has a single column, so only options1 is used.
     */
    private fun onProjectSelected(
        items: List<String>,
        options1: Int, options2: Int, options3: Int, v: View?
    ) {
        binding.projectEdit.setText(items[options1])
    }

    /**
     * A rejected submission clears the project, so the user must pick again before resubmitting.
     */
    override fun showSubmitError(errorMessage: String) {
        super<SportsSingleRecritView>.showSubmitError(errorMessage)
        clearProjectSelection()
        showMessage(errorMessage)
    }

    override fun showTipError(error: String) {
        super<SportsSingleRecritView>.showTipError(error)
        showMessage(error)
    }

    /**
     * These callbacks are required by SportsSingleRecritView; this form ignores them.
     */
    override fun onAthleteNumbersLoaded(rsp: AthleteNumbersRsp) {
    }

    override fun onTipContentLoaded(rsp: TipContentRsp) {
    }

    override fun onGrantInfoLoaded(rsp: GrantInfoRsp) {
    }

    /**
     * After a load, this handles project taps for unverified records, with the same checks as
     * onProjectClick except the login check.
     */
    private fun onProjectPickClick(v: View?) {
        if (TextUtils.isEmpty(binding.namesEdit.getTrimmedText()) || TextUtils.isEmpty(binding.identityNoEdit.getTrimmedText())) {
            showMessage("请先将姓名和身份证号填写完成后选择项目")
            return
        }
        if (realnameBefore == "1") {
            if (TextUtils.isEmpty(binding.namesEdit.getTrimmedText()) || TextUtils.isEmpty(binding.identityNoEdit.getTrimmedText()) || TextUtils.isEmpty(binding.oldNameEdit.getTrimmedText())) {
                showMessage("请先将姓名,曾用名和身份证号填写完成后选择项目")
                return
            }
        }
        if (itemList.isEmpty()) {
            showMessage(itemNullTips)
            return
        }
        if (!itemList.isEmpty()) {
            showOptionsPicker(itemList)
        }
    }

    /**
     * Re-enables tab input, then shows the message. OK runs onErrorOk's full reload, while Cancel
     * just closes.
     */
    override fun onRecruitMessage(message: String) {
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        selectedNumber = null
        tabActivity.setInputEnabled(true)
        MessageDialog.show(tabActivity, "提示", message, "确定", "")
            .setOnCancelButtonClickListener { dialog, v -> keepOpenOnErrorCancel(dialog, v) }
            .setOnOkButtonClickListener { dialog, v -> onErrorOk(dialog, v) }
    }

    /**
     * Only onTextChanged has behaviour; the other TextWatcher callbacks are empty.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Runs on each change in the name, ID number and former-name fields, and from the former-name
     * picker. It clears project, rank and rankValue, so those must be chosen after the identity
     * fields are final.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.projectEdit.setText("")
        binding.rankEdit.setText("")
        this.rankValue = ""
        updateVerifyButtons(View.GONE)
    }

    /**
     * Throws if the fragment is detached or hosted by another activity type, so callers must run
     * while attached to GaoShuiPingTabActivity.
     */
    val tabActivity: GaoShuiPingTabActivity
        get() = requireActivity() as GaoShuiPingTabActivity

    /**
     * Any result that carries an intent is passed to TakePhotoUtils as a photo result; the
     * returned file is previewed and the retake button shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 确保有数据返回
        data?.also { intent ->
            this.photoFile = TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, intent)

            GlideUtils.loadFile(requireContext(), this.photoFile, binding.identityPicView)
            binding.reImgButton.show()
        }
        // Request 111 returning OK forces a fresh load.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                111 -> {
                    tabActivity.info = null
                    loadRecritInfo()
                }
            }
        }
    }

    /**
     * Null action fields become empty strings before FocusLink handles them.
     */
    override fun onVerifyUrlLoaded(rsp: VerifyUrlRsp) {
        FocusLink.handleAction(
            tabActivity,
            rsp.action ?: "",
            rsp.action_id ?: "",
            rsp.action_text ?: ""
        )
    }

    override fun showInfoMessage(message: String) {

        showOkMessage(
            msg = message,
            click = {}
        )
    }


    /**
     * Balances the registerEventBus call in initViews.
     */
    override fun onDestroy() {
        unregisterEventBus(this)
        super.onDestroy()
    }

    /**
     * Because the subscription is sticky, a login event posted before registration is still
     * delivered when initViews registers. On login it rebuilds uid and authCode, drops the cache,
     * reloads and rewires listeners; a logout event is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginChange(message: LoginStateChange) {
        if (message.loggedIn) {
            uid = SPUtils.getUid()
            authCode = getAuthCode()
            tabActivity.info = null
            needRefresh = true
            loadRecritInfo()
            initListener()
        }
    }

    /**
     * Loads once per needRefresh, and loadRecritInfo may answer from tabActivity.info without
     * sending a request.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            loadRecritInfo()
            needRefresh = false
        }
    }

    /**
     * Joins four parts with "+" and encrypts the result with AESCipherUtils. Example: SingTime
     * "S1" and uid "42" give "TJLM+S1+42+TJLM" before encryption. The result is also stored in
     * authCode.
     */
    private fun getAuthCode(): String {
        val strings =
            "TJLM" + "+" + SPUtils.getString2("SingTime", "") + "+" + uid + "+" + "TJLM"
        authCode = AESCipherUtils.encryptBcdString(strings, "YOUR_AES_KEY")
        return authCode
    }
}
