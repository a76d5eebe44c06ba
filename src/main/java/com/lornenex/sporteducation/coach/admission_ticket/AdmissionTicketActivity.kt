/*
 * Shows an exam admission ticket as a two-page card, and lets the user preview it full screen or
 * save it as an image. Loading runs through the base class as three tagged stages, always in the
 * order main, photo, content, across getRequest, onLoadStep1InBackgroundThread and
 * onLoadStep2InUIThread. The main stage parses the ticket JSON into ticketBeans. The photo stage
 * decodes the one-inch photo. The content stage binds both pages and attaches the card. The card
 * view is inflated and laid out off-screen in onCreate, and preview, save and content binding each
 * re-render it into the shared ticketBitmap. Saving needs write-storage permission; when it is
 * missing, the save resumes from the permission callback.
 */
package com.lornenex.sporteducation.coach.admission_ticket

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bm.library.PhotoView
import com.lornenex.baselib.utils.ActivityDialogLifecycleImpl
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.onEventMobClick
import com.lornenex.common.saveToPhoto
import com.lornenex.common.show
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.ad.AdLayoutContainer
import com.lornenex.sporteducation.libs.PhotoOrCameraUtil
import com.lornenex.sporteducation.libs.activity.ActivityBaseNeedExtends
import com.lornenex.sporteducation.utils.DateUtil
import com.lornenex.sporteducation.utils.FileUtils
import com.lornenex.sporteducation.utils.checkResponse
import com.alranex.utils.PicUtils
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.utils.QuickWorkUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 准考证
 */
class AdmissionTicketActivity : ActivityBaseNeedExtends(), AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Log tag, used only by the media-scan callback after a saved JPEG is scanned.
     */
    private val logTag = "AdmissionTicketActivity"

    override fun getLayoutResId(): Int = R.layout.activity_admission_ticket

    /**
     * Request tags. getRequest and both load steps branch on these values, and each stage's UI
     * step passes the next tag on, so the stages run main, then photo, then content.
     */
    private val mainRequestTag = 0
    private val photoRequestTag = 1
    private val contentRequestTag = 2

    /**
     * Parsed main response. It is cleared at the start of every main request and set only when
     * checkResponse accepts the data. The photo URL, the content stage, the page bindings and the
     * saved file name all read from it.
     */
    private var ticketBeans : AdmissionTicketBeans? = null

    override fun initViews() {
    }


    /**
     * Holds the absolute path of the JPEG copy once that file is written and readable; it stays
     * empty otherwise.
     */
    private var savedImagePath: String = ""
    /**
     * Snapshot of examInfoContainer made by PicUtils.viewSaveToImage. Preview, save and the
     * content stage each overwrite it, but only the content stage recycles the previous bitmap
     * first.
     */
    private var ticketBitmap: Bitmap? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initGoBack()

        // Inflated with no parent, so the card stays detached until the content stage adds it to
        // layContext. The left and right page groups are looked up once here and reused by every
        // bind.
        examInfoContainer = layoutInflater.inflate(R.layout.layout_exam_info_virtual_card, null, false) as ViewGroup
        leftPage = examInfoContainer.findViewById<ViewGroup>(R.id.container_exam_info_left)
        rightPage = examInfoContainer.findViewById<ViewGroup>(R.id.container_exam_info_right)


        // UNSPECIFIED mode lets the card take its own wanted size; the 2048 is only a hint that
        // this mode does not enforce.
        examInfoContainer.measure(
            View.MeasureSpec.makeMeasureSpec(1024 * 2, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(1024 * 2, View.MeasureSpec.UNSPECIFIED)
        )
        // Gives the detached card real bounds at its measured size, so it can be drawn into a
        // bitmap before it is ever attached to the window.
        examInfoContainer.layout(
            0, 0, examInfoContainer.measuredWidth, examInfoContainer.measuredHeight
        )
        // The download button goes through the permission check, and the save starts only after
        // that check passes.
        findViewByIdCached<Button>(
            this, R.id.view_exam_info_download, Button::class.java
        )!!.setOnClickListener {
            checkStoragePermissionAndSave()
        }

        // Tapping either the card image or the card itself opens the full-screen preview of a
        // fresh snapshot.
        findViewByIdCached<ImageView>(
            this, R.id.view_exam_info_card_image, ImageView::class.java
        )!!.setOnClickListener {
            showPreviewDialog()
        }
        examInfoContainer.setOnClickListener {
            showPreviewDialog()
        }
        // Starts the load chain with the main tag.
        setStatefulFlags(true, true, mainRequestTag)
    }

    /**
     * Request code matched in onRequestPermissionsResult to resume the save after the user
     * answers.
     */
    private val permissionRequestCode = 100
    /**
     * If storage permission is already granted, it saves at once. Otherwise it asks for the
     * permission, and saveTicketImage is then called from onRequestPermissionsResult only on a
     * grant.
     */
    private fun checkStoragePermissionAndSave() {
        // 检查权限
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 申请权限
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), permissionRequestCode
            )
        } else {
            saveTicketImage()
        }
    }

    /**
     * Re-renders the card, then runs two writes on the IO dispatcher: saveToPhoto through the
     * content resolver, then a JPEG copy under PhotoOrCameraUtil's root dir followed by a media
     * scan. Any exception from either write ends in the "保存失败" dialog on the UI thread.
     */
    private fun saveTicketImage() {
        ticketBitmap = PicUtils.viewSaveToImage(examInfoContainer)
        // A null snapshot means there is no card content to save, so the user is told to load the
        // ticket first.
        if (ticketBitmap == null) {
            QuickWorkUtils.showMessage(this, "请先获取准考证信息", true, "知道了", null)
        } else {
            onEventMobClick("CJJLY_ZKZ_ATD")
            showProgress()
            GlobalScope.launch(Dispatchers.Main) {
                val job = launch(Dispatchers.IO) {
                    try {
                        val date = DateUtil.formatNow("yyyy-MM-dd HH:mm:ss")
                        // Stripping spaces, dashes and colons turns the yyyy-MM-dd HH:mm:ss stamp
                        // into 14 bare digits, in the form yyyyMMddHHmmss.
                        val dateString = date.replace(" ", "").replace("-", "").replace(":", "")
                        // With no realname, the name part is empty, so the file name starts with
                        // "_准考证_" followed by the digits.
                        val name = ticketBeans?.data?.left?.realname ?: ""

                        val photoName = "${name}_准考证_${dateString}"
                        ticketBitmap?.saveToPhoto(
                            photoName,
                            contentResolver
                        )
                        // The success dialog is shown right after the gallery write, before the
                        // JPEG copy below is attempted. The dialog helper also hides the progress.
                        showMessageDialog3("图片已成功保存至相册，请查收！")
                        val dir = PhotoOrCameraUtil.makeRootDir(
                            this@AdmissionTicketActivity, true
                        )
                        val file = File(dir, "${photoName}.jpg")
                        val path = file.absolutePath
                        // The path is kept and scanned only if the bitmap write reports success
                        // and the file exists, is a regular file and is readable. If the write
                        // succeeds but the file fails those checks, the path is shown to the user
                        // instead.
                        if (FileUtils.saveBitmapToFile(ticketBitmap, path)) {
                            if (file.exists() && file.isFile && file.canRead()) {
                                savedImagePath = path
                                MediaScannerConnection.scanFile(this@AdmissionTicketActivity,
                                    arrayOf(path),
                                    arrayOf("image/jpeg")
                                ) { scannedPath, _ ->
                                    LogUtils.debug(logTag, "path: $scannedPath")
                                }
                            } else {
                                showMessageDialog3("已保存到$path")
                            }
                        } else {
                            showMessageDialog3("保存失败")
                        }

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            showMessageDialog3("保存失败")
                        }
                    }
                }
                // 等待协程完成
                job.join()
            }

        }
    }


    /**
     * The main stage builds a GET from the stored uid and the enrollment id extra, and either
     * falls back to an empty string when missing. The photo stage GETs the an_inch_photo URL, or
     * an empty string if the ticket has none. The content stage, and any other tag, gets null.
     */
    override fun getRequest(requestBuilder: Request.Builder, tag: Int): Request? {
        if (tag == mainRequestTag) {
            // Clearing the old result first means a failed main load cannot leave stale ticket
            // data for the later stages to bind.
            ticketBeans = null
            val uid = SPUtils.getString2("uid", "")
            val enroll_id = intent.getStringExtra(baomingIdKey) ?: ""
            return QuickWorkUtils.buildGetRequest(requestBuilder, OkNetUrl.buildMyTicketUrl(uid, enroll_id))
        } else if (tag == photoRequestTag) {
            return QuickWorkUtils.buildGetRequest(
                requestBuilder, ticketBeans?.data?.left?.an_inch_photo ?: ""
            )
        }
        return null
    }

    override fun createPresenter() {

    }

    /**
     * Returns 1 on success, -1 on failure and 0 for an unknown tag. The UI step counts main and
     * content as done when the result is above -1, but photo only when it is above 0.
     */
    @Throws(IOException::class)
    override fun onLoadStep1InBackgroundThread(
        body: ResponseBody?,
        response: Response?,
        data: String?,
        tag: Int,
        step1Result: Step1Result
    ): Int {
        if (tag == mainRequestTag) {
            val res = body?.string() ?: ""
            val dt = QuickWorkUtils.parseJson(
                res, AdmissionTicketBeans::class.java
            )
            // showErrorMessage receives the raw body of every main response, before checkResponse
            // decides whether the data is usable.
            QuickWorkUtils.showErrorMessage(
                this@AdmissionTicketActivity, res, false, "确定", null
            )
            if (checkResponse(dt, AdmissionTicketBeans::class.java) != null) {
                // The server text carries a literal backslash-n, which is turned into a real
                // newline so the note breaks into lines. For example, "a\\nb" becomes "a" and "b"
                // on two lines.
                val note_text = dt?.data?.right?.note_text ?: ""
                dt?.data?.right?.note_text = note_text.replace("\\n", "\n")
                // exam_rule_content is rewritten only when it is non-empty, so a null value stays
                // null; bindRightPage later uses that to keep the rule block hidden.
                dt?.data?.right?.apply {
                    val content = exam_rule_content
                    if (!content.isNullOrEmpty()) {
                        exam_rule_content = content.replace("\\n", "\n")
                    }
                }
                ticketBeans = dt
                return 1
            } else {
                return -1
            }
        } else  if (tag == photoRequestTag) {
            // The decoded Bitmap travels to the UI step in step1Result.errorMessage. Any body
            // yields 1 even if decoding returns null, and the UI step then skips a null through
            // its safe cast.
            body?.bytes()?.let {
                step1Result.errorMessage = BitmapFactory.decodeByteArray(it, 0, it.size)
                return 1
            }
            return -1
        } else if (tag == contentRequestTag) {
            // The content stage makes no network call. It only re-checks the ticketBeans kept by
            // the main stage.
            val dt = ticketBeans
            if (checkResponse(dt, AdmissionTicketBeans::class.java) != null) {
                return 1
            } else {
                return -1
            }
        }
        return 0
    }


    /**
     * Lower bound on the number of rows in the subject list, used by bindLeftPage.
     */
    companion object {
        // 准考信息所需的科目行数
        private const val MIN_SUBJECT_ROWS = 3
    }

    /**
     * Applies each stage's result on the UI thread and moves the chain to the next tag.
     */
    override fun onLoadStep2InUIThread(
        result: Int,
        tag: Int,
        step1Result: Step1Result
    ) {
        if (tag == mainRequestTag) {
            // On success it sets the page title and moves on to the photo stage. On failure it
            // shows the server's message, or "获取准考证信息异常" when that message is empty.
            if (result > -1) {
                ticketBeans?.data?.apply {
                    this@AdmissionTicketActivity.title = page_title ?: ""
                }
                applyStatefulState(true, false, photoRequestTag)
            } else {
                setStatefulMessage(
                    R.id.statefulLayout, ticketBeans?.message.takeUnless {
                        TextUtils.isEmpty(it)
                    } ?: "获取准考证信息异常", tag
                )
            }
        } else  if (tag == photoRequestTag) {
            // A missing or undecodable photo does not stop the chain: the content stage is started
            // either way, so the ticket still shows, just without the photo.
            if (result > 0) {
                val bitmap = step1Result.errorMessage as? Bitmap
                if (bitmap != null) {
                    findLeftViewById<ImageView>(
                        R.id.view_one_inch_photo
                    )?.setImageBitmap(bitmap)
                }
            }
            applyStatefulState(false, true, contentRequestTag)
        } else if (tag == contentRequestTag) {
            if (result > -1) {
                ticketBeans?.data?.apply {
                    this@AdmissionTicketActivity.title = page_title ?: ""
                    left?.let {
                        bindLeftPage(it)
                    }
                    right?.let {
                        bindRightPage(it)
                    }
                    ad_bottom?.let {
                        val adParent =
                            findViewByIdCached<AdLayoutContainer>(
                            this@AdmissionTicketActivity, R.id.view_ad_center, AdLayoutContainer::class.java)!!
                        adParent.setAdSourse(it)
                    }

                    // Index 0 places the card beneath any other children of layContext.
                    findViewByIdCached<FrameLayout>(
                        this@AdmissionTicketActivity, R.id.layContext, FrameLayout::class.java
                    )!!.addView(examInfoContainer, 0)

                }
                // The old snapshot is recycled and replaced by a render of the freshly bound card,
                // so a later preview or save starts from current data.
                ticketBitmap?.recycle()
                ticketBitmap = null
                ticketBitmap = PicUtils.viewSaveToImage(examInfoContainer)
                showStatefulState(R.id.statefulLayout)
            } else {
                // The failure message is tied to mainRequestTag, which is the only tag mapped to
                // statefulLayout in registerTagAndStatefulContact.
                setStatefulMessage(
                    R.id.statefulLayout, ticketBeans?.message.takeUnless {
                        TextUtils.isEmpty(it)
                    } ?: "获取准考证信息异常", mainRequestTag
                )
            }
        }
    }

    /**
     * Only the main tag is mapped to statefulLayout; the photo and content stages have no layout
     * of their own here.
     */
    override fun registerTagAndStatefulContact(tagAndStatefulLayoutResIds: HashMap<Int, Int>) {
        tagAndStatefulLayoutResIds[mainRequestTag] = R.id.statefulLayout
    }

    override fun registerStatefulLayout(statefulLayoutResIds: HashSet<Int>) {
        statefulLayoutResIds.add(R.id.statefulLayout)
    }

    /**
     * Opens a full-window dialog showing a fresh snapshot of the card in a PhotoView over a dim
     * background. If the snapshot is null, no dialog opens. A tap on the background or a long
     * press on the image closes it.
     */
    private fun showPreviewDialog() {
        ticketBitmap = PicUtils.viewSaveToImage(examInfoContainer)
        if (ticketBitmap == null) return

        val dialog = Dialog(this, R.style.ZyDialogFullWindowsNoTitle)
        val layout = FrameLayout(this)
        layout.layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout.setBackgroundColor(resources.getColor(R.color.transgray80))
        layout.setOnClickListener {
            dismissDialog(dialog)
        }
        val pv = PhotoView(this)
        // Returning true consumes the long press, so it does nothing beyond closing the dialog.
        pv.setOnLongClickListener {
            dismissDialog(dialog)
            true
        }
        pv.enable()
        layout.addView(pv)
        pv.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        pv.scaleType = ImageView.ScaleType.FIT_CENTER
        pv.setImageBitmap(ticketBitmap)
        dialog.setContentView(layout)
        ActivityDialogLifecycleImpl.getInstance().showDialog(this, dialog)
    }

    /**
     * The isShowing guard lets the background tap and the long press both call this without
     * dismissing twice.
     */
    private fun dismissDialog(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }


    /**
     * Set in onCreate before any click or load callback runs; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var examInfoContainer: ViewGroup
    private lateinit var leftPage: ViewGroup
    private lateinit var rightPage: ViewGroup

    /**
     * The cast is unchecked, so asking for the wrong view type fails only where the result is
     * used, with a ClassCastException.
     */
    private fun <T : View> findLeftViewById(@IdRes id: Int): T? {
        return findViewIn<View>(leftPage, id) as T?
    }

    private fun <T : View> findRightViewById(@IdRes id: Int): T? {
        return findViewIn<View>(rightPage, id) as T?
    }

    /**
     * Fills the left page's fields with trimmed values, using empty text for null. It rebuilds the
     * subject rows from scratch and sets both titles untrimmed.
     */
    @SuppressLint("SetTextI18n")
    private fun bindLeftPage(data: AdmissionTicketBeans.DataBean.LeftBean) {

        findLeftViewById<TextView>(R.id.view_value_examination_number)?.let {
            it.text = data.examinee_number?.trim() ?: ""
        }
        findLeftViewById<TextView>(R.id.view_value_name)?.let {
            it.text = data.realname?.trim() ?: ""
        }
        findLeftViewById<TextView>(R.id.view_value_sex)?.let {
            it.text = data.sex?.trim() ?: ""
        }
        findLeftViewById<TextView>(R.id.view_value_id_card)?.let {
            it.text = data.idcard?.trim() ?: ""
        }
        findLeftViewById<TextView>(R.id.view_value_testing_center_name)?.let {
            it.text = data.exam_url?.trim() ?: ""
        }
        // The underline spans the whole trimmed address; an empty address gives an empty,
        // zero-length span.
        findLeftViewById<TextView>(R.id.view_value_testing_center_address)?.let {
            val spanText = data.address?.trim() ?: ""
            val spannableString = SpannableString(spanText)
            spannableString.setSpan(
                UnderlineSpan(),
                0,
                spanText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = spannableString
        }
        findLeftViewById<TextView>(R.id.view_value_test_date)?.let {
            it.text = data.exam_time?.trim() ?: ""
        }

        // 填充多科目容器
        findLeftViewById<LinearLayout>(R.id.container_subs)?.let { container ->
            container.removeAllViews()

            // With no subjects, one invisible row is added so the container still takes up the
            // height of a single row.
            if (ListUtils.isListEmpty(data.sub)) {
                // 当sub为空时，插入一个空布局
                val emptyLayout =
                    layoutInflater.inflate(R.layout.item_admission_ticket_sub, container, false)
                emptyLayout.visibility = View.INVISIBLE
                container.addView(emptyLayout)

            } else {
                // maxLen is the length of the longest trimmed subject name. For example, names
                // "ab" and "abcde" give 5. setEms(5) on every key label makes all the label
                // columns the same width, so the values line up.
                val maxLen = data.sub?.fold(0) { acc, subBean ->
                    val s = (subBean.subject_name?.trim() ?: "")
                    if (acc < s.length) {
                        s.length
                    } else {
                        acc
                    }
                } ?: 0
                // 插入实际科目项
                data.sub?.forEach { subBean ->
                    val subView =
                        layoutInflater.inflate(R.layout.item_admission_ticket_sub, container, false)
                    findViewIn<TextView>(subView, R.id.view_key_subject_name)?.apply {
                        this.setEms(maxLen)
                        val subject_name = subBean.subject_name?.trim() ?: ""
                        text = "$subject_name:"
                    }
                    findViewIn<TextView>(subView, R.id.view_value_exam_number)?.apply {
                        text = subBean.exam_number?.trim() ?: ""
                    }
                    findViewIn<TextView>(subView, R.id.view_value_seat_number)?.apply {
                        text = subBean.seat_number?.trim() ?: ""
                    }
                    findViewIn<TextView>(subView, R.id.view_value_exam_time)?.apply {
                        text = subBean.subject_exam_time?.trim() ?: ""
                    }
                    container.addView(subView)
                }

                // 不足3行时补充一个占位行
                if (container.childCount < MIN_SUBJECT_ROWS) {
                    val firstSub = data.sub?.getOrNull(0)
                    // 添加不可见的占位项，内容取第一项
                    val placeholderLayout = layoutInflater.inflate(
                        R.layout.item_admission_ticket_sub,
                        container, false
                    )
                    findViewIn<TextView>(placeholderLayout, R.id.view_key_subject_name)?.apply {
                        val subject_name = firstSub?.subject_name?.trim() ?: ""
                        text = "$subject_name:"
                    }
                    findViewIn<TextView>(placeholderLayout, R.id.view_value_exam_number)?.apply {
                        text = firstSub?.exam_number?.trim() ?: ""
                    }
                    findViewIn<TextView>(placeholderLayout, R.id.view_value_seat_number)?.apply {
                        text = firstSub?.seat_number?.trim() ?: ""
                    }
                    findViewIn<TextView>(placeholderLayout, R.id.view_value_exam_time)?.apply {
                        text = firstSub?.subject_exam_time?.trim() ?: ""
                    }
                    placeholderLayout.visibility = View.INVISIBLE
                    container.addView(placeholderLayout)
                }
            }
        }

        findLeftViewById<TextView>(R.id.view_exam_info_card_title)?.let {
            it.text = data.title
        }

        findLeftViewById<TextView>(R.id.view_exam_info_card_title_2)?.let {
            it.text = data.title2
        }
    }

    /**
     * Sets the note and both titles directly. The third title and the rule block are only made
     * visible when their text is non-empty; nothing here hides them again, so otherwise they keep
     * whatever visibility the layout gives them.
     */
    private fun bindRightPage(data: AdmissionTicketBeans.DataBean.RightBean) {
        findRightViewById<TextView>(R.id.view_note_text)?.let {
            it.text = data.note_text
        }
        findRightViewById<TextView>(R.id.view_exam_info_card_title)?.let {
            it.text = data.title
        }
        findRightViewById<TextView>(R.id.view_exam_info_card_title_2)?.let {
            it.text = data.title2
        }
        data.exam_content_title.takeIf { it?.isNotEmpty() == true }?.let { contentTitle ->
            findRightViewById<TextView>(R.id.view_exam_info_card_title_3)?.show()

            findRightViewById<TextView>(R.id.view_exam_info_card_title_3)?.let {
                it.text = contentTitle
            }
        }

        data.exam_rule_content.takeIf { it?.isNotEmpty() == true }?.let { ruleContent ->
            findRightViewById<View>(R.id.view_note_text2root)?.show()
            findRightViewById<TextView>(R.id.view_note_text2)?.show()
            findRightViewById<TextView>(R.id.view_note_text2)?.let {
                it.text = ruleContent
            }
        }
    }

    /**
     * 隐藏进度并显示提示弹窗
     */
    private fun showMessageDialog3(message: String) {
        this.hideProgress()
        QuickWorkUtils.showMessage(this@AdmissionTicketActivity, message, true, "知道了", null)
    }

    /**
     * Only this activity's storage request code is handled. The first WRITE_EXTERNAL_STORAGE entry
     * decides the outcome: a grant resumes saveTicketImage, and a denial shows "获取读写存储卡权限失败".
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            permissionRequestCode -> {
                for (i in permissions.indices) {
                    if (permissions[i] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                        // The loop returns after the first
                        // storage-permission entry it finds.
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            saveTicketImage()
                        } else {
                            QuickWorkUtils.showMessage(this, "获取读写存储卡权限失败", true, "知道了", null)
                        }
                        return
                    }
                }
            }
        }

    }

}
