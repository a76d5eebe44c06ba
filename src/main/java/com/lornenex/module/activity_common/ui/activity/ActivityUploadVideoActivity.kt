/*
 * Screen for picking a video, an optional cover image, a category and a title, then handing them
 * to the presenter for upload. Picker results come back through onActivityResult, where pickType
 * decides whether the result is a cover or a video. Large videos are compressed in the background,
 * and videoFile is filled only when that compression succeeds. Submit checks its inputs and calls
 * loadVideoList. The presenter's showSignResult then passes the signature, files, typeValue, title
 * and agreeState to uploadFileToTecent, and onSignCompleted broadcasts refresh events and finishes
 * with RESULT_OK. The agreement dialog shown from showAddVideoCheck sets agreeState and also ends
 * in loadVideoList.
 */
package com.lornenex.module.activity_common.ui.activity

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
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.pic_select.custom.TakePhotoUtils
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.activity_common.model.AddVideoCheckRsp
import com.lornenex.module.activity_common.model.VideoSignRsp
import com.lornenex.module.activity_common.presenter.ActivityPresenter
import com.lornenex.module.activity_common.view.ActivityView
import com.lornenex.module.user_space.model.VideoTypeEntity
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.javabeans.CoachSpaceRefreshBean
import com.lornenex.sporteducation.eventbuss.UserSpaceRefreshBean
import com.lornenex.sporteducation.eventbuss.VideoListRefreshBean
import com.lornenex.sporteducation.organize_space.beans.OrganizeVideoPicBean
import com.lornenex.sporteducation.organize_space.beans.UploadPicVideoBean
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
import java.util.Locale
import kotlin.math.roundToInt

class ActivityUploadVideoActivity : RootActivity<ActivityView, ActivityPresenter>(), ActivityView {
    /**
     * Built on the first call to select and reused after that; its callback reads videoTypes by
     * the chosen row index.
     */
    private var typePicker:OptionsPickerView<Any>? = null
    /**
     * Set directly for a small pick, or by compressVideo's onSuccess for a large one; submit
     * refuses while it is null, and showSignResult needs it non-null.
     */
    private var videoFile:File ?= null
    /**
     * Constructed in initViews from this class's name, only when still null.
     */
    private var downloadData: OkDownLoadData? =null
    /**
     * Cover the user picked explicitly; while it is set, a later video pick does not replace
     * coverFile with a frame taken from the video.
     */
    private var picFile:File ?= null             //视频封面
    /**
     * Cover passed to the upload: either the picked image or a frame cached from the picked video.
     */
    private var coverFile:File ? =null
    /**
     * Row order matters, because the picker returns an index into this list.
     */
    private val videoTypes = mutableListOf<VideoTypeEntity>()
    /**
     * reqValue of the chosen category; an empty string means nothing is chosen and blocks submit.
     */
    private var typeValue = ""
    /**
     * Records which picker was opened so onActivityResult can tell whether the result is a cover
     * or a video.
     */
    private var pickType=""
    private val params = HashMap<String, String>()
    /**
     * Changed by the agreement dialog to "1" when the user joins or "0" when they decline, before
     * loadVideoList runs.
     */
    private var agreeState = "1"
    /**
     * Read from the "tip" extra; when it is non-empty, the category is locked in initListener.
     */
    private var tip = ""
    /**
     * Row 0 maps to reqValue "1", row 1 to "2" and row 2 to "0", so picking the third row sends
     * "0".
     */
    private fun initVideoTypes(){
        videoTypes.add(VideoTypeEntity("教学","1"))
        videoTypes.add(VideoTypeEntity("趣味","2"))
        videoTypes.add(VideoTypeEntity("其他","0"))
    }

    /**
     * A res of 0 clears every compound drawable. Otherwise the bounds are set by hand, because
     * setCompoundDrawables draws with whatever bounds the drawable already has.
     */
    private fun setTvRightDrawable(tv: TextView, res: Int) {
        if (res == 0) {
            tv.setCompoundDrawables(null, null, null, null)
            return
        }
        val drawable = resources.getDrawable(res)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tv.setCompoundDrawables(null, null, drawable, null)
    }

    @SuppressLint("SetTextI18n")
    private fun showAgreementDialog(annualNotice:String) {
        // Captured by the closures below and follows the checkbox; the confirm button refuses to
        // continue while it is false.
        var isChecked = false
        // The dialog is not cancelable, so the user must press a button, and both buttons set
        // agreeState before calling loadVideoList.
        CustomDialog.show(this, R.layout.dialog_updaload_video_agreement_appraiser_content
        ) { dialog: CustomDialog, v: View? ->
            if (v != null) {
                v.findViewById<StateButton>(R.id.btSure).text = "参与"
                v.findViewById<StateButton>(R.id.btCancel).text = "暂不参与"
                v.findViewById<TextView>(com.lornenex.gdmap.R.id.tvTitle).text = "温馨提示"
                // The leading full-width space indents the notice text.
                v.findViewById<TextView>(R.id.tvContent).text = "　$annualNotice"
                v.findViewById<TextView>(R.id.tvAgreementTip).text = "我已阅读并同意《用户协议》"
                v.findViewById<CheckBox>(R.id.cbSelected).setOnCheckedChangeListener { _,b ->
                    isChecked = b
                }
                v.findViewById<View>(R.id.btSure).setOnClickListener {
                    if (!isChecked) {
                        toast("请先阅读并同意《用户协议》")
                        return@setOnClickListener
                    }
                    agreeState = "1"
                    loadVideoList()
                    dialog.doDismiss()
                }
                v.findViewById<View>(R.id.btCancel).setOnClickListener {
                    agreeState = "0"
                    loadVideoList()
                    dialog.doDismiss()
                }
            }
        }.setCancelable(false)
    }

    private fun loadVideoList() {
        // A fresh map is built on each call with a single source entry; the response comes back
        // through showSignResult.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["source"] = "my_video"
        presenter.fetchVideoSign(params, false)
    }

    private fun initListener(){
        findViewById<TextView>(R.id.tvVideoType).setOnClickListener { select(videoTypes) }
        // With no tip, the category stays open to the picker and shows an arrow. With a tip, it is
        // fixed to 教学 with value "1", has no arrow and cannot be clicked. Both branches show
        // submit and clear the right title.
        if (TextUtils.isEmpty(tip)) {
            typeValue = ""
            findViewById<TextView>(R.id.tvVideoType).text = ""
            setTvRightDrawable(findViewById<TextView>(R.id.tvVideoType), R.drawable.icon_course_status)
            findViewById<TextView>(R.id.tvVideoType).isClickable = true
            findViewById<StateButton>(R.id.btSubmit).visibility = View.VISIBLE
            findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setRightTitle("")
        } else {
            typeValue = "1"
            findViewById<TextView>(R.id.tvVideoType).text = "教学"
            setTvRightDrawable(findViewById<TextView>(R.id.tvVideoType), 0)
            findViewById<TextView>(R.id.tvVideoType).isClickable = false
            findViewById<StateButton>(R.id.btSubmit).visibility = View.VISIBLE
            findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setRightTitle("")
        }
        // Checks run in order: category, trimmed title, then video. The first failure shows a
        // toast, so a title of only spaces counts as missing.
        findViewById<StateButton>(R.id.btSubmit).setOnClickListener {
            when{
                TextUtils.isEmpty(typeValue)->{
                    toast("请选择分类")
                }
                TextUtils.isEmpty(findViewById<EditText>(R.id.etVideoTitle).text.toString().trim())->{
                    toast("请输入标题")
                }
                // videoFile is also null while a large video is still compressing or after its
                // compression failed.
                videoFile==null->{
                    toast("请选择视频")
                }
                else->{
                    loadVideoList()
                }
            }
        }
        // pickType is set before the picker opens, so the result is routed to the video branch.
        findViewById<ImageView>(R.id.ivAddVideo).setOnClickListener {
            pickType = "video"
            TakePhotoUtils.withMimeType(PictureMimeType.ofVideo())
                .showDialog(this)
        }
        findViewById<ImageView>(R.id.ivAddVideoPic).setOnClickListener {
            // The cover is cropped to 164 by 92.
            TakePhotoUtils.withCrop(true).withCropSize(164,92)
                .withMimeType(PictureMimeType.ofImage())
                .showDialog(this)
            pickType = "video_pic"
        }
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setOnTitleBarListener(object :OnTitleBarListener{
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {

            }

            override fun onRightClick(v: View?) {

            }
        })
    }
    private fun select(list:List<VideoTypeEntity>){
        // The callback indexes videoTypes, not the list argument; every call site passes
        // videoTypes.
        if (typePicker == null) {
            typePicker =
                OptionsPickerBuilder(activity) { options1: Int, options2: Int, options3: Int, _ ->
                    typeValue = videoTypes[options1].reqValue ?: ""
                    findViewById<TextView>(R.id.tvVideoType).text = videoTypes[options1].name ?: ""
                }.setSubmitText("确定").setCancelText("取消").build()
        }
        typePicker?.let {
            // Options are reset on each call, and show runs only when the picker is not already
            // visible.
            it.setPicker(list)
            if (!it.isShowing()){
                it.show()
            }
        }
    }



    /**
     * The output path is built straight away from the external storage directory and a
     * yyyyMMdd_HHmmss timestamp. The returned File points at that path before compression
     * finishes, while videoFile is assigned only in onSuccess.
     */
    private fun compressVideo(path:String) : File{
        // Assigned in onStart; the later callbacks use safe calls, so they do nothing if no dialog
        // was shown.
        var show: TipDialog?=null
        val file =  Environment.getExternalStorageDirectory().absolutePath +File.separator+"VID_${SimpleDateFormat("yyyyMMdd_HHmmss", getCurrentLocale()).format(Date())}.mp4"
        VideoCompress.compressVideoHigh(path,file,  object : VideoCompress.CompressListener {
            override fun onStart() {
               show =  WaitDialog.show(this@ActivityUploadVideoActivity, "视频压缩中请稍候...")
            }

            override fun onSuccess() {
                videoFile = File(file)
                show?.setMessage("压缩完成")
                show?.setTip(TipDialog.TYPE.SUCCESS)
                // Dismissal waits 500 ms so the success tip stays visible briefly.
                Handler().postDelayed({show?.doDismiss()},500)
            }

            // On failure videoFile is left as the caller set it (null), so submit keeps reporting
            // that no video is chosen.
            override fun onFail() {
                show?.setTip(TipDialog.TYPE.ERROR)
                Handler().postDelayed({show?.doDismiss()},500)
            }

            override fun onProgress(percent: Float) {
                // A value of 42.6 rounds to 43 and shows as "视频压缩中:43%".
                val perc = percent.roundToInt()
                show?.setMessage("视频压缩中:$perc%")
            }
        })
        return File(file)
    }
    /**
     * Used for the timestamp in the compressed file's name. On API 24 and above it takes the first
     * locale in the list; below that it uses the single legacy locale.
     */
    private fun getCurrentLocale(): Locale {
        val configuration = resources.configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getLocaleApi24(configuration)
        } else {
            getLocaleLegacy(configuration)
        }
    }

    /**
     * Posts five EventBus events so other screens refresh, then sets RESULT_OK for the caller that
     * started this screen for a result.
     */
    override fun onSignCompleted() {
        org.greenrobot.eventbus.EventBus.getDefault().post(UploadPicVideoBean(UploadPicVideoBean.Status.VIDEO))
        org.greenrobot.eventbus.EventBus.getDefault().post(VideoListRefreshBean())   //视频列表刷新
        org.greenrobot.eventbus.EventBus.getDefault().post(UserSpaceRefreshBean())
        org.greenrobot.eventbus.EventBus.getDefault().post(OrganizeVideoPicBean())
        org.greenrobot.eventbus.EventBus.getDefault().post(CoachSpaceRefreshBean())
        this.setResult(Activity.RESULT_OK)
        finish()
    }

    override fun createPresenter() {
        presenter = ActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_activity_vote_upload_video
    }

    /**
     * tip is read before initListener, because initListener branches on it.
     */
    override fun initViews() {
        if (downloadData == null) {
            downloadData= OkDownLoadData(ActivityUploadVideoActivity::class.java.name)
        }
        tip = intent?.getStringExtra("tip") ?:""
        defaultImmersionBar()
        initVideoTypes()
        initListener()
    }

    override fun showAddVideoCheck(rsp: AddVideoCheckRsp) {
        super.showAddVideoCheck(rsp)
        // A missing tips_content becomes an empty notice.
        showAgreementDialog(rsp.tips_content ?: "")
    }


    /**
     * A null data intent is ignored, so neither picFile, coverFile nor videoFile changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let { i->
            if (pickType == "video_pic"){
                // The picked image becomes both picFile and coverFile and is shown in the cover
                // slot.
                TakePhotoUtils.resultToImageFile(resultCode, requestCode, i)
                    .apply {
                        picFile = this
                        coverFile = this
                        GlideUtils.loadFile(this@ActivityUploadVideoActivity,this, findViewById(R.id.ivAddVideoPic))
                    }
            }else if (pickType == "video"){
                TakePhotoUtils.resultToVideoFile(resultCode, requestCode, i).apply {
                    videoFile = this
                    // Files above the size threshold of 20 go through compressVideo, which sets
                    // videoFile once compression succeeds; smaller ones are kept as picked.
                    videoFile = if (FileUtil.getFileOrFilesSize(videoFile?.path, 3) > 20) {
                        compressVideo(videoFile?.path?:"")
                        null
                    }else{
                        videoFile
                    }
                    // Here this is the picked file rather than videoFile, so the preview and the
                    // frame extraction work even while videoFile is null during compression.
                    GlideUtils.loadFile(this@ActivityUploadVideoActivity,this, findViewById(R.id.ivAddVideo))
                    // A frame is extracted only when no cover was picked; a later cover pick
                    // overwrites coverFile.
                    if (picFile == null){
                        coverFile = this?.let {
                            TakePhotoUtils.cacheVideoFrame(this@ActivityUploadVideoActivity, it)
                        }
                    }
                }
            }
        }

    }

    override fun showSignResult(rsp: VideoSignRsp) {
        super.showSignResult(rsp)
        // A missing signature is sent as an empty string; the uid comes from SPUtils.
        presenter.uploadFileToTecent(rsp.vod_cloud_signature?:"",videoFile!!,coverFile!!,SPUtils.getUid(),typeValue,findViewById<EditText>(R.id.etVideoTitle).text.toString().trim(),agreeState)
    }
    /**
     * Reached only through getCurrentLocale when SDK_INT is at least N.
     */
    @TargetApi(Build.VERSION_CODES.N)
    fun getLocaleApi24(config: Configuration): Locale {
        return config.locales[0]
    }
    fun getLocaleLegacy(config: Configuration): Locale {
        return config.locale
    }
    companion object {}

}
