/*
 * Runs a form that adds a coach user. The user first enters an ID-card number, and the server's
 * verification result pre-fills the name, phone, level, skill item and certificate fields. Each of
 * those fields stays editable only when its matching status is "Y". Until showVerifyIdCardResult
 * sets idCardVerified, typed name or phone text is wiped and clicks only show a warning. A passed
 * drag check, or the resend label, sends an SMS code through the presenter and starts a 60-second
 * countdown. tv_add packs every field into AddCoachSubmitBean, and success posts
 * AddTeacherSuccessBean and closes the screen.
 */
package com.lornenex.sporteducation.signup_release.add_coach_user

import android.annotation.SuppressLint
import android.net.Uri
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.common.SelectListDataEntity
import com.lornenex.baselib.utils.postEvent
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.showOptionsPicker
import com.lornenex.common.widget.SelectListWindow
import com.lornenex.module.coach.model.ItemData
import com.lornenex.module.coach.model.SkillItemRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.libs.activity.AbstractReadImageActivity
import com.lornenex.sporteducation.signup_release.teacher_strength_list.AddTeacherSuccessBean
import com.zy.libs.views.DragViewAndCheckContainsTargetViewConstraintLayout
import kotlinx.android.synthetic.main.activity_add_coach_user.*
import java.io.File

/**
 * The activity is both the view that the presenter calls back into and the click listener for
 * tv_level, tv_add, iv_zhengshu and tv_get_verify_code.
 */
class AddCoachUserActivity : AbstractReadImageActivity<AddCoachUserView, AddCoachUserPresenter>(), AddCoachUserView,
    View.OnClickListener {

    /**
     * Holds the latest result reported by the drag check and is read only inside
     * handleVerifyCodeState.
     */
    private var verifyCodeReady: Boolean = false
    /**
     * Gates almost every interaction. It becomes true only in showVerifyIdCardResult and is never
     * reset here, so editing the ID number afterwards keeps the form unlocked.
     */
    private var idCardVerified: Boolean = false

    // 拖动验证控件，拖动完成后显示验证码输入区域
    private lateinit var verifyCodeLayout: DragViewAndCheckContainsTargetViewConstraintLayout
    private lateinit var userId: String //用户id

    /**
     * Passed to the image picker and matched again in onGetToImage, so that only the certificate
     * pick is stored.
     */
    private val requestCode = 272

    //证书图片
    private var imageFile: File? = null

    //选中的是哪个身份
    private var selectedLevelIndex = -1

    //所有的身份
    private val levelItems = mutableListOf<AddCoachUserItemBean>()

    //手机号
    private var phoneNum: String = ""

    /**
     * snapBack first returns the dragged view. On a pass, it needs a verified ID and a phone
     * number. It then swaps the drag area for the code-input container, sends the code and starts
     * the countdown. A failed drag only snaps back.
     */
    private fun handleVerifyCodeState(passed: Boolean) {
        verifyCodeReady = passed
        verifyCodeLayout.snapBack()
        if (verifyCodeReady) {
            if (!idCardVerified) {
                toast(R.string.add_examiner_id_card_hint)
                return
            }
            // The unmasked phoneNum from verification wins over the field text, because the field
            // may show a masked value such as "138****5678".
            val cellPhoneNumber = if (TextUtils.isEmpty(phoneNum)) et_phone_num.text?.toString() ?: "" else phoneNum
            if (TextUtils.isEmpty(cellPhoneNumber)) {
                toast(R.string.primary_coach_signup_phone_hint)
                return
            }
            // INVISIBLE rather than GONE keeps the space the drag area occupied while the
            // code-input container takes its place.
            verifyCodeLayout.visibility = View.INVISIBLE
            cl_input_verify_code_container.visibility = View.VISIBLE
            presenter.sendVerifyCode(cellPhoneNumber)
            startVerifyCodeCountdown()
        }
    }

    /**
     * Cleared in showVerifyIdCardResult when the certificate status is not "Y", together with
     * removing the image's click listener.
     */
    private var certificateEditable = true

    /**
     * Only shows a toast when the ID is unverified. After verification a tap that reaches it does
     * nothing.
     */
    private fun warnIdCardNotVerified(v: View) {
        if (!idCardVerified) {
            toast(R.string.add_examiner_id_card_hint)
            return
        }
    }

    /**
     * When false, tv_add sends levelDictId from verification instead of the picker's selection.
     */
    private var levelEditable = true

    /**
     * Shared by the name and phone fields: any non-empty text typed before verification is cleared
     * and the keyboard hidden. setText(null) re-enters onTextChanged with length 0, so the check
     * does not repeat.
     */
    private fun createInputWatcher(editText: EditText): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if ((s?.length ?: 0) > 0) {
                    if (!idCardVerified) {
                        toast(R.string.add_examiner_id_card_hint)
                        editText.setText(null)
                        hideSoftKeyboard()
                        return
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
    }

    private var verifyCodeTimer: CountDownTimer? = null

    /**
     * Cancels any running timer first, so repeated sends never drive the label from two timers.
     * Each one-second tick shows the whole seconds left, and removes the click listener so the
     * code cannot be resent. For example, 42500 ms left shows "42s" by integer division. onFinish
     * restores the activity as the listener and marks the label selected.
     */
    private fun startVerifyCodeCountdown() {
        verifyCodeTimer?.cancel()
        verifyCodeTimer = object : CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                val tvGetVerifyCode = tv_get_verify_code
                tvGetVerifyCode.text = "${millisUntilFinished / 1000}s" // 获取剩余秒数
                tvGetVerifyCode.isSelected = false
                tvGetVerifyCode.setOnClickListener(null)
            }

            override fun onFinish() {
                val tvGetVerifyCode = tv_get_verify_code
                tvGetVerifyCode.text = tvGetVerifyCode.resources.getString(R.string.add_coach_user_get_code_again)
                tvGetVerifyCode.isSelected = true
                tvGetVerifyCode.setOnClickListener(this@AddCoachUserActivity)
            }
        }.start()// 启动倒计时
    }

    /**
     * levelItems is replaced only when data_list is non-null. Its order is what selectedLevelIndex
     * and the picker's indices refer to.
     */
    override fun showAddFormData(bean: AddCoachUserBean) {
        setTitle(bean.title ?: "")
        tv_top_tips.text = bean.note_1 ?: ""
        tv_bottom_tips.text = bean.note_2 ?: ""
        bean.data_list?.let {
            levelItems.clear()
            levelItems.addAll(it)
        }
    }

    /**
     * dict_id of the level pre-selected by verification, used by tv_add when the level is locked.
     */
    private var levelDictId = ""
    /**
     * Can run more than once, because every change to an ID field of 18 or more characters
     * triggers another verification.
     */
    override fun showVerifyIdCardResult(bean: AddCoachVerifyIDCardBean) {
        idCardVerified = true
        bean.user_info?.let {
            phoneNum = it.user_mobile ?: ""
            val phoneView = et_phone_num
            // Replaces indices 3 to 6, so "13812345678" becomes "138****5678". The field is
            // enabled only when no number came back, so the masked text is never submitted;
            // phoneNum is.
            if (phoneNum.length >= 7) {
                phoneView.setText(phoneNum.replaceRange(3, 7, "****"))
            } else {
                phoneView.setText(phoneNum)
            }
            phoneView.isEnabled = TextUtils.isEmpty(phoneNum)
            with(et_name) {
                setText(it.realname ?: "")
                // The name stays editable only when realname_status is "Y".
                isEnabled = "Y" == (it.realname_status ?: "")
            }
            val levelView = tv_level
            if (!TextUtils.isEmpty(it.grade_level)) {
                // Linear search for the level whose dict_id equals grade_level. With no match,
                // selectedLevelIndex keeps its previous value, -1 at first.
                for (i in 0..<levelItems.size) {
                    if ((it.grade_level ?: "") == (levelItems[i].dict_id ?: "")) {
                        selectedLevelIndex = i
                        break
                    }
                }
            }
            if (selectedLevelIndex != -1) {
                levelDictId = levelItems[selectedLevelIndex].dict_id ?: ""
                levelView.text = levelItems[selectedLevelIndex].dict_name ?: ""
            }

            // 身份：状态不为Y时不可点击
            if ("Y" != (it.grade_level_status ?: "")) {
                // Removing the listener stops the level picker from opening.
                levelView.setOnClickListener(null)
                levelEditable = false
            }

            val itemView = tv_item
            val skillItem = bean.user_info?.skill_item ?: ""
            itemView.text = skillItem
            // Only a "Y" status opens the skill list. Otherwise the tap goes to
            // warnIdCardNotVerifiedSkill, which is silent once verified.
            if (bean.user_info?.skill_item_status == "Y") {
                itemView.setOnClickListener {
                    showSkillSelectList(it)
                }
            } else {
                itemView.setOnClickListener {
                    warnIdCardNotVerifiedSkill(it)
                }
            }

            // Loads the certificate from the server, passing an empty string when none is given.
            GlideApp.with(this).load(it.zhengshu_pic ?: "").into(
                iv_zhengshu
            )
            if ("Y" != (it.zhengshu_pic_status ?: "")) {
                iv_zhengshu.setOnClickListener(null)
                certificateEditable = false
            } else {
                iv_zhengshu.setOnClickListener(this)
            }
        }
    }

    /**
     * Dims the screen with viewBg and drops a SelectListWindow below tv_item, pre-set with its
     * current text and listing skillItems. Dismissing the window hides viewBg. Choosing the "运动项目"
     * title text clears tv_item; any other text is copied into it.
     */
    private fun showSkillSelectList(view: View) {
        viewBg.show()

        SelectListWindow(view.context, 3, 0) {
            if (!tv_item.text.isNullOrEmpty()) {
                val onlyValueData = tv_item.text.toString()
                this.setValue(onlyValueData)
            }

            this.setTitle("运动项目")
            this.setLefText("")
            this.reSetLefTextColor()
            this.reSetLefTextColor()
            // Each skill becomes an unselected entry whose two text fields both hold the item
            // name.
            val onlyValueData = skillItems.map { item ->
                return@map SelectListDataEntity(false, item.item ?: "", item.item ?: "")
            }
            this.setSelectedData(onlyValueData.toMutableList())
            this.showAsDropDown(tv_item)
            this.setOnDismissListener {
                hideBgView()
            }
            this.setCallBack { text, i ->
                this@AddCoachUserActivity.viewBg.gone()
                if (text == "运动项目") {
                    tv_item.text = ""
                } else {
                    tv_item.text = text
                }
            }
        }
    }

    private fun hideBgView() {
        viewBg.gone()
    }

    private fun warnIdCardNotVerifiedSkill(v: View) {
        if (!idCardVerified) {
            toast(R.string.add_examiner_id_card_hint)
            return
        }
    }

    /**
     * Responses are appended, not replaced, so a second showSkillItems call would list each skill
     * again.
     */
    val skillItems = mutableListOf<ItemData>()
    override fun showSkillItems(rsp: SkillItemRsp) {
        skillItems.addAll(rsp.item_data ?: arrayListOf())

    }

    override fun createPresenter() {
        presenter = AddCoachUserPresenter()
    }

    override fun getDataFail(message: String) {
        toast(message)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_add_coach_user
    }

    /**
     * verifyCodeLayout must be found before setupListeners uses it. The two presenter loads later
     * feed showAddFormData and showSkillItems.
     */
    override fun initViews() {
        verifyCodeLayout = findViewById(R.id.include_verify_code)
        // The stored "uid", defaulting to empty, becomes the first field of the submit bean.
        userId = SPUtils.getString2("uid", "")
        initGoBack()
        setTitleBackgroundColor(R.color.white)
        setupListeners()
        presenter.loadTeacherList()
        presenter.loadSkillItems()
    }

    override fun showSubmitSuccess(message: String) {
        toast(message)
        postEvent(AddTeacherSuccessBean())
        finish()
    }

    /**
     * Starting state: the drag area is visible and code entry is hidden until a drag passes.
     */
    private fun setupListeners() {
        verifyCodeLayout.visibility = View.VISIBLE
        cl_input_verify_code_container.visibility = View.INVISIBLE
        tv_level.setOnClickListener(this)
        tv_add.setOnClickListener(this)
        iv_zhengshu.setOnClickListener(this)
        tv_get_verify_code.setOnClickListener(this)
        verifyCodeLayout.setConstainsInterface { b ->
            handleVerifyCodeState(
                b
            )
        }
        et_id_card_num.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every change that leaves 18 or more characters sends a verification request,
                    // so typing a 19th character sends another.
                    if ((s?.length ?: 0) >= 18) {
                        presenter.verifyIdCard(s?.toString() ?: "")
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            }
        )
        et_name.addTextChangedListener(createInputWatcher(et_name))
        et_phone_num.addTextChangedListener(
            createInputWatcher(
                et_phone_num
            )
        )
        // Before verification, a tap on the item only warns. showVerifyIdCardResult replaces
        // this listener.
        tv_item.setOnClickListener {
            warnIdCardNotVerified(it)
        }
    }

    /**
     * A single guard covers every clicked view: nothing proceeds before the ID is verified.
     */
    override fun onClick(v: View) {
        if (!idCardVerified) {
            toast(R.string.add_examiner_id_card_hint)
            return
        }
        when (v.id) {
            R.id.tv_get_verify_code -> {
                // Same send-and-countdown path as the drag check, but it leaves the visibility of
                // both areas as it is.
                val cellPhoneNumber = if (TextUtils.isEmpty(phoneNum)) et_phone_num.text?.toString() ?: "" else phoneNum
                if (TextUtils.isEmpty(cellPhoneNumber)) {
                    toast(R.string.primary_coach_signup_phone_hint)
                    return
                }
                presenter.sendVerifyCode(cellPhoneNumber)
                startVerifyCodeCountdown()
            }

            R.id.tv_level -> {
                hideSoftKeyboard()
                if (ListUtils.isListEmpty(levelItems)) {
                    toast(R.string.add_coach_level_no_data)
                    return
                }
                // Labels are mapped in levelItems order, so the picker index i points straight
                // into levelItems.
                showOptionsPicker(this, levelItems.map { it.dict_name ?: "" }, {}) { data, i ->
                    selectedLevelIndex = i
                    tv_level.text = data
                }
            }

            // Checks the ID, the level, the phone and the code in that order, and the first empty
            // one shows a toast and stops. The name and image are not checked, and imageFile is
            // null if no picture was picked.
            R.id.tv_add -> {
                // 身份证号
                val idCardNum = et_id_card_num.text?.toString() ?: ""
                if (TextUtils.isEmpty(idCardNum)) {
                    toast(R.string.add_examiner_id_card_hint)
                    return
                }

                // 姓名
                val name = et_name.text?.toString()?:""

                // 身份等级
                var dictId = ""
                if (levelEditable) {
                    val playerLevel = tv_level.text?.toString() ?: ""
                    if (TextUtils.isEmpty(playerLevel)) {
                        toast(R.string.add_coach_user_please_choose_identity)
                        return
                    }
                    // Uses the index set either by the picker or by the verification match.
                    dictId = levelItems[selectedLevelIndex].dict_id ?: ""
                } else {
                    dictId = levelDictId
                }

                //手机号
                val cellPhoneNumber = if (TextUtils.isEmpty(phoneNum)) et_phone_num.text?.toString() ?: "" else phoneNum
                if (TextUtils.isEmpty(cellPhoneNumber)) {
                    toast(R.string.primary_coach_signup_phone_hint)
                    return
                }
                // 验证码
                val verifyCode = et_verify_num.text?.toString()?:""
                if (TextUtils.isEmpty(verifyCode)) {
                    toast(R.string.add_coach_user_input_verify_code)
                    return
                }

                val bean = AddCoachSubmitBean(
                    userId,
                    idCardNum,
                    name,
                    dictId,
                    imageFile,
                    cellPhoneNumber,
                    verifyCode,
                    tv_item.text.toString()
                )

                presenter.submitCoachUser(bean)
            }

            R.id.iv_zhengshu -> {
                // Turns cropping on for this request code and then lets the user choose a source;
                // the result arrives in onGetToImage.
                setNeedCrop(requestCode, true)
                showFromWhere(requestCode)
            }
        }
    }

    /**
     * Ignores a null file. Only a result for requestCode is stored and previewed in iv_zhengshu.
     */
    override fun onGetToImage(id: Int, imageFile: File?, cropFile: Uri?) {
        if (imageFile == null) {
            return
        }
        if (id == requestCode) {
            this.imageFile = imageFile
            GlideApp.with(this).load(imageFile).into(iv_zhengshu)
        }
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from updating tv_get_verify_code after the activity is
        // destroyed.
        verifyCodeTimer?.cancel()
        verifyCodeTimer = null
        super.onDestroy()
    }
}
