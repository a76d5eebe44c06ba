/*
 * Collects a primary coach sign-up form, prefills it from server data and submits it. The
 * extension function checks for a stored uid and opens PrimarySignUpActivity, sending users with
 * no uid to the login screen instead. The activity asks its presenter for options in initViews.
 * showSignUpOptions fills the picker lists and restores the chosen indices by matching names from
 * the returned info. Click handlers open reusable bottom pickers that write those indices, and
 * photo pickers route chosen files back through onGetToImage by request code. On sign-up the form
 * is checked in a fixed order, packed into PrimaryCoachSubmitBean and passed to the presenter,
 * whose reply arrives in onSubmitResult.
 */
package com.lornenex.sporteducation.coach.primary_coach_signup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.showToast
import com.lornenex.module.primary_sign_up.ui.PrimarySignUpActivity
import com.lornenex.sporteducation.login.LogInActivity
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.module.primary_sign_up.model.PrimarySignUpRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.NewBuyVipActivity
import com.lornenex.sporteducation.coach.exam_info.ExamSubmitSuccess
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_primary_coach_signup.*
import java.io.File
import java.util.ArrayList

/**
 * @Description 小学教练员岗位报名入口，跳转统一报名信息的报名页面
 */
fun Context.startSignUpActivity(examId: String, baomingId: String, isUpdate: String) {
    // Sign-up needs a stored uid; an empty one opens LogInActivity with a toast and launches
    // nothing else.
    val uid: String = SPUtils.getString2("uid", "")
    if (TextUtils.isEmpty(uid)) {
        startActivity(Intent(this, LogInActivity::class.java))
        showToast("请先登录再报名")
        return
    }
    val intent = Intent(this, PrimarySignUpActivity::class.java)
    intent.putExtra("examId", examId)
    intent.putExtra("baomingId", baomingId)
    intent.putExtra("isUpdate", isUpdate)
    // startActivityForResult exists only on Activity, so other contexts fall back to startActivity
    // and get no result back.
    if (this is Activity) {
        startActivityForResult(intent, 100010)
    } else {
        startActivity(intent)
    }
}

/**
 * Keeps every form choice as an index into its option list, with -1 meaning nothing chosen.
 * showSignUpOptions sets these indices from saved info, the pickers overwrite them, and the
 * sign-up click reads them back into the values it submits.
 */
class PrimaryCoachSignupActivity : AbstractReadImageActivity<PrimaryCoachSignupView, PrimaryCoachPresenter>(),
    PrimaryCoachSignupView,
    View.OnClickListener {
    private val tag = "PrimaryCoachSignupActivity"
    /**
     * Each photo slot has its own request code. The code is passed to the picker calls and comes
     * back into onGetToImage, which uses it to pick the file field and preview to update.
     */
    private val oneInchRequestCode = 272
    private val spareRequestCode = 273
    private val idCardFrontRequestCode = 274
    private val idCardBackRequestCode = 275
    /**
     * This list is only cleared and refilled, never reassigned. Row order decides which course id
     * each selected row fills on submit.
     */
    private val courseList = ArrayList<PrimaryCoachDataItemBean>()
    /**
     * Stays -1 until a picker choice or a name match against saved info sets it.
     */
    private var xueliIndex = -1
    private val xueliList = ArrayList<PrimaryCoachDataItemBean>()
    /**
     * Created lazily on the first tap and then reused.
     */
    private var xueliPop: ChooseSinglePop<PrimaryCoachDataItemBean>? = null

    private var examTypeIndex = -1
    private val examTypeList = ArrayList<PrimaryCoachDataItemBean>()

    private var provinceIndex = -1
    private val provinceList = ArrayList<PrimaryCoachDataItemBean>()
    private var provincePop: ChooseSinglePop<PrimaryCoachDataItemBean>? = null

    private var schoolIndex = -1
    /**
     * School entries come from the sub list of the chosen province, so this list is replaced
     * whenever a province is picked or restored. Its submitted value is kaodian_id rather than
     * key_value.
     */
    private val schoolList = ArrayList<PrimaryCoachProvinceItemBean>()
    private var schoolPop: ChooseSinglePop<PrimaryCoachProvinceItemBean>? = null

    private var projectIndex = -1
    private val projectList = ArrayList<PrimaryCoachDataItemBean>()
    private var projectPop: ChooseSinglePop<PrimaryCoachDataItemBean>? = null

    private lateinit var courseAdapter: RecyclerViewAdapter<PrimaryCoachDataItemBean>

    /**
     * Files picked in this session. Each one is only required when coachInfo has no stored photo
     * URL for that slot.
     */
    private var oneInchPhotoFile: File? = null
    private var idCardFrontFile: File? = null
    private var idCardBackFile: File? = null

    /**
     * Set to empty strings in initViews when the extras are missing, and sent with both the load
     * and the submit requests.
     */
    private var signupId: String? = ""
    private var examId: String? = ""
    /**
     * Saved info from the options reply. While it is null, every photo must be picked locally
     * before sign-up.
     */
    private var coachInfo: PrimaryCoachInfoBean? = null
    private lateinit var currUid: String
    /**
     * Missing extras become empty strings, so the presenter always gets non-null ids.
     * initRecyclerView must run before loadSignupData because showSignUpOptions calls
     * notifyDataSetChanged on the lateinit courseAdapter.
     */
    override fun initViews() {
        signupId = intent.getStringExtra("baomingId")
        examId = intent.getStringExtra("examId")
        if (TextUtils.isEmpty(signupId)) {
            signupId = ""
        }
        if (TextUtils.isEmpty(examId)) {
            examId = ""
        }
        currUid = SPUtils.getString2("uid", "")

        initTitle()
        bindClickListeners()
        initRecyclerView()
        presenter.loadSignupData(examId ?: "", currUid, signupId ?: "")

        requestPermission()
    }

    private fun initRecyclerView() {
        courseAdapter = RecyclerViewAdapter(this, this.rv_course, courseList)
        // 52 is the view type of the course item
        courseAdapter.registerViewHolder(52, PrimaryCoachCourseHolder::class.java)
        this.rv_course.adapter = courseAdapter
        // With nested scrolling off, the course list scrolls with its parent instead of on its
        // own.
        this.rv_course.isNestedScrollingEnabled = false
        this.rv_course.layoutManager = LinearLayoutManager(this)
    }

    private fun bindClickListeners() {
        this.tv_xueli.setOnClickListener(this)
        this.tv_province.setOnClickListener(this)
        this.tv_school.setOnClickListener(this)
        this.iv_choose_one_inch_photo.setOnClickListener(this)
        this.iv_choose_id_card_photo_front.setOnClickListener(this)
        this.iv_choose_id_card_photo_behind.setOnClickListener(this)
        this.tv_signup.setOnClickListener(this)
        this.tv_project.setOnClickListener(this)
    }

    /**
     * Every branch hides the keyboard first. Each picker branch refuses to open on an empty list
     * and shows a toast instead.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_xueli -> {
                hideSoftKeyboard()
                if (ListUtils.isListEmpty(xueliList)) {
                    toast(R.string.primary_coach_xueli_empty)
                    return
                }
                // The pop is built once and reused, so setDatas and setupWheel run only on this
                // first open. The wheel starts at the restored index, or at 0 when nothing is
                // chosen.
                if (xueliPop == null) {
                    xueliPop = ChooseSinglePop(this)
                    xueliPop?.setDatas(xueliList)
                    xueliPop?.setupWheel(if (xueliIndex != -1) xueliIndex else 0)
                    // Dismissing restores full opacity after the 0.5 dim applied when the pop is
                    // shown.
                    xueliPop?.setOnDismissListener {
                        backgroundAlpha(1.0f)
                    }
                    xueliPop?.setCallback(object : ChooseSingleCallback {
                        // The index points into xueliList, and the chosen entry's key_name becomes
                        // the shown text.
                        override fun onItemSelected(index: Int) {
                            xueliIndex = index
                            this@PrimaryCoachSignupActivity.tv_xueli.text = xueliList[xueliIndex].key_name ?: ""
                        }
                    })

                }
                xueliPop?.showAtBottom(rootView)
                backgroundAlpha(0.5f)

                return
            }
            R.id.tv_province -> {
                hideSoftKeyboard()
                if (ListUtils.isListEmpty(provinceList)) {
                    toast(R.string.primary_coach_province_empty)
                    return
                }
                if (provincePop == null) {
                    provincePop = ChooseSinglePop(this)
                    provincePop?.setDatas(provinceList)
                    provincePop?.setupWheel(if (provinceIndex != -1) provinceIndex else 0)
                    provincePop?.setOnDismissListener {
                        backgroundAlpha(1.0f)
                    }
                    provincePop?.setCallback(object : ChooseSingleCallback {
                        override fun onItemSelected(index: Int) {
                            // A new province clears the school text and index, and the school list
                            // is refilled from this province's sub entries.
                            provinceIndex = index
                            this@PrimaryCoachSignupActivity.tv_province.text = provinceList[provinceIndex].key_name ?: ""
                            this@PrimaryCoachSignupActivity.tv_school.text = null
                            schoolIndex = -1
                            val sub = provinceList[provinceIndex].sub
                            if (sub != null) {
                                schoolList.clear()
                                schoolList.addAll(sub)
                            }
                        }
                    })

                }
                provincePop?.showAtBottom(rootView)
                backgroundAlpha(0.5f)

                return
            }
            R.id.tv_school -> {
                hideSoftKeyboard()
                // Schools depend on a chosen province, so this check comes before the empty-list
                // check.
                if (provinceIndex == -1) {
                    toast(R.string.primary_coach_province_not_choose)
                    return
                }
                if (ListUtils.isListEmpty(schoolList)) {
                    toast(R.string.primary_coach_school_empty)
                    return
                }
                if (schoolPop == null) {
                    schoolPop = ChooseSinglePop(this)
                    schoolPop?.setOnDismissListener {
                        backgroundAlpha(1.0f)
                    }
                    schoolPop?.setCallback(object : ChooseSingleCallback {
                        override fun onItemSelected(index: Int) {
                            schoolIndex = index
                            this@PrimaryCoachSignupActivity.tv_school.text = schoolList[schoolIndex].college_name ?: ""
                        }
                    })

                }

                // Unlike the other pickers, the data and wheel position are reset on every open. A
                // later province choice may have refilled schoolList since the pop was built.
                schoolPop?.setDatas(schoolList)
                schoolPop?.setupWheel(if (schoolIndex != -1) schoolIndex else 0)
                schoolPop?.showAtBottom(rootView)
                backgroundAlpha(0.5f)

                return
            }
            R.id.tv_project -> {
                hideSoftKeyboard()
                if (ListUtils.isListEmpty(projectList)) {
                    toast(R.string.primary_coach_project_empty)
                    return
                }
                if (projectPop == null) {
                    projectPop = ChooseSinglePop(this)
                    projectPop?.setDatas(projectList)
                    projectPop?.setupWheel(if (projectIndex != -1) projectIndex else 0)
                    projectPop?.setOnDismissListener {
                        backgroundAlpha(1.0f)
                    }
                    projectPop?.setCallback(object : ChooseSingleCallback {
                        override fun onItemSelected(index: Int) {
                            projectIndex = index
                            this@PrimaryCoachSignupActivity.tv_project.text = projectList[projectIndex].key_name ?: ""
                        }
                    })

                }
                projectPop?.showAtBottom(rootView)
                backgroundAlpha(0.5f)

                return
            }
            R.id.iv_choose_one_inch_photo -> {
                hideSoftKeyboard()
                // The same request code goes to both calls, and onGetToImage uses it to store the
                // returned file in oneInchPhotoFile.
                setAspectWH_and_outWH(oneInchRequestCode, 25, 35, 0, 0)
                showFromWhere(oneInchRequestCode)
                return
            }
            R.id.iv_choose_id_card_photo_front -> {
                hideSoftKeyboard()
                // The front and back id card slots use the same size arguments; only their request
                // codes differ.
                setAspectWH_and_outWH(idCardFrontRequestCode, 86, 54, 0, 0)
                showFromWhere(idCardFrontRequestCode)
                return
            }
            R.id.iv_choose_id_card_photo_behind -> {
                hideSoftKeyboard()
                setAspectWH_and_outWH(idCardBackRequestCode, 86, 54, 0, 0)
                showFromWhere(idCardBackRequestCode)
                return
            }
            R.id.tv_signup -> {
                hideSoftKeyboard()
                // Fields are checked in a fixed order, and the first failure shows its toast and
                // stops the sign-up. The phone text is sent without any check.
                val idCardNum = this.et_id_card.text?.toString() ?: ""
                if (TextUtils.isEmpty(idCardNum)) {
                    toast(R.string.primary_coach_signup_id_card_hint)
                    return
                }
                // Only input that is too short is rejected: 17 characters fail here, while 18 or
                // more pass.
                if (idCardNum.length < 18) {
                    toast(R.string.primary_coach_id_card_num_length_short)
                    return
                }
                val realName = this.et_name.text?.toString() ?: ""
                if (TextUtils.isEmpty(realName)) {
                    toast(R.string.primary_coach_signup_name_hint)
                    return
                }
                val phoneNum = this.tv_phone_num.text?.toString() ?: ""
                // The pickers hold indices. The entry's key_value, not the shown key_name, is what
                // gets submitted.
                val xueli: String = if (xueliIndex != -1) {
                    xueliList[xueliIndex].key_value ?: ""
                } else {
                    toast(R.string.primary_coach_xueli_not_check)
                    return
                }
                val project: String = if (projectIndex != -1) {
                    projectList[projectIndex].key_value ?: ""
                } else {
                    toast(R.string.primary_coach_project_not_check)
                    return
                }
                val province: String
                if (provinceIndex != -1) {
                    province = provinceList[provinceIndex].key_value ?: ""
                } else {
                    toast(R.string.primary_coach_province_not_check)
                    return
                }
                val school: String
                if (schoolIndex != -1) {
                    school = schoolList[schoolIndex].kaodian_id ?: ""
                } else {
                    toast(R.string.primary_coach_school_not_check)
                    return
                }
                var basicId = ""
                var vocationId = ""
                var applyId = ""
                // Only the first three course rows map to fields: a selected row 0 fills basicId,
                // row 1 vocationId and row 2 applyId, and rows past index 2 are ignored. For
                // example, if rows 0 and 2 are selected, basicId and applyId are filled and
                // vocationId stays empty.
                courseList.forEachIndexed { index, it ->
                    if (it.currItemIsSelected) {
                        when (index) {
                            0 -> basicId = it.key_value ?: ""
                            1 -> vocationId = it.key_value ?: ""
                            2 -> applyId = it.key_value ?: ""
                        }
                    }
                }
                // At least one of the three course ids must be non-empty.
                if (TextUtils.isEmpty(basicId) && TextUtils.isEmpty(vocationId) && TextUtils.isEmpty(applyId)) {
                    toast(R.string.primary_coach_course_not_check)
                    return
                }
                // For each photo, either a stored URL from coachInfo or a newly picked file passes
                // the check. With neither, the sign-up stops.
                val onePhoto = coachInfo?.an_inch_photo ?: ""
                if (TextUtils.isEmpty(onePhoto)) {
                    if (oneInchPhotoFile == null) {
                        toast(R.string.primary_coach_signup_one_inch_photo_empty)
                        return
                    }
                }
                val idCardPhoto = coachInfo?.idcard_pic ?: ""
                if (TextUtils.isEmpty(idCardPhoto)) {
                    if (idCardFrontFile == null) {
                        toast(R.string.primary_coach_signup_idcard_photo_front_empty)
                        return
                    }
                }
                val idCardBackPhoto = coachInfo?.idcard_pic2 ?: ""
                if (TextUtils.isEmpty(idCardBackPhoto)) {
                    if (idCardBackFile == null) {
                        toast(R.string.primary_coach_signup_idcard_photo_behind_empty)
                        return
                    }
                }

                // Both the stored URL and the picked file are passed for each photo, so the bean
                // carries whichever exists.
                val bean = PrimaryCoachSubmitBean(examId, currUid, signupId, idCardNum, realName, phoneNum, xueli, project, province, school, basicId, vocationId, applyId,
                        coachInfo?.an_inch_photo ?: "", oneInchPhotoFile, coachInfo?.idcard_pic ?: "", idCardFrontFile, coachInfo?.idcard_pic2 ?: "", idCardBackFile)
                // The result comes back through onSubmitResult.
                presenter.submitSignup(bean)
                return
            }

            else -> return
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_primary_coach_signup

    /**
     * Fills the form from saved info and shows the note. It then replaces each option list present
     * in the reply and restores its index by matching key_name against the saved name, stopping at
     * the first match. Lists missing from the reply keep their old contents.
     */
    override fun showSignUpOptions(bean: PrimaryCoachSignupBean) {
        coachInfo = bean.info
        if (coachInfo != null) {
            this.et_id_card.setText(coachInfo?.idcard ?: "")
            // The id card field stays editable only when no id card number is stored.
            this.et_id_card.isEnabled = TextUtils.isEmpty(coachInfo?.idcard ?: "")
            this.et_name.setText(coachInfo?.realname ?: "")
            // The phone number is shown from the saved mobile value and read back from this view
            // on submit.
            this.tv_phone_num.text = coachInfo?.mobile ?: ""
            this.tv_xueli.text = coachInfo?.education_name ?: ""
            this.tv_project.text = coachInfo?.item_name ?: ""
            this.tv_province.text = coachInfo?.province_name ?: ""
            this.tv_school.text = coachInfo?.college_name ?: ""

            // Stored photo URLs load into the preview views. Picking a new photo later replaces
            // the preview through onGetToImage.
            GlideApp.with(this).load(coachInfo?.an_inch_photo ?: "").into(this.iv_choose_one_inch_photo)
            GlideApp.with(this).load(coachInfo?.idcard_pic ?: "").into(this.iv_choose_id_card_photo_front)
            GlideApp.with(this).load(coachInfo?.idcard_pic2 ?: "").into(this.iv_choose_id_card_photo_behind)
        }
        val note: String = bean.note ?: ""
        if (!TextUtils.isEmpty(note)) {
            // A non-empty note appears in a dialog with a title and a single confirm button.
            dialogShowMessage(resources.getString(R.string.common_tips_title), note, resources.getString(R.string.sure))
        }

        val edu = bean.edu_list
        if (edu != null) {
            xueliList.clear()
            xueliList.addAll(edu)
            // If no entry matches the saved name, xueliIndex keeps its previous value. The submit
            // check then asks the user to pick one.
            if (!TextUtils.isEmpty(coachInfo?.education_name ?: "")) {
                for ((index, it) in xueliList.withIndex()) {
                    if ((it.key_name ?: "") == (coachInfo?.education_name ?: "")) {
                        xueliIndex = index
                        break
                    }
                }
            }
        }

        val exam = bean.exam_type
        if (exam != null) {
            examTypeList.clear()
            examTypeList.addAll(exam)
            val coachInfo = coachInfo
            if (!TextUtils.isEmpty(coachInfo?.examinee_type_name ?: "")) {
                for (i in examTypeList.indices) {
                    if ((examTypeList[i].key_name ?: "") == (coachInfo?.examinee_type_name ?: "")) {
                        examTypeIndex = i
                        break
                    }
                }
            }
        }

        val provinces = bean.province_list
        if (provinces != null) {
            provinceList.clear()
            provinceList.addAll(provinces)
            val coachInfo = coachInfo
            if (!TextUtils.isEmpty(coachInfo?.province_name ?: "")) {
                for ((index, item) in provinceList.withIndex()) {
                    if ((item.key_name ?: "") == (coachInfo?.province_name ?: "")) {
                        provinceIndex = index
                        break
                    }
                }
            }
            // The school list is filled only when the saved province matched an entry. Schools are
            // then matched by college_name, not by id.
            if (provinceIndex != -1) {
                val schools = provinceList[provinceIndex].sub
                if (schools != null) {
                    schoolList.clear()
                    schoolList.addAll(schools)
                    if (!TextUtils.isEmpty(coachInfo?.college_name ?: "")) {
                        for ((index, item) in schoolList.withIndex()) {
                            if ((item.college_name ?: "") == (coachInfo?.college_name ?: "")) {
                                schoolIndex = index
                                break
                            }
                        }
                    }
                }
            }
        }

        val courses = bean.course_list
        if (courses != null) {
            courseList.clear()
            courseList.addAll(courses)
            // 添加回显
            courseList.forEach {
                // A course is marked selected when its key_name equals any of the three saved
                // subject names. The submit step uses these flags to rebuild basicId, vocationId
                // and applyId.
                it.currItemIsSelected = (it.key_name ?: "") == (coachInfo?.basic_subject_name ?: "") || (it.key_name ?: "") == (coachInfo?.apply_subject_name ?: "")
                        || (it.key_name ?: "") == (coachInfo?.vocation_subject_name ?: "")
            }
            // courseList was changed in place, so the adapter is told to redraw all rows.
            courseAdapter.notifyDataSetChanged()
        }

        val projects = bean.item_list
        if (projects != null) {
            projectList.clear()
            projectList.addAll(projects)
            // The local copy lets the null-safe reads below use one stable value of the field.
            val coachInfo = coachInfo
            if (!TextUtils.isEmpty(coachInfo?.item_name ?: "")) {
                for ((index, it) in projectList.withIndex()) {
                    if ((it.key_name ?: "") == (coachInfo?.item_name ?: "")) {
                        projectIndex = index
                        break
                    }
                }
            }
        }

    }

    override fun showSignUpInfo(bean: PrimarySignUpRsp) {
        super.showSignUpInfo(bean)
    }

    /**
     * Server or network failure messages are shown as a toast only; the form stays as it was.
     */
    override fun getDataFail(message: String) {
        toast(message)
    }

    /**
     * A null result means there is no payment step: it broadcasts ExamSubmitSuccess and closes the
     * screen. A non-null result opens order payment with its price, order number and target, and
     * this screen stays open.
     */
    override fun onSubmitResult(bean: PrimaryCoachSubmitResultBean?, message: String) {
        toast(message)
        if (bean == null) {
            postEvent(ExamSubmitSuccess())
            finish()
            return
        }

        NewBuyVipActivity.startOrderPay(this, bean.uid ?: "", bean.uid ?: "", bean.order_price ?: "", bean.order_number ?: "", bean.order_to ?: "")
    }

    override fun onDestroy() {
        // Event bus unregistration runs before the superclass teardown.
        unregisterEventBus(this)
        super.onDestroy()
    }

    private fun initTitle() {
        initGoBack()
        setTitle(R.string.primary_coach_signup_title)
        setTitleBackgroundColor(R.color.white)
    }

    override fun createPresenter() {
        // The presenter is created here and used by initViews and the sign-up click.
        presenter = PrimaryCoachPresenter()
    }

    /**
     * Called with the request code that was given to showFromWhere. A null file changes nothing,
     * and unknown codes are ignored.
     */
    override fun onGetToImage(id: Int, imageFile: File?, fileUri: Uri?) {
        imageFile?.let {
            when (id) {
                oneInchRequestCode -> {
                    oneInchPhotoFile = it
                    GlideApp.with(this).load(it).into(iv_choose_one_inch_photo)
                    return
                }
                idCardFrontRequestCode -> {
                    idCardFrontFile = it
                    GlideApp.with(this).load(it).into(iv_choose_id_card_photo_front)
                    return
                }
                idCardBackRequestCode -> {
                    idCardBackFile = it
                    GlideApp.with(this).load(it).into(iv_choose_id_card_photo_behind)
                    return
                }
                else -> return
            }
        }
    }
}
