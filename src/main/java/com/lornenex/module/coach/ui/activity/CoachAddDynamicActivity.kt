/*
 * Builds and submits a post made of text, up to nine images or one video, an optional topic, a
 * link to a course, an event or nothing, and optional star ratings. Intent extras, user choices
 * and server replies all write into the shared requestParams map. The submit button sends that map
 * to the presenter along with three parallel lists that describe the attached media. Images go
 * from the picker through UCrop to presenter.uploadPic3 and come back in onUpdatePicSuccess.
 * Videos get a first-frame file, then a sign from loadVideoSign, then an upload through
 * TXUGCPublish that reports to onPublishProgress and onPublishResult. initViews wires the
 * listeners, applies the intent extras and starts the first loads.
 */
package com.lornenex.module.coach.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cn.qqtheme.framework.util.ConvertUtils

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.UcropUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.baselib.widget.MyRatingBar
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.FullyGridLayoutManager
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.showOptionsPicker
import com.lornenex.common.utils.PicUtils
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublish
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef
import com.lornenex.module.activity_common.model.VideoSignRsp
import com.lornenex.module.coach.adapter.CoachCoureseAddGridImageAdapter
import com.lornenex.module.coach.model.CoachCoachJgListRsp
import com.lornenex.module.coach.model.CoachReleaseNewsListRsp
import com.lornenex.module.coach.model.TopicDatas
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.view.CoachView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.gdmap.R as GdmapR
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.yalantis.ucrop.UCrop

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the CoachView callbacks: the presenter answers each request through the matching show
 * or on method below.
 */
class CoachAddDynamicActivity : RootActivity<CoachView, CoachPresenter>(), CoachView,
    AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Set by showUploadProgressDialog and dismissed by onPublishResult or by the dialog's own
     * cancel button.
     */
    private var uploadDialog: CustomDialog? = null
    /**
     * Content view of the upload dialog, assigned in its bind callback; onPublishProgress reads
     * it, so progress must not arrive before the dialog has bound.
     */
    private lateinit var mView: View
    /**
     * Created in initViews with the current uid; cancelled by the dialog's cancel button and again
     * in onDestroy.
     */
    private lateinit var mTXUGCPublish: TXUGCPublish
    /**
     * Both video files are stored by onVideoFrameReady and read later by showVideoSign, once the
     * upload sign has arrived.
     */
    private lateinit var videoFirstFrameFile: File
    private lateinit var videoFile: File
    /**
     * Latest coach and institution reply, null until showCoachJgList runs; the coach picker and
     * the course tab read it.
     */
    private var coachJgListRsp: CoachCoachJgListRsp? = null
    /**
     * True when the launching intent has an extra named "1", whatever its value; the picker then
     * offers only a single video.
     */
    private var videoOnly: Boolean = false
    private var hasNotice = false
    private lateinit var mAddPicGridAdapter: CoachCoureseAddGridImageAdapter

    /**
     * The three lists stay index-aligned, one entry per attachment. An image stores its URL, ""
     * and "". A video stores its cover URL, its video id and its video URL. Deletes remove the
     * same index from all three.
     */
    private val uploadUrls = mutableListOf<String>()
    private val uploadFileIds = mutableListOf<String>()
    private val localPaths = mutableListOf<String>()
    /**
     * Carries keys for loadReleaseNewsList and loadCoachJgList as well as the final publish; keys
     * build up and are only replaced or removed explicitly.
     */
    private val requestParams = mutableMapOf<String, String>()
    private var topicName = ""
    private var topicId = ""
    /**
     * "0" means not rated yet; submit rejects any "0" while the rating group is visible.
     */
    private var jiaoxueScore = "0"
    private var zerenScore = "0"
    private var naixinScore = "0"
    private var huodongScore = "0"

    /**
     * The dialog is full screen, and its cancel button stops the running upload before closing.
     */
    private fun showUploadProgressDialog() {
        uploadDialog = CustomDialog.show(
            this,
            R.layout.dialog_upload_progress
        ) { dialog: CustomDialog?, v: View ->
            mView = v
            v.findViewById<TextView>(GdmapR.id.tvCancel).setOnClickListener {
                mTXUGCPublish.cancelPublish()
                dialog?.doDismiss()
            }
        }.setFullScreen(true)

    }

    /**
     * Chooses the picker mode from the current attachments. In video-only mode it opens a single
     * video pick. Once any item is attached it opens notVideo, so a video can only be the first
     * attachment. For example, with one image URL held, picSelectType is ofImage and the picker
     * excludes video.
     */
    private val addPicClickListener =
        CoachCoureseAddGridImageAdapter.onAddPicClickListener {
            val picSelectType = when {
                // ofAll applies when nothing is attached yet or when the first URL contains "mp4";
                // otherwise only images can be picked.
                uploadUrls.isEmpty() || uploadUrls[0].contains("mp4") -> PictureMimeType.ofAll()
                else -> PictureMimeType.ofImage()
            }
            if (videoOnly) {
                val selectType = PictureMimeType.ofVideo()
                TakePhotoUtils.setEnableCrop(false)
                    .setOpenGallery(selectType)
                    .singleVideo()
                    .setSinglePickImageOrVideoType(true)
                    .showDialog(this)
            } else {
                if (uploadUrls.isNotEmpty()) {
                    TakePhotoUtils.setEnableCrop(false)
                        .setOpenGallery(picSelectType)
                        .notVideo()
                        .setSinglePickImageOrVideoType(true)
                        .showDialog(this)
                } else {
                    TakePhotoUtils.setEnableCrop(false)
                        .setOpenGallery(picSelectType)
                        .openVideo()
                        .setSinglePickImageOrVideoType(true)
                        .showDialog(this)
                }
            }
        }

    /**
     * Server-supplied flag with "N" as default; the course tab uses it to decide whether
     * layoutQuanXueyuna is shown.
     */
    private var selfStatus = "N"

    /**
     * Compares exact float values, so only whole and half steps from 1 to 5 get a label. 0f, or
     * any other value such as 0.7f, gives an empty string.
     */
    fun getRatingLabel(rating: Float): String {
        return when (rating) {
            5.0f -> "推荐"
            4.0f, 4.5f -> "很好"
            3.0f, 3.5f -> "一般"
            1.0f, 1.5f, 2.0f, 2.5f -> "较差"
            0f -> ""
            else -> ""
        }
    }

    /**
     * The reply to loadCoachJgList arrives in showCoachJgList, which fills in coach and
     * institution fields for this course.
     */
    fun setCourse(id: String, title: String) {
        findViewById<TextView>(R.id.tvAndCourseValue).text = title
        requestParams["course_id"] = id
        presenter.loadCoachJgList(requestParams, true)
    }

    /**
     * Stores the files before asking for the sign, because showVideoSign reads them. Opens the
     * dialog first so mView exists before any progress callback.
     */
    private fun onVideoFrameReady(videoFirstFrameFile: File, videoFile: File) {
        this.videoFile = videoFile
        this.videoFirstFrameFile = videoFirstFrameFile
        showUploadProgressDialog()
        val needParam: MutableMap<String, String> = LinkedHashMap()
        needParam["source"] = "dynamic_video"
        presenter.loadVideoSign(needParam, false)
    }

    /**
     * The request sends the whole map, so a course_id set earlier by setCourse goes with it.
     */
    private fun initData() {
        //获取发布动态需要的信息
        requestParams["uid"] = SPUtils.getUid()
        presenter.loadReleaseNewsList(requestParams, true)
    }


    private fun initView() {
        // The grid holds at most nine items; showAddText follows videoOnly.
        mAddPicGridAdapter = CoachCoureseAddGridImageAdapter(activity, addPicClickListener)
        with(mAddPicGridAdapter) {
            showAddText = videoOnly
            setSelectMax(9)
        }
        // Three-column grid; nested scrolling is off so the list scrolls with the page.
        findViewById<RecyclerView>(GdmapR.id.rvList).apply {
            isNestedScrollingEnabled = false
            adapter = mAddPicGridAdapter
            layoutManager = FullyGridLayoutManager(activity, 3, 1, false)
        }

        // Removes the same index from all three lists to keep them aligned. It resets the limit to
        // nine, which undoes the single-video limit of one set by onPublishResult.
        mAddPicGridAdapter.setOnItemDeleteClickListener {
            uploadUrls.removeAt(it)
            localPaths.removeAt(it)
            uploadFileIds.removeAt(it)
            mAddPicGridAdapter.setSelectMax(9)
            mAddPicGridAdapter.notifyDataSetChanged()
        }
        mAddPicGridAdapter.setOnItemClickListener { position, v ->
            val listIndex =
                if (mAddPicGridAdapter.selectMax == 1 || uploadUrls.size >= 9) position else position - 1
            // getOrNull ignores taps that map to index -1 or past the end of the list.
            uploadUrls.getOrNull(listIndex)?.let { url ->
                val videoUrl = localPaths.getOrNull(listIndex) ?: ""
                // A non-empty local path marks a video entry, because images store "", so the
                // stored video URL is opened instead of the cover image.
                if (videoUrl.isNotEmpty()) {
                    FocusLink.handleAction(this@CoachAddDynamicActivity, "video", videoUrl, "")
                } else {
                    FocusLink.handleAction(this@CoachAddDynamicActivity, "pic", url, "")
                }
            }
        }

        findViewById<TextView>(R.id.tvJoinTopicTips).setOnClickListener {
            startCoachTopicActivity()
        }
        findViewById<TextView>(R.id.tvSelectCoachValue).setOnClickListener {
            val courseType = coachJgListRsp?.course_type_data
            // Source type "0" means showCoachJgList already fixed the coach to the first in the
            // list, so the picker is disabled.
            if (courseType != null && "0" == courseType.sourse_type) {
                return@setOnClickListener
            }
            // Does nothing until coach data has loaded.
            val coach = coachJgListRsp?.coach_data ?: return@setOnClickListener
            val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(activity
            ) { options1, _, _, _ ->
                val tx = coach[options1].realname
                findViewById<TextView>(R.id.tvSelectCoachValue).text = tx ?: ""
                requestParams["coach_uid"] = coach[options1].uid ?: ""
            }.setSubmitText("确定").setCancelText("取消")
                .build()
            pvOptions.setPicker(coach)
            pvOptions.show()  //弹出选择器
        }
        // Each of the four bars stores its value through Float.toString, so 4.5f is kept as "4.5",
        // and shows its label next to it.
        findViewById<MyRatingBar>(R.id.rbjiaoxue).setOnRatingChangeListener {
            jiaoxueScore = it.toString()
            findViewById<TextView>(R.id.tvvJiaoxue).text = getRatingLabel(it)
        }

        findViewById<MyRatingBar>(R.id.rbZeren).setOnRatingChangeListener {
            zerenScore = it.toString()
            findViewById<TextView>(R.id.tvvZeren).text = getRatingLabel(it)
        }

        findViewById<MyRatingBar>(R.id.rbNaiXin).setOnRatingChangeListener {
            naixinScore = it.toString()
            findViewById<TextView>(R.id.tvvNaiXin).text = getRatingLabel(it)
        }

        findViewById<MyRatingBar>(R.id.rbHuDong).setOnRatingChangeListener {
            huodongScore = it.toString()
            findViewById<TextView>(R.id.tvvHuDong).text = getRatingLabel(it)
        }

        //富文本
        val tipText =
            "1.图片文件大小<1MB，视频文件大小<10MB;\n2.最多上传9个文件;\n3.请勿上传证书类照片，否则将无法通过审核;\n4.如需上传自有证书，请开通“职业教练卡”; 立即开通"
        val ssb = SpannableStringBuilder(tipText)
        // The clickable span covers exactly the four characters of the link phrase; if the phrase
        // is missing, the text stays plain.
        val index = tipText.indexOf("立即开通")
        if (index != -1) {
            ssb.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        FocusLink.handleAction(
                            this@CoachAddDynamicActivity,
                            "open_vip_detail",
                            "1",
                            ""
                        )
                    }

                    // Draws the link in red with an underline, on top of the default link style.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#CF111B")
                        ds.isUnderlineText = true
                    }
                }, index, index + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        findViewById<TextView>(R.id.tvTip).text = ssb
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight removes the tap background.
        findViewById<TextView>(R.id.tvTip).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tvTip).highlightColor = Color.TRANSPARENT

        //提交
        findViewById<StateButton>(R.id.btSubmit).setOnClickListener {
            // An empty topicId is still sent when no topic was chosen.
            requestParams["huati_id"] = topicId
            // Scores are checked and sent only while the rating group is visible, so hidden
            // ratings are never required.
            if (findViewById<Group>(R.id.groupRatingStar).isVisible) {
                if (jiaoxueScore == "0" || zerenScore == "0" || naixinScore == "0" || huodongScore == "0") {
                    MessageDialog.show(this, "提示", "请进行评价（1-5分）")
                    return@setOnClickListener
                }
                requestParams["dongtai_score"] = jiaoxueScore
                requestParams["zr_score"] = zerenScore
                requestParams["nx_score"] = naixinScore
                requestParams["hd_score"] = huodongScore
            }
            // Optional ids from the launching intent are copied in only when present.
            if (intent.hasExtra("xueyuanUid")) {
                requestParams["children_uid"] = intent.getStringExtra("xueyuanUid") ?: ""
            }
            if (intent.hasExtra("ContextId")) {
                requestParams["content_id"] = intent.getStringExtra("ContextId") ?: ""
            }
            // The text is sent as typed, with no emptiness check here.
            requestParams["dongtai_content"] = findViewById<EditText>(R.id.tvSelectFileTip).text.toString()
            // The presenter gets the map and the three aligned lists; success comes back through
            // onSubmitSuccess.
            presenter.publishUserDynamic(requestParams, uploadUrls, localPaths, uploadFileIds, true)
        }
    }

    override fun showCoachJgList(rsp: CoachCoachJgListRsp) {
        super.showCoachJgList(rsp)
        // A null status counts as "N" for the course tab, but the layout below is only toggled
        // when the server sent a value.
        selfStatus = rsp.is_self_status ?: "N"
        rsp.is_self_status?.let { status ->
            if (status == "N") {
                findViewById<FrameLayout>(R.id.layoutQuanXueyuna).gone()
            } else {
                findViewById<FrameLayout>(R.id.layoutQuanXueyuna).show()
            }
        }
        // The server flag sets rating visibility first; a true isShowPf extra then forces the
        // group visible, so the extra wins over a server "N".
        findViewById<Group>(R.id.groupRatingStar).isVisible =
            rsp.anonymous_show_status == "Y"
        coachJgListRsp = rsp
        if (intent.hasExtra("isShowPf")) {
            if (intent.getBooleanExtra("isShowPf", false)) {
                findViewById<Group>(R.id.groupRatingStar).show()
            }
        }
        //N 不显示教练选择 Y 显示教练选择
        findViewById<Group>(R.id.groupSelectCoach).isVisible =
            rsp.course_type_data?.let { it.is_show == "Y" } ?: false
        // The same view id is read as a StateButton for visibility and as a TextView for its text;
        // it shows only when belong_name is non-empty.
        findViewById<StateButton>(R.id.tvCoachTip).isVisible =
            rsp.jg_data?.belong_name?.isNotEmpty() == true
        findViewById<TextView>(R.id.tvCoachTip).text =
            rsp.jg_data?.belong_name ?: ""
        rsp.course_type_data?.apply {
            // Source type "1" only changes the four captions; the scores still go out under the
            // same four request keys.
            if ("1" == sourse_type) {
                findViewById<TextView>(R.id.tvJiaoxue).text = "场地"
                findViewById<TextView>(R.id.tvZeren).text = "师资"
                findViewById<TextView>(R.id.tvNaiXin).text = "教学"
                findViewById<TextView>(R.id.tvHuDong).text = "责任"
            }
            // When is_pay was set from the isMyBuy extra, the source type is forced to "0" on the
            // stored reply object. Because that object is kept in coachJgListRsp, the coach picker
            // stays locked afterwards.
            if (requestParams.containsKey("is_pay")) {
                sourse_type = "0"
            }
            // Auto-picks the first coach, or "" when the list is empty or null.
            if ("0" == sourse_type) {
                findViewById<TextView>(R.id.tvSelectCoachValue).text =
                    rsp.coach_data?.getOrNull(0)?.realname ?: ""
                requestParams["coach_uid"] = rsp.coach_data?.getOrNull(0)?.uid ?: ""
            }

            // Set whenever course_type_data is present, or "" without institution data.
            requestParams["jigou_uid"] = rsp.jg_data?.belong_uid ?: ""

        }

    }

    override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
        super.onPublishProgress(uploadBytes, totalBytes)
        val currentTxt: String = ConvertUtils.toFileSizeString(uploadBytes)
        val totalTxt: String = ConvertUtils.toFileSizeString(totalBytes)
        mView.findViewById<TextView>(R.id.tvCurrentProgress).text = currentTxt
        mView.findViewById<TextView>(R.id.tvTotalProgress).text = totalTxt
        // For example, 2,500,000 of 10,000,000 bytes gives 25. If totalBytes is 0, the float
        // division yields NaN or Infinity, which toInt turns into 0 or Int.MAX_VALUE.
        val progress = (uploadBytes * 100f / totalBytes).toInt()
        mView.findViewById<ProgressBar>(R.id.pbProgress).max = 100
        mView.findViewById<ProgressBar>(R.id.pbProgress).progress = progress
    }

    override fun initViews() {
        registerEventBus()
        // Only the presence of the extra matters.
        if (intent.hasExtra("1")) {
            videoOnly = true
        }
        mTXUGCPublish = TXUGCPublish(this, SPUtils.getUid())
        initTitleBarListener(findViewById(GdmapR.id.titleBar))
        noStatusImmersionBar(false, true)
        // The listener is registered before check(rd_wu) below so the starting tab's visibility
        // rules also go through it.
        findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rd_course -> {
                    findViewById<Group>(R.id.groupCourse).show()
                    // Mirrors showCoachJgList, using the selfStatus it stored.
                    if (selfStatus == "N") {
                        findViewById<FrameLayout>(R.id.layoutQuanXueyuna).gone()
                    } else {
                        findViewById<FrameLayout>(R.id.layoutQuanXueyuna).show()
                    }
                    findViewById<LinearLayout>(R.id.lySaishi).gone()
                    requestParams["dongtai_relation_type"] = "1" //课程
                    findViewById<Group>(R.id.groupSelectCoach).isVisible = false
                    // Unlike showCoachJgList, this also requires a non-empty coach list before
                    // showing the coach selector.
                    if ("Y" == coachJgListRsp?.course_type_data?.is_show) {
                        coachJgListRsp?.coach_data?.let {
                            if (it.isNotEmpty()) {
                                findViewById<Group>(R.id.groupSelectCoach).show()
                            }
                        }
                    }
                    // Ratings are only touched when the isShowPf extra exists; otherwise their
                    // current visibility stays.
                    if (intent.hasExtra("isShowPf")) {
                        if (intent.getBooleanExtra("isShowPf", false)) {
                            findViewById<Group>(R.id.groupRatingStar).show()
                        } else {
                            findViewById<Group>(R.id.groupRatingStar).gone()
                        }
                    }
                }
                // Event and "none" both hide every course-related view, including the ratings.
                R.id.rd_saishi -> {
                    findViewById<Group>(R.id.groupCourse).gone()
                    findViewById<Group>(R.id.groupSelectCoach).gone()
                    findViewById<FrameLayout>(R.id.layoutQuanXueyuna).gone()
                    findViewById<StateButton>(R.id.tvCoachTip).gone()
                    findViewById<Group>(R.id.groupRatingStar).gone()
                    findViewById<LinearLayout>(R.id.lySaishi).show()
                    requestParams["dongtai_relation_type"] = "2" //赛事
                }
                R.id.rd_wu -> {
                    findViewById<Group>(R.id.groupCourse).gone()
                    findViewById<Group>(R.id.groupSelectCoach).gone()
                    findViewById<StateButton>(R.id.tvCoachTip).gone()
                    findViewById<FrameLayout>(R.id.layoutQuanXueyuna).gone()
                    findViewById<Group>(R.id.groupRatingStar).gone()
                    findViewById<LinearLayout>(R.id.lySaishi).gone()
                    requestParams["dongtai_relation_type"] = "0" //无
                }
            }
        }
        findViewById<RadioGroup>(R.id.rg).check(R.id.rd_wu)
        // Set directly as well, because RadioGroup.check does not call the listener when rd_wu is
        // already checked.
        requestParams["dongtai_relation_type"] = "0"
        // Must run before anything uses mAddPicGridAdapter.
        initView()

        if (intent.hasExtra("isShowPf")) {
            if (intent.getBooleanExtra("isShowPf", false)) {
                requestParams["evaluate_status"] = "1"
            }
        }
        // is_pay has to be in the map before the coach reply arrives, because showCoachJgList
        // checks for it; that is why it is set before setCourse.
        if (intent.hasExtra("isMyBuy")) {
            if (intent.getBooleanExtra("isMyBuy", false)) {
                requestParams["is_pay"] = "1"
            }
        }
        if (intent.hasExtra("courseId")) {
            // Checking the course tab fires the listener, which shows the course views and sets
            // the relation type to "1".
            findViewById<RadioButton>(R.id.rd_course).isChecked = true
            requestParams["sourse_id"] = "1"
            setCourse(
                intent.getStringExtra("courseId") ?: "",
                intent.getStringExtra("courseTitle") ?: ""
            )
        }
        // Runs after setCourse so that the release request also carries course_id.
        initData()
        // A topic from the intent can still be replaced later by huati_data in
        // showReleaseNewsList.
        if (intent.hasExtra("id")) {
            topicId = intent.getStringExtra("id") ?: ""
            topicName = intent.getStringExtra("title") ?: ""
            findViewById<TextView>(R.id.tvJoinTopicTips).setTextColor(Color.BLACK)
            findViewById<TextView>(R.id.tvJoinTopicTips).text = StringFormatUtil(
                this,
                topicName,
                "#",
                GdmapR.color.appbuttomColor
            ).result
        }
        // Hides the layout that the course tab may have just shown; showCoachJgList decides its
        // final state.
        findViewById<FrameLayout>(R.id.layoutQuanXueyuna).gone()
        // Both event pickers are wired only when the reply has event_data.
        presenter.loadEventList {
            it.event_data?.let { datas ->
                findViewById<TextView>(R.id.tvSaishiValue).setOnClickListener {
                    //弹出赛事选择框
                    val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(activity
                    ) { options1, _, _, _ ->
                        findViewById<TextView>(R.id.tvSaishiValue).text =
                            datas[options1].event_name ?: ""
                        // Picking an event clears the round text and against_id, so a round from
                        // the previous event is never submitted.
                        requestParams["event_id"] = datas[options1].event_id ?: ""
                        findViewById<TextView>(R.id.tvSaishiChangCi).text = ""
                        requestParams.remove("against_id")
                    }.setSubmitText("确定").setCancelText("取消")
                        .build()
                    pvOptions.setPicker(datas.map { it.event_name })
                    pvOptions.show()  //弹出选择器
                }
                findViewById<TextView>(R.id.tvSaishiChangCi).setOnClickListener {
                    // Rounds can only be picked once an event is chosen, and they are loaded again
                    // for that event on each tap.
                    if (requestParams.containsKey("event_id")) {
                        val id = requestParams["event_id"]
                        presenter.loadEventAgainst(id ?: "") { saishi ->
                            saishi.event_data?.let { datas2 ->
                                val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(activity
                                ) { options1, _, _, _ ->
                                    findViewById<TextView>(R.id.tvSaishiChangCi).text =
                                        datas2[options1].event_name ?: ""
                                    requestParams["against_id"] = datas2[options1].event_id ?: ""
                                }.setSubmitText("确定").setCancelText("取消")
                                    .build()
                                pvOptions.setPicker(datas2.map { it.event_name })
                                pvOptions.show()  //弹出选择器
                            }
                        }

                    }
                }
            }

        }
    }

    override fun showVideoSign(rsp: VideoSignRsp) {
        super.showVideoSign(rsp)
        // A null signature becomes "", and the upload is still started with the files stored by
        // onVideoFrameReady.
        val sign = rsp.vod_cloud_signature ?: ""
        LogUtils.error("上传视频------", "获取腾讯云签名成功")
        presenter.publishVideo(
            mTXUGCPublish,
            sign, videoFile, videoFirstFrameFile, SPUtils.getUid()
        )
    }

    /**
     * Supplies the presenter that RootActivity pairs with this CoachView.
     */
    override fun createPresenter() {
        presenter = CoachPresenter()
    }

    override fun getLayoutResId() = R.layout.activity_coach_add_dynamic

    /**
     * Turns the grid into one column holding only the uploaded video, with a limit of one.
     */
    override fun onPublishResult(result: TXUGCPublishTypeDef.TXPublishResult) {
        super.onPublishResult(result)
        val url = result.videoURL
        val video_image = result.coverURL
        val video_id = result.videoId
        uploadDialog?.doDismiss()
        val localMedia = LocalMedia()
        localMedia.mimeType = PictureMimeType.MIME_TYPE_VIDEO
        localMedia.setPath(url)
        findViewById<RecyclerView>(GdmapR.id.rvList).layoutManager =
            FullyGridLayoutManager(activity, 1, 1, false)
        mAddPicGridAdapter.setList(listOf(localMedia))
        mAddPicGridAdapter.setSelectMax(1)
        mAddPicGridAdapter.notifyDataSetChanged()
        LogUtils.error("上传视频------", "上传腾讯云成功:${url}----\n$video_image")
        // The three lists grow only when a cover URL came back. The cover URL goes in uploadUrls
        // and the video URL in localPaths, which is how the item click handler tells videos apart.
        if (!TextUtils.isEmpty(video_image)) {
            uploadUrls.add(video_image!!)
            uploadFileIds.add(video_id!!)
            localPaths.add(url!!)
        }
    }

    /**
     * Sets the page title, the default topic, the notice choice and the course picker from the
     * release info.
     */
    override fun showReleaseNewsList(rsp: CoachReleaseNewsListRsp) {
        super.showReleaseNewsList(rsp)
        findViewById<TitleBar>(GdmapR.id.titleBar).setTitle(rsp.title ?: "")
        rsp.huati_data?.let {
            topicName = it.huati_name ?: ""
            topicId = it.huati_id ?: ""
            findViewById<TextView>(R.id.tvJoinTopicTips).text = ("#$topicName")
        }

        rsp.notice_data?.let { notices ->
            hasNotice = true
            // The first notice option is preselected and sent unless the user picks another.
            findViewById<TextView>(R.id.tvTongzhi).text = notices[0].key_name
            requestParams["notice_status"] = notices[0].key_id
            findViewById<TextView>(R.id.tvTongzhi).setOnClickListener {
                showOptionsPicker(notices.map { item -> item.key_name }) { value, which ->
                    findViewById<TextView>(R.id.tvTongzhi).text = value
                    requestParams["notice_status"] = notices[which].key_id
                }
            }
        }
        rsp.course_data_list?.let { courses ->
            findViewById<TextView>(R.id.tvAndCourseValue).setOnClickListener {
                //选择课程
                val pvOptions: OptionsPickerView<Any> = OptionsPickerBuilder(activity
                ) { options1: Int, _, _, _ ->
                    findViewById<TextView>(R.id.tvAndCourseValue).text =
                        courses[options1].course_title ?: ""
                    requestParams["course_id"] = courses[options1].course_id ?: ""
                    // A new course reloads the coach and institution data through showCoachJgList.
                    presenter.loadCoachJgList(requestParams, true)
                }.setSubmitText("确定").setCancelText("取消")
                    .build()
                pvOptions.setPicker(courses)
                pvOptions.show()  //弹出选择器
            }
        }
    }

    /**
     * Handles three results in order: topic choice with code 99, crop output, then the media
     * picker. A null intent is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            //选择话题返回
            if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
                topicName = data.getStringExtra("huati_name") ?: ""
                topicId = data.getStringExtra("huati_id") ?: ""
                findViewById<TextView>(R.id.tvJoinTopicTips).setTextColor(Color.BLACK)
                findViewById<TextView>(R.id.tvJoinTopicTips).text = StringFormatUtil(
                    this,
                    topicName,
                    "#",
                    GdmapR.color.appbuttomColor
                ).result
                return
            }
            //裁剪返回
            if (requestCode == UCrop.REQUEST_CROP) {
                val cropUrl = UcropUtils.getOutputPath(data)
                if (cropUrl != null) {
                    // Cropped images are uploaded with the "dynamic_pic" source, and the reply
                    // arrives in onUpdatePicSuccess.
                    presenter.uploadPic3(File(cropUrl), "dynamic_pic")
                }
                return
            }
            val selectList = TakePhotoUtils.photosFileActiviResult(resultCode, requestCode, data)
            if (selectList != null) {
                // Only the first selected item is used.
                if (PictureMimeType.isHasVideo(selectList[0].mimeType)) {
                    LogUtils.error("onActivityResult:", "TakePhotoUtils:${selectList[0].getPath()}")
                    val firstFrameFile =
                        TakePhotoUtils.getVideoFirstFrameFile(
                            activity,
                            File(selectList[0].getPath())
                        )
                    // Without a first-frame file the video is dropped and nothing is uploaded.
                    if (firstFrameFile != null) {
                        onVideoFrameReady(firstFrameFile, File(selectList[0].getPath()))
                    }
                } else {
                    val path: String =
                        if (selectList[0].isCompressed()) selectList[0].getCompressPath() else if (TakePhotoUtils.isAndroidQ) selectList[0].getAndroidQToPath() else selectList[0].getCutPath()
                    val file = PicUtils.singleImgToJpg(File((path)))

                    UcropUtils.startCrop(activity, Uri.fromFile(file))

                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any upload that is still running when the screen closes.
        mTXUGCPublish.cancelPublish()
        unregisterEventBus()
    }

    override fun onSubmitSuccess() {
        super.onSubmitSuccess()
        val i = Intent()
        i.putExtra("isDelete", true)
        // Returns result code 1000 with isDelete set to true to the caller.
        setResult(1000, i)
        finish()
    }

    override fun onUpdatePicSuccess(pic: String) {
        super.onUpdatePicSuccess(pic)
        // Images get "" for file id and local path so the lists stay aligned with any video
        // entries.
        uploadUrls.add(pic)
        uploadFileIds.add("")
        localPaths.add("")
        val localMedia = LocalMedia()
        localMedia.setPath(pic)
        localMedia.mimeType = PictureMimeType.MIME_TYPE_IMAGE
        // Restores the three-column grid and the limit of nine after a single-video layout.
        findViewById<RecyclerView>(GdmapR.id.rvList).layoutManager =
            FullyGridLayoutManager(activity, 3, 1, false)
        mAddPicGridAdapter.setList(listOf(localMedia))
        mAddPicGridAdapter.setSelectMax(9)
        mAddPicGridAdapter.notifyDataSetChanged()
    }

    /**
     * Receives topic choices over EventBus on the main thread, between the register in initViews
     * and the unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateData(bean: TopicDatas?) {
        if (bean != null) {
            topicName = bean.huati_name ?: ""
            topicId = bean.huati_id ?: ""
            // Shows the plain topic name, without the "#" formatting used on the other topic
            // paths.
            findViewById<TextView>(R.id.tvJoinTopicTips).text = topicName
        }
    }
}
