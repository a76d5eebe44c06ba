/*
 * Runs a face-verification screen: it fetches a validation string, shows it to the user in a tip
 * dialog, records a short front-camera video, and uploads the video for recognition. Control moves
 * from initViews through initRequest to the presenter, whose onReturnArrLoaded callback fills
 * apptx, validateData and definitionLevel and opens the tip dialog. Confirming that dialog starts
 * the countdown and recording, and MyCameraListener then hands the finished file to onVideoTaken.
 * That method either compresses the file or uploads it straight away, and the presenter's toast or
 * error callback ends the flow in showResultDialog.
 */
package com.lornenex.module.sports_single_recruit.ui.activity

import android.app.Activity
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.AESCipherUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.utils.CountDownTimerUtils
import com.lornenex.common.utils.ImageUtils
import com.lornenex.common.utils.MyCameraListener
import com.lornenex.module.sports_single_recruit.model.ConsultQuestionListRsp
import com.lornenex.module.sports_single_recruit.model.FlowerInfoRsp
import com.lornenex.module.sports_single_recruit.model.FlowersListRsp
import com.lornenex.module.sports_single_recruit.model.FlowersPayRsp
import com.lornenex.module.sports_single_recruit.model.NetOrgDetailRsp
import com.lornenex.module.sports_single_recruit.model.QuestionDetailRsp
import com.lornenex.module.sports_single_recruit.model.ReturnArrRsp
import com.lornenex.module.sports_single_recruit.model.SportsSingleAddInfoRsp
import com.lornenex.module.sports_single_recruit.model.SpotsSingleRecritNetRsp
import com.lornenex.module.sports_single_recruit.presenter.SportsSingleRecritNetPresenter
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritNetView
import com.lornenex.sporteducation.R
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.size.Size
import com.otaliastudios.cameraview.size.SizeSelector
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.vincent.videocompressor.VideoCompress
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_face_id.*
import java.io.File
import kotlin.math.roundToInt

/**
 * description 人脸识别验证
 */
class FaceIdActivity : RootActivity<SportsSingleRecritNetView, SportsSingleRecritNetPresenter>(),
    CountDownTimerUtils.onCountDownTimerListener, SportsSingleRecritNetView,
    MyCameraListener.onCameraListener, SizeSelector {
    /**
     * Kept as a field so onDestroy can detach the same listener instance it attached.
     */
    private var cameraListener: MyCameraListener? = null
    /**
     * Wait dialog that is shared across compression and upload, so later callbacks can update its
     * message or show an error tip on it.
     */
    private var tipDialog: TipDialog? = null
    /**
     * Comes from the server response and is passed to VideoCompress; recompression repeats only
     * while it equals "1".
     */
    private var definitionLevel = ""
    /**
     * Holds only 640x480, and select hands it to the camera as the only allowed video size.
     */
    private val previewSizes = arrayListOf<Size>()
    private var uid = ""
    /**
     * Filled by onReturnArrLoaded and must be set before uploadVerify builds its request.
     */
    private var apptx = ""
    /**
     * Characters of validateData, one per tag; cleared on each response so a retry doesn't append
     * to the old code.
     */
    private var validateChars: MutableList<String> = arrayListOf()
    private var validateData = ""
    private var verifyId = ""
    /**
     * Both come from intent extras and fall back to an empty string when the extra is absent.
     */
    private var identityPicPath = ""
    private var videoPath = ""
    private var startTimeMillis = System.currentTimeMillis()
    /**
     * Counts 5000 ms in 1000 ms ticks to drive the seconds label; lazy so it exists before
     * initViews registers the listener.
     */
    private val countDownTimerUtils by lazy { CountDownTimerUtils(5000L, 1000L) }

    override fun getLayoutResId() = R.layout.activity_face_id

    override fun initViews() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS

        identityPicPath = intent.getStringExtra("IDENTITYPICPATH") ?: ""
        verifyId = intent.getStringExtra("VERIFYID") ?: ""

        defaultImmersionBar()
        initTitleBarListener(titleBar)
        // The uid must be loaded before initRequest, because encryptAuthCode embeds it in the auth
        // code.
        uid = SPUtils.getUid()
        cameraView.setLifecycleOwner(this)
        countDownTimerUtils.setCountDownTimerListener(this)
        initCamera()
        initView()
        initRequest()
    }

    /**
     * 加密
     */
    private fun encryptAuthCode(): String {
        // Builds the plaintext as TJLM+unix seconds+uid+TJLM, e.g. uid 42 at second 1000 gives
        // "TJLM+1000+42+TJLM", then encrypts it. Each request calls this again, so the timestamp
        // is fresh each time.
        return AESCipherUtils.encryptBcdString(
            "TJLM+${System.currentTimeMillis() / 1000}+${uid}+TJLM",
            "AES_KEY_PLACEHOLDER"
        )
    }

    /**
     * 初始化相机
     */
    private fun initCamera() {
        // The size must be in the list before setVideoSize(this) makes the camera query select.
        previewSizes.add(Size(640, 480))
        CameraLogger.setLogLevel(0)
        cameraView.previewFrameRate = 15f
        LogUtils.debug("initCamera", cameraView.videoBitRate.toString() + "-----")
        // Logs the camera's default bit rate before replacing it.
        cameraView.videoBitRate = 50
        cameraView.setVideoSize(this)
        cameraListener = MyCameraListener(this)
        cameraView.addCameraListener(cameraListener!!)
        cameraView.setFacing(Facing.FRONT)
        cameraView.open()
        cameraView.addFrameProcessor {

        }
    }

    /**
     * 设置数字
     */
    private fun initView() {
        // Initial label that matches the 5-second countdown before the first tick arrives.
        videoSecond.text = "5"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks that would otherwise keep writing to the views of a destroyed activity.
        countDownTimerUtils.cancel()
        cameraListener?.let { cameraView.removeCameraListener(it) }
    }

    override fun onVideoTaken(result: VideoResult?) {
        // A null result or null file gives an empty path, which then goes through the duration
        // check.
        videoPath = result?.file?.absolutePath ?: ""
        val videoLength = ImageUtils.getLocalVideoDuration(videoPath)
        // Recordings shorter than 4000 ms are deleted and never uploaded; the user is offered a
        // retry, which goes through the tip dialog again.
        if (videoLength >= 4000) {
            // A file whose size, read with unit type 2, exceeds 900 takes the compression path,
            // which uploads on its own once it finishes.
            if (FileUtil.getFileOrFilesSize(videoPath, 2) > 900) {
                compressVideo(videoPath).absolutePath
            } else {
                tipDialog = WaitDialog.show(this, "验证中,请耐心等待...")
                uploadVerify(videoPath)
            }
        } else {
            FileUtil.deleteFile(videoPath)
            showResultDialog("视频录制时间过短,请重新验证", false)
        }
    }

    override fun onVideoRecordingEnd() {

    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors the value, e.g. 3999 ms remaining shows "3".
        videoSecond.text = (millisUntilFinished / 1000).toString()
    }

    override fun onFinish() {
        countDownTimerUtils.cancel()
    }

    /**
     * Ignores the sizes the camera offers and always returns the single 640x480 entry.
     */
    override fun select(source: MutableList<Size>) = previewSizes

    /**
     * 上传视频进行人脸验证
     */
    private fun uploadVerify(videoPath: String) {
        // Both the video and the identity picture travel as Base64 strings inside the same request
        // map.
        val videoBase64 = ImageUtils.file2Base64(videoPath)
        val picBase64 = ImageUtils.bitmapToString(identityPicPath)
        val map = mutableMapOf<String, String>().apply {
            put("apptx", apptx)
            put("verify_id", verifyId)
            put("validate_data", validateData)
            put("auth_code", encryptAuthCode())
            put("video_base64", videoBase64!!)
            put("img_base64", picBase64!!)
        }

        // The result comes back through onNetToast on success or onNetErrorMessage on failure.
        presenter.informationRecognition(false, map)
    }

    /**
     * 视频压缩
     */
    private fun compressVideo(path: String?): File {
        val currentTimeMillis = System.currentTimeMillis()
        // The millisecond timestamp in the name keeps each compression pass from overwriting its
        // input file.
        val destPath =
            externalCacheDir.toString() + "/video_compress" + currentTimeMillis + ".mp4"
        VideoCompress.compressVideo(definitionLevel, path, destPath, object : VideoCompress.CompressListener {
            override fun onStart() {
                tipDialog = WaitDialog.show(this@FaceIdActivity, "视频压缩中请稍候...")
            }

            override fun onSuccess() {
                //压缩后文件大小
                LogUtils.debug("压缩后:", FileUtil.getFileOrFilesSize(destPath, 2).toString())
                // Checks the output size only after a 500 ms delay following onSuccess.
                Handler().postDelayed({
                    // Loops while the output is still above 900 and the level is "1"; at any other
                    // level it uploads even if the file is still large.
                    if (FileUtil.getFileOrFilesSize(destPath, 2) > 900 && TextUtils.equals(definitionLevel, "1")) {
                        //再次压缩,循环压缩
                        compressVideo(destPath)
                    } else {
                        tipDialog?.setMessage("验证中,请耐心等待...")
                        uploadVerify(destPath)
                    }
                }, 500)
            }

            override fun onFail() {
                // Only marks the wait dialog as an error, so the flow stops here without showing
                // the result dialog.
                tipDialog?.setTip(TipDialog.TYPE.ERROR)
            }

            override fun onProgress(percent: Float) {
                percent.roundToInt()
                tipDialog?.setMessage("视频压缩中...")
            }
        })
        return File(destPath)
    }

    /**
     * 获取验证码
     */
    private fun initRequest() {
        val map = mutableMapOf<String, String>().apply {
            put("auth_code", encryptAuthCode())
        }
        // The response arrives in onReturnArrLoaded, which starts the dialog and recording
        // sequence.
        presenter.getLipLanguage(true, map)
    }

    override fun onQuestionDetailLoaded(rsp: QuestionDetailRsp) {
        super.onQuestionDetailLoaded(rsp)
    }

    override fun onReturnArrLoaded(rsp: ReturnArrRsp) {
        super.onReturnArrLoaded(rsp)
        validateChars.clear()
        definitionLevel = rsp.definition_level ?: ""
        apptx = rsp.return_arr?.apptx ?: ""
        validateData = rsp.return_arr?.validate_data ?: ""
        // Splits the string into single-character tags, e.g. "4721" becomes ["4","7","2","1"].
        rsp.return_arr?.validate_data?.let {
            val length = it.length
            for (index in 0 until length) {
                validateChars.add(it[index].toString())
            }
        }
        // Shows the code on the activity layout too, so it stays visible while recording.
        tagFlowNum.adapter = object : TagAdapter<String>(validateChars) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val view = View.inflate(this@FaceIdActivity, R.layout.item_validate_data_num, null)
                view.findViewById<StateButton>(R.id.textNum).text = t ?: ""
                return view
            }
        }

        // Each successful fetch opens the tip dialog again, including fetches triggered by a
        // retry.
        showFaceTipDialog()
    }

    override fun onUpdatePicSuccess(img_url: String) {
        super.onUpdatePicSuccess(img_url)
    }

    override fun onFlowersPaySuccess(rsp: FlowersPayRsp) {
        super.onFlowersPaySuccess(rsp)
    }

    override fun createPresenter() {
        presenter = SportsSingleRecritNetPresenter()
    }

    override fun onNetOrgDetailLoaded(rsp: NetOrgDetailRsp) {
        super.onNetOrgDetailLoaded(rsp)
    }

    override fun onAddInfoLoaded(rsp: SportsSingleAddInfoRsp) {
        super.onAddInfoLoaded(rsp)
    }

    override fun onNetErrorMessage(msg: String) {
        // Turns the wait dialog into an error tip and closes it, then offers a retry through
        // showResultDialog.
        super.onNetErrorMessage(msg)
        tipDialog?.let {
            it.setTip(TipDialog.TYPE.ERROR)
            it.doDismiss()
        }
        hideProgress()
        showResultDialog(msg, false)
    }

    override fun onNetToast(msg: String) {
        // Marks the wait dialog as a success and closes it, then shows a dialog whose OK button
        // returns RESULT_OK.
        super.onNetToast(msg)
        tipDialog?.let {
            it.setTip(TipDialog.TYPE.SUCCESS)
            it.doDismiss()
        }
        hideProgress()
        showResultDialog(msg, true)
    }

    override fun hideProgress3() {
        super.hideProgress3()
    }

    override fun onDataEmpty() {
        super.onDataEmpty()
    }

    override fun onRecruitNetLoaded(rsp: SpotsSingleRecritNetRsp) {
        super.onRecruitNetLoaded(rsp)
    }

    override fun onConsultQuestionLoaded(rsp: ConsultQuestionListRsp) {
        super.onConsultQuestionLoaded(rsp)
    }

    override fun onRecruitSubmitSuccess() {
        super.onRecruitSubmitSuccess()
    }

    override fun onFlowerInfoLoaded(rsp: FlowerInfoRsp) {
        super.onFlowerInfoLoaded(rsp)
    }

    override fun onFlowersListLoaded(rsp: FlowersListRsp) {
        super.onFlowersListLoaded(rsp)
    }

    override fun onSignUpSuccess() {
        super.onSignUpSuccess()
    }

    override fun hideNetLoading() {
        super.hideNetLoading()
    }

    private fun showFaceTipDialog() {
        CustomDialog.show(this, R.layout.dialog_face_iden_tip) { dialog, rootView ->
            val tagFlowNum = rootView.findViewById<TagFlowLayout>(R.id.tagFlowNum)
            // The dialog layout has its own tag view, so it gets its own adapter over the same
            // validateChars list.
            tagFlowNum.adapter = object : TagAdapter<String>(validateChars) {
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    val view =
                        View.inflate(this@FaceIdActivity, R.layout.item_validate_data_num, null)
                    view.findViewById<StateButton>(R.id.textNum).text = t ?: ""
                    return view
                }
            }
            rootView.findViewById<View>(R.id.btCancel).setOnClickListener {
                // Cancelling leaves the screen without recording anything.
                finish()
                dialog.doDismiss()
            }
            rootView.findViewById<View>(R.id.btSure).setOnClickListener {
                countDownTimerUtils.start()
                recordVideo()
                dialog.doDismiss()
            }
        }
    }

    private fun recordVideo() {
        countDownTimerUtils.start()
        val f = File(
            externalCacheDir,
            "video_face_view_${System.currentTimeMillis()}.mp4"
        )
        // Recording stops after 4000 ms, and the file then reaches onVideoTaken through the camera
        // listener.
        cameraView.takeVideo(
            f,
            4000
        )
    }

    private fun showResultDialog(tip: String, isSuccess: Boolean) {
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        // On success the buttons are "确定" with an empty cancel label; on failure they are "重新验证"
        // and "取消".
        MessageDialog.show(
            this, "提示", tip,
            if (isSuccess) "确定" else "重新验证",
            if (isSuccess) "" else "取消"
        )
            .setOnCancelButtonClickListener { _, _ ->
                finish()
                false
            }
            .setOnOkButtonClickListener { _, _ ->
                if (isSuccess) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    // A retry fetches a new validation string, which restarts the whole sequence
                    // from onReturnArrLoaded.
                    initRequest()
                }
                false
            }
    }

    companion object

}
