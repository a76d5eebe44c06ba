/*
 * Shows a form of several steps for athlete information, with the rows the server sends listed in
 * a RecyclerView between a banner header and a submit footer. The step read from the Intent picks
 * one of three presenter calls to load the rows, and showInfoInput replaces items with the
 * response. Pickers and photo dialogs write the user's choices back into the matching ListData
 * row. The footer button then checks required rows, gathers values and files, and sends them with
 * the step's presenter call. Fields such as currentPosition, pictureType and the chosen indexes
 * carry state from one click handler to a later callback.
 */
package com.lornenex.module.athlete_walk.ui.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.UcropUtils
import com.lornenex.common.utils.CacheActivity
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.athlete_walk.adapter.AthleteWalkInfoInputAdapter
import com.lornenex.module.athlete_walk.model.AthleteWakInfoInputRsp
import com.lornenex.module.athlete_walk.model.AthleteWakInfoSubmitRsp
import com.lornenex.module.athlete_walk.model.AthleteWalkDetailRsp
import com.lornenex.module.athlete_walk.model.AthleteWalkDownloadInfoRsp
import com.lornenex.module.athlete_walk.model.AthleteWalkProgressInfoRsp
import com.lornenex.module.athlete_walk.model.ListData
import com.lornenex.module.athlete_walk.model.TypeMore
import com.lornenex.module.athlete_walk.model.TypeMores
import com.lornenex.module.athlete_walk.presenter.AthleteWalkApiPresenter
import com.lornenex.module.athlete_walk.view.AthleteWalkApiView
import com.lornenex.module.viprenew.ui.activity.startOrderPay
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.alranex.utils.DateUtil
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import com.luck.picture.lib.config.PictureMimeType
import com.wildma.idcardcamera.camera.IDCardCamera
import com.yalantis.ucrop.UCrop
import kotlinx.android.synthetic.main.activity_atlete_walk_info_input.*
import kotlinx.android.synthetic.main.footer_atlete_walk_submit.view.*
import kotlinx.android.synthetic.main.header_atlete_walk_banner.view.*
import java.io.File
import java.util.Date

/**
 * Implements AthleteWalkApiView, so presenter results come back through the show* overrides
 * further down.
 */
class AthleteWalkInfoInputActivity : RootActivity<AthleteWalkApiView, AthleteWalkApiPresenter>(),
    AthleteWalkApiView {
    companion object {}

    /**
     * Built in initView over the same items list the activity edits in place, so each change to
     * items needs a notifyDataSetChanged.
     */
    private lateinit var adapter: AthleteWalkInfoInputAdapter

    /**
     * Used only for the load request and holds just uid and athlete_info_id.
     */
    private val requestParams = mutableMapOf<String, String>()
    /**
     * Form rows that serve as both the adapter's data and the source of submitted values;
     * showInfoInput replaces them and pickers mutate them.
     */
    private val items = ArrayList<ListData>()
    /**
     * Filled from the type_more of the chosen exercise_class option; while null or empty, the
     * exercise_class_number picker is refused.
     */
    private var exerciseClassOptions: List<TypeMores>? = null
    /**
     * Filled from the chosen college entry's type_more; when empty, the profession row falls back
     * to its own options.
     */
    private var professionOptions: List<TypeMores>? = null

    // 运动员等级
    private var exerciseClassIndex = -1

    /**
     * Set from rsp.is_update; the value "N" makes the footer button skip validation and only move
     * to the next step.
     */
    private var isUpdate = ""

    /**
     * Inflated in initView before any load starts, because showInfoInput writes into both views.
     */
    private lateinit var headerView: View
    private lateinit var footerView: View

    private var uid = ""

    // 赛事类型
    private var eventTypeIndex = -1

    // 报考学校
    private var collegeIndex = -1

    // 当前操作
    private var currentPosition = -1

    // 当前上传的图片类型 人像面0，国徽面1，证件照2，扫描件3，曾用名4
    private var pictureType = -1

    // 1:第一步个人信息，2:第二步检测成绩
    private var step = 1
    /**
     * Id from the Intent, sent with both the load and the submit requests.
     */
    private var athleteInfoId = ""
    /**
     * Id returned by the load response; used only when isUpdate is "N" to open the next step.
     */
    private var resultAthleteInfoId = ""

    // 提交的参数和图片
    private val parameterMap = mutableMapOf<String, String>()
    /**
     * Keyed by row name or name_2. This map and parameterMap are never cleared, so entries from an
     * earlier press stay in them.
     */
    private val fileMap = mutableMapOf<String, File>()


    override fun getLayoutResId(): Int = R.layout.activity_atlete_walk_info_input

    override fun createPresenter() {
        presenter = AthleteWalkApiPresenter()
    }

    /**
     * Adds the activity to CacheActivity once, reads the step (default 1) and id, then builds the
     * views before loading data.
     */
    override fun initViews() {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this)
        }
        // Steps 1, 2 and 3 each choose a different presenter call in initData and on submit; any
        // other value loads and submits nothing.
        step = intent?.getIntExtra("STEP", 1) ?: 1
        athleteInfoId = intent?.getStringExtra("athlete_info_id") ?: ""
        initTitleBarListener(titleBar)
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        uid = SPUtils.getUid()
        requestParams["uid"] = uid
        requestParams["athlete_info_id"] = athleteInfoId
        when (step) {
            1 -> presenter.loadWalkInfoInput(requestParams, true)
            2 -> presenter.requestWalkInfoInput(requestParams, true)
            3 -> presenter.loadWalkInfoInputAlt(requestParams, true)
        }
    }

    /**
     * The footer button either just advances (when isUpdate is "N") or validates and submits every
     * row.
     */
    private fun initListener() {
        footerView.btRegister.setOnClickListener {
            // No upload in this branch: step 1 opens step 2, step 2 opens step 3, and step 3
            // closes the activities held by CacheActivity.
            if (TextUtils.equals(isUpdate, "N")) {
                when (step) {
                    1 -> startAthleteWalkInfoInput(2, resultAthleteInfoId)
                    2 -> startAthleteWalkInfoInput(3, resultAthleteInfoId)
                    3 -> CacheActivity.finishActivity()
                }
                return@setOnClickListener
            }
            parameterMap["uid"] = uid
            parameterMap["athlete_info_id"] = athleteInfoId

            for (item in items) {
                when (item.type) {
                    "input", "select", "date" -> {
                        // The adapter keeps typed text in value_name; an input sends what it shows.
                        if (item.type == "input") item.value = item.value_name
                        // A required row with an empty value stops the whole submit. The message
                        // is "请输入" for input rows or "请选择" otherwise, then name_cn with both colon
                        // forms removed.
                        if (item.is_select == "Y") {
                            if (item.value.isNullOrEmpty()) {
                                showMessageDialog(
                                    (if (item.type == "input") "请输入" else "请选择") + item.name_cn?.replace(
                                        ":", ""
                                    )?.replace("：", "")
                                )
                                return@setOnClickListener
                            }
                        }
                        // A null name becomes the key "", so two rows without a name overwrite
                        // each other.
                        parameterMap[item.name ?: ""] = item.value ?: ""
                    }

                    else -> {
                        // Rows of any other type add only files: filePic under name and filePic_2
                        // under name_2. A row with no new photo adds nothing.
                        item.filePic?.let { fileMap[item.name ?: ""] = it }
                        item.filePic_2?.let { fileMap[item.name_2 ?: ""] = it }
                    }
                }
            }
            // The same step number that chose the load call now chooses the upload call, sending
            // both maps.
            when (step) {
                1 -> presenter.uploadWalkInfo(parameterMap, fileMap, true)
                2 -> presenter.submitWalkRecord(parameterMap, fileMap, true)
                3 -> presenter.uploadWalkInfoWithRx(parameterMap, fileMap, true)
            }
        }
    }

    /**
     * The header and footer are attached to the adapter before it goes to rvList, and item clicks
     * go through one child-click handler.
     */
    private fun initView() {
        headerView = View.inflate(this, R.layout.header_atlete_walk_banner, null)
        footerView = View.inflate(this, R.layout.footer_atlete_walk_submit, null)
        adapter = AthleteWalkInfoInputAdapter(items)
        adapter.addHeaderView(headerView)
        adapter.addFooterView(footerView)
        rvList.adapter = adapter
        rvList.layoutManager = LinearLayoutManager(activity)

        // Each photo branch saves the row position and a pictureType before opening a dialog,
        // because onActivityResult needs both to know which row and which file slot to fill.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivScanPhoto -> {
                    if (TextUtils.equals(items[position].is_allow_edit, "N")) {
                        toast("不可编辑")
                        return@setOnItemChildClickListener
                    }
                    currentPosition = position
                    pictureType = 3
                    // Crop is off in the dialog here because scan copies (pictureType 3) are
                    // cropped afterwards by UcropUtils in onActivityResult.
                    TakePhotoUtils.setEnableCrop(false).setWithAspectRatio(103, 138)
                        .setOpenGallery(PictureMimeType.ofImage()).showDialog(this)
                }
                R.id.etSelectKey -> {
                    if (TextUtils.equals(items[position].is_allow_edit, "N")) {
                        toast("不可编辑")
                        return@setOnItemChildClickListener
                    }
                    // 通过name来判断
                    if ("exercise_class_number" == items[position].name) {
                        if (exerciseClassOptions.isNullOrEmpty()) {
                            toast("请先选择运动员等级")
                            return@setOnItemChildClickListener
                        }
                        showExerciseClassPicker(exerciseClassOptions!!, position)
                        return@setOnItemChildClickListener
                    }
                    // 赛事名称和排名
                    if ("event_name" == items[position].name || "event_rank" == items[position].name) {
                        if (eventTypeIndex < 0) {
                            toast("请先选择赛事类型")
                            return@setOnItemChildClickListener
                        }
                        items[position].type_more_new?.get(eventTypeIndex)?.let { showEventTypePicker(it, position) }
                        return@setOnItemChildClickListener
                    }
                    // 比赛时间
                    if ("event_time" == items[position].name) {
                        showTimePicker(position)
                        return@setOnItemChildClickListener
                    }
                    // 报考专业
                    if ("profession" == items[position].name) {
                        // Options from the chosen college take priority. If no college was picked
                        // in this screen, or its list is empty, the item's own type_more is used
                        // instead. The toast appears only when both are empty.
                        if (professionOptions.isNullOrEmpty() && items[position].type_more.isNullOrEmpty()) {
                            toast("请先选择报考学校")
                            return@setOnItemChildClickListener
                        }
                        if (!professionOptions.isNullOrEmpty()) {
                            showProfessionPicker(professionOptions!!, position)
                            return@setOnItemChildClickListener
                        } else {
                            items[position].type_more?.let { select(it, position) }
                        }
                        return@setOnItemChildClickListener
                    }
                    // Every other selectable row uses the general select picker with its own
                    // type_more.
                    items[position].type_more?.let { select(it, position) }
                }

                R.id.ivIdPhoto -> {
                    if (TextUtils.equals(items[position].is_allow_edit, "N")) {
                        toast("不可编辑")
                        return@setOnItemChildClickListener
                    }
                    currentPosition = position
                    pictureType = 2
                    // The ID photo is cropped at 103:138 and stored in filePic (pictureType 2).
                    TakePhotoUtils.setEnableCrop(true).setWithAspectRatio(103, 138)
                        .setOpenGallery(PictureMimeType.ofImage()).showDialog(this)
                }

                R.id.ivNationalEmblem -> {
                    if (TextUtils.equals(items[position].is_allow_edit, "N")) {
                        toast("不可编辑")
                        return@setOnItemChildClickListener
                    }
                    currentPosition = position
                    pictureType = 1
                    // The national emblem side goes to filePic_2. The 2 here and the 1 for the
                    // portrait side match the requestCodes handled in onActivityResult's ID-card
                    // branch.
                    TakePhotoUtils.setEnableCrop(true).setWithAspectRatio(158, 100)
                        .setOpenGallery(PictureMimeType.ofImage()).showDialogVerPic(this, 2)
                }

                R.id.ivPortraitface -> {
                    if (TextUtils.equals(items[position].is_allow_edit, "N")) {
                        toast("不可编辑")
                        return@setOnItemChildClickListener
                    }
                    currentPosition = position
                    pictureType = 0
                    TakePhotoUtils.setEnableCrop(true).setWithAspectRatio(158, 100)
                        .setOpenGallery(PictureMimeType.ofImage()).showDialogVerPic(this, 1)
                }

                // The former-name photo is cropped square and stored in filePic_2 (pictureType 4).
                R.id.ivCengyongming -> {
                    if (TextUtils.equals(items[position].is_allow_edit, "N")) {
                        toast("不可编辑")
                        return@setOnItemChildClickListener
                    }
                    currentPosition = position
                    pictureType = 4
                    TakePhotoUtils.setEnableCrop(true).setWithAspectRatio(300, 300)
                        .setOpenGallery(PictureMimeType.ofImage()).showDialog(this)
                }
            }
        }
    }

    /**
     * 运动员等级三级联动
     */
    private fun showExerciseClassPicker(list: List<TypeMores>, position: Int) {
        // Only options1 is used. The chosen entry fills three rows in a row: key_name/key_value go
        // to this row, the _2 fields to the next and the _3 fields to the one after.
        val pvOptions = OptionsPickerBuilder(activity) { options1: Int, option2: Int, options3: Int, _ ->
            items[position].value_name = list[options1].key_name
            items[position].value = list[options1].key_value ?: ""
            items[position + 1].value_name = list[options1].key_name_2 ?: ""
            items[position + 1].value = list[options1].key_value_2 ?: ""
            items[position + 2].value_name = list[options1].key_name_3 ?: ""
            items[position + 2].value = list[options1].key_value_3 ?: ""
            adapter.notifyDataSetChanged()
        }
            .setSubmitText("确定")
            .setCancelText("取消")
            .build<TypeMores>()
        // One list only, so the picker shows a single column.
        pvOptions.setPicker(list)
        pvOptions.show()
    }

    /**
     * 赛事名称和排名
     */
    private fun showEventTypePicker(list: List<TypeMore>, position: Int) {
        // Choosing an event_name also rebuilds the event_group row's options from the entry's
        // group_data and clears its shown value.
        val pvOptions = OptionsPickerBuilder(activity) { options1: Int, option2: Int, options3: Int, _ ->
            items[position].value_name = list[options1].key_name
            items[position].value = list[options1].key_value ?: ""
            if(items[position].name=="event_name"){
                items.find { it.name=="event_group" }?.run {
                    type_more = list[options1].group_data?.map { TypeMore(it.key_value,it.key_name) }as ArrayList?
                    value_name = ""
                }
            }
            adapter.notifyDataSetChanged()
        }.setSubmitText("确定").setCancelText("取消").build<TypeMore>()
        pvOptions.setPicker(list)
        pvOptions.show()
    }

    /**
     * 报考专业
     */
    private fun showProfessionPicker(list: List<TypeMores>, position: Int) {
        // Writes the chosen profession's key_name and key_value into the tapped row.
        val pvOptions = OptionsPickerBuilder(activity) { options1: Int, _: Int, _: Int, _ ->
            items[position].value_name = list[options1].key_name
            items[position].value = list[options1].key_value ?: ""
            adapter.notifyDataSetChanged()
        }
            .setSubmitText("确定")
            .setCancelText("取消")
            .build<TypeMores>()
        pvOptions.setPicker(list)
        pvOptions.show()
    }

    /**
     * 时间选择器
     */
    private fun showTimePicker(position: Int) {
        // The picked date is stored as "yyyy-MM-dd" in both value and value_name.
        val pvTime = TimePickerBuilder(
            activity
        ) { date: Date, _: View? ->
            val str = DateUtil.date2Str(date, "yyyy-MM-dd")
            items[position].value_name = str
            items[position].value = str
            adapter.notifyDataSetChanged()
        }.build()
        pvTime.show()
    }


    /**
     * 通用选项选择，并处理联动的选项
     */
    private fun select(list: List<TypeMore>, position: Int) {
        // An empty options list shows a toast naming the row in place of an empty picker.
        if (list.isEmpty()) {
            toast("没有" + items[position].name_cn?.replace("：", "") + "选择项")
            return
        }
        val pvOptions = OptionsPickerBuilder(activity) { options1: Int, _: Int, _: Int, _ ->
            items[position].value_name = list[options1].key_name
            items[position].value = list[options1].key_value ?: ""
            // Choosing key_value "1" for is_realname_before shows the athlete_realname_before
            // label and near_pic's second label; any other value hides both.
            if(items[position].name=="is_realname_before"){
                items.find { it.name=="athlete_realname_before" }?.run { name_cn_show = list[options1].key_value == "1" }
                items.find { it.name=="near_pic" }?.run { name_cn2_show = list[options1].key_value == "1" }
            }
            // A new athlete_project replaces the athlete_small_item options with its own type_more
            // and clears the shown value.
            if(items[position].name=="athlete_project"){
                items.find { it.name=="athlete_small_item" }?.run {
                    val typeMores = list[options1].type_more
                    type_more = typeMores?.map { TypeMore(it.key_value,it.key_name) }as ArrayList?
                    value_name = ""
                }
            }
            // 赛事类型变化时清空赛事名称和排名
            if (TextUtils.equals("event_type", items[position].name)) {
                // Rows are cleared only when a different type is picked, but the index is stored
                // either way. The size checks make sure the next rows exist: with position 3 and
                // size 5, index 4 exists.
                if (options1 != eventTypeIndex) {
                    try {
                        if (items.size >= position + 2 && items[position + 1].name == "event_name") {
                            items[position + 1].value_name = ""
                            items[position + 1].value = ""
                        }
                        if (items.size >= position + 3 && items[position + 2].name == "event_rank") {
                            items[position + 2].value_name = ""
                            items[position + 2].value = ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                eventTypeIndex = options1
            }
            // 报考学校变化时清空报考专业
            if (TextUtils.equals("college", items[position].name)) {
                if (options1 != collegeIndex) {
                    try {
                        if (items.size >= position + 2 && items[position + 1].name == "profession") {
                            items[position + 1].value_name = ""
                            items[position + 1].value = ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A null type_more on the chosen college gives null here, so the profession row
                // falls back to its own options.
                professionOptions = items[position].type_more?.get(options1)?.type_more
                collegeIndex = options1
            }
            // 运动员等级变化时清空后两项
            if (TextUtils.equals("exercise_class", items[position].name)) {
                try {
                    // Choosing a different exercise class clears the two rows after it, because
                    // their values came from the old class's entry.
                    if (exerciseClassIndex != options1) {
                        items[position + 1].value_name = ""
                        items[position + 1].value = ""
                        items[position + 2].value_name = ""
                        items[position + 2].value = ""
                    }
                    exerciseClassOptions = list[options1].type_more
                    exerciseClassIndex = options1
                } catch (e: Exception) {
                    e.printStackTrace()
                    adapter.notifyDataSetChanged()
                }
            }
            if ("is_record_breaking_status" == items[position].name) {
                try {
                    // The row after is_record_breaking_status shows in its long form only when the
                    // value is "Y".
                    items[position + 1].isShowLong = items[position].value == "Y"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            adapter.notifyDataSetChanged()
        }.setSubmitText("确定").setCancelText("取消").build<TypeMore>()
        pvOptions.setPicker(list)
        pvOptions.show()
    }

    override fun showDownloadInfo(rsp: AthleteWalkDownloadInfoRsp) {
        super.showDownloadInfo(rsp)
    }

    /**
     * Sets the button text, the update flag, the result id, an optional note dialog, the title,
     * the banner and the subtitle, then rebuilds the rows.
     */
    override fun showInfoInput(rsp: AthleteWakInfoInputRsp) {
        super.showInfoInput(rsp)
        footerView.btRegister.text =  rsp.btn_name ?: ""

        isUpdate = rsp.is_update ?: ""
        // 设置唯一运动员ID
        resultAthleteInfoId = rsp.athlete_info_id ?: ""
        if (!rsp.note.isNullOrEmpty()) {
            MessageDialog.show(this, "提示", rsp.note ?: "", "确定")
        }
        titleBar.setTitle(rsp.page_title ?: "")
        GlideUtils.loadImageFromFragmentActivity(this, rsp.banner ?: "", headerView.ivBannerPic)
        headerView.tvTitle.text = rsp.sub_title ?: ""
        headerView.tvTitle.visibility = if (TextUtils.isEmpty(rsp.sub_title)) View.GONE else View.VISIBLE
        // Cleared even when rsp.list is null, which leaves an empty form.
        items.clear()
        rsp.list?.let {
            items.addAll(it)
            // Applies the same visibility rule as select, using the is_realname_before value that
            // was loaded.
            items.find { it.name=="athlete_realname_before" }?.run { name_cn_show = items.find { it.name=="is_realname_before" }?.value == "1" }
            items.find { it.name=="near_pic" }?.run { name_cn2_show = items.find { it.name=="is_realname_before" }?.value == "1" }
            // Only step 2 forms apply the record-breaking rule when loading.
            if (step==2) {
                // is_record_breaking_status 为 Y 时展示其下一项
                for (i in 0 until items.size) {
                    if ("is_record_breaking_status" == items[i].name) {
                        items[i+1].isShowLong = items[i].value == "Y"
                    }
                }
            }
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Opens step 2 with the id the server returned.
     */
    override fun showSubmitResult(rsp: AthleteWakInfoSubmitRsp) {
        super.showSubmitResult(rsp)
        // 跳转填写检测成绩
        startAthleteWalkInfoInput(2, rsp.athlete_info_id ?: "")
    }

    /**
     * OK closes the cached activities when there is no order_number; otherwise it starts payment
     * with uid, order_number and order_to.
     */
    override fun showSubmitFailure(rsp: AthleteWakInfoSubmitRsp?, msg: String) {
        super.showSubmitFailure(rsp, msg)
        // 提交失败
        MessageDialog.show(this, "提示", msg)
            .setOnOkButtonClickListener { baseDialog: BaseDialog, v: View? ->
                if (TextUtils.isEmpty(rsp?.order_number)) {
                    CacheActivity.finishActivity()
                } else {
                    startOrderPay(uid, rsp?.order_number ?: "", rsp?.order_to ?: "")
                }
                false
            }
    }

    /**
     * Opens step 3 with the returned id.
     */
    override fun showSubmitSuccess(rsp: AthleteWakInfoSubmitRsp) {
        super.showSubmitSuccess(rsp)
        // 跳转填写成绩确认单
        startAthleteWalkInfoInput(3, rsp.athlete_info_id ?: "")
    }

    override fun showProgress(rsp: AthleteWalkProgressInfoRsp) {
        // The qualified super calls AthleteWalkApiView's own showProgress, as Kotlin requires when
        // more than one supertype supplies it.
        super<AthleteWalkApiView>.showProgress(rsp)
    }

    /**
     * The dialog cannot be dismissed, and OK finishes only this activity.
     */
    override fun showNotice(msg: String) {
        super.showNotice(msg)
        MessageDialog.show(this, "提示", msg, "确定").setOnOkButtonClickListener { baseDialog: BaseDialog, v: View? ->
            this@AthleteWalkInfoInputActivity.finish()
            false
        }.setCancelable(false)
    }

    override fun showWarning(msg: String) {
        super.showWarning(msg)
        MessageDialog.show(this, "提示", msg)
    }

    override fun showHint(msg: String) {
        super.showHint(msg)
        MessageDialog.show(this, "提示", msg)
    }

    override fun showDialogMessage(msg: String) {
        super.showDialogMessage(msg)
    }

    override fun showError(msg: String) {
        super.showError(msg)
        MessageDialog.show(this, "提示", msg)
    }

    override fun showDetail(rsp: AthleteWalkDetailRsp) {
        super.showDetail(rsp)
    }

    /**
     * Handles three cases: the ID-card camera result, a crop result, and a TakePhotoUtils result.
     * Each one stores a File in the row at currentPosition.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode 17 is checked first, so the ID-card branch runs whatever the requestCode is.
        if (resultCode == 17) {
            // 身份证拍照返回，requestCode 1为人像面，2为国徽面
            val realPathFromUri = IDCardCamera.getImagePath(data)
            if (!TextUtils.isEmpty(realPathFromUri)) {
                when (requestCode) {
                    1 -> items[currentPosition].filePic = File(realPathFromUri)
                    2 -> items[currentPosition].filePic_2 = File(realPathFromUri)
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // 裁剪返回
            if (data != null) {
                // The crop output goes into filePic; this is the path that completes a scan copy
                // (pictureType 3).
                val output = UcropUtils.getOutputPath(data)
                if (output != null) {
                    items[currentPosition].filePic = File(output)
                }
            }
        } else if (data != null) {
            val action = TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, data)
            if(action!=null){
                // Types 0 and 2 fill filePic, types 1 and 4 fill filePic_2. Type 3 only starts a
                // crop, and the crop branch stores its file later.
                when (pictureType) {
                    0 -> items[currentPosition].filePic = action
                    1 -> items[currentPosition].filePic_2 = action
                    2 -> items[currentPosition].filePic = action
                    4 -> items[currentPosition].filePic_2 = action
                    // 扫描件先裁剪
                    3 -> UcropUtils.startCrop(this, Uri.fromFile(action))
                }
            }
        }
        // Refreshes after every result, even one that changed no row.
        adapter.notifyDataSetChanged()
    }
}
