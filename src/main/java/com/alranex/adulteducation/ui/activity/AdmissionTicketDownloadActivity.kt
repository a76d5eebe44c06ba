/*
 * Shows an admission ticket for one registration and exam, renders it to an image and lets the
 * user save that image to the gallery. On start the screen inflates the ticket layout with no
 * parent, reads the registration and exam ids from the launching intent and asks the presenter for
 * the ticket data. The success callback fills the banner and title on screen and the fields of the
 * detached ticket. It then measures the ticket and, after a delay, snapshots it into a bitmap
 * shown in the zoomable preview. The download button saves whichever bitmap the last snapshot
 * produced.
 */
package com.alranex.adulteducation.ui.activity

import android.Manifest
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.PicSaveUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.baselib.widget.statebutton.StateButton
import com.alranex.adulteducation.model.TickerNumerListRsp
import com.alranex.adulteducation.presenter.AdultEducationPresenter
import com.alranex.adulteducation.view.AdultEducationView
import com.alranex.recruit.R
import com.alranex.utils.GlideUtils
import com.alranex.utils.PicUtils
import com.alranex.utils.ThrowLayoutUtils
import com.alranex.utils.jump
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.luck.picture.lib.photoview.PhotoView
import com.permissionx.guolindev.PermissionX
import com.stx.xhb.xbanner.XBanner

/**
 * +--------------------------------------+
 * |                                      |
 * |                                      |
 * |     分享、下载准考证界面                |
 * |                                      |
 * |                                      |
 * +--------------------------------------+
 */
@Route(path = "/adultEducation/AdmissionTicketDownloadActivity")
class AdmissionTicketDownloadActivity :
    RootActivity<AdultEducationView, AdultEducationPresenter>(),
    AdultEducationView,
    AndroidExtensions by AndroidExtensionsImpl() {


    /**
     * Ids taken from the launch intent in initViews; they stay empty strings when the extras are
     * absent and are sent as they are in the request.
     */
    private var mBaoMineId = ""
    private var mExamId = ""
    /**
     * Snapshot of the filled ticket; null until the delayed capture in onTicketNumerListSuccess
     * has run, and replaced on each later successful response.
     */
    private var convertToBitmap: Bitmap? = null


    /**
     * 请求网络的相关参数信息
     */
    private fun initReques(showProgress: Boolean) {
        // Request parameters are the two ids plus the stored user id; showProgress is handed to
        // the presenter unchanged.
        val map = mutableMapOf<String, String>()
        map["baoming_id"] = mBaoMineId
        //考试id
        map["exam_id"] = mExamId
        map["uid"] = SPUtils.getUid()
        //获取准考证准备信息
        presenter.getTicketNumerList(showProgress,map)
    }


    override fun createPresenter() {
        presenter = AdultEducationPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_admission_ticket_download

    /**
     * The ticket content is inflated without a parent, so it is never attached to the window and
     * is only drawn into a bitmap later. It is created before the request at the end of this
     * method, because the success callback fills it.
     */
    override fun initViews() {
        /**
         * 获取布局ViewInflate
         */
        inflate = layoutInflater.inflate(ID2, null);
        //获取报名id和考试id
        val intent = this.intent
        // Null extras fall back to empty strings, so the request is still sent, only with empty
        // ids.
        if (intent != null) {
            mBaoMineId = intent.getStringExtra("baoming_id")?.toString() ?: ""
            mExamId = intent.getStringExtra("exam_id")?.toString() ?: ""
        }
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        initTitleBarListener(titleBar)
        defaultImmersionBar()
        // Progress is requested here and hidden only after the ticket snapshot completes in
        // onTicketNumerListSuccess.
        initReques(true)
        //下载图片
        findViewById<StateButton>(R.id.btDownload).setOnClickListener {
            // Saving runs inside the permission callback, so each tap asks for storage access
            // first. On Android 10 and later a refusal still lets the save go ahead after the
            // toast.
            PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason { scope, deniedList -> scope.showRequestReasonDialog(deniedList, "示例应用需要您同意以下权限才能正常使用", "确定", "取消") }
                .onForwardToSettings { scope, deniedList -> scope.showForwardToSettingsDialog(deniedList, "您需要在“设置”中手动允许必要的权限", "去设置", "取消") }
                .request { allGranted, _, _ ->
                    if (!allGranted) {
                        ToastUtils.showToast("您已禁止相应权限，需要在设置中手动开启。")
                        // From Android 10 the gallery insert needs no storage permission, and
                        // from Android 13 these permissions are never granted.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return@request
                    }
                    // The timestamp suffix keeps names distinct between saves; a save at
                    // 1234567890123 ms gives DEMO_准考证_1234567890123.jpg.
                    val fileName = "DEMO_准考证_" + System.currentTimeMillis() + ".jpg"
                    // A null result from the conversion ends the callback without saving and
                    // without a message. convertToBitmap itself is still null until the delayed
                    // capture has run.
                    val index = PicUtils.convertBitmapToInputStream(convertToBitmap) ?: return@request
                    PicSaveUtils.saveImageToGallery(
                        this,
                        index!!,
                        fileName,
                        "image/jpeg"
                    )
                }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestPermission()
    }


    /**
     * 填充准考证信息并生成准考证图片
     */
    override fun onTicketNumerListSuccess(rsp: TickerNumerListRsp) {
        super.onTicketNumerListSuccess(rsp)
        // The banner starts hidden on every response and is shown only when ad_top has entries, so
        // an empty or missing list leaves no banner space.
        val xbBanner = findViewById<XBanner>(R.id.xbBanner)
        xbBanner.visibility = View.GONE
        val adTop = rsp.ad_top
        if (!adTop.isNullOrEmpty()) {
            xbBanner.visibility = View.VISIBLE
            // The banner is sized from the first ad's width and height strings alone, and the
            // other ads share that size.
            val width = adTop[0].ad_pic_width ?: ""
            val height = adTop[0].ad_pic_height ?: ""
            ThrowLayoutUtils.setViewSize(xbBanner, width, height)
            xbBanner.setAutoPlayAble(true)
            xbBanner.setBannerData(adTop)
            // Position indexes adTop directly, which lines up because the same list was passed to
            // setBannerData.
            xbBanner.loadImage { _, _, view, position ->
                (view as ImageView).scaleType = ImageView.ScaleType.CENTER_CROP
                val ad_pic = adTop[position].ad_pic
                GlideUtils.glide(xbBanner.context, ad_pic, view)
            }
            xbBanner.setOnItemClickListener { _, _, _, position ->
                val goAction = adTop[position].ad_go_action ?: ""
                val id = adTop[position].ad_go_action_id ?: ""
                val text = adTop[position].ad_go_action_text ?: ""
                activity.jump(
                    goAction,
                    id,
                    text
                )
            }
        }
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar.setTitle(rsp.title ?: "")
        // Inside apply the receiver is the detached ticket view, so each bare findViewById below
        // searches that view, not the activity layout. If inflate is null, nothing here runs and
        // no snapshot is taken.
        inflate?.apply {
            val leftData = rsp.left_data
            if (null != leftData) {
                GlideUtils.glideBitmap(
                    this@AdmissionTicketDownloadActivity,
                    leftData.an_inch_photo ?: "",
                    findViewById(R.id.ivAtPic)
                )
                GlideUtils.glideBitmap(
                    this@AdmissionTicketDownloadActivity,
                    leftData.left_pic ?: "",
                    findViewById(R.id.ivLeftBottomPic)
                )
                // Each text falls back to an empty string, so a missing field clears its slot
                // instead of keeping the layout's text.
                findViewById<TextView>(R.id.etAtNum).text = leftData.ticket_number ?: ""
                findViewById<TextView>(R.id.etAtName).text = leftData.realname ?: ""
                findViewById<TextView>(R.id.etAtSex).text = leftData.sex ?: ""
                findViewById<TextView>(R.id.etAtIdCardNum).text = leftData.idcard ?: ""
                findViewById<TextView>(R.id.etAtExamType).text = leftData.culture_type ?: ""
                findViewById<TextView>(R.id.etAtExamAreaLoc).text = leftData.exam_number ?: ""
                findViewById<TextView>(R.id.etAtExamAreaNum).text = leftData.seat_number ?: ""
                findViewById<TextView>(R.id.etAtAreaPosition).text = leftData.kaodian_name ?: ""
                findViewById<TextView>(R.id.etAtAreaAddress).text = leftData.kaodian_address ?: ""
                findViewById<TextView>(R.id.tvLeftTitle).text = leftData.exam_name ?: ""
                findViewById<TextView>(R.id.tvTitles).text = leftData.exam_desc ?: ""
                findViewById<TextView>(R.id.tvTimeTitle).text = leftData.time_info_data?.time_desc
                    ?: ""
                findViewById<TextView>(R.id.tvAmTime).text = leftData.time_info_data?.am_time ?: ""
                findViewById<TextView>(R.id.tvPmTime).text = leftData.time_info_data?.pm_time ?: ""
                val subjectInfoData = leftData.subject_info_data
                if (subjectInfoData != null) {
                    // Only the first two schedule entries are shown. Entry 0 fills date one and
                    // projects one and two, and entry 1 fills date two and projects three and
                    // four. A one-entry list leaves the second row as the layout defines it.
                    if (subjectInfoData.isNotEmpty()) {
                        findViewById<TextView>(R.id.tvDateOne).text =
                            subjectInfoData[0]?.time_desc ?: ""
                        findViewById<TextView>(R.id.tvProjectOne).text =
                            subjectInfoData[0]?.am_time ?: ""
                        findViewById<TextView>(R.id.tvProjectTwo).text =
                            subjectInfoData[0]?.pm_time ?: ""
                    }
                    if (subjectInfoData.size >= 2) {
                        findViewById<TextView>(R.id.tvDateTwo).text =
                            subjectInfoData[1]?.time_desc ?: ""
                        findViewById<TextView>(R.id.tvProjectThree).text =
                            subjectInfoData[1]?.am_time ?: ""
                        findViewById<TextView>(R.id.tvProjectFour).text =
                            subjectInfoData[1]?.pm_time ?: ""
                    }
                }
            }
            val rightData = rsp.right_data
            if (null != rightData) {
                findViewById<TextView>(R.id.tvRightTitle).text = rightData.exam_name ?: ""
                findViewById<TextView>(R.id.tvRightTitles).text = rightData.exam_desc ?: ""
                // Turns each literal backslash-n pair in the text into a real line break, so
                // content sent as A\nB with a literal backslash shows as two lines.
                findViewById<TextView>(R.id.tvRightTopDes).text =
                    (rightData.exam_content ?: "").replace("\\n", "\n")
                val textView = findViewById<TextView>(R.id.tvExamInfo)
                textView.text = rightData.exam_information ?: ""
                // INVISIBLE rather than GONE keeps the block's space when there is no exam
                // information. Null and empty are treated alike here and in the check below.
                findViewById<LinearLayout>(R.id.llExamInfo).visibility =
                    if (TextUtils.isEmpty(rightData.exam_information ?: "")) View.INVISIBLE else View.VISIBLE
                // The description's bottom is anchored to clLeftBottom when there is no exam
                // information, and to clLeftTop otherwise. Assigning layoutParams back is what
                // applies the changed constraint.
                if (TextUtils.isEmpty(rightData.exam_information)) {
                    val layoutParams =
                        findViewById<TextView>(R.id.tvRightTopDes).layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.bottomToBottom = findViewById<ConstraintLayout>(R.id.clLeftBottom).id
                    findViewById<TextView>(R.id.tvRightTopDes).layoutParams = layoutParams
                } else {
                    val layoutParams =
                        findViewById<TextView>(R.id.tvRightTopDes).layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.bottomToBottom = findViewById<ConstraintLayout>(R.id.clLeftTop).id
                    findViewById<TextView>(R.id.tvRightTopDes).layoutParams = layoutParams
                }
                GlideUtils.glideBitmap(
                    this@AdmissionTicketDownloadActivity,
                    rightData.right_one ?: "",
                    findViewById(R.id.ivRightBottomPicOne)
                )
                GlideUtils.glideBitmap(
                    this@AdmissionTicketDownloadActivity,
                    rightData.right_two ?: "",
                    findViewById(R.id.ivRighBottomPicTwo)
                )
            }
            // The detached view has no parent to lay it out, so it is measured here before it is
            // captured.
            PicUtils.measureSize(activity, this)
            // Handler() binds to the current thread's Looper. The 1500 ms delay gives the images
            // requested above time to arrive, since any image that lands after the capture is
            // missing from the bitmap.
            Handler().postDelayed({
                kotlin.run {
                    convertToBitmap = PicUtils.viewSaveToImage(this)
                    // The outer receiver is named because a bare findViewById here would search
                    // the detached ticket view.
                    this@AdmissionTicketDownloadActivity.findViewById<PhotoView>(R.id.pvPic).setImageBitmap(convertToBitmap)
                    // Progress is hidden only after the preview has the new bitmap, so the loading
                    // state also covers the delay.
                    hideProgress()
                }
            }, 1500)
        }
    }


    /**
     * Detached ticket view built from ID2 in initViews, then filled and captured in
     * onTicketNumerListSuccess.
     */
    private var inflate: View? = null

    companion object {

        val ID = com.alranex.recruit.R.layout.layout_item_view_time
        /**
         * Layout inflated as the ticket content in initViews.
         */
        val ID2 = com.alranex.recruit.R.layout.layout_item_view_content

    }

}
