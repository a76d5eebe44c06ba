/*
 * Runs a two-stage identity check for finding an account. First the user enters phone, name, ID
 * number and certificate number, picks a certificate type from a server-supplied list, adds a
 * cropped document photo, and submits it all. The `verify_id` from that reply goes with a face
 * photo in a second submission, and success opens the next step. Photos go camera or gallery, then
 * `onActivityResult`, then Luban compression, then upload, then `showPicUploaded`. The shared
 * `picMode` tells that last step which stage the picture belongs to.
 */
package com.lornenex.module.authentication.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.authentication.model.AccountBankSelectRsp
import com.lornenex.module.authentication.model.AccountBankSubmitRsp
import com.lornenex.module.authentication.model.AddAuthenticationRsp
import com.lornenex.module.authentication.model.CertificateData
import com.lornenex.module.authentication.model.RealNameAuthenticationRsp
import com.lornenex.module.authentication.presenter.RealNameAuthenticationPresenter
import com.lornenex.module.authentication.view.RealNameAuthenticationView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.MessageDialog
import com.luck.picture.lib.config.PictureMimeType

import java.io.File

import kotlinx.android.synthetic.main.activity_account_find_frist.*

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 身份证件
 */
class AccountFindFristActivity :
    RootActivity<RealNameAuthenticationView, RealNameAuthenticationPresenter>(),
    RealNameAuthenticationView {
    // 图片模式 0证件 1活体
    private var picMode: Int = 0
    /**
     * Stays null until `onBankSelected` runs, so until then the certificate picker does nothing
     * and the checkbox prompt shows an empty tip name.
     */
    private var selectRsp: AccountBankSelectRsp? = null
    /**
     * Set by the first-stage reply and sent with the face photo to link the two submissions.
     */
    private var verifyId = ""
    /**
     * Holds the uploaded document picture; it stays empty if no photo was uploaded and is still
     * submitted that way.
     */
    private var idcardPic = ""
    private var facePic = ""
    private var certificateType = ""
    /**
     * One map is reused for the startup list request (still empty then) and every submit, so each
     * tap overwrites the same six keys in a fixed order.
     */
    private val submitParams = LinkedHashMap<String, String>()
    private val faceParams: MutableMap<String, String> = mutableMapOf()
    override fun getLayoutResId(): Int {
        return R.layout.activity_account_find_frist
    }

    /**
     * The dialog style is set before any `MessageDialog` is shown, and the certificate list is
     * requested at once so the picker and tip text can fill in.
     */
    override fun initViews() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        initTitleBarListener(findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar))
        requestBankSelect()
        initView()
    }

    override fun createPresenter() {
        presenter = RealNameAuthenticationPresenter()
    }

    /**
     * Reads a field's current text as a plain String.
     */
    private val TextView.str: String
        get() {
            return text.toString()
        }

    private fun requestBankSelect() {
        presenter.findfinancialBank(submitParams, true)
    }

    private fun initView() {
        ivCheck.isSelected = false
        ivCheck.setOnClickListener {
            ivCheck.isSelected = !ivCheck.isSelected
        }
        // Submitting is blocked until the agreement checkbox is ticked; the prompt quotes the
        // server's tip text.
        tvBtSubmit.setOnClickListener {
            if (!ivCheck.isSelected) {
                MessageDialog.show(
                    this@AccountFindFristActivity,
                    "提示",
                    "请勾选“" + (selectRsp?.tips_content ?: "") + "”"
                )
                return@setOnClickListener
            }
            submitParams["mobile"] = etOldPhone.str
            submitParams["realname"] = etName.str
            submitParams["idcard"] = etAuthCode.str
            submitParams["certificate_type"] = certificateType
            submitParams["certificate_number"] = etBookCode.str
            submitParams["idcard_pic"] = idcardPic
            presenter.replaceAccountBank(submitParams, true)
        }
        etBookType.setOnClickListener {
            selectRsp?.certificate_data?.let { list ->
                select(list)
            }
        }
        ivPic.setOnClickListener {
            // Mode 0 is set before the chooser opens so the later upload is stored as the document
            // picture; the crop is 158 by 100.
            picMode = 0
            TakePhotoUtils.setEnableCrop(true)
                .setWithAspectRatio(158, 100)
                .setOpenGallery(PictureMimeType.ofImage())
                .showDialog(this)
        }
    }

    /**
     * `options1` is the index of the chosen row; a null name or id becomes an empty string.
     */
    private fun select(list: List<CertificateData>) {
        val pvOptions: OptionsPickerView<CertificateData> =
            OptionsPickerBuilder(activity) { options1: Int, options2: Int, options3: Int, v: View? ->
                etBookType.text = list[options1].key_name ?: ""
                certificateType = list[options1].key_id ?: ""
            }
                .setSubmitText("确定")
                .setCancelText("取消")
                .build()
        pvOptions.setPicker(list)
        pvOptions.show()
    }

    override fun onBankSelected(rsp: AccountBankSelectRsp) {
        super.onBankSelected(rsp)
        selectRsp = rsp
        tvTipContent.text = rsp.tips_content ?: ""
    }

    override fun onAuthFinished() {
        super.onAuthFinished()
    }

    override fun onBankSubmitted(rsp: AccountBankSubmitRsp?) {
        super.onBankSubmitted(rsp)
        // A null reply or missing id leaves an empty `verifyId`.
        verifyId = rsp?.verify_id ?: ""
        MessageDialog.show(this, "提示", "基本信息验证成功，确认进入人脸验证……", "确认")
            .setOnOkButtonClickListener { _, _ ->
                picMode = 1
                TakePhotoUtils.setEnableCrop(true)
                    .setWithAspectRatio(200, 200)
                    .setOpenGallery(PictureMimeType.ofImage())
                    .openCamera(this@AccountFindFristActivity)
                // Returning false lets the dialog close normally after the camera opens.
                false
            }
    }

    override fun showPicUploaded(pic: String) {
        super.showPicUploaded(pic)
        // Mode 0 only stores and previews the picture; mode 1 sends it with `verifyId` right away.
        if (picMode == 0) {
            idcardPic = pic
            GlideUtils.loadImageFromFragmentActivity(this, pic, ivPic)
        } else {
            facePic = pic
            faceParams["verify_id"] = verifyId
            faceParams["face_pic"] = facePic
            presenter.submitAccountBank(faceParams, true)
        }
    }

    override fun onBankInfoSaved(rsp: AccountBankSubmitRsp) {
        super.onBankInfoSaved(rsp)
        // The dialog cannot be dismissed, so leaving goes only through OK, which passes the ids on
        // and closes this screen.
        MessageDialog.show(this, "提示", "人脸验证成功", "确定")
            .setOnOkButtonClickListener { _, _ ->
                startAccountFindSecond(
                    rsp.verify_id ?: "",
                    rsp.requestid ?: ""
                )
                finish()
                false
            }
            .setCancelable(false)
    }

    override fun showWarningMessage(msg: String) {
        super.showWarningMessage(msg)
        // After the warning, the camera reopens without cropping at 158 by 158; `picMode` is kept,
        // so the retake counts toward the current stage.
        MessageDialog.show(this, "提示", msg, "确定")
            .setOnOkButtonClickListener { _, _ ->
                TakePhotoUtils.setEnableCrop(false)
                    .setWithAspectRatio(158, 158)
                    .setOpenGallery(PictureMimeType.ofImage())
                    .openCamera(this@AccountFindFristActivity)
                false
            }
    }

    override fun onAuthenticationAdded(rsp: AddAuthenticationRsp) {
        super.onAuthenticationAdded(rsp)
    }

    override fun onAuthenticationLoaded(rsp: RealNameAuthenticationRsp) {
        super.onAuthenticationLoaded(rsp)
    }

    override fun showToastMessage(msg: String) {
        super.showToastMessage(msg)
        MessageDialog.show(this, "提示", msg)
    }

    override fun showFailureMessage(s: String) {
        super.showFailureMessage(s)
    }

    override fun showErrorMessage(s: String) {
        super.showErrorMessage(s)
    }

    override fun showSuccessMessage(s: String) {
        super.showSuccessMessage(s)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result, as when the picker returns nothing, skips compression and upload.
        if (null !== data) {
            val file = TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, data)
            // Luban leaves images of 1500 KB or less uncompressed and compresses larger ones
            // before calling back.
            Luban.with(this).load(file).ignoreBy(1500).setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                // Only a non-null compressed file is uploaded.
                override fun onSuccess(index: Int, file: File?) {
                    // 压缩成功
                    file?.let {
                        if (picMode == 0) {
                            presenter.uploadPic(it,"find_pwd_verify_info")
                        } else {
                            presenter.uploadPic(it,"find_pwd_verify_info")
                        }
                    }
                }

                // A failed compression drops the photo with no upload and shows a message.
                override fun onError(index: Int, e: Throwable?) {
                    MessageDialog.show(this@AccountFindFristActivity, "提示", "图片处理失败，请重试")
                }
            }).launch()
        }
    }
}
