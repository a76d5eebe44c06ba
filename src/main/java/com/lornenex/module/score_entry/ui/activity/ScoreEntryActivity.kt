/*
 * Screen where an examiner enters per-subject scores for one registration and can attach a video
 * to a subject before submitting. initViews reads the ids from the intent, builds the list and
 * asks the presenter for the entry list, which comes back through showNewEntryList and fills the
 * header and the subjects list. A row tap records selectedPosition. Then submitScore either
 * submits at once or fetches a video signature, and the chain continues through showVideoSign,
 * publishVideo and onVideoUploadResult to submitEntry. The shared params map and selectedPosition
 * tie a tap to these later callbacks, and onRequestFinish reloads the list.
 */
package com.lornenex.module.score_entry.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.qqtheme.framework.util.ConvertUtils

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublish
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef
import com.lornenex.module.activity_common.model.VideoSignRsp
import com.lornenex.module.score_entry.adapter.ScoreEntryUploadAdapter
import com.lornenex.module.score_entry.model.KaodianDatas
import com.lornenex.module.score_entry.model.ScoreEntryPicListRsp
import com.lornenex.module.score_entry.model.ScoreEntryStudentListRsp
import com.lornenex.module.score_entry.model.ScoreLEntryistRsp
import com.lornenex.module.score_entry.model.ScoreNewEntryListRsp
import com.lornenex.module.score_entry.model.SubjectData
import com.lornenex.module.score_entry.presenter.ScoreEntryPresenter
import com.lornenex.module.score_entry.view.ScoreEntryView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.example.zhouwei.library.CustomPopWindow
import com.kongzue.dialog.v3.CustomDialog
import com.luck.picture.lib.config.PictureMimeType

import java.io.File

/**
 * Acts as the presenter's ScoreEntryView, so the presenter drives the upload and reload steps by
 * calling the overrides below.
 */
class ScoreEntryActivity :
    RootActivity<ScoreEntryView, ScoreEntryPresenter>(), ScoreEntryView {
    /**
     * Built over the same subjects list instance, so changes to that list or its items show after
     * a notify call.
     */
    private lateinit var uploadAdapter: ScoreEntryUploadAdapter
    /**
     * Created in initViews with the current uid, and cancelled both by the dialog's cancel button
     * and in onDestroy.
     */
    private lateinit var publisher: TXUGCPublish
    /**
     * Stays null until a list response carries kaodian_data, and until then submissions send empty
     * item and rank.
     */
    private var kaodianData: KaodianDatas? = null
    /**
     * Assigned only inside showUploadDialog's callback, so the dialog must be shown before any
     * onUploadProgress call reads it.
     */
    private lateinit var progressView: View

    /**
     * Kept so onVideoUploadResult can dismiss the dialog once the upload returns.
     */
    private var uploadDialog: CustomDialog? = null

    /**
     * Filled only by showNewEntryList, and every row position from the adapter and
     * selectedPosition indexes into it.
     */
    private val subjects: MutableList<SubjectData> = mutableListOf()
    /**
     * Shared by every request. Keys are only removed for the video fields before a submission
     * without a video, so other fields set by one submission are still present in later calls
     * that pass this map, including the list reload.
     */
    private val params: MutableMap<String, String> = mutableMapOf()

    override fun getLayoutResId(): Int {
        return R.layout.activity_score_entry
    }


    /**
     * Read from the "BAOMING_ID" extra, with "" when the extra is absent, and sent both in params
     * and to checkBaoMing.
     */
    private var baomingId = ""

    /**
     * Read from the "apply_id" extra, with "" when absent.
     */
    private var applyId = ""

    /**
     * 选中的位置
     */
    private var selectedPosition = -1

    override fun createPresenter() {
        presenter = ScoreEntryPresenter()
    }


    /**
     * Extras are read before initData runs, because initData copies baomingId and applyId into
     * params for the first load.
     */
    override fun initViews() {

        initTitleBarListener(findViewById<TitleBar>(R.id.titleBar))
        this.defaultImmersionBar()
        intent?.apply {
            applyId = getStringExtra("apply_id") ?: ""
            baomingId = getStringExtra("BAOMING_ID") ?: ""
        }

        publisher = TXUGCPublish(this, SPUtils.getUid())
        initView()

        initData()
    }

    /**
     * Called on start and again from onRequestFinish, and each call rewrites the same three keys,
     * while other keys already in params are left as they are.
     */
    private fun initData() {
        params["uid"] = SPUtils.getUid()
        params["baoming_id"] = baomingId
        params["apply_id"] = applyId
        presenter.loadNewEntryList(params, true)
    }

    private fun initView() {
        val rvList = findViewById<RecyclerView>(R.id.rvList)

        uploadAdapter = ScoreEntryUploadAdapter(R.layout.item_score_entry, subjects)
        rvList.adapter = uploadAdapter
        rvList.layoutManager = LinearLayoutManager(activity)
        // Rows marked submit_is_select "N" are locked: score-type, submit and re-upload only show
        // "不可修改", while play still works.
        uploadAdapter.setOnItemChildClickListener { adapter, view, position ->
            val id = view.id
            when (id) {
                R.id.btScoreEntry -> {
                    //上传成绩
                    if (TextUtils.equals("N", subjects[position].submit_is_select)) {
                        toast("不可修改")
                    } else {
                        // is_add "Y" means the row is ready to submit. Any other value means the
                        // button resets the row: cover, video and score are blanked and is_add
                        // becomes "Y", so the next tap submits.
                        if (TextUtils.equals("Y", subjects[position].is_add)) {
                            // Recorded before submitScore, which reads the row through this index
                            // rather than taking the position.
                            selectedPosition = position
                            submitScore()
                        } else {
                            //点击重新录入,清除之前上传的数据
                            subjects[position].cover = ""
                            subjects[position].video = ""
                            subjects[position].score = ""
                            subjects[position].is_add = "Y"
                            uploadAdapter.notifyItemChanged(position)
                        }
                    }
                }

                // A video path containing "http" counts as already uploaded and is played. Any
                // other value, including null treated as "", opens the video picker for this row.
                R.id.ivPlay,R.id.ivVideo -> {//播放视频
                    if ((subjects[position].video ?: "").contains("http")) {
                        FocusLink.handleAction(activity, "video", subjects[position].video, "");
                    } else {
                        selectedPosition = position
                        TakePhotoUtils.setOpenGallery(PictureMimeType.ofVideo())?.showDialog(this)
                    }
                }

                // Shows a popup with choices that write a marker into the row's score field.
                R.id.tvScoreType -> {//修改成绩的类型,
                    if (TextUtils.equals("N", subjects[position].submit_is_select)) {
                        toast("不可修改")
                    } else {
                        val contentView = View.inflate(activity, R.layout.pop_score_type, null)
                        val popScoreType =
                            CustomPopWindow.PopupWindowBuilder(activity).setView(contentView).create()
                        val tvScoreType = view.findViewById<View>(R.id.tvScoreType)
                        // The last row places the popup at the anchor's screen position, moved up
                        // by popScoreType.getHeight(), instead of the default placement.
                        if (position == subjects.size - 1) {
                            //最后一个要跟上面的选择分数对齐
                            val location = IntArray(2)
                            tvScoreType.getLocationOnScreen(location)
                            // Gravity 0 with screen coordinates puts the popup's top at the
                            // anchor's top minus its height, so for an anchor at y=1500 and a
                            // popup height of 300 it opens at y=1200.
                            popScoreType.showAtLocation(
                                tvScoreType,
                                0,
                                location[0],
                                location[1] - popScoreType.getHeight()
                            )
                        } else {
                            popScoreType.showAsDropDown(
                                view.findViewById<View>(R.id.tvScoreType), 0, 0
                            )
                        }

                        // Only children 0 and 2 of the group get listeners: 0 stores "Y" and 2
                        // stores "N". Either value is non-empty, so submitScore accepts it.
                        val llSelectGroup = contentView.findViewById<LinearLayout>(R.id.llSelectGroup)
                        //录入成绩
                        llSelectGroup.getChildAt(0).setOnClickListener {
                            subjects[position].score = "Y"
                            uploadAdapter.notifyItemChanged(position)
                            popScoreType.dissmiss()
                        }
                        //不参加考试
                        llSelectGroup.getChildAt(2).setOnClickListener {
                            subjects[position].score = "N"
                            uploadAdapter.notifyItemChanged(position)
                            popScoreType.dissmiss()
                        }
                    }
                }
                // Same picker as the play button, with singleVideo added, and selectedPosition
                // tells onActivityResult which row gets the file.
                R.id.tvUploadVideo -> {//点击重新上传视频
                    if (TextUtils.equals("N", subjects[position].submit_is_select)) {
                        toast("不可修改")
                    } else {
                        selectedPosition = position
                        TakePhotoUtils.setOpenGallery(PictureMimeType.ofVideo())?.singleVideo()?.showDialog(this)
                    }
                }
            }
        }
    }

    /**
     * The layout callback stores the dialog view in progressView. Cancel stops the publisher
     * before dismissing, so a running upload does not continue behind a closed dialog.
     */
    private fun showUploadDialog() {
        uploadDialog = CustomDialog.show(
            this,
            R.layout.dialog_upload_progress
        ) { dialog, v ->
            progressView = v
            v.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                publisher.cancelPublish()
                dialog?.doDismiss()
            }
        }.setFullScreen(true)
    }

    /**
     * Nothing happens when data is null or TakePhotoUtils returns no file. Otherwise the file goes
     * to the row at selectedPosition, which must already have been set by a tap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            TakePhotoUtils.videoFileActiviResult(
                resultCode, requestCode, it
            )?.apply {
                //获取视频第一帧的图片作为封面
                val videoFirstFrameFile = TakePhotoUtils.getVideoFirstFrameFile(
                    activity,
                    this
                )
                // The first frame becomes the cover, and if no frame file is produced the cover is
                // stored as "".
                subjects[selectedPosition].cover = videoFirstFrameFile?.absolutePath ?: ""

                subjects[selectedPosition].video = absolutePath ?: ""
                uploadAdapter.notifyItemChanged(selectedPosition)
            }
        }
    }

    /**
     * Stops any publish still running so its callbacks stop reaching this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        publisher.cancelPublish()
    }

    /**
     * Reloads the list through initData, which also sends any leftover keys in params, and then
     * asks the presenter to check the registration.
     */
    override fun onRequestFinish() {
        super.onRequestFinish()
        LogUtils.error("上传视频------", "上传CSEA服务器成功")

        initData()
        presenter.checkBaoMing(baomingId)
    }

    /**
     * Sizes are shown as formatted strings and the bar is scaled to 0–100. For 512 of 2048 bytes,
     * 512*100/2048 = 25. For 0 of 0 the float result is NaN, which toInt turns into 0.
     */
    override fun onUploadProgress(uploadBytes: Long, totalBytes: Long) {
        super.onUploadProgress(uploadBytes, totalBytes)
        val formatUploadBytes = ConvertUtils.toFileSizeString(uploadBytes)
        val formatTotalBytes = ConvertUtils.toFileSizeString(totalBytes)
        progressView.findViewById<TextView>(R.id.tvCurrentProgress).text = formatUploadBytes
        progressView.findViewById<TextView>(R.id.tvTotalProgress).text = formatTotalBytes
        val progress = (uploadBytes * 100.0f / totalBytes).toInt()
        progressView.findViewById<ProgressBar>(R.id.pbProgress).max = 100
        progressView.findViewById<ProgressBar>(R.id.pbProgress).progress = progress
    }

    //提交成绩
    private fun submitScore() {
        // Picks one of three paths. With an empty score it only shows a toast. With
        // is_show_movie_status "1" or no video it submits directly. Otherwise it starts the signed
        // video upload and leaves the submission to onVideoUploadResult.
        val subjectData = this.subjects[selectedPosition]
        if (!TextUtils.isEmpty(subjectData.score)) {
            // The value "1" sends the score without any video, even if the row has a video path.
            val is_show_movie_status = subjectData.is_show_movie_status == "1"
            if (is_show_movie_status) {
                showProgress()
                // Drops the keys left by an earlier video submission so this request carries no
                // video.
                params.remove("video")
                params.remove("video_id")
                params.remove("cover")
                params["score"] = this.subjects[selectedPosition].score ?: ""
                params["subject_id"] = this.subjects[selectedPosition].subject_id ?: ""
                params["item"] = this.kaodianData?.item ?: ""
                params["rank"] = this.kaodianData?.rank ?: ""
                presenter.submitEntry(params, true)

            }else{
                val videoPath = this.subjects[selectedPosition].video
                // Both null and "" count as having no video, and unlike the branch above, no
                // progress is shown here.
                if (videoPath.isNullOrEmpty()) {
                    //不带视频的
                    params.remove("video")
                    params.remove("video_id")
                    params.remove("cover")
                    params["score"] = this.subjects[selectedPosition].score ?: ""
                    params["subject_id"] = this.subjects[selectedPosition].subject_id ?: ""
                    params["item"] = this.kaodianData?.item ?: ""
                    params["rank"] = this.kaodianData?.rank ?: ""
                    presenter.submitEntry(params, true)
                } else {
                    showProgress()
                    showUploadDialog()

                    // Uses its own map rather than params, so the signature request carries only
                    // the source key.
                    val signParams = mutableMapOf<String, String>()
                    signParams["source"] = "teenagers_rank_score_video"
                    presenter.fetchVideoSign(signParams, false)
                }
            }
        } else {
            toast("${subjectData.subject}不能为空")
        }
    }

    /**
     * Each response replaces the header, the total and the whole subjects list. The submit area
     * flBtScore is hidden when sel_status is "Y".
     */
    @SuppressLint("SetTextI18n")
    override fun showNewEntryList(rsp: ScoreNewEntryListRsp) {
        super.showNewEntryList(rsp)
        findViewById<TextView>(R.id.tvHelp).setOnClickListener {
            FocusLink.handleAction(activity, "wap", rsp.help_url ?: "", "")
        }
        uploadAdapter.examConfig = rsp.js_data
        findViewById<TextView>(R.id.tvAllScoreTitle).text =
            rsp.js_data?.js_name ?: "成绩总分"
        // Kept so submitScore and onVideoUploadResult can send its item and rank.
        rsp.kaodian_data?.run {
            kaodianData = this
            findViewById<TextView>(R.id.tvName).text = this.kaodian_name ?: ""
            findViewById<TextView>(R.id.tvLevel).text = "${item} ${rank}"
        }

        rsp.user_data?.run {
            GlideUtils.loadImageWithGifSupport(
                activity,
                an_inch_photo ?: "",
                findViewById<ImageView>(R.id.ivPic)
            )
            findViewById<TextView>(R.id.tvNum).text = "序号：${this.sign_sort}"
            findViewById<TextView>(R.id.tvStudentName).text = "考生姓名：${this.realname}"
            findViewById<TextView>(R.id.tvExamUserName).text = "主考评员：${this.examiner_name}"
            // INVISIBLE rather than GONE keeps the row's space when there is no examiner name.
            if (this.examiner_name.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvExamUserName).visibility = View.INVISIBLE
            }
        }
        // The list is cleared before the null check, so a response without subject_data leaves it
        // empty. Because the adapter holds this instance, notifyDataSetChanged is enough to
        // refresh it.
        subjects.clear()
        rsp.subject_data?.run {
            subjects.addAll(this)
        }
        uploadAdapter.notifyDataSetChanged()
        // Reassigned on every response, and lets the adapter write a recalculated total into
        // tvAllScore.
        uploadAdapter.allScoreListener = {
            findViewById<TextView>(R.id.tvAllScore)?.text = it
        }
        findViewById<View>(R.id.flBtScore)?.visibility =
            if ("Y" == rsp.sel_status) View.GONE else View.VISIBLE
        // The server total is written last and shows until the adapter's listener replaces it.
        findViewById<TextView>(R.id.tvAllScore)?.text = rsp.zong_score ?: ""
    }

    /**
     * These overrides, like the ones further down, only delegate to the view defaults.
     */
    override fun hideUploadProgress() {
        super.hideUploadProgress()
    }

    override fun onUploadPicSuccess(path: String) {
        super.onUploadPicSuccess(path)
    }

    /**
     * coverPath is built from the row's video path and sourceFile from its cover path. They are
     * passed to publishVideo in that order, together with the signature and uid.
     */
    override fun showVideoSign(data: VideoSignRsp) {
        super.showVideoSign(data)
        val signature = data.vod_cloud_signature ?: ""
        LogUtils.error("上传视频------", "获取腾讯云签名成功")
        val coverPath = File(subjects[selectedPosition].video ?: "")
        val sourceFile = File(subjects[selectedPosition].cover)
        val uid = SPUtils.getUid()
        presenter.publishVideo(publisher, signature, coverPath, sourceFile, uid)
    }

    /**
     * The dialog is dismissed on every result. A submission follows only when videoURL is
     * non-empty, so a result without one sends nothing.
     */
    override fun onVideoUploadResult(result: TXUGCPublishTypeDef.TXPublishResult) {
        super.onVideoUploadResult(result)
        val coverUrl = result.coverURL
        val videoUrl = result.videoURL
        val videoId = result.videoId
        uploadDialog?.doDismiss()
        LogUtils.error("上传视频------", "上传腾讯云成功:${coverUrl}----\n${videoUrl}")
        if (!TextUtils.isEmpty(videoUrl)) {
            //有视频,上传视频的数据
            params["score"] = this.subjects[selectedPosition].score ?: ""
            params["subject_id"] = this.subjects[selectedPosition].subject_id ?: ""
            params["item"] = this.kaodianData?.item ?: ""
            params["rank"] = this.kaodianData?.rank ?: ""
            // These three keys stay in params, for later calls and reloads too, until a no-video
            // submission removes them.
            params["video"] = videoUrl ?: ""
            params["video_id"] = videoId ?: ""
            params["cover"] = coverUrl ?: ""
            presenter.submitEntry(params, true)
        }
    }

    override fun onUploadStart() {
        super.onUploadStart()
    }

    /**
     * showPicList, showLEntryList and showStudentList add nothing beyond the super calls.
     */
    override fun showPicList(rsp: ScoreEntryPicListRsp) {
        super.showPicList(rsp)
    }

    override fun showLEntryList(rsp: ScoreLEntryistRsp) {
        super.showLEntryList(rsp)
    }

    override fun showStudentList(rsp: ScoreEntryStudentListRsp) {
        super.showStudentList(rsp)
    }

    companion object {}
}
