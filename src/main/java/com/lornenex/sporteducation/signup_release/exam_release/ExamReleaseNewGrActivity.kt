/*
 * Collects and submits an exam release form. initViews reads uid from SPUtils and basic_id from
 * the intent, then asks the presenter for form data. The presenter's callbacks,
 * showExamReleaseInfo and showExamRank, fill the option lists and the recycler lists. Clicks open
 * pickers, date screens and time popups, and their choices are stored in index fields, date fields
 * and item beans. onActivityResult and the EventBus handler write those results back. Pressing
 * tv_release gathers all of this state into a string map plus three time lists for
 * submitReleaseUser, and showMessage then posts ExamReleaseListAddSuccess and closes the screen.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.common.showOkMessage
import com.lornenex.common.showOptionsPicker
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.gdmap.bean.LocationInfo
import com.lornenex.module.swimming_register.model.AreaData
import com.lornenex.module.swimming_register.model.AreasRsp
import com.lornenex.module.viprenew.ui.fragment.showReadVipContent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.choosedate.ChooseDateActivity
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.signup_release.exam_release.holders.ExamReleaseExamTimeHolder
import com.lornenex.sporteducation.signup_release.exam_release.holders.ExamReleaseLevelHolder
import com.lornenex.sporteducation.signup_release.exam_release.holders.ExamReleaseSecondKaopingUserHolder
import com.lornenex.sporteducation.signup_release.exam_release.widget.ChooseQianDaoTimePop
import com.lornenex.sporteducation.signup_release.exam_release.widget.ChooseTimePop
import com.lornenex.sporteducation.signup_release.exam_release_list.ExamReleaseListAddSuccess
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean
import com.lornenex.sporteducation.utils.DateUtil
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.recycler_view.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_kaodian_release_new_gr.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * Implementing ExamReleaseView makes the presenter's callbacks land here, and implementing
 * View.OnClickListener lets the single onClick below dispatch every registered view by its id.
 */
class ExamReleaseNewGrActivity :RootActivity<ExamReleaseView, ExamReleasePresenter>(),ExamReleaseView,View.OnClickListener{
    /**
     * Set only from the MapActivity result (request code 1). While it is null, submission sends
     * empty strings for the place fields and "0.0" for lng and lat.
     */
    private var location: LocationInfo? = null

    private lateinit var levelAdapter: RecyclerViewAdapter<ExamReleaseLevelItemBean>
    private lateinit var examTimeAdapter: RecyclerViewAdapter<ExamReleaseExamTimeItemBean>
    private lateinit var secondKaopingUserAdapter: RecyclerViewAdapter<ExamReleaseSecondKaopingUserBean>

    /**
     * Created on the first tap of either sign-in time field and then reused, so its dismiss and
     * confirm listeners are attached only once.
     */
    private var signTimePop: ChooseQianDaoTimePop? = null

    /**
     * startDate and endDate are the first and last entries returned by ChooseDateActivity under
     * SIGNUP_DATE_REQUEST_CODE. On submit they are formatted as yyyy-MM-dd, or sent as "" while
     * null.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    private var uid = ""

    /**
     * Starts from the intent extra. showExamRank overwrites it, and picking a project whose text
     * differs from projectName resets it to "". It is sent as basic_id.
     */
    private var basicId: String? = ""

    private var extraParams: MutableMap<String, String> = mutableMapOf()

    /**
     * Each of these lists is the same list object its adapter was built with, so the code mutates
     * it in place and then calls notify on the adapter instead of passing a new list.
     */
    private val levelItems = mutableListOf<ExamReleaseLevelItemBean>()
    private val examTimeItems = mutableListOf<ExamReleaseExamTimeItemBean>()
    private val secondKaopingUsers = mutableListOf<ExamReleaseSecondKaopingUserBean>()
    /**
     * Each index of -1 means nothing has been picked yet. Pickers then open at row 0, and
     * submission reads the list with getOrNull, so -1 yields an empty value.
     */
    private var cepingTypeIndex = -1
    private val cepingTypeList: MutableList<CepingTypeData> = mutableListOf()
    private var cepingType = ""

    private var projectIndex = -1
    private val projectList = mutableListOf<ExamReleaseItemBean>()
    private var itemIndex = -1

    private val areaList = mutableListOf<AreaData>()

    private var kaodianIndex = -1
    private val kaodianList = mutableListOf<ExamReleaseKaodianBean>()

    private var signTypeIndex = -1
    private val signTypeList = mutableListOf<ExamReleaseSignDataItemBean>()

    /**
     * Lets onActivityResult tell the two ChooseDateActivity launches apart. MapActivity uses the
     * literal code 1.
     */
    private val SIGNUP_DATE_REQUEST_CODE = 0X110
    private val EXAM_DATE_REQUEST_CODE = 0X111

    private val kaopingUserBeans = mutableListOf<KaopingUserListItemBean>()


    /**
     * Text of the last chosen project. It is compared with a new pick to decide whether basicId
     * must be reset.
     */
    private var projectName = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_kaodian_release_new_gr
    }

    /**
     * initRecyclerView runs before the data request, so the lateinit adapters exist before
     * showExamRank or showExamReleaseInfo call notifyDataSetChanged on them. Registering on the
     * event bus first lets examTimeItemClick receive events as soon as rows are shown.
     */
    override fun initViews() {
        registerEventBus(this)
        uid = SPUtils.getString2("uid", "")
        basicId = intent.getStringExtra("basic_id")
        initTitle()
        initListeners()
        initRecyclerView()

        presenter.getExamReleaseData(uid)
    }

    private fun initListeners() {
        // Tapping anywhere on layoutClick flips rbCheck, so the whole row works as the agreement
        // checkbox.
        findViewById<View>(R.id.layoutClick).setOnClickListener {
            val rbCheck = findViewById<AppCompatRadioButton>(R.id.rbCheck)
            rbCheck.isChecked = !rbCheck.isChecked
        }
        findViewById<View>(R.id.tvXieyi).setOnClickListener {
            // xieyiTitle and xieyiUrl are filled by showExamReleaseInfo and stay empty until that
            // data arrives. The callback's boolean result becomes the checkbox state.
            showReadVipContent(
                supportFragmentManager,
                xieyiTitle,
                xieyiUrl
            ) {
                findViewById<AppCompatRadioButton>(R.id.rbCheck).isChecked = it
            }
        }
        // All of these views route through onClick below.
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
        ivWenhao.setOnClickListener(this)
        ivWenhaotext.setOnClickListener(this)
    }

    private fun initRecyclerView() {
        // Level items are drawn by ExamReleaseLevelHolder, three per row in the grid set below.
        levelAdapter = RecyclerViewAdapter(this, rv_level_list, levelItems).apply {
            registerViewHolder(70, ExamReleaseLevelHolder::class.java)
        }
        rv_level_list.apply {
            // Touch-mode focus and nested scrolling are turned off for each list set up here.
            isFocusableInTouchMode = false
            adapter = levelAdapter
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(this@ExamReleaseNewGrActivity, 3)
            addItemDecoration(SpaceItemDecoration(this@ExamReleaseNewGrActivity, 10))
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
        // A placeholder entry with the add text and a null user is seeded before the adapter is
        // built. showExamReleaseInfo replaces it with a single entry for the current user when
        // user_kaodian_data is present.
        secondKaopingUsers.add(
            ExamReleaseSecondKaopingUserBean(
                resources.getString(R.string.add_examiner_submit_add_text),
                null
            )
        )
        // Besides the list, the adapter receives an extra map holding save_status = "N".
        secondKaopingUserAdapter = RecyclerViewAdapter(
            this,
            rv_kaoping_user_second,
            secondKaopingUsers,
            mapOf("save_status" to "N")
        ).apply {
            registerViewHolder(72, ExamReleaseSecondKaopingUserHolder::class.java)
        }
        rv_kaoping_user_second.apply {
            isFocusableInTouchMode = false
            isNestedScrollingEnabled = false
            adapter = secondKaopingUserAdapter
            layoutManager = GridLayoutManager(this@ExamReleaseNewGrActivity, 2)
            addItemDecoration(SpaceItemDecoration(this@ExamReleaseNewGrActivity, 15, 10))
        }
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        when (v.id) {
            // The picker labels come from key_name, but the chosen row shows its text field and
            // stores its key_id.
            R.id.etType -> {
                if (cepingTypeList.isEmpty()) {
                    toast("暂无数据")
                    return
                }
                val contentList = mutableListOf<String>()
                for (item in cepingTypeList) {
                    contentList.add(item.key_name ?: "")
                }
                val pvOptions = showOptionsPicker(this, contentList) { _, option1 ->
                        if (option1 != cepingTypeIndex) {
                            cepingTypeIndex = option1
                            etType.text = cepingTypeList[cepingTypeIndex].text
                            cepingType = cepingTypeList[cepingTypeIndex].key_id ?: ""
                            // When key_id equals "2", zhuGroup and the exam date list are hidden.
                            // tv_release also empties the exam time lists in that case.
                            if (TextUtils.equals("2",cepingType)){
                                zhuGroup.visibility = View.GONE
                                rv_exam_date_time_list.visibility = View.GONE
                            }else{
                                zhuGroup.visibility = View.VISIBLE
                                rv_exam_date_time_list.visibility = View.VISIBLE
                            }
                        }
                    }
                // Reopening the picker starts at the saved choice, or at row 0 when nothing is
                // chosen yet.
                pvOptions?.setSelectOptions(if (cepingTypeIndex == -1) 0 else cepingTypeIndex)
            }
            R.id.ivWenhaotext,R.id.ivWenhao->{
                // With no project chosen, getOrNull returns null and the tap does nothing. A
                // project with an empty url does nothing too.
                projectList.getOrNull(projectIndex)?.url?.let { url ->
                    if (url.isNotEmpty()) {
                        actionLink("wap", url, eventBanner = null)
                    }
                }
            }
            R.id.iv_choose_kaodian, R.id.tv_choose_kaodian -> {
                hideSoftKeyboard()
                // An empty list only shows a toast and requests the whole form data again. The
                // user has to tap again once that data arrives.
                if (ListUtils.isListEmpty(kaodianList)) {
                    toast(R.string.fragment_signup_no_kaodians)
                    presenter.getExamReleaseData(uid)
                    return
                }
                val contentList = mutableListOf<String>()
                for (kaodianBean in kaodianList) {
                    contentList.add(kaodianBean.text)
                }
                // Unlike the other pickers, this one has no same-index check, so it rewrites the
                // field on every confirm. The text goes into the editable et_kaodian_name with the
                // cursor at its end, and the value submitted is whatever the field holds at that
                // moment.
                val pvOptions = showOptionsPicker(this, contentList) { _, option1 ->
                        kaodianIndex = option1
                        val text = kaodianList[kaodianIndex].text
                        et_kaodian_name.setText(text)
                        et_kaodian_name.setSelection(text.length)
                    }
                pvOptions?.setSelectOptions(if (kaodianIndex == -1) 0 else kaodianIndex)
            }
            R.id.tv_area -> {
                hideSoftKeyboard()
                // A project must be chosen before the map can be opened. The check reads the text
                // shown in tv_project.
                if (TextUtils.isEmpty(tv_project.text.toString())) {
                    toast("请选择项目")
                    return
                }

                startActivityForResult(Intent(this, MapActivity::class.java), 1)
            }
            // Both exam fields open the same date screen. Its result fills both labels and
            // rebuilds examTimeItems.
            R.id.tv_exam_start_time, R.id.tv_exam_end_time -> {
                startActivityForResult(Intent(getActivity(),ChooseDateActivity::class.java),EXAM_DATE_REQUEST_CODE)
            }
            R.id.tv_project -> {
                hideSoftKeyboard()
                if (ListUtils.isListEmpty(projectList)) {
                    toast(R.string.fragment_signup_no_projects)
                    presenter.getExamReleaseData(uid)
                    return
                }
                val contentList = mutableListOf<String>()
                for (examReleaseItemBean in projectList) {
                    contentList.add(examReleaseItemBean.item ?: "")
                }
                val pvOptions = showOptionsPicker(this, contentList) { _, option1 ->
                        if (option1 != projectIndex) {
                            projectIndex = option1
                            val item = projectList[option1]
                            // Example: the intent gives basic_id "x", and the first pick has text
                            // "P1". projectName is "" and differs from "P1", so basicId becomes ""
                            // and the stale id is not sent.
                            if (!TextUtils.equals(projectName, item.text)) {
                                projectName = item.text
                                basicId = ""
                            }
                            tv_project.text = item.text
                            // INVISIBLE keeps the icons' layout space, so the row does not shift
                            // between projects.
                            if (item.url.isNullOrEmpty()){
                                ivWenhao.visibility = View.INVISIBLE
                                ivWenhaotext.visibility = View.INVISIBLE
                            }else{
                                ivWenhaotext.visibility = View.VISIBLE
                                ivWenhao.visibility = View.VISIBLE
                            }
                        }
                    }
                pvOptions?.setSelectOptions(if (projectIndex == -1) 0 else projectIndex)
            }

            R.id.tv_release -> {
                //阅读协议
                if (!findViewById<AppCompatRadioButton>(R.id.rbCheck).isChecked) {
                    showOkMessage(
                        msg = "请先阅读并同意$xieyiTitle",
                        click = {
                        })
                    return
                }

                val item = projectList.getOrNull(projectIndex)
                // The item param takes the project's text, not the item field shown in the picker.
                val item_str =  item?.text?:""

                val sb1 = StringBuilder("")
                // Example: levels with ranks "1", "2" and "3", where 1 and 3 are chosen, build
                // "1,3,". The trailing comma is then cut off, giving "1,3".
                for (i in 0 until levelItems.size) {
                    if (levelItems[i].isChoosed) {
                        sb1.append(levelItems[i].rank ?: "").append(",")
                    }
                }
                val rank_str = if(sb1.isNotEmpty()) sb1.substring(0,sb1.length - 1) else ""
                val kaodian_name_str = et_kaodian_name.text?.toString().orEmpty()
                val mobile_str = et_phone.text?.toString().orEmpty()
                // Dates go to the server as yyyy-MM-dd, while the labels show yyyy.MM.dd.
                val baoming_start_time = startDate?.let { DateUtil.formatDate(it, "yyyy-MM-dd") } ?: ""
                val baoming_end_time = endDate?.let { DateUtil.formatDate(it, "yyyy-MM-dd") } ?: ""

                val examTimes = mutableListOf<String>()
                val amStartEndTimes = mutableListOf<String>()
                val pmStartEndTimes = mutableListOf<String>()
                // Each exam day adds one date. Its morning and afternoon ranges are added only
                // when formatTimeRange returns a complete range, so amStartEndTimes and
                // pmStartEndTimes may hold fewer entries than examTimes.
                for (i in examTimeItems.indices) {
                    val item = examTimeItems[i]
                    examTimes.add(DateUtil.formatDate(item.currDate, "yyyy-MM-dd"))

                    val formatTimeRange1 = formatTimeRange(
                        item.strAmStartHour,
                        item.strAmStartMinute,
                        item.strAmEndHour,
                        item.strAmEndMinute
                    )
                    val formatTimeRange2 = formatTimeRange(
                        item.strPmStartHour,
                        item.strPmStartMinute,
                        item.strPmEndHour,
                        item.strPmEndMinute
                    )
                    if (formatTimeRange1.isNotEmpty()) {
                        amStartEndTimes.add(formatTimeRange1)
                    }
                    if (formatTimeRange2.isNotEmpty()) {
                        pmStartEndTimes.add(formatTimeRange2)
                    }
                }

                val signAmStartHHMM = tv_sign_am_start_time.text?.toString().orEmpty()
                val signAmEndHHMM = tv_sign_am_end_time.text?.toString().orEmpty()
                // The picker shows dict_name and the label shows text, but the value submitted is
                // dict_value.
                val signType = signTypeList.getOrNull(signTypeIndex)?.dict_value?:""
                val kaodianDetail = et_exam_detail.text?.toString().orEmpty()

                // The exam start and end come from the first and last exam day. Both are "" when
                // no days have been chosen.
                val exam_start_time = examTimeItems.getOrNull(0)?.let { DateUtil.formatDate(it.currDate, "yyyy-MM-dd") } ?: ""
                val exam_end_time = examTimeItems.getOrNull(examTimeItems.size - 1)?.let { DateUtil.formatDate(it.currDate, "yyyy-MM-dd") } ?: ""

                val param = mutableMapOf<String, String>(
                    "uid" to uid,
                    "item" to item_str,
                    "basic_id" to (basicId ?: ""),
                    "rank" to rank_str,
                    "kaodian_name" to kaodian_name_str,
                    "baoming_start_time" to baoming_start_time,
                    "baoming_end_time" to baoming_end_time,
                    "exam_start_time" to exam_start_time,
                    "exam_end_time" to exam_end_time,
                    "sign_type" to signType,
                    "mobile" to mobile_str,
                    "ceping_type" to cepingType,
                    "province" to (location?.province?:""),
                    "city" to (location?.city?:""),
                    "county" to (location?.district?:""),
                    "lng" to (location?.longitude?:0.0).toString(),
                    "lat" to (location?.latitude?:0.0).toString(),
                    "address" to (location?.locationInfo?:""),
                )
                // sign_in_time is added only when both labels are filled, for example
                // "08:30-09:00".
                if (signAmStartHHMM.isNotEmpty() && signAmEndHHMM.isNotEmpty()) {
                    param["sign_in_time"] = "$signAmStartHHMM-$signAmEndHHMM"
                }
                if (kaodianDetail.isNotEmpty()) {
                    param["kaodian_detail"] = kaodianDetail
                }

                // For ceping type "2" the three time lists are sent empty, while exam_start_time
                // and exam_end_time stay in the map.
                if (TextUtils.equals("2",cepingType)){
                    examTimes.clear()
                    amStartEndTimes.clear()
                    pmStartEndTimes.clear()
                }
                (presenter as ExamReleasePresenter).submitReleaseUser(
                    param,
                    examTimes,
                    amStartEndTimes,
                    pmStartEndTimes
                )

            }

            R.id.tv_sign_am_start_time, R.id.tv_sign_am_end_time -> {
                hideSoftKeyboard()
                // Both sign-in fields share one popup. Its confirm writes the start to one label
                // and the end to the other.
                if (signTimePop == null) {
                    val pop = ChooseQianDaoTimePop(this, false)
                    pop.setOnDismissListener { backgroundAlpha(1f) }
                    pop.setOnConfirmListener { s, s2, s3, s4 ->
                        tv_sign_am_start_time.text =
                            "$s:$s2"
                        tv_sign_am_end_time.text =
                            "$s3:$s4"
                    }
                    signTimePop = pop
                }
                signTimePop?.let {
                    // The wheels are reset on every show. The background is dimmed to 0.5 and
                    // restored to 1 by the dismiss listener.
                    it.resetWheels(0)
                    it.showAtBottom(rootView)
                    backgroundAlpha(0.5f)
                }
            }
            R.id.tv_sign_type -> {
                hideSoftKeyboard()
                // As with the other pickers, an empty list triggers a fresh data request instead
                // of showing a picker.
                if (ListUtils.isListEmpty(signTypeList)) {
                    toast(R.string.fragment_signup_no_sign_type)
                    presenter.getExamReleaseData(uid)
                    return
                }
                val contentList = mutableListOf<String>()
                for (item in signTypeList) {
                    contentList.add(item.dict_name ?: "")
                }
                val pvOptions = showOptionsPicker(this, contentList) { _, option1 ->
                        if (option1 != signTypeIndex) {
                            signTypeIndex = option1
                            tv_sign_type.text = signTypeList[signTypeIndex].text
                        }
                    }
                pvOptions?.setSelectOptions(if (signTypeIndex != -1) signTypeIndex else 0)
            }
            R.id.tv_signup_end_time, R.id.tv_signup_start_time -> {
                // Both signup fields open the same date screen. The returned range sets both
                // startDate and endDate.
                startActivityForResult(Intent(getActivity(),ChooseDateActivity::class.java),SIGNUP_DATE_REQUEST_CODE)
            }
        }
    }

    /**
     * 拼接时间段 时:分-时:分，起止时间不全时返回空串
     */
    private fun formatTimeRange(
        startHour: String?,
        startMinute: String?,
        endHour: String?,
        endMinute: String?
    ): String {
        // Example: ("08","30","11","30") gives "08:30-11:30". ("08","30",null,"30") gives "",
        // because ret is assigned only inside the inner branch.
        var ret = ""
        val sb = StringBuilder("")
        if (!TextUtils.isEmpty(startHour) && !TextUtils.isEmpty(
                startMinute
            )
        ) {
            sb.append("$startHour:$startMinute")
            if (!TextUtils.isEmpty(endHour) && !TextUtils.isEmpty(
                    endMinute
                )
            ) {
                sb.append("-").append("$endHour:$endMinute")
                ret = sb.toString()
            }
        }
        return ret
    }

    /**
     * Used as the success path after submitting. It posts ExamReleaseListAddSuccess for
     * subscribers and closes the screen.
     */
    override fun showMessage(msg: String) {
        toast(msg)
        postEvent(ExamReleaseListAddSuccess(true))
        finish()
    }

    override fun showExamRank(levelBean: ExamReleaseLevelBean) {
        // Example: rank "A,B,C" gives three level items. A null rank_data clears the list, and
        // basicId becomes "".
        val split = levelBean.rank_data?.rank?.split(",")
        levelItems.clear()
        if (null != split) {
            for (s in split) {
                levelItems.add(ExamReleaseLevelItemBean(s))
            }
        }
        levelAdapter.notifyDataSetChanged()
        basicId = levelBean.rank_data?.basic_id ?: ""
    }

    override fun getDataFail(msg: String) {
        toast(msg)
    }

    /**
     * Each list is replaced only when its field in data is non-null. Otherwise the earlier
     * contents are kept.
     */
    override fun showExamReleaseInfo(data: ExamReleaseBean) {
        findViewById<TextView>(R.id.tvXieyi).text = data.xieyi_title?:""
        xieyiUrl = data.xieyi_wap?:""
        xieyiTitle = data.xieyi_title?:""
        title = data.title?:""

        data.ceping_type_data?.let {
            cepingTypeList.clear()
            cepingTypeList.addAll(it)
        }

        data.item_data?.let {
            projectList.clear()
            projectList.addAll(it)
        }
        // The destructuring depends on the component order of the user_kaodian_data type:
        // nickname, then rank, then avatar.
        data.user_kaodian_data?.let { (nickname, rank, avatar) ->
            levelItems.clear()
            rank?.let{ rankList->
                for (rankDatum in rankList) {
                    levelItems.add(ExamReleaseLevelItemBean(rankDatum.key?:""))
                }
            }
            levelAdapter.notifyDataSetChanged()

            // The placeholder seeded in initRecyclerView is replaced by a single entry carrying
            // the user's avatar and nickname.
            secondKaopingUsers.clear()
            val ele = KaopingUserListItemBean().apply {
                touxiang = avatar
                realname = nickname
            }
            secondKaopingUsers.add(ExamReleaseSecondKaopingUserBean(null, ele))
            secondKaopingUserAdapter.notifyDataSetChanged()
        }
        data.kaodian_data?.let {
            kaodianList.clear()
            kaodianList.addAll(it)
        }
        data.sign_data?.let {
            signTypeList.clear()
            signTypeList.addAll(it)
        }
        // Literal backslash-n sequences in note_1 are turned into real line breaks.
        et_exam_detail.setText(data.note_1?.replace("\\n","\n"))
    }

    /**
     * Filled by showExamReleaseInfo. They are used by the agreement link and by the must-agree
     * message in tv_release.
     */
    private var xieyiTitle = ""
    private var xieyiUrl = ""

    override fun showAreas(rsp: AreasRsp) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the previous choices stay as they are.
        if (resultCode != Activity.RESULT_OK) return
        when(requestCode){
            1 -> {
                // The safe cast gives null instead of throwing when the extra is missing or has
                // another type.
                location = data?.getSerializableExtra("locationInfo") as? LocationInfo

                if (location != null) {
                    tv_area.text = location?.locationInfo
                }
            }

            SIGNUP_DATE_REQUEST_CODE ->{
                // The first and last dates become startDate and endDate. A single selected date
                // gives the same start and end.
                val al = data?.getSerializableExtra("selectedDates") as? ArrayList<*>
                al?.let {
                    startDate= it[0] as Date
                    tv_signup_start_time.text = DateUtil.formatDate(startDate,"yyyy.MM.dd")
                    endDate = it[it.size-1] as Date
                    tv_signup_end_time.text = DateUtil.formatDate(endDate,"yyyy.MM.dd")
                }
            }
            EXAM_DATE_REQUEST_CODE ->{
                val al = data?.getSerializableExtra("selectedDates") as? ArrayList<*>
                al?.let {
                    // The exam days are rebuilt from scratch, so any morning or afternoon times
                    // set before a new pick are discarded.
                    examTimeItems.clear()
                    for(i in 0 until it.size){
                        val date = it[i] as Date
                        if(i==0){
                            tv_exam_start_time.text = DateUtil.formatDate(date,"yyyy.MM.dd")
                        }
                        if(i==it.size-1){
                            tv_exam_end_time.text = DateUtil.formatDate(date,"yyyy.MM.dd")
                        }
                        examTimeItems.add(ExamReleaseExamTimeItemBean(date))
                    }
                    examTimeAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun createPresenter() {
        presenter = ExamReleasePresenter()
    }

    /**
     * On ACTION_DOWN, a touch outside the focused EditText hides the keyboard and clears focus.
     * Other actions go to the window first and then to onTouchEvent, the same order Activity uses
     * by default.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                val view = currentFocus
                if (isShouldHideInput(view, ev)) {
                    hideSoftKeyboard()
                    clearEditFocus()
                }
                return super.dispatchTouchEvent(ev)
            }
            else ->{
                return if (window.superDispatchTouchEvent(ev)) {
                    true
                } else onTouchEvent(ev)
            }
        }
    }

    private fun clearEditFocus() {
        // Only these two fields lose focus. et_exam_detail keeps its focus even though the
        // keyboard is hidden.
        et_kaodian_name.clearFocus()
        et_phone.clearFocus()
    }

    /**
     * Compares the touch point with the field's bounds from getLocationInWindow. The inequalities
     * are strict, so for a field with left 100 and width 200, x 150 counts as inside while x 100
     * counts as outside. A focused view that is not an EditText returns false.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val startLoc = intArrayOf(0, 0)
            v.getLocationInWindow(startLoc)
            val left = startLoc[0]
            val top = startLoc[1]
            val right = left + v.width
            val bottom = top + v.height
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun examTimeItemClick(bean: ExamReleaseExamTimeItemClickBean) {
        hideSoftKeyboard()
        val popVoice = ChooseTimePop(this, bean.isAm)
        popVoice.setOnDismissListener { backgroundAlpha(1f) }
        popVoice.setTimeCallback { startHour, startMin, endHour, endMin ->
            val item = examTimeItems[bean.position]

            if (bean.isAm) {
                item.strAmStartHour = startHour
                item.strAmStartMinute = startMin
                item.strAmEndHour = endHour
                item.strAmEndMinute = endMin
            } else {
                item.strPmStartHour = startHour
                item.strPmStartMinute = startMin
                item.strPmEndHour = endHour
                item.strPmEndMinute = endMin
            }
            // Only the edited row is redrawn. tv_release later reads these fields through
            // formatTimeRange.
            examTimeAdapter.notifyItemChanged(bean.position)
        }
        popVoice.resetWheels(0)
        popVoice.showAtBottom(rootView)
        backgroundAlpha(0.5f)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, which pairs with the registration in initViews.
        unregisterEventBus(this)
        super.onDestroy()
    }
}
