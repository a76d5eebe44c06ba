/*
 * Drives a form for creating or editing a coach's course. initViews builds the adapters and
 * listeners, then asks the presenter for input options, and showAddInputInfo fills the pickers,
 * the lock state and, when a course id was passed, every saved value. A cover goes through the
 * picker and then one of two paths: an image is cropped, compressed and uploaded, ending in
 * onUpdatePicSuccess; a video gets a first-frame image, a signature and a cloud publish, ending in
 * onPublishResult. submitCourse flattens the fields, the cover lists, the course pictures and the
 * content rows in setMeals into the shared params map and lists, then creates or updates depending
 * on whether courseId is empty.
 */
package com.lornenex.module.coach.ui.activity

import com.lornenex.module.coach.dialog.showMessageDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.qqtheme.framework.util.ConvertUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.lornenex.baselib.chooseLocation
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.UcropUtils
import com.lornenex.baselib.utils.pic_select.custom.PicUtils
import com.lornenex.baselib.widget.bar.OnTitleBarListener
import com.lornenex.common.Api
import com.lornenex.common.FullyGridLayoutManager
import com.lornenex.common.gone
import com.lornenex.common.newMsgDialog
import com.lornenex.common.show
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.gdmap.bean.LocationInfo
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublish
import com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload.TXUGCPublishTypeDef
import com.lornenex.module.activity_common.model.VideoSignRsp
import com.lornenex.module.coach.adapter.CoachCoureseAddGridImageAdapter
import com.lornenex.module.coach.adapter.CoachCoureseImageAdapter
import com.lornenex.module.coach.adapter.CoachCourseSetMealAddAdapter
import com.lornenex.module.coach.dialog.showSongLiwuDialog
import com.lornenex.module.coach.model.CoachAddInputInfoRsp
import com.lornenex.module.coach.model.CoachCourseAddReq
import com.lornenex.module.coach.model.CoachCourseListRsp
import com.lornenex.module.coach.model.CoachJgData
import com.lornenex.module.coach.model.CourseTypeData
import com.lornenex.module.coach.model.RankData
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.view.CoachView
import com.lornenex.module.viprenew.ui.fragment.showReadVipContent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.DialogCourseDelBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.isLoggedOut
import com.alranex.utils.DateUtil
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.yalantis.ucrop.UCrop
import kotlinx.android.synthetic.main.activity_coach_course_add.*
import kotlinx.android.synthetic.main.dialog_upload_progress.view.*
import org.greenrobot.eventbus.EventBus
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

/**
 * Every presenter callback here runs super first and then updates this screen's state. picMode and
 * the pending picWidth/picHeight link a picker launch to the upload result that arrives later.
 */
class CoachCourseAddActivity : RootActivity<CoachView, CoachPresenter>(), CoachView {

    /**
     * Picked video, stored by onVideoFrameReady and read by showVideoSign; showVideoSign must not
     * run before it is set, or the lateinit access throws.
     */
    private lateinit var videoFile: File

    /**
     * First-frame image of that video, set alongside videoFile and passed with it to publishVideo.
     */
    private lateinit var videoFirstFrameFile: File

    /**
     * Created in initViews with the user's uid; cancelled from the progress dialog's cancel button
     * and in onDestroy.
     */
    private lateinit var publisher: TXUGCPublish
    /**
     * Root of the upload progress dialog, assigned when showUploadProgressDialog binds its layout;
     * onPublishProgress writes into it.
     */
    private lateinit var progressView: View
    /**
     * Options and edit data from loadAddInputInfo. It stays null until that returns, so until then
     * the type, org and rank pickers do nothing and the pickers' lock check is skipped.
     */
    private var inputInfo: CoachAddInputInfoRsp? = null
    private var progressDialog: CustomDialog? = null
    /**
     * Cover URLs, kept the same length and index as courseVideoCoverPics and cloudVideoIds. An
     * image cover has empty strings in the other two lists. A video cover holds its video URL
     * here, its cloud cover image in courseVideoCoverPics and its id in cloudVideoIds.
     */
    private val courseCoverPics = mutableListOf<String>()
    private val courseVideoCoverPics = mutableListOf<String>()
    private val cloudVideoIds = mutableListOf<String>()
    /**
     * Uploaded course picture URLs, matched by index with the adapter's pic_width and pic_height
     * lists.
     */
    private val coursePics = mutableListOf<String>()
    /**
     * courseTitles and coursePrices are cleared and refilled from setMeals on every submitCourse,
     * so repeated submits don't pile up entries.
     */
    private val courseTitles = mutableListOf<String>()
    private val courseTimes = mutableListOf<String>()
    private val coursePrices = mutableListOf<String>()
    /**
     * Content rows, handed to setMealAdapter in initView, so each change here is followed by a
     * notify call. The add button stops at 20 rows, and deleting is switched off once only one row
     * is left.
     */
    val setMeals = mutableListOf<CoachCourseAddReq>()
    lateinit var setMealAdapter: CoachCourseSetMealAddAdapter
    /**
     * Request map shared by initData, submitCourse and onRightViewClick. uid and course_id put
     * here by initData stay in it, so later submits and the delete request carry them, plus
     * whatever form fields were last written.
     */
    val params = mutableMapOf<String, String>()
    /**
     * 1 while the cover picker is in use, 2 for course pictures. It is set before a picker opens
     * and read later by onActivityResult and onUpdatePicSuccess to route the result.
     */
    private var picMode = 1
    /**
     * Uid of the chosen organisation or coach; the text view shows only its name.
     */
    private var belongUid = ""
    /**
     * rankStart and rankEnd hold the rank dict_value that is sent on submit, while tvLevelStart
     * and tvLevelEnd show the dict_name.
     */
    private var rankStart = ""
    private var rankEnd = ""
    /**
     * Empty for a new course. When editing it comes from the COURSE_ID extra, which changes the
     * button text and the submit call and skips the agreement dialog.
     */
    private var courseId: String = ""
    /**
     * Agreement page shown before a new course is submitted.
     */
    private var userXyUrl = ""

    /**
     * Add Course Cover Pic
     */
    private lateinit var addPicGridAdapter: CoachCoureseAddGridImageAdapter
    /**
     * Tapping the cover grid's add cell opens the cover picker.
     */
    private var gridAddPicListener =
        CoachCoureseAddGridImageAdapter.onAddPicClickListener { openCoverPicker() }

    /**
     * add Course Pic
     */
    private lateinit var coursePicAdapter: CoachCoureseImageAdapter

    /**
     * Tapping the course picture grid's add cell opens the image-only picker.
     */
    private var imageAddPicListener =
        CoachCoureseImageAdapter.onAddPicClickListener { openPicPicker() }

    /**
     * Address
     */
    private var location: LocationInfo? = null
    /**
     * Size of the most recently decoded image, held until its upload finishes. onUpdatePicSuccess
     * appends it for a course picture and resets both fields to null.
     */
    var picHeight: Int? = null
    var picWidth: Int? = null

    /**
     * Shows both byte counts as readable sizes and the share uploaded on a 0–100 bar. For example,
     * 2,500,000 of 10,000,000 bytes gives 25.0f, shown as 25.
     */
    override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
        super.onPublishProgress(uploadBytes, totalBytes)
        val currentProgress = ConvertUtils.toFileSizeString(uploadBytes)
        val targetProgress = ConvertUtils.toFileSizeString(totalBytes)
        progressView.tvCurrentProgress.text = currentProgress
        progressView.tvTotalProgress.text = targetProgress
        val progress = uploadBytes * 100.0f / totalBytes
        progressView.pbProgress.max = 100
        progressView.pbProgress.progress = progress.toInt()
    }

    /**
     * Ends a video upload by closing the progress dialog. Only when a video URL came back does it
     * show the cloud cover image as a video entry in the cover grid and add one entry to each of
     * the three cover lists, keeping their indexes aligned.
     */
    override fun onPublishResult(result: TXUGCPublishTypeDef.TXPublishResult) {
        super.onPublishResult(result)
        val coverPic = result.coverURL
        val videoPath = result.videoURL
        val cloudVideoId = result.videoId
        progressDialog?.doDismiss()
        val file = LocalMedia()
        file.mimeType = PictureMimeType.MIME_TYPE_VIDEO

        file.path = coverPic
        LogUtils.debug("上传视频------", "上传腾讯云成功:$coverPic----\n$videoPath")
        if (!TextUtils.isEmpty(videoPath)) {
            addPicGridAdapter.setList(listOf(file))
            addPicGridAdapter.notifyDataSetChanged()
            courseCoverPics.add(videoPath!!)
            cloudVideoIds.add(cloudVideoId!!)
            courseVideoCoverPics.add(coverPic!!)
        }
    }

    /**
     * On success the screen closes at once. On failure the message is shown, and the dialog's
     * callback also finishes the screen.
     */
    override fun showRequestResult(success: Boolean, string: String) {
        super.showRequestResult(success, string)
        if (success) {
            finish()
        } else {
            showMessageDialog(supportFragmentManager, string) { this@CoachCourseAddActivity.finish() }
        }
    }

    /**
     * Second step of a video upload, after onVideoFrameReady requested the signature. A missing
     * signature is passed on as an empty string, and the two files stored by onVideoFrameReady are
     * published under the user's uid.
     */
    override fun showVideoSign(rsp: VideoSignRsp) {
        super.showVideoSign(rsp)
        val sign = rsp.vod_cloud_signature ?: ""
        LogUtils.debug("上传视频------", "获取腾讯云签名成功")
        // 使用签名上传视频
        presenter.publishVideo(
            publisher,
            sign,
            videoFile,
            videoFirstFrameFile,
            SPUtils.getUid()
        )
    }

    override fun getLayoutResId(): Int = R.layout.activity_coach_course_add

    override fun createPresenter() {
        presenter = CoachPresenter()
    }

    /**
     * Applies the server's input options and lock state first. Then, if the response holds a saved
     * course, it fills every field and list from that record.
     */
    override fun showAddInputInfo(rsp: CoachAddInputInfoRsp) {
        super.showAddInputInfo(rsp)
        inputInfo = rsp
        userXyUrl = rsp.user_xy_url
        this.tvTiyankeDes.text = rsp.ty_course_tag ?: ""
        if (!rsp.course_type_desc.isNullOrEmpty()) {
            // The course type hint becomes a link only when a description page exists; otherwise
            // its drawables are removed.
            tvCourseTimeType.setOnClickListener {
                FocusLink.handleAction(activity, "wap", rsp.course_type_desc, "")
            }
        } else {
            tvCourseTimeType.setCompoundDrawables(null, null, null, null)
        }

        // Role "2" relabels the organisation row as a coach picker and hides the option not to
        // show the organisation.
        if ("2" == rsp.user_role) {
            tvOrgTip.text = "授课教练"
            cbNotOrg.gone()
            tvNotOrg.gone()
            tvOrgName.hint = "选择教练"
        }
        // is_click_status "N" locks the form: the overlay views become visible and answer every
        // tap with click_message instead of letting the edit through.
        rsp.status_data?.run {
            // is_click_status 为 "N" 时不可编辑
            btAddCouresContent.visibility = if ("N" == is_click_status) View.GONE else View.VISIBLE
            // 不可保存时显示不可提交按钮
            if ("N" == rsp.is_save_status) {
                // The save flag is read from rsp itself, not from status_data, although this
                // branch only runs when status_data exists.
                btNotSubmit.show()
                btSubmit.gone()
                btNotSubmit.setOnClickListener {
                    MessageDialog.show(
                        this@CoachCourseAddActivity,
                        "提示",
                        click_message ?: ""
                    )
                }
                // Replaces the status picker set up in initListener, because this response arrives
                // after initListener has run.
                tvCourseStatus.setOnClickListener {
                    MessageDialog.show(
                        this@CoachCourseAddActivity,
                        "提示",
                        click_message ?: ""
                    )
                }

            } else {
                btNotSubmit.gone()
                btSubmit.show()
            }
            viewCourseTitleNotClick.visibility =
                if ("N" == is_click_status) View.VISIBLE else View.GONE
            viewCourseContentNotClick.visibility =
                if ("N" == is_click_status) View.VISIBLE else View.GONE
            viewOtherContentNotClick.visibility =
                if ("N" == is_click_status) View.VISIBLE else View.GONE
            viewCourseTitleNotClick.setOnClickListener {
                MessageDialog.show(
                    this@CoachCourseAddActivity,
                    "提示",
                    click_message ?: ""
                )
            }

            viewCourseContentNotClick.setOnClickListener {
                MessageDialog.show(
                    this@CoachCourseAddActivity,
                    "提示",
                    click_message ?: ""
                )
            }

            viewOtherContentNotClick.setOnClickListener {
                MessageDialog.show(
                    this@CoachCourseAddActivity,
                    "提示",
                    click_message ?: ""
                )
            }
        }
        //编辑，有数据
        rsp.coach_course_record_data?.let { mCoureseData ->
            etCourseTitle.setText(mCoureseData.course_title ?: "")
            // Each saved cover adds one entry to each of the three lists, with empty strings for
            // missing values, so they stay aligned with the grid; is_video "1" marks the entry as
            // a video.
            mCoureseData.coach_sourse_cover_data?.forEach {
                val file = LocalMedia()
                file.path = it.pic_value ?: ""
                file.mimeType = if ("1" == it.is_video) PictureMimeType.MIME_TYPE_VIDEO else PictureMimeType.MIME_TYPE_IMAGE
                courseCoverPics.add(it.pic_value ?: "")
                cloudVideoIds.add(it.cloud_video_id ?: "")
                courseVideoCoverPics.add(it.cloud_video_pic ?: "")

                addPicGridAdapter.setList(listOf(file))
            }

            // Grid editing is on only for "Y"; if status_data is missing, editing is off as well.
            addPicGridAdapter.setEdit("Y" == rsp.status_data?.is_click_status)
            addPicGridAdapter.notifyDataSetChanged()


            etCourseInfo.setText(mCoureseData.course_content ?: "")
            // Course pictures keep their saved dimensions, defaulting to "0", in the adapter lists
            // next to coursePics.
            mCoureseData.course_pic_data?.forEach {
                val file = LocalMedia()
                file.path = it.pic_value ?: ""
                file.mimeType = PictureMimeType.MIME_TYPE_IMAGE
                coursePics.add(it.pic_value ?: "")
                coursePicAdapter.setList(listOf(file))
                coursePicAdapter.pic_width.add(it.pic_width ?: "0")
                coursePicAdapter.pic_height.add(it.pic_height ?: "0")
            }
            coursePicAdapter.let {
                it.setEdit("Y" == rsp.status_data?.is_click_status)
                it.notifyDataSetChanged()
            }


            tvCourseType.text = mCoureseData.course_type ?: ""

            tvTimeStart.text = mCoureseData.course_starttime ?: ""
            tvTimeEnd.text = mCoureseData.course_endtime ?: ""
            tvCourseAddress.text = mCoureseData.course_address ?: ""
            // Rebuilds the location so that a submit without choosing the address again still
            // sends the saved address, region ids and coordinates.
            location = LocationInfo().apply {
                locationInfo = mCoureseData.course_address ?: ""
                province = mCoureseData.province_id ?: ""
                city = mCoureseData.city_id ?: ""
                district = mCoureseData.county_id ?: ""
                longitude = mCoureseData.lng?.toDouble() ?: 0.0
                latitude = mCoureseData.lat?.toDouble() ?: 0.0
            }
            belongUid = mCoureseData.belong_uid ?: ""
            // "0" checks cbNotOrg, the same value submitCourse sends back when the box is checked.
            cbNotOrg.isChecked = "0" == mCoureseData.is_show_jigou ?: ""
            tvOrgName.text = mCoureseData.belong_name ?: ""
            tvLevelStart.text = mCoureseData.csea_rank_start_name ?: ""
            tvLevelEnd.text = mCoureseData.csea_rank_end_name ?: ""
            rankStart = mCoureseData.csea_rank_start ?: ""
            rankEnd = mCoureseData.csea_rank_end ?: ""
            // 课程
            setMeals.clear()
            // Server rows replace the blank row that initView added; the clear just above makes
            // sure that row does not stay.
            mCoureseData.course_set_record_data?.forEach {
                setMeals.add(
                    CoachCourseAddReq(
                        it.content_title ?: "",
                        it.content_time ?: "",
                        it.content_price ?: "",
                        it.course_num ?: "",
                        it.course_single_price ?: "",
                        it.course_s_starttime ?: "",
                        it.course_e_endtime ?: "",
                        it.content_id ?: "",
                        it.is_delete_status ?: ""
                    )
                )
            }
            // The add button reappears only below the 20-row cap and when editing is allowed.
            if (setMeals.size < 20 && "Y" == rsp.status_data?.is_click_status) btAddCouresContent.visibility =
                View.VISIBLE
            setMealAdapter.notifyDataSetChanged()
            // "0" means online payment, both here and in submitCourse; cbOnline's listener then
            // sets cbOffline to the opposite state.
            cbOnline.isChecked = "0" == mCoureseData.course_pay_type ?: ""
            etPeopleNum.setText(mCoureseData.allow_baoming_num ?: "")
            // 人数限制
            cbNotPeople.isChecked = "0" == mCoureseData.limit_status ?: ""
            // Only "0" changes the box, checking cbTiyanke2; any other value leaves it as it was.
            // submitCourse reads cbTiyanke instead.
            if ("0" == mCoureseData.experience_status) cbTiyanke2.isChecked = true
            // Below, course_status "0" shows 上架 and any other value shows 下架 with a trailing
            // space. submitCourse turns any text other than 上架 into "1", so the space does not
            // change what is sent.
            etKeshiFei.setText(mCoureseData.course_single_feee ?: "")
            //课程状态
            tvCourseStatus.text =
                if ("0" == mCoureseData.course_status) "上架" else "下架 "
        }
    }

    /**
     * Posts an empty CoachCourseListRsp on the default EventBus before closing, so subscribers to
     * that type are notified.
     */
    override fun onSubmitSuccess() {
        super.onSubmitSuccess()
        EventBus.getDefault().post(CoachCourseListRsp())
        finish()
    }

    /**
     * Order matters here. courseId must be read before initData sends it. initView must build the
     * adapters before initListener attaches to them and before the input-info response fills them.
     */
    override fun initViews() {
        initTitleBarListener(titleBar)
        noStatusImmersionBar(false, true)
        publisher = TXUGCPublish(this, SPUtils.getUid())
        intent?.getStringExtra("COURSE_ID")?.also {
            this.courseId = it
        }
        if (courseId == "") {
            // For a new course, the right title icon is replaced by a transparent drawable; a
            // click there still goes to onRightViewClick.
            titleBar.setRightIcon(ColorDrawable(0))
        } else {
            // 编辑
            btSubmit.text = "保存"
        }
        initView()
        initListener()
        initData()
        // An "item" extra preselects the course type; a saved type from showAddInputInfo
        // overwrites it later.
        if (intent.hasExtra("item")) {
            tvCourseType.text = intent.getStringExtra("item")
        }
        // The title bar's back button asks for confirmation, just like the hardware back key.
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                this@CoachCourseAddActivity.showBackDialog()
            }

            override fun onRightClick(v: View?) {
                this@CoachCourseAddActivity.onRightViewClick(v)
            }

            override fun onTitleClick(v: View?) {
            }
        })
    }

    /**
     * Puts uid and course_id into the shared params map and requests the input options; the answer
     * arrives in showAddInputInfo.
     */
    private fun initData() {
        params["uid"] = SPUtils.getUid()
        params["course_id"] = courseId
        presenter.loadAddInputInfo(params, true)
    }

    /**
     * Leaves only after the user confirms; the prompt warns that the typed input will be lost.
     */
    fun showBackDialog() {
        newMsgDialog("您要退出发布课程么，当前输入的信息会全部清除") { this@CoachCourseAddActivity.finish() }

    }

    private fun TextView.getTextString() = text.toString()

    private fun initListener() {
        // 课时
        cbKsjici.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Choosing either lesson mode unchecks the other one and swaps which content list
                // is visible. Unchecking a box on its own changes nothing else.
                cbKsgd.isChecked = false
                rvCourseContents.show()
                rvCourseContents2.gone()
            }
        }

        // 课时
        cbKsgd.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cbKsjici.isChecked = false
                rvCourseContents.gone()
                rvCourseContents2.show()
            }
        }

        // The labels next to the two boxes also select their mode.
        tvJcDes.setOnClickListener {
            cbKsjici.isChecked = true
        }

        tvgdDes.setOnClickListener {
            cbKsgd.isChecked = true
        }

        // 在线支付
        cbOnline.setOnCheckedChangeListener { buttonView, isOnline ->
            cbOnline?.isChecked = isOnline
            // The two payment boxes always end up opposite: checking or unchecking one flips the
            // other. The nested callbacks stop because setting a box to the state it already has
            // fires no listener.
            cbOffline?.isChecked = !isOnline
        }


        // 线下支付
        cbOffline.setOnCheckedChangeListener { buttonView, isOffline ->
            cbOffline.isChecked = isOffline
            cbOnline?.isChecked = !isOffline
        }

        // 删除封面
        addPicGridAdapter.setOnItemDeleteClickListener { position: Int ->
            courseCoverPics.removeAt(position)
            // The same index is removed from all three cover lists to keep them aligned.
            courseVideoCoverPics.removeAt(position)
            cloudVideoIds.removeAt(position)
        }
        // 点击封面 编辑点击
        addPicGridAdapter.setOnItemClickListener { position, v ->
            var mPos = position
            // While fewer than 5 covers exist (5 being the limit set in initView), the grid
            // position is treated as one ahead of the list index, so it steps back and is clamped
            // at 0. For example, with 3 covers, position 2 opens index 1. URLs ending in mp4 open
            // as video, all others as pictures.
            if (courseCoverPics.size < 5) mPos--
            if (mPos < 0) mPos = 0
            if (courseCoverPics[mPos].endsWith("mp4")) {
                FocusLink.handleAction(this@CoachCourseAddActivity, "video", courseCoverPics[mPos], "")
            } else {
                FocusLink.handleAction(this@CoachCourseAddActivity, "pic", courseCoverPics[mPos], "")
            }
        }

        // 删除图片
        coursePicAdapter.setOnItemDeleteClickListener { position: Int ->
            coursePics.removeAt(position)
        }
        // 点击图片 编辑点击
        coursePicAdapter.setOnItemClickListener { position, v ->
            var mPos = position
            // Uses the same offset rule as the cover grid, applied to the course picture list.
            if (coursePics.size < 5) mPos--
            if (mPos < 0) mPos = 0
            FocusLink.handleAction(this@CoachCourseAddActivity, "pic", coursePics[mPos], "")
        }
        // Both dates are stored as yyyy-MM-dd text and sent exactly as shown.
        tvTimeStart.setOnClickListener {
            TimePickerBuilder(activity) { date, v ->
                val time = DateUtil.date2Str(date, "yyyy-MM-dd")
                tvTimeStart.text = time
            }.build().show()
        }
        tvTimeEnd.setOnClickListener {
            TimePickerBuilder(activity) { date, v ->
                tvTimeEnd.text = DateUtil.date2Str(date, "yyyy-MM-dd")
            }.build().show()
        }
        // Picker index 0 is 上架 and index 1 is 下架; the field starts at 上架 until saved data says
        // otherwise.
        val tvStatusDetail = listOf(
            "上架", "下架"
        )
        // 课程状态
        tvCourseStatus.text = tvStatusDetail[0]
        tvCourseStatus.setOnClickListener {
            OptionsPickerBuilder(activity) { options1, option2, options3, v ->
                tvCourseStatus.text = tvStatusDetail[options1]
            }.setSubmitText("确定").setCancelText("取消").build<String>().apply {
                setPicker(tvStatusDetail)
                // Opens on the entry that matches the current text.
                setSelectOptions(if (tvCourseStatus.text == "上架") 0 else 1)
            }.show()
        }
        // The chosen location fills the address text and also becomes the location that
        // submitCourse sends.
        tvCourseAddress.setOnClickListener {
            chooseLocation {
                location = it
                tvCourseAddress.text = it.location
            }
        }

        tvCoursePicTip.setOnClickListener {
            val courseContent = inputInfo?.course_pic_desc ?: ""
            FocusLink.handleAction(this, "wap", courseContent, "")
        }
        // This picker, the org picker and the two rank pickers open only once inputInfo and their
        // list have loaded.
        tvCourseType.setOnClickListener {
            inputInfo?.course_type_data?.let {
                OptionsPickerBuilder(activity) { options1, option2, options3, v ->
                    tvCourseType.text = it[options1].dict_name ?: ""
                }.setSubmitText("确定").setCancelText("取消").build<CourseTypeData>().apply {
                    setPicker(it)
                }.show()
            }
        }
        // Picking a name also stores its uid so it can be submitted.
        tvOrgName.setOnClickListener {
            inputInfo?.coach_jg_data?.let {
                OptionsPickerBuilder(activity) { options1, option2, options3, v ->
                    tvOrgName.text = it[options1].realname ?: ""
                    belongUid = it[options1].uid ?: ""
                }.setSubmitText("确定").setCancelText("取消").build<CoachJgData>().apply {
                    setPicker(it)
                }.show()
            }
        }
        tvLevelStart.setOnClickListener {
            inputInfo?.rank_data?.let {
                OptionsPickerBuilder(activity) { options1, option2, options3, v ->
                    tvLevelStart.text = it[options1].dict_name ?: ""
                    rankStart = it[options1].dict_value ?: ""
                }.setSubmitText("确定").setCancelText("取消").build<RankData>().apply {
                    setPicker(it)
                }.show()
            }
        }
        tvLevelEnd.setOnClickListener {
            inputInfo?.rank_data?.let {
                OptionsPickerBuilder(activity) { options1, option2, options3, v ->
                    tvLevelEnd.text = it[options1].dict_name ?: ""
                    rankEnd = it[options1].dict_value ?: ""
                }.setSubmitText("确定").setCancelText("取消").build<RankData>().apply {
                    setPicker(it)
                }.show()
            }
        }

        // 添加课程内容  item 行
        btAddCouresContent.setOnClickListener {
            // Adds a blank row flagged as deletable and hides the add button at 20 rows. Once more
            // than one row exists, rows may be deleted. The range refresh lets every row redraw
            // for its new position.
            setMeals.add(
                CoachCourseAddReq(
                    "", "", "",
                    is_delete_status = "Y"
                )
            )
            if (setMeals.size >= 20) {
                btAddCouresContent.visibility = View.GONE
            }
            if (setMeals.size > 1) {
                setMealAdapter.setDeletable(true);
            }
            setMealAdapter.notifyItemInserted(setMeals.size - 1)
            setMealAdapter.notifyItemRangeChanged(0, setMeals.size)
        }
        setMealAdapter.setOnItemStatusClickListener(  object :CoachCourseSetMealAddAdapter.onItemStatusClickListenter{
            // Rows with a content_id are already saved, so they are removed only after a
            // confirmation and a successful delete request; unsaved rows are removed at once.
            // Either way, the add button returns below 20 rows and deletion switches off when one
            // row is left.
            override fun onItemDelete(postion: Int) {
                val data =setMeals[postion]
                if (!data.content_id .isNullOrEmpty()){
                    // 已保存的课程内容需通过接口删除
                    MessageDialog.show(this@CoachCourseAddActivity, "提示", "删除后课程内容无法恢复，确定要删除么？")
                        .setOkButton(  "确认")
                        { baseDialog, v ->
                            baseDialog.doDismiss()
                            showProgress()
                            val map = mutableMapOf<String, String>()
                            // uid is sent only while the user is logged in.
                            if (!isLoggedOut()) {
                                map["uid"] = SPUtils.getUid()
                            }
                            map["course_id"] = courseId
                            map["content_id"] = data.content_id.orEmpty()
                            RetrofitServiceManager.getInstance().create(Api::class.java)
                                .url("index.php?m=api&c=CoachCourse&a=course_content_sc_action", map)
                                .compose(RxUtils.schedulersTransformer())
                                .subscribe({
                                    hideProgress()
                                    // Removes the position that was captured when delete was
                                    // tapped.
                                    setMeals.removeAt(postion)
                                    if (setMeals.size < 20) btAddCouresContent.visibility = View.VISIBLE
                                    if (setMeals.size <= 1) setMealAdapter.setDeletable(false)
                                    setMealAdapter.notifyItemRemoved(postion)
                                    setMealAdapter.notifyItemRangeChanged(0, setMeals.size)
                                }, {
                                    hideProgress()
                                    MessageDialog.show(this@CoachCourseAddActivity, "提示", "删除失败")
                                })
                            true
                        }
                        .setCancelButton("取消")
                    // Stops here so the saved row is not also removed locally before the server
                    // answers.
                    return
                }
                setMeals.removeAt(postion)
                if (setMeals.size < 20) btAddCouresContent.visibility = View.VISIBLE
                if (setMeals.size <= 1) setMealAdapter.setDeletable(false)
                setMealAdapter.notifyItemRemoved(postion)
                setMealAdapter.notifyItemRangeChanged(0, setMeals.size)
            }

        })


        // A new course needs the user agreement accepted first; an edit submits directly.
        btSubmit.setOnClickListener {
            if (courseId.isNotEmpty()) submitCourse() else showReadVipContent(
                supportFragmentManager, "用户协议", userXyUrl
            ) { submitCourse() }
        }

    }

    /**
     * Handles three result codes: 1 for a chosen location, the crop code for a cropped cover and
     * 299 for the photo picker. A null data intent is ignored for all of them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        if (requestCode == 1) {
            location = data.getSerializableExtra("locationInfo") as? LocationInfo?
            location?.let {
                tvCourseAddress.text = it.location ?: ""
            }
            return
        }
        // 裁剪结果
        if (requestCode == UCrop.REQUEST_CROP) {
            // Crops are started only for covers, so picMode is 1 here. The cropped output is
            // compressed with Luban, measured and uploaded, continuing in onUpdatePicSuccess.
            UcropUtils.getOutputPath(data)?.let {
                val type = if (picMode == 1)
                    "coach_course_cover_pic"
                else
                    "coach_course_pic"
                Luban.with(activity).load(it).setCompressListener(object : OnCompressListener {
                    override fun onStart() {

                    }

                    override fun onSuccess(index: Int, file: File?) {
                        file?.let {
                            val bm =
                                BitmapFactory.decodeFile(file.absolutePath)
                            // The size is kept in picWidth/picHeight until onUpdatePicSuccess uses
                            // it.
                            picWidth = bm.width
                            picHeight = bm.height
                            presenter.uploadPic3(file, type)
                        }

                    }

                    override fun onError(index: Int, e: Throwable?) {
                        // A compression failure only shows a message; nothing is uploaded.
                        MessageDialog.show(this@CoachCourseAddActivity, "提示", "图片处理失败")
                    }
                }).launch()
            }

        } else if (requestCode == 299) {
            // Only the picker's answer (startEmptyActivityForResult, code 299) is a photo; the map
            // opened by chooseLocation answers under the result registry's own code, to its callback.
            TakePhotoUtils.photosFileActiviResult(resultCode, requestCode, data)
                ?.let { list ->
                    if (PictureMimeType.isHasVideo(list[0].mimeType)) {
                        // Only the first item's type is checked. A video goes to the upload path
                        // with a first-frame image, and if no frame is returned nothing happens.
                        LogUtils.debug("onActivityResult:", "TakePhotoUtils:${list[0].path}")
                        TakePhotoUtils.getVideoFirstFrameFile(activity, File(list[0].path))
                            ?.let { videoFirstFrameFile ->
                                onVideoFrameReady(videoFirstFrameFile, File(list[0].path))
                            }
                    } else {
                        if (picMode == 1) {
                            // For a cover image, the source file is the compressed copy if there
                            // is one, otherwise the Android Q path, otherwise the cut path. It is
                            // converted to JPG and cropped with the same 750 by 600 values the
                            // picker uses as its aspect ratio, and the result returns under the
                            // crop code.
                            val compressPath =
                                if (list[0].isCompressed) list[0].compressPath else if (TakePhotoUtils.isAndroidQ) list[0]
                                    .androidQToPath else list[0].cutPath
                            val f = PicUtils.singleImgToJpg(File(compressPath))
                            UcropUtils.startCrop(
                                activity,
                                Uri.fromFile(f),
                                750,
                                600,
                                3000,
                                750, 600
                            )
                        } else {
                            // Course pictures skip cropping: each existing file is measured and
                            // uploaded on its own.
                            list.forEach {
                                val file = File(it.path)
                                if (file.exists()) {
                                    val bm =
                                        BitmapFactory.decodeFile(file.absolutePath)
                                    picWidth = bm.width
                                    picHeight = bm.height

                                    // picMode is never 1 in this branch, so type always resolves
                                    // to coach_course_pic.
                                    val type =
                                        if (picMode == 1) "coach_course_cover_pic" else "coach_course_pic"
                                    presenter.uploadPic3(file, type)
                                }
                            }
                        }
                    }
                }
        }

    }


    /**
     * Ends an image upload, routed by picMode. A cover gets empty video id and video cover entries
     * so the three lists stay aligned. A course picture gets the pending size appended, and then
     * the pending size is cleared; for example, an 800 by 600 image adds "800" and "600".
     */
    override fun onUpdatePicSuccess(pic: String) {
        super.onUpdatePicSuccess(pic)
        val file = LocalMedia()
        file.path = pic
        file.mimeType = PictureMimeType.MIME_TYPE_IMAGE
        if (picMode == 1) {
            courseCoverPics.add(pic)
            cloudVideoIds.add("")
            courseVideoCoverPics.add("")
            addPicGridAdapter.setList(listOf(file))
            addPicGridAdapter.notifyDataSetChanged()
        } else {
            coursePics.add(pic)
            // Resetting to null keeps one picture's size from being recorded a second time for the
            // next picture.
            picHeight?.let {
                coursePicAdapter.pic_height.add(it.toString())
                picHeight = null
            }
            picWidth?.let {
                coursePicAdapter.pic_width.add(it.toString())
                picWidth = null
            }
            coursePicAdapter.setList(listOf(file))
            coursePicAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Sets up the cover grid with 3 columns and the course picture grid with 4, each capped at 5
     * items, both with nested scrolling off.
     */
    private fun initView() {
        addPicGridAdapter = CoachCoureseAddGridImageAdapter(activity, gridAddPicListener)
        addPicGridAdapter.setSelectMax(5)
        rvPicOrVideoList.isNestedScrollingEnabled = false
        rvPicOrVideoList.adapter = addPicGridAdapter
        rvPicOrVideoList.layoutManager = FullyGridLayoutManager(
            activity, 3,
            RecyclerView.VERTICAL, false
        )
        coursePicAdapter = CoachCoureseImageAdapter(activity, imageAddPicListener)
        coursePicAdapter.setSelectMax(5)
        rvCoursePics.isNestedScrollingEnabled = false
        rvCoursePics.adapter = coursePicAdapter
        rvCoursePics.layoutManager = FullyGridLayoutManager(
            activity, 4,
            RecyclerView.VERTICAL, false
        )
        // Starts with one blank content row; when editing, saved rows replace it.
        setMeals.add(
            CoachCourseAddReq("", "", "", is_delete_status = "Y")
        )


        // Row add and remove animations last 500 ms.
        rvCourseContents.itemAnimator = DefaultItemAnimator().apply {
            addDuration = 500
            removeDuration = 500
        }
        rvCourseContents.isNestedScrollingEnabled = false
        // Receives setMeals, which the activity keeps changing and then notifying.
        setMealAdapter = CoachCourseSetMealAddAdapter(activity, setMeals)
        rvCourseContents.adapter = setMealAdapter
        rvCourseContents.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * While the form is locked, shows click_message instead of opening. Otherwise it sets picMode
     * to 2 before opening an image-only picker without cropping.
     */
    private fun openPicPicker() {

        inputInfo?.status_data?.takeIf { "N" == it.is_click_status ?: "" }?.let {
            MessageDialog.show(
                this@CoachCourseAddActivity,
                "提示",
                it.click_message ?: ""
            )
        } ?: also {
            picMode = 2
            TakePhotoUtils.setEnableCrop(false)
                .notVideo()
                .setOpenGallery(PictureMimeType.ofImage())
                .setSinglePickImageOrVideoType(true)
                .showDialog(this@CoachCourseAddActivity)

        }

    }

    /**
     * Uses the same lock check. Otherwise it sets picMode to 1 and opens a picker that allows
     * images or video with a 750:600 aspect; image cropping happens afterwards in
     * onActivityResult.
     */
    private fun openCoverPicker() {
        inputInfo?.status_data?.takeIf { "N" == it.is_click_status ?: "" }?.let {
            MessageDialog.show(
                this@CoachCourseAddActivity,
                "提示",
                it.click_message ?: ""
            )
        } ?: also {
            picMode = 1
            TakePhotoUtils.setEnableCrop(false)   //是否裁剪
                .openVideo()
                .setOpenGallery(PictureMimeType.ofAll())
                .setWithAspectRatio(750, 600) //裁剪尺寸
                .showDialog(this@CoachCourseAddActivity) //弹框显示
        }
    }

    /**
     * Copies the form into params, flattens setMeals into index-aligned lists with one entry per
     * row, and then creates or updates depending on courseId. Without a chosen location, the
     * address fields are empty and lng/lat become the text "null".
     */
    fun submitCourse() {
        params["course_title"] = etCourseTitle.text.toString()
        params["course_content"] = etCourseInfo.text.toString()
        params["course_type"] = tvCourseType.text.toString()
        params["course_address"] = this.location?.locationInfo ?: ""
        params["province_id"] = this.location?.province ?: ""
        params["city_id"] = this.location?.city ?: ""
        params["county_id"] = this.location?.district ?: ""
        params["lng"] = this.location?.longitude?.toString() ?: "null"
        params["lat"] = this.location?.latitude?.toString() ?: "null"

        params["is_show_jigou"] = if (cbNotOrg.isChecked) "0" else "1"
        params["belong_uid"] = belongUid
        params["csea_rank_start"] = rankStart
        params["csea_rank_end"] = rankEnd
        params["course_starttime"] = tvTimeStart.text.toString()
        params["course_endtime"] = tvTimeEnd.text.toString()

        // 课程数据
        coursePrices.clear()
        courseTimes.clear()
        courseTitles.clear()
        // Each row adds one value to each of these lists, so index i in every list belongs to row
        // i.
        val mSetMeals = ArrayList<String>()
        val mSetendMeals = ArrayList<String>()
        val mSetPrice = ArrayList<String>()
        val mSetHours = ArrayList<String>()
        val mContentId = ArrayList<String>()

        setMeals.forEach {
            LogUtils.debug(
                "forEach mSetMeals:",
                "course_title:${it.course_title}----course_hour:${it.course_price}---course_price:${it.course_startTime}"
            )
            courseTitles.add(it.course_title)
            coursePrices.add(it.course_price)
            mSetMeals.add(it.course_startTime)
            mSetendMeals.add(it.course_endTime)
            mSetHours.add(it.course_oneMoney)
            mSetPrice.add(it.course_oneTime)
            mContentId.add(it.content_id ?: "")
        }
        // 支付方式 0 在线支付 1 线下支付
        params["course_pay_type"] = if (cbOnline.isChecked) "0" else "1"
        // 人数限制
        params["limit_status"] = if (cbNotPeople.isChecked) "0" else "1"
        // 是否体验课
        params["experience_status"] = if (cbTiyanke.isChecked) "1" else "0"
        params["course_single_feee"] = etKeshiFei.text.toString()
        // 允许人数 不限制人数 allow_baoming_num 为空
        params["allow_baoming_num"] = if (cbNotPeople.isChecked) "" else etPeopleNum.getTextString()
        // 课程状态
        params["course_status"] = if (tvCourseStatus.getTextString() == "上架") "0" else "1"
        // Debug log of everything that is about to be sent.
        params.forEach { (k, v) -> LogUtils.debug("forEach map", "$k=$v") }
        courseCoverPics.forEach { (LogUtils.debug("forEach mCourseCoverPic", it)) }
        courseVideoCoverPics.forEach { (LogUtils.debug("forEach mCourseVideoCoverPic", it)) }
        cloudVideoIds.forEach { (LogUtils.debug("forEach mCloudVideoId", it)) }
        coursePics.forEach { (LogUtils.debug("forEach mCourserPic", it)) }
        courseTitles.forEach { (LogUtils.debug("forEach mCourserTitle", it)) }
        courseTimes.forEach { (LogUtils.debug("forEach mCourserTime", it)) }
        coursePrices.forEach { (LogUtils.debug("forEach mCourserPrice", it)) }
        // The picture sizes come straight from the adapter lists kept next to coursePics.
        val coursePicWidth = coursePicAdapter.pic_width
        val coursePicHeight = coursePicAdapter.pic_height
        // An empty courseId creates a course; otherwise the same arguments update the existing
        // course.
        if (courseId.isEmpty())
            presenter.submitCourseInfoAlt(
                params,
                courseCoverPics,
                courseVideoCoverPics,
                cloudVideoIds,
                coursePics,
                courseTitles,
                courseTimes,
                coursePrices,
                true,
                mSetMeals,
                mSetendMeals,
                mSetPrice,
                mSetHours,
                coursePicWidth,
                coursePicHeight,
                mContentId
            )
        else presenter.submitCourseInfo(
            params,
            courseCoverPics,
            courseVideoCoverPics,
            cloudVideoIds,
            coursePics,
            courseTitles,
            courseTimes,
            coursePrices,
            true,
            mSetMeals,
            mSetendMeals,
            mSetPrice,
            mSetHours,
            coursePicWidth,
            coursePicHeight,
            mContentId
        )
    }


    /**
     * Stores both files first, because showVideoSign reads them once the signature arrives. It
     * then opens the progress dialog that supplies progressView and requests a signature for the
     * cover-video source.
     */
    private fun onVideoFrameReady(
        videoFirstFrameFile: File,
        videoFile: File
    ) {
        this.videoFile = videoFile
        this.videoFirstFrameFile = videoFirstFrameFile
        showUploadProgressDialog()
        // get video sign
        val signTag = "coach_course_cover_video"
        val signParams = mutableMapOf<String, String>()
        signParams["source"] = signTag
        presenter.loadVideoSign(signParams, false)
    }

    /**
     * The cancel button stops the publish and closes the dialog, which is shown full screen.
     */
    private fun showUploadProgressDialog() {
        progressDialog = CustomDialog.show(this, R.layout.dialog_upload_progress) { dialog, v ->
            progressView = v!!
            v.tvCancel.setOnClickListener {
                publisher.cancelPublish()
                dialog?.doDismiss()
            }
        }.apply {
            setFullScreen(true)
        }
    }

    /**
     * Cancels any upload still running on this screen's publisher.
     */
    override fun onDestroy() {
        super.onDestroy()
        publisher.cancelPublish()
    }

    /**
     * The back key is consumed on key down and asks for confirmation instead of closing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            showBackDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * When delete is confirmed, courseId is put into the shared params, which still hold any form
     * fields from an earlier submit, and the map is sent with submitCoachRequest.
     */
    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        val mDelBinding = DialogCourseDelBinding.inflate(layoutInflater)
        var deldialog =
            CustomDialog.build(
                this,
                mDelBinding.root
            )
        mDelBinding.noButton.setOnClickListener { deldialog.doDismiss() }
        mDelBinding.yesButton.setOnClickListener {
            params["course_id"] = courseId
            presenter.submitCoachRequest(params, true)
        }
        deldialog.show()
    }

    companion object {}
}
