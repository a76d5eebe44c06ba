/*
 * Loads a list of form fields for one registration from the presenter, shows them in a
 * RecyclerView under a banner header, lets the user fill rows by option picker, date picker or
 * photo, and submits them. initViews reads the intent extras, builds the list and calls
 * initRequest; onAdultEducationInfoEditSuccess refills mInfoEdit, sets the title, isShow and
 * banner. A row child click stores mPosition, which the picker callbacks and onActivityResult
 * later use to write the chosen value back. Submitting splits the rows into a string map and a
 * file map, and a successful submit opens the resume page.
 */
package com.alranex.adulteducation.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.UcropUtils
import com.lornenex.baselib.widget.FoucsLinearLayoutManager
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.baselib.widget.statebutton.StateButton
import com.alranex.adulteducation.adapter.AdultEducationInfoEditAdapter
import com.alranex.adulteducation.model.AdTop
import com.alranex.adulteducation.model.AdultEducationInfoEditRsp
import com.alranex.adulteducation.model.AdultEducationInfoSubmitRsp
import com.alranex.adulteducation.model.AdultEducationPublicityListRsp
import com.alranex.adulteducation.model.AdultEducationSignUpListRsp
import com.alranex.adulteducation.model.BaoMineRecordListRsp
import com.alranex.adulteducation.model.CultureColleageShListRsp
import com.alranex.adulteducation.model.ExamPriceRsp
import com.alranex.adulteducation.model.InfoEdit
import com.alranex.adulteducation.model.TickerNumerListRsp
import com.alranex.adulteducation.model.TypeMore
import com.alranex.adulteducation.presenter.AdultEducationPresenter
import com.alranex.adulteducation.view.AdultEducationView
import com.alranex.recruit.R
import com.alranex.utils.DateUtil
import com.alranex.utils.GlideUtils
import com.lornenex.baselib.utils.pic_select.custom.PicUtils
import com.alranex.utils.TakePhotoUtils
import com.alranex.utils.ThrowLayoutUtils
import com.alranex.utils.jump
import com.kongzue.dialog.v3.MessageDialog
import com.luck.picture.lib.config.PictureMimeType
import com.stx.xhb.xbanner.XBanner
import com.yalantis.ucrop.UCrop

import java.io.File
import java.util.Date

@Route(path = "/adultEducation/AdultEducationInfoEditActivity")
class AdultEducationInfoEditActivity : RootActivity<AdultEducationView, AdultEducationPresenter>(), AdultEducationView {
    /**
     * Whatever the intent passes, initViews resets this from mExamId: "Y" when an exam id is
     * present, otherwise "N".
     */
    private var mIsHighEducationStatus = "N"
    private var mBaoMineId = ""
    private var mExamId = ""
    private lateinit var mAdultEducationInfoEditAdapter: AdultEducationInfoEditAdapter
    /**
     * Index into mInfoEdit of the last clicked editable row, -1 until one is clicked; the matching
     * adapter row is mPosition + 1 because of the header view.
     */
    private var mPosition = -1
    /**
     * Header view that holds the XBanner; inflated once in initView and searched again on every
     * load result.
     */
    private lateinit var mView: View
    private val mInfoEdit = mutableListOf<InfoEdit>()
    private var mAdTop: List<AdTop>? = null
    var isShow = "Y" // N时提交按钮直接跳转简历页面，不提交信息
    /**
     * Set before the camera or gallery opens and again on its result, so the next onResume skips
     * one reload and the picked image is not wiped by a fresh list.
     */
    var onActivityResult = false//是否调用了相机或者相册
    override fun createPresenter() {
        presenter = AdultEducationPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_adult_education_info_edit
    }

    override fun initViews() {

        intent?.let {
            // This extra is read but then overwritten just below, so only the presence of exam_id
            // decides the status.
            mIsHighEducationStatus = it.getStringExtra(ISHIGHEDUCATIONSTATUS) ?: "N"
            mBaoMineId = it.getStringExtra("baoming_id") ?: ""
            mExamId = it.getStringExtra("exam_id") ?: ""
            if (TextUtils.isEmpty(mExamId)) {
                mIsHighEducationStatus = "N"
            } else {
                mIsHighEducationStatus = "Y"
            }
        }

        initTitleBarListener(findViewById<TitleBar>(R.id.titleBar))
        defaultImmersionBar()
        initView()
        initRequest()
    }

    /**
     * Shows a message with one OK button, and pressing it closes this screen.
     */
    fun needBack(bean: String?) {
        MessageDialog.show(this, "提示", bean, "确定").setOnOkButtonClickListener { dialog, v -> finish();false}
    }

    /**
     * Sends the same four keys as the submit step, with the uid taken from SPUtils; the response
     * arrives in onAdultEducationInfoEditSuccess.
     */
    private fun initRequest() {
        val map = mutableMapOf<String, String>()
        map["is_high_education_status"] = mIsHighEducationStatus
        map["baoming_id"] = mBaoMineId
        map["exam_id"] = mExamId
        map["uid"] = SPUtils.getUid()
        presenter.getWordInfoEdit(true, map)
    }

    private fun initView() {
        mAdultEducationInfoEditAdapter = AdultEducationInfoEditAdapter(mInfoEdit)
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        val layoutManager = FoucsLinearLayoutManager(this)
        rvList.adapter = mAdultEducationInfoEditAdapter
        rvList.layoutManager = layoutManager
        // The header shifts every data row down by one adapter position, which is why each
        // notifyItemChanged call adds one to mPosition.
        mView = View.inflate(this, R.layout.header_ad_ed_banner_item, null)
        mAdultEducationInfoEditAdapter.addHeaderView(mView)
        // position indexes mInfoEdit directly, while refreshes use position + 1 for the header.
        mAdultEducationInfoEditAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (!TextUtils.equals(mInfoEdit[position].is_allow_edit, "Y")) {
                toast("不可编辑")
                return@setOnItemChildClickListener
            }
            mPosition = position
            when (view.id) {
                R.id.tvSelectValue -> {
                    // The three date fields are picked by their name and get a date picker; every
                    // other select row uses its type_more options, and a row with null type_more
                    // does nothing.
                    if (TextUtils.equals(
                                    "birthday",
                                    mInfoEdit[mPosition]?.name ?: ""
                            ) || TextUtils.equals(
                                    "finish_time",
                                    mInfoEdit[mPosition]?.name ?: ""
                            ) || TextUtils.equals(
                                    "work_time",
                                    mInfoEdit[mPosition]?.name ?: ""
                            )
                    ) {
                        showTimeSelect()
                    } else {
                        mInfoEdit[mPosition]?.type_more?.let {
                            select(it)
                        }
                    }
                }
                // Clicks on the text input are ignored here; its value is read from the row at
                // submit time.
                R.id.etEditValue -> {
                }
                R.id.ivPicValue -> {
                    takePhoto()
                }
                else -> {
                }
            }
        }
        findViewById<StateButton>(R.id.btSubmit).setOnClickListener {
            // With isShow "N" the button only opens the resume page with the current ids and sends
            // no data.
            if (isShow == "N") {
                ARouter.getInstance()
                        .build("/coach/AdultEducationEditJianliActivity")
                        .withString("ACTION_ID", mBaoMineId ?: "")
                        .withString("ACTION_TEXT", mExamId)
                        .withString("isShowBt", isShow)
                        .navigation()
                return@setOnClickListener
            }


            // The maps are fields reused across clicks, so they are cleared to keep keys from an
            // earlier submit out of this one.
            strMap.clear()
            fileMap.clear()
            strMap["uid"] = SPUtils.getUid()
            strMap["baoming_id"] = mBaoMineId
            strMap["exam_id"] = mExamId
            strMap["is_high_education_status"] = mIsHighEducationStatus
            // Rows map by type: an "img" row with a non-empty value not starting with "http" is
            // sent as a file; an "input" row sends value; any other row, including an "img" row
            // holding a URL or nothing, sends select_value. A null name becomes the key "", and a
            // repeated name keeps only the last row.
            for (infoEdit in mInfoEdit) {
                // 本地图片作为文件上传，网络图片按普通字段提交
                if (TextUtils.equals(infoEdit.type, "img") && !(infoEdit.value ?: "").startsWith("http") && !TextUtils.isEmpty(
                                infoEdit.value
                        )
                ) {
                    val file = File(infoEdit.value ?: "")
                    fileMap[infoEdit.name ?: ""] = file
                } else if (TextUtils.equals(infoEdit.type, "input")) {
                    strMap[infoEdit.name ?: ""] = infoEdit.value ?: ""
                } else {
                    strMap[infoEdit.name ?: ""] = infoEdit.select_value ?: ""
                }
            }
            presenter.submitWordInfoEdit(strMap, fileMap, true)
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so the fields go to the presenter in list order.
     */
    private var strMap: MutableMap<String, String> = LinkedHashMap()
    private var fileMap: MutableMap<String, File> = LinkedHashMap()

    /**
     * Single-column picker: only options1 is used; the shown text key_name goes into value and the
     * submitted key_value into select_value.
     */
    private fun select(listData: List<TypeMore>) {
        // 选择器
        val pickerView = OptionsPickerBuilder(
                activity
        ) { options1, options2, options3, v ->
            mInfoEdit[mPosition]?.value = listData[options1].key_name
            mInfoEdit[mPosition]?.select_value = listData[options1].key_value
            mAdultEducationInfoEditAdapter.notifyItemChanged(mPosition + 1)
        }
                .setSubmitText("确定")
                .setCancelText("取消")
                .build<TypeMore>()
        pickerView.setPicker(listData)
        pickerView.show()
    }

    /**
     * The picked date is stored as text in both value and select_value, e.g. the fifth of March
     * 2001 becomes "2001-03-05".
     */
    private fun showTimeSelect() {
        val build = TimePickerBuilder(
                this@AdultEducationInfoEditActivity
        ) { date: Date?, v: View? ->
            val dateStr = DateUtil.date2Str(date, "yyyy-MM-dd")
            mInfoEdit[mPosition]?.value = dateStr
            mInfoEdit[mPosition]?.select_value = dateStr
            mAdultEducationInfoEditAdapter.notifyItemChanged(mPosition + 1)
        }.build()
        build.show()
    }

    private fun takePhoto() {
        // Set before the picker opens so onResume, which runs on return, does not reload the list.
        onActivityResult = true
        val infoEdit = mInfoEdit.getOrNull(mPosition)
        if (infoEdit != null) {
            // The one-inch photo uses the app's own helper with cropping off, gallery limited to
            // images and an 85 by 110 aspect ratio; other image rows use the base library helper
            // for a single uncropped pick.
            if (infoEdit.name == "an_inch_photo") {//一寸照片
                TakePhotoUtils.setEnableCrop(false)
                        .setOpenGallery(PictureMimeType.ofImage())
                        .setWithAspectRatio(85, 110).showDialog(this)
            } else {
                com.lornenex.baselib.utils.pic_select.custom.TakePhotoUtils.withCrop(false).withSinglePick(true).showDialog(this)
            }
        }
    }


    /**
     * Three routes: a one-inch photo result is stored straight away; a crop result stores the
     * cropped path; any other pick is converted to JPG and sent to the crop screen, whose result
     * comes back here through the crop route.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResult = true
        // getOrNull returns null while mPosition is still -1, so a result with no clicked row
        // skips the one-inch branch.
        val infoEdit = mInfoEdit.getOrNull(mPosition)
        if (infoEdit != null && data != null) {
            if (infoEdit.name == "an_inch_photo") {//一寸照片
                val file = com.alranex.utils.TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, data)
                if (mPosition >= 0) {
                    // A null file leaves the field as an empty string, which the submit step then
                    // treats as a non-file value.
                    mInfoEdit[mPosition].value = file?.absolutePath ?: ""
                    mAdultEducationInfoEditAdapter.notifyItemChanged(mPosition + 1)
                }
                return
            }
        }
        if (data == null) {
            return
        }

        // Even a crop result is only used when this helper returns non-null, because the crop
        // check sits inside the non-null branch.
        val result = com.lornenex.baselib.utils.pic_select.custom.TakePhotoUtils.resultToLocalMedia(resultCode, requestCode, data)
        if (result == null) {
            return
        } else {
            if (requestCode == UCrop.REQUEST_CROP) {//剪切
                val outputPath = UcropUtils.getOutputPath(data)
                if (outputPath != null) {
                    if (mPosition >= 0) {
                        mInfoEdit[mPosition].value = outputPath
                        mAdultEducationInfoEditAdapter.notifyItemChanged(mPosition + 1)
                    }
                }
                return
            }
            if (result.isNotEmpty()) {
                // Path order: the compressed path if compressed, else the Android Q path on Q,
                // else the cut path, or the picked path when no crop ran.
                val localMedia = result[0]?.run { if (isCompressed) compressPath else if (TakePhotoUtils.isAndroidQ) androidQToPath else cutPath ?: path }
                // The JPG copy's file URI is what the crop screen receives.
                val outputImg = PicUtils.singleImgToJpg(File(localMedia))
                val destinationUri = Uri.fromFile(outputImg)
                UcropUtils.startCrop(activity, destinationUri)
            }
        }
    }

    /**
     * Replaces the whole field list, so any unsent edits are lost on each reload.
     */
    override fun onAdultEducationInfoEditSuccess(bean: AdultEducationInfoEditRsp) {
        super.onAdultEducationInfoEditSuccess(bean)
        mInfoEdit.clear()
        bean.list?.let {
            mInfoEdit.addAll(it)
        }
        mAdultEducationInfoEditAdapter.notifyDataSetChanged()
        findViewById<TitleBar>(R.id.titleBar).setTitle(bean.title ?: "")
        // A null is_show becomes "", which is not "N", so the submit button then sends data.
        isShow = bean.is_show ?: ""//显示简历页面
        val xbBanner = mView.findViewById<XBanner>(R.id.xbBanner)
        // The banner is hidden first and shown again only when the response has at least one ad.
        xbBanner.visibility = View.GONE
        val ad_top = bean.ad_top
        if (ad_top != null && ad_top.isNotEmpty()) {
            mAdTop = ad_top
            xbBanner.visibility = View.VISIBLE
            // Banner size comes from the first ad's width and height strings and applies to every
            // slide.
            ThrowLayoutUtils.setViewSize(xbBanner, ad_top[0].ad_pic_width ?: "", ad_top[0].ad_pic_height ?: "")
            xbBanner.setAutoPlayAble(true)
            xbBanner.setBannerData(ad_top)
            xbBanner.loadImage { banner: XBanner?, model: Any?, view: View?, position: Int ->
                val imageView: ImageView = view as ImageView
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // Each slide loads the picture of the ad at the same position, cropped to fill the
                // view.
                GlideUtils.glide(xbBanner.context, ad_top[position].ad_pic, imageView);
            }
            // A tap passes that ad's action, id and text to jump, with nulls turned into "".
            xbBanner.setOnItemClickListener { banner: XBanner?, model: Any?, view: View?, position: Int ->
                activity.jump(ad_top[position].ad_go_action ?: "",
                        ad_top[position].ad_go_action_id ?: "",
                        ad_top[position].ad_go_action_text ?: "")

            }
        }
    }

    /**
     * These list and price callbacks only call the interface defaults; this screen acts only on
     * the load and submit results.
     */
    override fun onAdultEducationSignUpListSuccess(bean: AdultEducationSignUpListRsp) {
        super.onAdultEducationSignUpListSuccess(bean)
    }

    override fun onAdultEducationSignUpListFail() {
        super.onAdultEducationSignUpListFail()
    }

    override fun onAdultEducationPublicityListSuccess(bean: AdultEducationPublicityListRsp) {
        super.onAdultEducationPublicityListSuccess(bean)
    }

    override fun onAdultEducationPublicityListFail() {
        super.onAdultEducationPublicityListFail()
    }


    /**
     * Opens the resume page with the baoming_id from the response rather than mBaoMineId, and this
     * screen stays open under it.
     */
    override fun onAdultEducationInfoSubmitSuccess(bean: AdultEducationInfoSubmitRsp) {
        super.onAdultEducationInfoSubmitSuccess(bean)
        ARouter.getInstance()
                .build("/coach/AdultEducationEditJianliActivity")
                .withString("ACTION_ID", bean.baoming_id ?: "")
                .withString("ACTION_TEXT", mExamId)
                .withString("isShowBt", isShow)
                .navigation()
    }


    override fun onBaoMineRecordListSuccess(bean: BaoMineRecordListRsp) {
        super.onBaoMineRecordListSuccess(bean)
    }

    override fun onBaoMineRecordListFail() {
        super.onBaoMineRecordListFail()
    }

    override fun onExamPriceSuccess(bean: ExamPriceRsp) {
        super.onExamPriceSuccess(bean)
    }

    override fun onCultureColleageShListSuccess(bean: CultureColleageShListRsp) {
        super.onCultureColleageShListSuccess(bean)
    }

    override fun onCultureColleageShListFail() {
        super.onCultureColleageShListFail()
    }

    override fun onTicketNumerListFail() {
        super.onTicketNumerListFail()
    }

    override fun onTicketNumerListSuccess(bean: TickerNumerListRsp) {
        super.onTicketNumerListSuccess(bean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resizing the window for the keyboard keeps lower input rows reachable while typing.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)//设置键盘模式
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when an exam id exists and the screen was not just returning from the
        // camera or gallery; the flag is reset so the following resume reloads again.
        if (mExamId.isEmpty() || onActivityResult) {//没有考试ID或刚从相机、相册返回时不刷新
            onActivityResult = false
        } else {
            initRequest()
        }

    }

    companion object {
        /**
         * Intent extra key for the status; initViews reads it, then replaces the value based on
         * exam_id.
         */
        const val ISHIGHEDUCATIONSTATUS = "mIsHighEducationStatus"
    }
}
