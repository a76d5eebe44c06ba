/*
 * Collects the fields of a new exam release on one screen and submits them through
 * ExamReleasePresenter. initViews asks the presenter for option data, which comes back through
 * showExamReleaseInfo, showAreas and showExamRank and fills the lists behind the pickers. Date
 * ranges return from ChooseDateActivity through onActivityResult. Examiner choices and per-day
 * time edits arrive as EventBus events handled on the main thread. The index fields record picker
 * choices, and the option lists hold the loaded data. The release click checks the form in a fixed
 * order, builds one parameter map plus three parallel per-day lists, and a successful submit posts
 * ExamReleaseListAddSuccess and closes the screen.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.common.showOptionsPicker
import com.lornenex.module.swimming_register.model.AreaData
import com.lornenex.module.swimming_register.model.AreasRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.choosedate.ChooseDateActivity
import com.lornenex.sporteducation.signup_release.exam_release.holders.ExamReleaseExamTimeHolder
import com.lornenex.sporteducation.signup_release.exam_release.holders.ExamReleaseLevelHolder
import com.lornenex.sporteducation.signup_release.exam_release.holders.ExamReleaseMainKaopingUserHolder
import com.lornenex.sporteducation.signup_release.exam_release.holders.ExamReleaseSecondKaopingUserHolder
import com.lornenex.sporteducation.signup_release.exam_release.widget.ChooseQianDaoTimePop
import com.lornenex.sporteducation.signup_release.exam_release.widget.ChooseTimePop
import com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_list.launchKaopingUserList
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListAddSuccess
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean
import com.lornenex.sporteducation.utils.DateUtil
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.recycler_view.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_kaodian_release_new.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * Serves as the view for ExamReleasePresenter and as the single click listener for every tappable
 * field; onClick dispatches on the view id.
 */
class ExamReleaseNewActivity : RootActivity<ExamReleaseView, ExamReleasePresenter>(),
    ExamReleaseView, View.OnClickListener {

    /**
     * Set only from the signup date result: the first and last dates picked. Both must be non-null
     * before release, and the end date must fall strictly before the first exam day.
     */
    private var signupStartDate: Date? = null
    private var signupEndDate: Date? = null

    /**
     * These adapters are lateinit and are assigned in initRecyclerView, which initViews runs
     * before the first presenter request. Callbacks such as showExamRank that notify them depend
     * on that order.
     */
    private lateinit var levelAdapter: RecyclerViewAdapter<ExamReleaseLevelItemBean>
    private lateinit var examTimeAdapter: RecyclerViewAdapter<ExamReleaseExamTimeItemBean>
    private lateinit var mainKaopingUserAdapter:
            RecyclerViewAdapter<ExamReleaseMainKaopingUserBean>
    private lateinit var secondKaopingUserAdapter:
            RecyclerViewAdapter<ExamReleaseSecondKaopingUserBean>

    /**
     * Built on the first sign-in time click and reused afterwards; its wheels are reset each time
     * it is shown.
     */
    private var signInTimePop: ChooseQianDaoTimePop? = null

    /**
     * Read from SPUtils in initViews, sent with every presenter request and sent as "uid" on
     * release.
     */
    private var userId: String = ""
    /**
     * Starts as the intent's "basic_id" extra. Picking an area overwrites it, showExamRank
     * overwrites it again, and a project change clears it to "". The final value is sent as
     * "basic_id" and passed to the examiner list.
     */
    private var basicId: String? = ""

    /**
     * Reused for every area request; only "uid" and "item" are written, so each request overwrites
     * the previous values.
     */
    private var queryParams: MutableMap<String, String> = mutableMapOf()

    /**
     * These lists are handed to the adapters by reference, so any change must be followed by a
     * notify call on the matching adapter.
     */
    private val levelItems: MutableList<ExamReleaseLevelItemBean> = mutableListOf()
    private val examTimeItems: MutableList<ExamReleaseExamTimeItemBean> = mutableListOf()
    /**
     * Holds the placeholder entry added in initRecyclerView, whose userData fills when a main
     * examiner is chosen. Release reads only index 0.
     */
    private val mainKaopingUsers: MutableList<ExamReleaseMainKaopingUserBean> = mutableListOf()
    /**
     * Ends with a placeholder entry, and chosen users are inserted just before it. Example: [add]
     * becomes [A, add] after choosing A, then [A, B, add] after choosing B.
     */
    private val secondKaopingUsers: MutableList<ExamReleaseSecondKaopingUserBean> = mutableListOf()

    /**
     * Each index is -1 until its picker is confirmed, and pickers open on 0 while it is -1.
     * cepingType holds the chosen key_id; the value "2" hides the exam-time views and skips
     * several release checks.
     */
    private var cepingTypeIndex: Int = -1
    private val cepingTypeList = mutableListOf<CepingTypeData>()
    private var cepingType: String = ""
    private var projectIndex: Int = -1
    private val projectItems = mutableListOf<ExamReleaseItemBean>()
    private var areaIndex: Int = -1
    private val areaList = mutableListOf<AreaData>()
    private var kaodianIndex: Int = -1
    private val kaodianList = mutableListOf<ExamReleaseKaodianBean>()
    private var signTypeIndex: Int = -1
    private val signTypeList = mutableListOf<ExamReleaseSignDataItemBean>()

    /**
     * These codes tell onActivityResult which date picker result it is receiving, since both
     * launch the same ChooseDateActivity.
     */
    private val signupDatesRequestCode = 272
    private val examDatesRequestCode = 273

    /**
     * Every examiner chosen in either role. It is passed to the examiner list as choosedUsers, and
     * entries are removed by matching uid.
     */
    private val chosenKaopingUsers = mutableListOf<KaopingUserListItemBean>()

    /**
     * Text of the last picked project, compared on each pick to detect a real change.
     */
    private var projectName = ""

    override fun createPresenter() {
        presenter = ExamReleasePresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_kaodian_release_new
    }

    /**
     * EventBus is registered first so events handled below are received. Views and adapters are
     * set up before getExamReleaseData so its callbacks find the lists and adapters ready.
     */
    override fun initViews() {
        registerEventBus(this)
        userId = SPUtils.getString2("uid", "")
        basicId = intent.getStringExtra("basic_id")
        initTitle()
        bindClickListeners()
        initRecyclerView()
        presenter.getExamReleaseData(userId)
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
    }

    private fun bindClickListeners() {
        tv_area.setOnClickListener(this)
        tv_project.setOnClickListener(this)
        tv_choose_kaodian.setOnClickListener(this)
        iv_choose_kaodian.setOnClickListener(this)
        tv_signup_start_time.setOnClickListener(this)
        tv_signup_end_time.setOnClickListener(this)
        tv_exam_start_time.setOnClickListener(this)
        tv_exam_end_time.setOnClickListener(this)
        tv_sign_am_start_time.setOnClickListener(this)
        tv_sign_am_end_time.setOnClickListener(this)
        tv_sign_type.setOnClickListener(this)
        tv_release.setOnClickListener(this)
        etType.setOnClickListener(this)
    }

    private fun initRecyclerView() {
        // The level choices show in a three-column grid that does not scroll on its own.
        levelAdapter = RecyclerViewAdapter(this, rv_level_list, levelItems).apply {
            registerViewHolder(70, ExamReleaseLevelHolder::class.java)
        }
        rv_level_list.apply {
            isFocusableInTouchMode = false
            adapter = levelAdapter
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(this@ExamReleaseNewActivity, 3)
            addItemDecoration(SpaceItemDecoration(this@ExamReleaseNewActivity, 10))
        }

        examTimeAdapter = RecyclerViewAdapter(this, rv_exam_date_time_list, examTimeItems).apply {
            registerViewHolder(105, ExamReleaseExamTimeHolder::class.java)
        }
        rv_exam_date_time_list.apply {
            isFocusableInTouchMode = false
            adapter = examTimeAdapter
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        // Seeds the list with one entry whose userData is null. This entry stands for the empty
        // main examiner slot that release checks at index 0.
        mainKaopingUsers.add(
            ExamReleaseMainKaopingUserBean(
                text = resources.getString(R.string.add_examiner_submit_add_text),
                userData = null
            )
        )
        mainKaopingUserAdapter =
            RecyclerViewAdapter(
                this,
                rv_kaoping_user_main,
                mainKaopingUsers,
                mapOf("save_status" to "Y")
            ).apply {
                registerViewHolder(71, ExamReleaseMainKaopingUserHolder::class.java)
            }
        rv_kaoping_user_main.apply {
            isFocusableInTouchMode = false
            isNestedScrollingEnabled = false
            adapter = mainKaopingUserAdapter
            layoutManager = GridLayoutManager(this@ExamReleaseNewActivity, 2)
            addItemDecoration(SpaceItemDecoration(this@ExamReleaseNewActivity, 15, 10))
        }

        // Seeds the trailing entry for secondary examiners; chooseExaminerSuccess inserts new
        // users in front of it.
        secondKaopingUsers.add(
            ExamReleaseSecondKaopingUserBean(
                text = resources.getString(R.string.add_examiner_submit_add_text),
                userData = null
            )
        )
        secondKaopingUserAdapter =
            RecyclerViewAdapter(
                this,
                rv_kaoping_user_second,
                secondKaopingUsers,
                mapOf("save_status" to "Y")
            ).apply {
                registerViewHolder(72, ExamReleaseSecondKaopingUserHolder::class.java)
            }
        rv_kaoping_user_second.apply {
            isFocusableInTouchMode = false
            isNestedScrollingEnabled = false
            adapter = secondKaopingUserAdapter
            layoutManager = GridLayoutManager(this@ExamReleaseNewActivity, 2)
            addItemDecoration(SpaceItemDecoration(this@ExamReleaseNewActivity, 15, 10))
        }
    }

    /**
     * Each option list is replaced only when its field is non-null, so a null field keeps whatever
     * was loaded before. The note text has literal backslash-n pairs turned into line breaks, so
     * "a\\nb" shows as two lines.
     */
    override fun showExamReleaseInfo(bean: ExamReleaseBean) {
        setTitle(bean.title ?: "")

        bean.ceping_type_data?.let {
            cepingTypeList.clear()
            cepingTypeList.addAll(it)
        }
        bean.item_data?.let {
            projectItems.clear()
            projectItems.addAll(it)
        }
        bean.kaodian_data?.let {
            kaodianList.clear()
            kaodianList.addAll(it)
        }
        bean.sign_data?.let {
            signTypeList.clear()
            signTypeList.addAll(it)
        }

        // 设置测评说明
        et_exam_detail.setText(bean.note_1?.replace("\\n", "\n"))
    }

    /**
     * The area list is cleared every time. A null or empty area_data leaves it empty, shows a
     * toast and opens no picker. Picking an area stores its basic_id and requests levels with the
     * current project text, cepingType and that id.
     */
    override fun showAreas(rsp: AreasRsp) {
        areaList.clear()
        rsp.area_data?.let {
            areaList.addAll(it)
        }
        if (areaList.isEmpty()) {
            toast("\u6682\u65e0\u7b26\u5408\u6761\u4ef6\u7684\u573a\u5730")
            return
        }
        val areaNames = areaList.map { it.text ?: "" }
        showOptionsPicker(
            context = this,
            list = areaNames
        ) { _, position ->
            areaIndex = position
            tv_area.text = areaList[areaIndex].text
            val itemName = tv_project.text.toString()
            basicId = areaList[areaIndex].basic_id ?: ""
            presenter.getLevelData(
                uid = userId,
                item = itemName,
                type = cepingType,
                basic_id = basicId ?: ""
            )
        }?.setSelectOptions(if (areaIndex == -1) 0 else areaIndex)
    }

    /**
     * Splits the comma-separated rank string into one level item each, so "A,B,C" gives three
     * items. A null rank_data leaves the list empty and sets basicId to "".
     */
    override fun showExamRank(bean: ExamReleaseLevelBean) {
        val levelItemList = bean.rank_data?.rank?.split(",")
        levelItems.clear()
        levelItemList?.forEach {
            levelItems.add(ExamReleaseLevelItemBean(rank = it))
        }
        levelAdapter.notifyDataSetChanged()

        basicId = bean.rank_data?.basic_id ?: ""
    }

    /**
     * Called on a successful submit: it shows the message, posts the event so a listening list can
     * refresh, then finishes. getDataFail below only shows the message.
     */
    override fun showMessage(message: String) {
        toast(message)
        postEvent(ExamReleaseListAddSuccess(true))
        finish()
    }

    override fun getDataFail(message: String) {
        toast(message)
    }

    /**
     * On ACTION_DOWN, the keyboard hides and the two text fields lose focus when the focused view
     * is an EditText and the touch lands outside it. Every other action goes straight to the
     * window and falls back to onTouchEvent when the window does not consume it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                hideSoftKeyboard()
                clearEditFocus()
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) true else onTouchEvent(ev)
    }

    /**
     * Uses strict bounds, so a touch exactly on an edge counts as outside. Example: a field at
     * left 100 with width 200 keeps focus only for x between 101 and 299. A view that is not an
     * EditText, or null, gives false.
     */
    private fun isShouldHideInput(v: View?, ev: MotionEvent): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
        }
        return false
    }

    private fun clearEditFocus() {
        et_kaodian_name.clearFocus()
        et_phone.clearFocus()
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(view: View) {
        when (view.id) {
            // The picker lists key_name, but the field shows text and cepingType stores key_id.
            // Picking the same position again changes nothing; any new pick shows or hides the
            // exam-time views depending on whether key_id is "2".
            R.id.etType -> {
                if (cepingTypeList.isEmpty()) {
                    toast("\u6682\u65e0\u6570\u636e")
                    return
                }
                val mCepingTypeList = cepingTypeList.map { it.key_name ?: "" }
                showOptionsPicker(
                    context = this@ExamReleaseNewActivity,
                    list = mCepingTypeList
                ) { _, position ->
                    if (position != cepingTypeIndex) {
                        cepingTypeIndex = position
                        etType.text = cepingTypeList[cepingTypeIndex].text
                        cepingType = cepingTypeList[cepingTypeIndex].key_id ?: ""
                        if (TextUtils.equals("2", cepingType)) {
                            zhuGroup.visibility = View.GONE
                            rv_exam_date_time_list.visibility = View.GONE
                        } else {
                            zhuGroup.visibility = View.VISIBLE
                            rv_exam_date_time_list.visibility = View.VISIBLE
                        }
                    }
                }?.setSelectOptions(if (cepingTypeIndex == -1) 0 else cepingTypeIndex)
            }
            // With no projects loaded, this shows a toast and requests the data again instead of
            // opening the picker. The picker lists each project's item field, while the label and
            // projectName use its text field.
            R.id.tv_project -> { // 选择项目
                hideSoftKeyboard()
                if (ListUtils.isListEmpty(projectItems)) {
                    toast(R.string.fragment_signup_no_projects)
                    presenter.getExamReleaseData(userId)
                    return
                }
                val mItemNames = projectItems.map { it.item ?: "" }
                showOptionsPicker(
                    context = this@ExamReleaseNewActivity,
                    list = mItemNames
                ) { _, position ->
                    if (position != projectIndex) {
                        projectIndex = position
                        // A different position with the same text keeps the levels and area; only
                        // a changed text resets them.
                        if (!TextUtils.equals(projectName, projectItems[position].text)) {
                            // 项目变化时清空已有等级和场地
                            projectName = projectItems[position].text
                            levelItems.clear()
                            levelAdapter.notifyDataSetChanged()
                            tv_area.text = ""
                            basicId = ""
                        }
                        tv_project.text = projectItems[projectIndex].text
                    }
                }?.setSelectOptions(if (projectIndex == -1) 0 else projectIndex)
            }
            // Needs a chosen project. The uid here comes from SPUtils.getUid(), and the areas come
            // back through showAreas.
            R.id.tv_area -> { // 选择场地
                hideSoftKeyboard()
                val itemName = tv_project.text.toString()
                if (TextUtils.isEmpty(itemName)) {
                    toast("\u8bf7\u9009\u62e9\u9879\u76ee")
                    return
                }
                val uid = SPUtils.getUid()
                queryParams["uid"] = uid
                queryParams["item"] = itemName
                presenter.loadAreas(queryParams, true)
            }
            // Choosing a kaodian writes its name into the editable field and moves the cursor to
            // the end. Only the field's final text is sent, so the user may still edit it.
            R.id.tv_choose_kaodian, R.id.iv_choose_kaodian -> {
                hideSoftKeyboard()
                if (ListUtils.isListEmpty(kaodianList)) {
                    toast(R.string.fragment_signup_no_kaodians)
                    presenter.getExamReleaseData(userId)
                    return
                }
                val mKaodianNames = kaodianList.map { it.text ?: "" }
                showOptionsPicker(
                    context = this@ExamReleaseNewActivity,
                    list = mKaodianNames
                ) { _, position ->
                    kaodianIndex = position
                    val kaodianName = kaodianList[kaodianIndex].text
                    et_kaodian_name.setText(kaodianName)
                    et_kaodian_name.setSelection(kaodianName.length)
                }?.setSelectOptions(if (kaodianIndex == -1) 0 else kaodianIndex)
            }
            // Both labels start the same range picker; onActivityResult fills the start and end
            // from the first and last dates.
            R.id.tv_signup_start_time, R.id.tv_signup_end_time -> {
                startActivityForResult(
                    Intent(
                        activity,
                        ChooseDateActivity::class.java
                    ), signupDatesRequestCode
                )
            }
            R.id.tv_exam_start_time, R.id.tv_exam_end_time -> {
                startActivityForResult(
                    Intent(
                        activity,
                        ChooseDateActivity::class.java
                    ), examDatesRequestCode
                )
            }
            // The popup is created once with a dismiss listener that restores the background
            // alpha. On confirm, the labels get the parts joined as given, so "08", "30" becomes
            // "08:30". The background dims to 0.5 while the popup shows.
            R.id.tv_sign_am_start_time, R.id.tv_sign_am_end_time -> {
                hideSoftKeyboard()
                if (signInTimePop == null) {
                    signInTimePop = ChooseQianDaoTimePop(this, false).apply {
                        setOnDismissListener {
                            restoreAlphaAfterSignIn()
                        }
                        setOnConfirmListener { startTimeHour, startTimeMinute,
                                               endTimeHour, endTimeMinute ->
                            tv_sign_am_start_time.text =
                                startTimeHour + ":" + startTimeMinute
                            tv_sign_am_end_time.text =
                                endTimeHour + ":" + endTimeMinute
                        }
                    }
                }
                signInTimePop?.apply {
                    resetWheels(0)
                    showAtBottom(rootView)
                    backgroundAlpha(0.5f)
                }
            }
            // Shows dict_name in the picker, text on the label, and release sends dict_value.
            R.id.tv_sign_type -> {
                hideSoftKeyboard()
                if (ListUtils.isListEmpty(signTypeList)) {
                    toast(R.string.fragment_signup_no_sign_type)
                    presenter.getExamReleaseData(userId)
                    return
                }
                val mSignTypeList = signTypeList.map { it.dict_name ?: "" }
                showOptionsPicker(
                    context = this@ExamReleaseNewActivity,
                    list = mSignTypeList
                ) { _, position ->
                    if (position != signTypeIndex) {
                        signTypeIndex = position
                        tv_sign_type.text = signTypeList[signTypeIndex].text
                    }
                }?.setSelectOptions(if (signTypeIndex == -1) 0 else signTypeIndex)
            }
            // Checks run in this order and the first failure shows its toast and stops: project,
            // level, phone, signup dates, exam dates, per-day ranges, sign-in time, sign type,
            // main examiner, secondary examiners, detail text.
            R.id.tv_release -> {
                if (projectIndex == -1) {
                    toast(R.string.signup_release_choose_project_toast)
                    return
                }
                val item = projectItems[projectIndex].text

                // Joins the checked ranks with trailing commas and then strips the last one, so
                // checking A and C gives "A,C". An empty builder means no level is checked.
                val levelBuilder = StringBuilder("")
                levelItems.forEach {
                    if (it.isChoosed) {
                        levelBuilder.append(it.rank ?: "").append(",")
                    }
                }
                if (TextUtils.isEmpty(levelBuilder)) {
                    toast(R.string.signup_release_choose_level_toast)
                    return
                }
                val rank = levelBuilder.substring(0, levelBuilder.length - 1)

                // The kaodian name may be empty; the phone only has to be non-empty, and its
                // format is not checked.
                val kaodianName = et_kaodian_name.text?.toString() ?: ""
                val mobile = et_phone.text?.toString() ?: ""
                if (TextUtils.isEmpty(mobile)) {
                    toast(R.string.signup_release_input_phone_toast)
                    return
                }

                if (signupStartDate == null || signupEndDate == null) {
                    toast(R.string.signup_release_choose_signup_time_toast)
                    return
                }
                // The server gets dates as yyyy-MM-dd, while the labels show yyyy.MM.dd.
                val baoMingStartTime = DateUtil.formatDate(signupStartDate, "yyyy-MM-dd")
                val baoMingEndTime = DateUtil.formatDate(signupEndDate, "yyyy-MM-dd")

                if (examTimeItems.isEmpty()) {
                    toast(R.string.signup_release_choose_exam_time_toast)
                    return
                }
                // The first exam day must come strictly after the signup end; an equal Date is
                // also rejected. The non-null assertion holds because of the signup date check
                // above.
                if (examTimeItems[0].currDate <= signupEndDate!!) {
                    toast(R.string.signup_release_choose_exam_time_not_before_signup_time)
                    return
                }

                // Three parallel lists with one entry per exam day at the same index. A day may
                // carry an empty string in one of the two time lists.
                val examDateItems: MutableList<String> = mutableListOf()
                val examTime1StamList: MutableList<String> = mutableListOf()
                val examTime2StamList: MutableList<String> = mutableListOf()
                examTimeItems.forEach {
                    val examDate = DateUtil.formatDate(it.currDate, "yyyy-MM-dd")
                    examDateItems.add(examDate)
                    // 上午
                    val examTime1 = buildTimeRange(
                        it.strAmStartHour, it.strAmStartMinute,
                        it.strAmEndHour, it.strAmEndMinute
                    )
                    // 下午
                    val examTime2 = buildTimeRange(
                        it.strPmStartHour, it.strPmStartMinute,
                        it.strPmEndHour, it.strPmEndMinute
                    )
                    // A day is rejected when neither its morning nor its afternoon range is
                    // complete, unless cepingType is "2". The return leaves onClick at the first
                    // such day.
                    if (TextUtils.isEmpty(examTime1) &&
                        TextUtils.isEmpty(examTime2) &&
                        !TextUtils.equals("2", cepingType)
                    ) {
                        toast(R.string.signup_release_exam_time_item_am_pm_not_empty_together)
                        return
                    }
                    examTime1StamList.add(examTime1)
                    examTime2StamList.add(examTime2)
                }

                val signTimeAmStart = tv_sign_am_start_time.text?.toString() ?: ""
                val signTimeAmEnd = tv_sign_am_end_time.text?.toString() ?: ""
                // The empty branch means the check passes: both sign-in labels are filled, or
                // cepingType is "2".
                if (!TextUtils.isEmpty(signTimeAmStart) && !TextUtils.isEmpty(signTimeAmEnd) ||
                    TextUtils.equals("2", cepingType)
                ){
                    // do nothing
                } else {
                    toast(R.string.signup_release_choose_sign_am_time)
                    return
                }
                // For "2" the sign type is sent as "" without reading signTypeList, so
                // signTypeIndex may stay at -1 in that case.
                if (signTypeIndex == -1 && !TextUtils.equals("2", cepingType)) {
                    toast(R.string.signup_release_choose_sign_type_toast)
                    return
                }
                val signType = if (TextUtils.equals("2", cepingType)){
                    ""
                } else signTypeList[signTypeIndex].dict_value ?: ""

                var mainKaopingUser = ""
                // Index 0 exists because the placeholder entry is never removed. Its uid is sent,
                // or "" when no main examiner is set and cepingType is "2".
                if (mainKaopingUsers[0].userData == null && !TextUtils.equals("2", cepingType)) {
                    toast(R.string.signup_release_choose_main_kaoping_user_toast)
                    return
                }
                mainKaopingUser = mainKaopingUsers[0].userData?.uid ?: ""
                // Skips entries with null userData, such as the trailing placeholder, and joins
                // the uids like the ranks. At least one secondary examiner is required even for
                // "2".
                val secondKaopingUserBuilder = StringBuilder("")
                secondKaopingUsers.forEach {
                    if (it.userData != null) {
                        secondKaopingUserBuilder.append(it.userData?.uid ?: "").append(",")
                    }
                }
                if (TextUtils.isEmpty(secondKaopingUserBuilder)) {
                    toast(R.string.signup_release_choose_second_kaoping_user_toast)
                    return
                }
                // This local String shadows the secondKaopingUsers field for the rest of this
                // branch.
                val secondKaopingUsers = secondKaopingUserBuilder
                    .substring(0, secondKaopingUserBuilder.length - 1)
                val examDetail = et_exam_detail.text?.toString() ?: ""
                if (TextUtils.isEmpty(examDetail)) {
                    toast(R.string.signup_release_choose_input_exam_detail_toast)
                    return
                }

                // The exam start and end come from the first and last items; the list was checked
                // as non-empty above. With both sign-in labels empty, as "2" allows, sign_in_time
                // is just "-".
                val params = mapOf(
                    "uid" to userId,
                    "item" to item,
                    "basic_id" to (basicId ?: ""),
                    "rank" to rank,
                    "kaodian_name" to kaodianName,
                    "baoming_start_time" to baoMingStartTime,
                    "baoming_end_time" to baoMingEndTime,
                    "exam_start_time" to DateUtil.formatDate(
                        examTimeItems[0].currDate, "yyyy-MM-dd"
                    ),
                    "exam_end_time" to DateUtil.formatDate(
                        examTimeItems[examTimeItems.size - 1].currDate, "yyyy-MM-dd"
                    ),
                    "sign_in_time" to "$signTimeAmStart-$signTimeAmEnd",
                    "sign_type" to signType,
                    "examiner_uid" to mainKaopingUser,
                    "deputy_examiner_uid" to secondKaopingUsers,
                    "kaodian_detail" to examDetail,
                    "mobile" to mobile,
                    "ceping_type" to cepingType,
                )
                if (TextUtils.equals("2", cepingType)){
                    // 测评类型为2时不提交考试日期和时段
                    examDateItems.clear()
                    examTime1StamList.clear()
                    examTime2StamList.clear()
                }
                // The result comes back through showMessage on success or getDataFail on failure.
                presenter.submitRelease(
                    params = params,
                    exam_date = examDateItems,
                    exam_am_time = examTime1StamList,
                    exam_pm_time = examTime2StamList,
                )
            }
        }

    }

    /**
     * Returns "start-end" only when all four parts are non-empty. ("08","30","11","00") gives
     * "08:30-11:00". With a missing end it returns "", even though the start was already appended
     * to the builder.
     */
    private fun buildTimeRange(
        startHour: String?, startMinute: String?,
        endHour: String?, endMinute: String?
    ): String {
        // 开始和结束时间都齐全时才返回时间段，否则返回空串
        var timeRange = ""
        val timeBuilder = StringBuilder("")
        if (!TextUtils.isEmpty(startHour) && !TextUtils.isEmpty(startMinute)) {
            timeBuilder.append(startHour + ":" + startMinute)
            if (!TextUtils.isEmpty(endHour) && !TextUtils.isEmpty(endMinute)) {
                timeRange = timeBuilder.append("-").append(endHour + ":" + endMinute).toString()
            }
        }
        return timeRange
    }

    /**
     * Unregisters before super.onDestroy so no event reaches a destroyed screen.
     */
    override fun onDestroy() {
        unregisterEventBus(this)
        super.onDestroy()
    }

    /**
     * Each event builds a new ChooseTimePop. bean.position indexes examTimeItems, and isAm picks
     * the morning or afternoon fields. Fields change only when the callback fires, and only that
     * row is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun examTimeItemClick(bean: ExamReleaseExamTimeItemClickBean) {
        hideSoftKeyboard()
        ChooseTimePop(this, bean.isAm).apply {
            setOnDismissListener {
                restoreAlphaAfterExamTime()
            }
            setTimeCallback { startTimeHour, startTimeMinute, endTimeHour, endTimeMinute ->
                examTimeItems[bean.position].apply {
                    if (bean.isAm) {
                        strAmStartHour = startTimeHour
                        strAmStartMinute = startTimeMinute
                        strAmEndHour = endTimeHour
                        strAmEndMinute = endTimeMinute
                    } else {
                        strPmStartHour = startTimeHour
                        strPmStartMinute = startTimeMinute
                        strPmEndHour = endTimeHour
                        strPmEndMinute = endTimeMinute
                    }
                }
                examTimeAdapter.notifyItemChanged(bean.position)
            }
            resetWheels(0)
            showAtBottom(rootView)
            backgroundAlpha(0.5f)
        }
    }

    /**
     * The add path requires non-empty project and area labels and opens the examiner list for this
     * slot; the choice returns as ExamReleaseAddKaopingUserBean. The remove path drops the first
     * chosen entry with the same uid, then empties the slot while keeping it, so index 0 still
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mainKaopingUserItemClick(bean: ExamReleaseMainKaopingUserClickBean) {
        if (bean.isAdd) {
            if (tv_project.text.isEmpty()) {
                toast(R.string.signup_release_choose_project_toast)
                return
            }
            if (tv_area.text.isEmpty()) {
                toast("\u8bf7\u9009\u62e9\u573a\u5730")
                return
            }
            launchKaopingUserList(
                projectName = projectItems[projectIndex].text,
                userIndex = bean.position,
                basic_id = basicId ?: "",
                isAddMainKaopingUser = true, // 设置主考评员
                choosedUsers = chosenKaopingUsers
            )
        } else {
            // Compares uids with null treated as "", so an entry without a uid matches a slot
            // without one.
            var findIndex = -1
            for (i in 0 until chosenKaopingUsers.size) {
                val mainKaopingUserId = mainKaopingUsers[bean.position].userData?.uid ?: ""
                val chosenKaopingUserId = chosenKaopingUsers[i].uid ?: ""
                if (mainKaopingUserId == chosenKaopingUserId) {
                    findIndex = i
                    break
                }
            }
            if (findIndex != -1) { // 移除已选的考评员
                chosenKaopingUsers.removeAt(findIndex)
            }
            mainKaopingUsers[bean.position].userData = null
            mainKaopingUserAdapter.notifyItemChanged(bean.position)
        }
    }

    /**
     * Mirrors the main handler, except that removal deletes the whole row and refreshes the list.
     * The trailing add entry stays last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun secondKaopingUserItemClick(bean: ExamReleaseSecondKaopingUserClickBean) {
        if (bean.isAdd) {
            if (tv_project.text.isEmpty()) {
                toast(R.string.signup_release_choose_project_toast)
                return
            }
            if (tv_area.text.isEmpty()) {
                toast("\u8bf7\u9009\u62e9\u573a\u5730")
                return
            }
            launchKaopingUserList(
                projectName = projectItems[projectIndex].text,
                userIndex = bean.position,
                basic_id = basicId ?: "",
                isAddMainKaopingUser = false, // 设置为副考评员
                choosedUsers = chosenKaopingUsers
            )
        } else {
            var findIndex = -1
            for (i in 0 until chosenKaopingUsers.size) {
                val mainKaopingUserId = secondKaopingUsers[bean.position].userData?.uid ?: ""
                val chosenKaopingUserId = chosenKaopingUsers[i].uid ?: ""
                if (mainKaopingUserId == chosenKaopingUserId) {
                    findIndex = i
                    break
                }
            }
            if (findIndex != -1) { // 移除已选的考评员
                chosenKaopingUsers.removeAt(findIndex)
            }
            secondKaopingUsers.removeAt(bean.position)
            secondKaopingUserAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Every chosen user goes into chosenKaopingUsers. A main pick fills the given slot in place,
     * and a secondary pick is inserted at lastIndex so the add entry remains at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chooseExaminerSuccess(bean: ExamReleaseAddKaopingUserBean) {
        chosenKaopingUsers.add(bean.userData)
        if (bean.isAddMainKaopingUser) {
            mainKaopingUsers[bean.position].userData = bean.userData
            mainKaopingUserAdapter.notifyItemChanged(bean.position)
        } else {
            secondKaopingUsers.add(
                secondKaopingUsers.lastIndex,
                ExamReleaseSecondKaopingUserBean("", bean.userData)
            )
            secondKaopingUserAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Restores full background opacity after a popup dims it to 0.5.
     */
    private fun restoreAlphaAfterExamTime() {
        backgroundAlpha(1.0f)
    }

    private fun restoreAlphaAfterSignIn() {
        backgroundAlpha(1.0f)
    }

    /**
     * Results other than RESULT_OK are ignored. "selectedDates" is read as a list of Date objects.
     * The signup branch takes the first and last dates and expects the list to be non-empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (requestCode == signupDatesRequestCode) {
            val selectedDates = data?.getSerializableExtra("selectedDates") as? ArrayList<*>
            selectedDates?.let { dates ->
                signupStartDate = dates[0] as Date
                tv_signup_start_time.text =
                    DateUtil.formatDate(signupStartDate, "yyyy.MM.dd")
                signupEndDate = dates[dates.size - 1] as Date
                tv_signup_end_time.text =
                    DateUtil.formatDate(signupEndDate, "yyyy.MM.dd")
            }
        } else if (requestCode == examDatesRequestCode) {
            val selectedDates = data?.getSerializableExtra("selectedDates") as? ArrayList<*>
            selectedDates?.let { dates ->
                examTimeItems.clear()
                for (i in dates.indices) {
                    val currDate = dates[i] as Date
                    if (i == 0) {
                        tv_exam_start_time.text =
                            DateUtil.formatDate(currDate, "yyyy.MM.dd")
                    }
                    if (i == dates.size - 1) {
                        tv_exam_end_time.text =
                            DateUtil.formatDate(currDate, "yyyy.MM.dd")
                    }
                    examTimeItems.add(ExamReleaseExamTimeItemBean(currDate = currDate))
                }
                examTimeAdapter.notifyDataSetChanged()
            }
        }
    }
}
