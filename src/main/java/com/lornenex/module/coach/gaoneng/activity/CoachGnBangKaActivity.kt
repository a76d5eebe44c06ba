/*
 * Screen for entering and submitting bank card and identity details. It reads the card id and an
 * optional type from the intent, asks the presenter to load the page, then fills or locks the form
 * from the result and sends the form back through the presenter. ID card photos are picked,
 * converted to JPEG, cropped and uploaded, and picTarget, set by the tapped image, decides which
 * side the returned URL fills. Requesting a verification code starts a 60-second countdown on the
 * code button, and that subscription is disposed on destroy.
 */
package com.lornenex.module.coach.gaoneng.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.UcropUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.appbuttomColor
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.showOkMessage
import com.lornenex.common.utils.PicUtils
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.coach.model.BangkaBean
import com.lornenex.module.viprenew.ui.fragment.showReadVipContent
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityCoachGaonengBangkaBinding
import com.lornenex.sporteducation.net.StepObjectCallBackImpl
import com.lornenex.sporteducation.utils.VerificationCodeUtils
import com.yalantis.ucrop.UCrop
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.stateful_layout_helper.ZYCallbackTowStepListener
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

class CoachGnBangKaActivity :
    BaseDataBindActivity<ActivityCoachGaonengBangkaBinding, CoachGnBangKaActivityView, CoachGnBangKaActivityPresenter>(),
    CoachGnBangKaActivityView {
    override fun createPresenter() {
        presenter = CoachGnBangKaActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_coach_gaoneng_bangka
    }

    override fun initViews() {
        // Without the id extra, bankCardId stays empty and is sent that way to both the page
        // request and the submit.
        if (intent.hasExtra("id")) {
            presenter.bankCardId = intent.getStringExtra("id") ?: ""
        }
        // The presenter only checks whether type is null, so any non-null value, even an empty
        // one, adds source to the page request.
        if (intent.hasExtra("type")) {
            presenter.setType2(intent.getStringExtra("type"))
        }
        binding.imgF.setOnClickListener {
            //反
            picTarget = 2
            TakePhotoUtils.setEnableCrop(false).setSinglePickImageOrVideoType(true)
                .showDialog(this)
        }
        binding.imgZ.setOnClickListener {
            //正
            picTarget = 1
            TakePhotoUtils.setEnableCrop(false).setSinglePickImageOrVideoType(true)
                .showDialog(this)
        }
        // The whole agreement row toggles the checkbox, and submitBankCard requires it to be
        // checked.
        binding.layoutClick.setOnClickListener {
            binding.rbCheck.setChecked(!binding.rbCheck.isChecked)
        }
        binding.tvGetCode.setOnClickListener {
            if (binding.etPhone.text.isEmpty()) {
                toast("请输入手机号")
                return@setOnClickListener
            }

            sendVerifyCode()
        }
        // The page request is asynchronous; its result arrives in showBangkaInfo, which may lock
        // the form.
        presenter.getPage()
        binding.tvSubmit.setOnClickListener {
            submitBankCard()
        }
    }

    /**
     * Handles two rounds. The picker result is turned into a JPEG and sent to crop, and the crop
     * result comes back here with UCrop.REQUEST_CROP and is uploaded. The crop branch sits inside
     * selectList?.let, so it runs only when photosFileActiviResult returns non-null for that
     * request too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            val selectList = TakePhotoUtils.photosFileActiviResult(resultCode, requestCode, it)
            selectList?.let { list ->
                if (requestCode == UCrop.REQUEST_CROP) {
                    UcropUtils.getOutputPath(it)?.let {
                        presenter.uploadPic(File(it), "bd_bank_card")
                    }
                    return
                }
                // Uses the compressed path when the image was compressed; otherwise it uses the
                // Android Q path on Q devices and the cut path elsewhere. Only list[0] is read,
                // since picking is single.
                val fileUri = if (list[0].isCompressed) {
                    list[0].compressPath
                } else {
                    if (TakePhotoUtils.isAndroidQ) list[0].androidQToPath else list[0].cutPath
                }
                val file = PicUtils.singleImgToJpg(File(fileUri))
                UcropUtils.startCrop(activity, Uri.fromFile(file))
            }
        }
    }

    /**
     * A picTarget of 1 fills the front; any other value, including the initial 0, fills the back.
     */
    override fun onUpdatePicSuccess(picUrl: String) {
        if (picTarget == 1) {
            idcardPic = picUrl
            binding.imgZ.load(picUrl)
        } else {
            idcardBackPic = picUrl
            binding.imgF.load(picUrl)

        }
    }

    /**
     * Uploaded or loaded image URLs, sent as idcard_pic and idcard_back_pic; each stays empty
     * until set.
     */
    private var idcardPic = ""
    private var idcardBackPic = ""
    private var picTarget = 0
    private val downloader = OkDownLoadData(CoachGnBangKaActivity::class.java.simpleName)

    /**
     * The callback's background step hops to the UI thread. A non-zero error shows the message in
     * a dialog, while error 0 or a missing error field starts the countdown. A null response body
     * does neither.
     */
    fun sendVerifyCode() {
        VerificationCodeUtils.requestVerificationCode(
            downloader,
            binding.etPhone.text.toString(),
            "13",
            StepObjectCallBackImpl(1, object : ZYCallbackTowStepListener {
                override fun onLoadStep1InBackgroundThread(
                    responseBody: ResponseBody?,
                    response: Response?,
                    date: String?,
                    tag: Int,
                    step1Result: Step1Result
                ): Int {
                    runOnUiThread {
                        if (date != null) {
                            val json = JSONObject(date)
                            if (json.has("error")) {
                                if (json.getInt("error") != 0) {
                                    dialogShowMessage(
                                        "提示",
                                        json.getString("message"),
                                        "确定"
                                    )
                                } else {
                                    startCountdown()
                                }
                            } else {
                                startCountdown()
                            }
                        }
                    }
                    println(date)
                    return 1
                }

                override fun onLoadStep2InUIThread(loadResultState: Int, tag: Int, step1Result: Step1Result) {
                    println(step1Result)
                }
            }))
    }

    /**
     * Held so that a new countdown cancels the old one and onDestroy can stop further updates to
     * the button.
     */
    var countdownDisposable: Disposable? = null
    /**
     * Disables the button and restarts the countdown. intervalRange emits the values 0 through 59,
     * the first immediately and then one per second, and completes after the last.
     */
    fun startCountdown() {
        // 禁用获取验证码按钮
        binding.tvGetCode.isEnabled = false
        binding.tvGetCode.setTextColor(Color.GRAY)

        // 取消之前的倒计时订阅
        countdownDisposable?.dispose()

        // 使用 RxJava 实现倒计时
        Observable.intervalRange(
            0L, 60L, 0, 1, TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
            override fun onSubscribe(d: Disposable) {
                countdownDisposable = d
            }

            override fun onNext(t: Long) {
                // For t from 0 to 59 this gives 60 down to 1; for example, t = 0 shows 60秒 and t =
                // 59 shows 1秒.
                val timeLeft = (60 - t).toInt()
                binding.tvGetCode.text = "$timeLeft" + "秒"
            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {
                // 倒计时结束恢复按钮
                binding.tvGetCode.text = "获取验证码"
                binding.tvGetCode.isEnabled = true
                binding.tvGetCode.setTextColor(appbuttomColor())
            }
        })
    }

    /**
     * Requires the agreement checkbox. The field values are sent as typed with no local checks,
     * along with the stored photo URLs. The submit button stays disabled and progress stays shown
     * until the presenter calls onSubmitFailed or showSubmitSuccess.
     */
    fun submitBankCard() {
        if (!binding.rbCheck.isChecked) {
            toast("请阅读并同意${binding.tvXieyi.text}")
            return
        }
        val map = mutableMapOf<String, String>()
        map["uid"] = SPUtils.getUid()
        map["bank_card_id"] = presenter.bankCardId
        map["realname"] = binding.etName.text.toString()
        map["idcard_secret"] = binding.etIdCard.text.toString()
        map["bank_card_secret"] = binding.etBank.text.toString()
        map["mobile_secret"] = binding.etPhone.text.toString()
        map["mobile_code"] = binding.tvCode.text.toString()
        map["bank_name"] = binding.etBankName.text.toString()
        map["open_bank"] = binding.etBankCreate.text.toString()
        map["idcard_pic"] = this.idcardPic
        map["idcard_back_pic"] = this.idcardBackPic
        presenter.submitBankCard(map)
        binding.tvSubmit.isEnabled = false
        showProgress()
    }

    /**
     * Finishing the screen waits for the user to confirm the message dialog.
     */
    override fun showSubmitSuccess(message: String) {
        hideProgress()
        binding.tvSubmit.isEnabled = true
        showOkMessage(msg = message) {
            finish()
        }
    }

    /**
     * Renders the page: the titles and note, an agreement link whose dialog result sets the
     * checkbox, and any saved card data.
     */
    override fun showBangkaInfo(page: BangkaBean) {
        setTitle(page.title)
        binding.tvXieyi.text = page.xieyiTitle
        binding.tvNote.text = page.note
        binding.tvXieyi.setOnClickListener {
            showReadVipContent(supportFragmentManager, page.xieyiTitle, page.xieyiWap) { ok ->
                binding.rbCheck.isChecked = ok
            }
        }
        val info = page.bankCardData
        info?.let {
            // A status of "1" makes the form read-only: the code row, agreement row and submit
            // button are hidden and every input is disabled.
            if (info.is_yz_status == "1") {
                binding.flyzm.gone()
                binding.vyzmline.gone()
                binding.flxieyi.gone()
                binding.tvSubmit.gone()
                binding.etName.isEnabled = false
                binding.etIdCard.isEnabled = false
                binding.etBank.isEnabled = false
                binding.etBankName.isEnabled = false
                binding.etBankCreate.isEnabled = false
                binding.etPhone.isEnabled = false
                binding.tvCode.isEnabled = false
            }
            // Saved values are filled in whatever the status. Storing the photo URLs means a
            // resubmit keeps the existing images unless the user replaces them.
            binding?.let { bi ->
                bi.etName.setText(it.realname)
                bi.etIdCard.setText(it.idcardSecret)
                bi.etBank.setText(it.bankCardSecret)
                bi.etPhone.setText(it.mobileSesret)
                bi.etBankName.setText(it.bank_name)
                bi.etBankCreate.setText(it.open_bank)
                it.idcardPic?.let {
                    bi.imgZ.load(it)
                    idcardPic = it
                }
                it.idcardBackPic?.let {
                    bi.imgF.load(it)
                    idcardBackPic = it
                }
            }
        }
    }

    /**
     * Re-enables submit so the user can retry.
     */
    override fun onSubmitFailed() {
        hideProgress()
        binding.tvSubmit.isEnabled = true
    }

    /**
     * Disposing here stops countdown ticks from touching the binding after the screen is gone.
     */
    override fun onDestroy() {
        countdownDisposable?.dispose()
        countdownDisposable = null
        super.onDestroy()
    }
}
