/*
 * Lets the user pick a video, a cover image and a category, enter a title, and upload them as one
 * multipart request. Picker results come back through onActivityResult, and pickType says which of
 * the two pickers answered. A large video is compressed first and only replaces videoFile once
 * compression succeeds. The title bar's right button validates the inputs, then either uploads
 * directly or, for category code "1", calls presenter.addVideo. The agreement dialog opened from
 * showAddVideoCheck then uploads with is_match set. A successful upload posts refresh events,
 * returns RESULT_OK and closes the screen.
 */
package com.lornenex.module.user_space.ui.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.OkHttpUpUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.activity_common.model.AddVideoCheckRsp
import com.lornenex.module.user_space.model.VideoTypeEntity
import com.lornenex.module.user_space.presenter.UserSpaceVideoPresenter
import com.lornenex.module.user_space.view.UserSpaceVideoView
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.PublicInfo
import com.lornenex.sporteducation.coach_space.javabeans.CoachSpaceRefreshBean
import com.lornenex.sporteducation.eventbuss.UserSpaceRefreshBean
import com.lornenex.sporteducation.organize_space.beans.OrganizeVideoPicBean
import com.lornenex.sporteducation.utils.GlideUtils
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.vincent.videocompressor.VideoCompress
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

class UserSpaceUploadVideoActivity :
    RootActivity<UserSpaceVideoView, UserSpaceVideoPresenter>(),
    UserSpaceVideoView {
    /**
     * Picker options built by initVideoTypes; the picker callback indexes into this list by the
     * selected position.
     */
    private val videoTypes = mutableListOf<VideoTypeEntity>()
    private var videoTypePicker: OptionsPickerView<VideoTypeEntity>? = null

    /**
     * Category code from the picker; while it is empty, onRightClick refuses to submit.
     */
    private var videoType: String = ""
    private var videoPicFile: File? = null
    private var videoFile: File? = null
    /**
     * Set by the two image-button listeners so onActivityResult knows whether the result is the
     * video or the cover.
     */
    private var pickType: String = ""
    private var downloadData: OkDownLoadData? = null
    /**
     * Sent as is_match: "1" or "0" after the agreement dialog, and otherwise whatever an earlier
     * dialog left, starting as empty.
     */
    private var isMatch: String = ""
    /**
     * The three maps are fields reused across uploads, so each key is overwritten on every
     * uploadVideo call rather than accumulated.
     */
    private val fileParams = HashMap<String, Any>()
    private val formParams = HashMap<String, Any>()

    private val picParams = HashMap<String, Any>()

    private val okHttpUpUtil: OkHttpUpUtil by lazy {
        OkHttpUpUtil()
    }

    override fun createPresenter() {
        presenter = UserSpaceVideoPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_user_space_upload_video
    }

    override fun initViews() {
        // Created only when absent, so a repeated initViews keeps the same instance; it is tagged
        // with this class's name.
        if (downloadData == null) {
            downloadData = OkDownLoadData(this::class.java.name)
        }
        defaultImmersionBar()
        initVideoTypes()
        initListener()
    }

    /**
     * Each entry pairs a display name with the request code stored in videoType; only code "1"
     * goes through the agreement check before upload.
     */
    private fun initVideoTypes() {
        videoTypes.add(
            VideoTypeEntity(
                "教学", "1"
            )
        )
        videoTypes.add(
            VideoTypeEntity(
                "趣味",
                "2"
            )
        )
        videoTypes.add(
            VideoTypeEntity(
                "其他",
                "0"
            )
        )
    }

    override fun showAddVideoCheck(rsp: AddVideoCheckRsp) {
        super.showAddVideoCheck(rsp)
        // A null tips_content shows an empty agreement body instead of failing.
        showAgreementDialog(rsp.tips_content ?: "")
    }

    @SuppressLint("SetTextI18n")
    private fun showAgreementDialog(annualNotice: String) {
        // Local to this dialog instance and false at start, so confirming is refused until the
        // checkbox has been ticked; the dialog cannot be cancelled, so the user must choose one of
        // the two buttons.
        var isCheck = false
        CustomDialog.show(
            this, R.layout.agreement_appraiser_content
        ) { dialog, view ->
            if (view != null) {
                view.findViewById<TextView>(com.lornenex.gdmap.R.id.tvTitle).text = "用户协议"
                view.findViewById<TextView>(R.id.tvContent).text = "　$annualNotice"
                view.findViewById<TextView>(R.id.tvAgreementTip).text =
                    "我已阅读并同意《用户协议》"
                view.findViewById<CheckBox>(R.id.cbSelected)
                    .setOnCheckedChangeListener { buttonView, isChecked ->
                        isCheck = isChecked
                    }
                view.findViewById<View>(R.id.btSure).setOnClickListener {
                    if (!isCheck) {
                        toast("请阅读并勾选《用户协议》")
                        return@setOnClickListener
                    }
                    // Confirm and cancel both upload, differing only in the is_match value; the
                    // dialog is dismissed after the upload has started.
                    isMatch = "1"
                    uploadVideo()
                    dialog.doDismiss()
                }
                view.findViewById<View>(R.id.btCancel).setOnClickListener {
                    isMatch = "0"
                    uploadVideo()
                    dialog.doDismiss()
                }
            }
        }.setCancelable(false)
    }


    /**
     * Assumes both files are non-null; onRightClick checks this before any path reaches here,
     * otherwise the !! would throw.
     */
    private fun uploadVideo() {
        fileParams["video_file"] = videoFile!!
        picParams["video_pic"] = videoPicFile!!
        // The title is read again at upload time, so edits made while the dialog was open are
        // included.
        formParams["video_title"] = findViewById<EditText>(R.id.etVideoTitle).text.toString().trim()
        formParams["video_type"] = videoType
        formParams["is_match"] = isMatch
        // Progress is shown before the request starts and hidden inside the response callback,
        // after switching to the UI thread because that callback touches dialogs and toasts.
        showProgress()
        downloadData?.pic_word_video(
            OkNetUrl.buildVideoAddUrl(SPUtils.getUid()), formParams, picParams, fileParams,
            object : OkDownLoadData.ObjectCallBack {
                override fun onResponse(json: String) {
                    runOnUiThread {
                        hideProgress()
                        val data = GsonUtils.fromJsonString(json, PublicInfo::class.java)
                        // An unparsable reply is reported as a failure and leaves the screen open.
                        if (data == null) {
                            toast("上传失败")
                            return@runOnUiThread
                        }
                        toast(data.message)
                        // Only error 0 finishes the screen; any other value shows the server
                        // message and lets the user retry.
                        if (data.error == 0) {
                            finishVideoRefresh()
                        }
                    }
                }
            })
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivAddVideo).setOnClickListener {
            pickType = "video"
            // pickType is set either before or after opening the picker; both work because the
            // result only arrives later, in onActivityResult.
            TakePhotoUtils.setOpenGallery(PictureMimeType.ofVideo()).showDialog(this)
        }
        findViewById<ImageView>(R.id.ivAddVideoPic).setOnClickListener {
            // The cover crop is fixed to a 164:92 aspect ratio.
            TakePhotoUtils.setEnableCrop(true)
                .setWithAspectRatio(164, 92)
                .setOpenGallery(PictureMimeType.ofImage()).showDialog(this)
            pickType = "video_pic"
        }

        findViewById<TextView>(R.id.tvVideoType).setOnClickListener {
            select(videoTypes)
        }
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setOnTitleBarListener(
            object : OnTitleBarListener {
                override fun onLeftClick(v: View?) {
                    finish()
                }

                override fun onRightClick(v: View?) {
                    // Checks run in order: category, title, video. The first one that fails shows
                    // its toast and stops.
                    if (TextUtils.isEmpty(videoType)) {
                        toast("请选择分类")
                        return
                    }
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.etVideoTitle).text.toString().trim())) {
                        toast("请输入标题")
                        return
                    }
                    if (videoFile == null) {
                        toast("请选择视频")
                        return
                    }

                    // A missing cover returns without a message. The cover is normally filled from
                    // the video's first frame in onActivityResult.
                    if (videoPicFile == null || videoFile == null) {
                        return
                    }

                    // For code "1", the upload waits for the agreement dialog; every other code
                    // uploads at once with the current isMatch.
                    if (TextUtils.equals(videoType, "1")) {
                        val params = LinkedHashMap<String, String>().apply {
                            put("uid", SPUtils.getUid())
                        }
                        presenter.addVideo(params, true)

                    }else{
                        uploadVideo()
                    }

                }

                override fun onTitleClick(v: View?) {
                }
            })
    }

    private fun select(list: MutableList<VideoTypeEntity>) {
        // The picker is built once and reused; setPicker reloads the list on each open, and show
        // is skipped when it is already visible.
        if (videoTypePicker == null) {
            videoTypePicker =
                OptionsPickerBuilder(activity) { options1, options2, options3, v ->
                    // 返回的分别是三个级别的选中位置
                    videoType = videoTypes[options1].reqValue ?: ""
                    // Both the code and the visible label come from the same selected index. For
                    // example, position 1 gives code "2".
                    findViewById<TextView>(R.id.tvVideoType).text = videoTypes[options1].name ?: ""
                }
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .build<VideoTypeEntity>()
        }
        videoTypePicker?.apply {
            setPicker(list)
            if (!isShowing) {
                show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result, such as a cancelled pick, keeps the previously chosen files.
        if (data == null) return
        when (pickType) {
            "video_pic" -> {
                videoPicFile = TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, data)
                GlideUtils.loadFile(this, videoPicFile, findViewById<ImageView>(R.id.ivAddVideoPic))
            }

            "video" -> {
                // For an oversized pick, videoFile becomes null until the compression's onSuccess
                // sets it, so submitting during or after a failed compression stops at the "select
                // video" check.
                val pickedFile = TakePhotoUtils.videoFileActiviResult(resultCode, requestCode, data)
                videoFile = pickedFile
                // Files whose size, in unit 3, is above 20.0 are replaced by the compressed output
                // once compression succeeds. Smaller files are used as picked.
                videoFile =
                    if (FileUtil.getFileOrFilesSize(pickedFile?.path, 3) > 20.0) {
                        compressVideo(pickedFile?.path ?: "")
                        null
                    } else {
                        pickedFile
                    }


                // The thumbnail always shows the picked file, even while a compressed copy is
                // still being produced.
                GlideUtils.loadFile(this, pickedFile, findViewById<ImageView>(R.id.ivAddVideo))
                // The first frame is used as the cover only when none exists yet, so a cover
                // picked earlier survives a new video pick, and picking a cover later replaces it.
                if (videoPicFile == null) {
                    videoPicFile = pickedFile?.let { TakePhotoUtils.getVideoFirstFrameFile(this, it) }
                }
            }
        }
    }

    private fun compressVideo(sourcePath: String): File {
        var show: TipDialog? = null
        // The output name has one-second resolution, so two compressions started in the same
        // second write to the same path.
        val desPath = Environment.getExternalStorageDirectory().absolutePath +
                File.separator +
                "VID_" +
                SimpleDateFormat("yyyyMMdd_HHmmss", getCurrentLocale()).format(
                    Date()
                ) + ".mp4"
        // The wait dialog is created in onStart, so the other callbacks reach it through the
        // nullable show. Success and failure both dismiss it after 500 ms.
        VideoCompress.compressVideoHigh(sourcePath, desPath, object : VideoCompress.CompressListener {
            override fun onFail() {
                show?.setTip(TipDialog.TYPE.ERROR)
                Handler().postDelayed(Runnable {
                    show?.doDismiss()
                }, 500)
            }

            override fun onProgress(percent: Float) {
                // The percentage is rounded for display; for example, 47.6 shows as 48%.
                val format = percent.roundToInt()

                show?.setMessage("视频压缩中:${format}%")
            }

            override fun onStart() {
                show = WaitDialog.show(this@UserSpaceUploadVideoActivity, "视频压缩中请稍候...")
            }

            override fun onSuccess() {
                // This is the only place a compressed video becomes the upload file.
                videoFile = File(desPath)
                show?.setMessage("压缩完成")
                show?.setTip(TipDialog.TYPE.SUCCESS)
                Handler().postDelayed(Runnable {
                    show?.doDismiss()
                }, 500)
            }
        })
        // The path is returned at once, before the compressed file has been written.
        return File(desPath)
    }

    /**
     * The current locale is used to format the timestamp in compressVideo. API 24 and later read
     * the first entry of the locale list; older versions use the single legacy locale.
     */
    private fun getCurrentLocale(): Locale {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                getLocaleFromList(resources.configuration)
            }

            else -> {
                getLocaleLegacy(resources.configuration)
            }
        }
    }

    fun getLocaleLegacy(config: Configuration): Locale {
        return config.locale
    }


    @TargetApi(24)
    fun getLocaleFromList(config: Configuration): Locale {
        return config.locales.get(0)
    }

    /**
     * Three refresh events are posted before the result is set and the activity finishes, so
     * listening screens can reload the list.
     */
    override fun finishVideoRefresh() {
        EventBus.getDefault().post(UserSpaceRefreshBean())
        EventBus.getDefault().post(OrganizeVideoPicBean())
        EventBus.getDefault().post(CoachSpaceRefreshBean())
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object
}
