/*
 * Drives a registration form for one exam site. On first visibility it reads the nationality
 * title, uid and kaodianId from its arguments, sets up the form for that nationality, and asks the
 * presenter for the site's BaoMing info and, when a uid is present, the examinee's saved data. The
 * presenter's callbacks fill the views and the shared subjectList, and the level picker wired in
 * onBaoMingInfoSuccess picks the project request according to subject_status. A chosen photo is
 * uploaded and its URL is kept in picUrl. submitForm collects every field, and the submit result
 * either finishes the activity or opens order payment.
 */
package com.lornenex.module.swimming_register.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.isActivityInvalid
import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.utils.EditTextUtil
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.course.api.CourseService
import com.lornenex.module.course.model.CourseUploadRsp
import com.lornenex.module.swimming_register.adapter.ApplyProjectSelectAdapter
import com.lornenex.module.swimming_register.model.ApplyUserInfoRsp
import com.lornenex.module.swimming_register.model.BaoMingInfoRsp
import com.lornenex.module.swimming_register.model.LanQiuRsp
import com.lornenex.module.swimming_register.model.RankData
import com.lornenex.module.swimming_register.model.SubmitDataRsp
import com.lornenex.module.swimming_register.model.SwimmRegDetailRsp
import com.lornenex.module.swimming_register.model.SwimmRegDialogRsp
import com.lornenex.module.swimming_register.model.UserData
import com.lornenex.module.swimming_register.presenter.SwimmingRegisterPresenter
import com.lornenex.module.swimming_register.view.SwimmingRegisterView
import com.lornenex.module.viprenew.ui.activity.startOrderPay
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean
import com.lornenex.sporteducation.utils.GlideUtils
import com.alranex.utils.DateUtil
import com.http.BaseObserver
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialog.v3.MessageDialog
import com.luck.picture.lib.config.PictureMimeType

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import kotlinx.android.synthetic.main.fragment_other_project_apply.*
import kotlinx.android.synthetic.main.fragment_other_project_apply.view.*

import okhttp3.MultipartBody

/**
 * Implements SwimmingRegisterView itself, so the presenter's results arrive in the overrides
 * below; all view setup runs in onFirstUserVisible rather than at creation.
 */
class OrtherProjectApplyFragment :
    BaseLazyFragment<SwimmingRegisterView, SwimmingRegisterPresenter>(),
    SwimmingRegisterView {

    /**
     * Assigned in initView; a callback that refreshes the list before onFirstUserVisible would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var projectAdapter: ApplyProjectSelectAdapter
    /**
     * Latest user_data from onApplyUserInfoSuccess; the birthday and sex click handlers check it
     * to decide whether those fields may still be edited.
     */
    private var userData: UserData? = null
    /**
     * Passed by reference to projectAdapter, so it is changed in place with clear and addAll,
     * followed by notify calls, and never reassigned; submitForm reads subjectChildId from every
     * row.
     */
    private val subjectList: MutableList<ExamineeRegistrationBean.Data.SubjectData> = mutableListOf()
    /**
     * Shared by the BaoMing info, user-info and project requests; keys stay between calls, so
     * kaodian_id and uid set in loadBaoMingInfo also go out with a later idcard lookup.
     */
    private val requestParams: MutableMap<String, String> = mutableMapOf()
    /**
     * Used only for the LanQiu request made when subject_status is "4".
     */
    private val projectParams: MutableMap<String, String> = mutableMapOf()
    private val submitParams: MutableMap<String, String> = mutableMapOf()
    /**
     * The "title" argument, compared with "大陆籍", "港澳台" and "外籍" to choose identityType, the
     * visible fields and the level-picker checks.
     */
    private var nationality = ""
    /**
     * Set in onBaoMingInfoSuccess; the value "1" makes submitForm take subject_str from
     * examineeFragment instead of from subjectList.
     */
    private var subjectStatus: String = ""
    /**
     * Starts as the "uid" argument and is replaced by a non-empty uid from onApplyUserInfoSuccess;
     * while it is empty the id-card lookup runs and every field stays editable.
     */
    private var userId = ""
    private var picUrl = ""
    /**
     * apply_id of the level last chosen in the etLevel picker; empty until a level is picked.
     */
    private var applyId = ""
    private var identityType = ""
    /**
     * Created on first access, which is either an upload or the dispose call in onDestroy.
     */
    private val mCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Created along with this fragment, but attached as a child only when subject_status is "1";
     * only in that case does submitForm call makeSubjectStr on it.
     */
    private val examineeFragment = ExamineeRegistrationFragment()

    companion object {

        // Stores the values under "title", "uid" and "kaodianId", the keys that initView,
        // onFirstUserVisible and loadBaoMingInfo read back.
        fun newInstance(title: String, uid: String, id: String) =
            OrtherProjectApplyFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("uid", uid)
                    putString("kaodianId", id)
                }
            }
    }

    /**
     * Gives the current text of any TextView, EditText included, as a non-null String.
     */
    private fun TextView.getTextValue() = text.toString()

    override fun getLayoutResId() = R.layout.fragment_other_project_apply

    override fun createPresenter() {
        presenter = SwimmingRegisterPresenter()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // userId has to be set before initView and the loads, because loadBaoMingInfo sends it and
        // loadUserInfo is skipped when it is empty.
        userId = arguments?.getString("uid") ?: ""
        initView()
        loadBaoMingInfo()
        loadUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes uploads still in flight, so no upload callback runs after the fragment is
        // destroyed.
        mCompositeDisposable.dispose()
    }

    private fun initView() {
        nationality = arguments?.getString("title", "") ?: ""
        // Example: the title "港澳台" gives "2"; any title other than the two checked values, "外籍"
        // and an empty title included, gives "3".
        identityType = if (TextUtils.equals("大陆籍", nationality)) "1" else if (TextUtils.equals("港澳台", nationality)) "2" else "3"
        // Only non-mainland applicants enter sex and birthday by hand; for mainland the guideline
        // sits at 0 and both groups are gone.
        guideLine.setGuidelinePercent(if (TextUtils.equals(nationality, "大陆籍")) 0f else 0.5f)
        groupSex.visibility = if (TextUtils.equals(nationality, "大陆籍")) View.GONE else View.VISIBLE
        groupBirthday.visibility = if (TextUtils.equals(nationality, "大陆籍")) View.GONE else View.VISIBLE
        rvProjects.isNestedScrollingEnabled = false
        projectAdapter = ApplyProjectSelectAdapter(R.layout.item_apply_project_select, subjectList)
        rvProjects.adapter = projectAdapter
        rvProjects.layoutManager = LinearLayoutManager(activity)
        // A tap opens a picker over that row's children_subject; the chosen child's subject and
        // subject_id are written back into the row. getOrNull skips the write when the index is
        // out of range or the list is null, but the row is still redrawn.
        projectAdapter.setOnItemClickListener { _, _, position ->
            val subjectChildBean = subjectList[position].children_subject
            val pickerView = OptionsPickerBuilder(activity) { options1, _, _, _ ->
                subjectChildBean?.getOrNull(options1)?.let {
                    subjectList[position].subjectName = it.subject ?: ""
                    subjectList[position].subjectChildId = it.subject_id ?: ""
                }
                projectAdapter.notifyItemChanged(position)
            }.build<ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject>()
            pickerView.setPicker(subjectChildBean)
            if (!pickerView.isShowing) {
                pickerView.show()
            }
        }

        // The agreement check is kept in isSelected: the tint is applied while unchecked and
        // cleared with 0 once checked, and btSure refuses to submit until it is checked.
        iv_check_status.isSelected = false
        iv_check_status.setColorFilter(if (iv_check_status.isSelected) 0 else resources.getColor(R.color.appbuttomColor))
        iv_check_status.setOnClickListener {
            iv_check_status.isSelected = !iv_check_status.isSelected
            iv_check_status.setColorFilter(if (iv_check_status.isSelected) 0 else resources.getColor(R.color.appbuttomColor))
        }
        btSure.setOnClickListener {
            if (!iv_check_status.isSelected) {
                MessageDialog.show(activity as AppCompatActivity, "提示", "请阅读并同意《考生考试管理办法》")
            } else {
                submitForm()
            }
        }

        // The birthday opens for editing only for a new examinee, or when the fetched user has no
        // birthday; a null userData counts as empty, so the picker opens.
        etStudentBirthday.setOnClickListener {
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userData?.birthday)) {
                showBirthdayPicker()
            }
        }

        etSex.setOnClickListener {
            // Same rule as the birthday: a sex returned for a known uid can't be changed.
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userData?.sex)) {
                val items: List<String> = listOf("男", "女")
                val pickerView = OptionsPickerBuilder(activity) { options1, _, _, _ ->
                    etSex.text = items[options1]
                }.build<String>()
                pickerView.setPicker(items)
                if (!pickerView.isShowing) {
                    pickerView.show()
                }
            }
        }
        // The photo chooser crops to a 25:35 ratio; the picked file comes back through
        // onActivityResult.
        ivPicSelect.setOnClickListener {
            TakePhotoUtils
                .setEnableCrop(true)
                .setEnableCrop(true)
                .setWithAspectRatio(25, 35)
                .setOpenGallery(PictureMimeType.ofImage())
                .showDialog(activity)
        }

        // 身份证号失去焦点且有变化时查询考生信息
        var oldIdCard = ""
        // Looks up an existing examinee only while userId is empty, when focus leaves a non-empty
        // id field whose value differs from the last one sent. oldIdCard is held by this listener,
        // so typing X and leaving sends one request, and refocusing and leaving again without a
        // change sends none.
        etIdCardNum.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !etIdCardNum.getTextValue().isNullOrEmpty() && !isActivityInvalid(activity) && TextUtils.isEmpty(userId)) {
                if (!TextUtils.equals(oldIdCard, etIdCardNum.getTextValue())) {
                    oldIdCard = etIdCardNum.getTextValue()
                    requestParams["idcard"] = etIdCardNum.getTextValue()
                    requestParams["athletes_identity"] = identityType
                    // The answer goes to onApplyUserInfoSuccess or onApplyUserInfoFail; a success
                    // that returns a uid fills userId, and later blurs no longer trigger lookups.
                    presenter.requestApplyUserInfo(requestParams, false)
                }
            }
        }
    }

    private fun loadUserInfo() {
        if (!TextUtils.isEmpty(userId)) {
            requestParams["uid"] = userId
            // Silent variant, used to prefill an examinee whose uid is already known.
            presenter.requestApplyUserInfoSilently(requestParams, true)
        }
    }

    private fun loadBaoMingInfo() {
        // A missing argument is sent as an empty kaodian_id; the answer arrives in
        // onBaoMingInfoSuccess.
        val kaodianId = arguments?.getString("kaodianId") ?: ""
        requestParams["kaodian_id"] = kaodianId
        requestParams["uid"] = userId
        presenter.loadBaoMingInfo(requestParams, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // Every result with non-null data goes to TakePhotoUtils, and only a non-null file is
            // uploaded, under the action name "rank_kaodian_baoming".
            val file = TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, it)
            if (file != null) {
                uploadPhoto(file, "rank_kaodian_baoming")
            }
        }
    }

    /**
     * 上传考试照片
     */
    private fun uploadPhoto(file: File, actionName: String) {
        // The progress shown here is hidden in both onSuccess and onFailure, so it can't stay on
        // screen after the request ends.
        showProgress()
        val requestBody = file.toImageRequestBody()
        // The image is sent as the multipart field "pic", next to the action name as a text part.
        var part = MultipartBody.Part.createFormData(
            "pic", file.name,
            requestBody
        )
        // Registered in the composite so that onDestroy can cancel it.
        mCompositeDisposable.add(
            RetrofitServiceManager.getInstance().create(CourseService::class.java)
                .uploadPic(actionName.toTextRequestBody(), part)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.transformResponse())
                .subscribeWith(object : BaseObserver<CourseUploadRsp>(context) {
                    override fun onSuccess(t: CourseUploadRsp?) {
                        hideProgress()
                        // A null response sets picUrl to empty, so the submitted an_inch_photo is
                        // empty too.
                        picUrl = t?.pic ?: ""
                        GlideUtils.loadImageWithGifSupport(
                            activity,
                            picUrl,
                            ivPicSelect
                        )
                    }

                    override fun onFailure(errorMsg: String?) {
                        hideProgress()
                    }
                })
        )
    }

    private fun showBirthdayPicker() {
        val timePickerView =
            TimePickerBuilder(activity) { date, _ ->
                val dateStr = DateUtil.date2Str(date, "yyyy-MM-dd")
                etStudentBirthday.text = dateStr
            }.build()
        timePickerView.show()
    }

    private fun submitForm() {
        var subjectId = ""
        // Takes the name from the first row only, and only when that row has a non-empty
        // children_subject; no rows, or a null or empty child list, gives "".
        val subjectName = subjectList.getOrNull(0)?.children_subject?.let {
            if (it.isNullOrEmpty()) {
                ""
            } else {
                subjectList.getOrNull(0)?.subjectName ?: ""
            }
        } ?: ""
        //项目ID
        subjectList.forEach {
            subjectId += "${it.subjectChildId}*"
        }
        // login_uid is the signed-in account from SPUtils, while uid is the examinee's userId,
        // which may still be empty for a new examinee.
        val uid = SPUtils.getUid()
        submitParams["login_uid"] = uid
        submitParams["uid"] = userId
        //报名项目ID
        submitParams["apply_id"] = applyId
        //项目名称
        submitParams["item_alias"] = subjectName
        //姓名
        submitParams["realname"] = etUserName.getTextValue()
        //身份证号
        submitParams["idcard"] = etIdCardNum.getTextValue()
        //考生手机号
        submitParams["user_mobile"] = etStudentPhone.getTextValue()
        submitParams["birthday"] = etStudentBirthday.getTextValue()
        submitParams["sex"] = etSex.getTextValue()
        submitParams["an_inch_photo"] = picUrl
        submitParams["athletes_identity"] = identityType
        //家长姓名
        submitParams["guardian_realname"] = etGroupName.getTextValue()
        //家长手机号
        submitParams["guardian_user_mobile"] = etGroupTel.getTextValue()
        // With subject_status "1" the child fragment builds the subject string itself, because its
        // project picks are not in subjectList.
        if (subjectStatus == "1") {
            val subject_str = examineeFragment.makeSubjectStr()
            submitParams["subject_str"] = subject_str
        } else {
            submitParams["subject_str"] = subjectId.trimEnd('*')
        }
        // The outcome arrives in onSubmitDataSuccess or onSubmitDataFail.
        presenter.submitData(submitParams, true)
    }


    override fun onBaoMingInfoSuccess(rsp: BaoMingInfoRsp) {
        super.onBaoMingInfoSuccess(rsp)
        subjectStatus = rsp.subject_status ?: ""
        // Both info views get tag_form_desc; the level picker and agreement link are wired only
        // here, so neither responds until the BaoMing info has arrived.
        rootView.tvInfo1.text = rsp.tag_form_desc ?: ""
        rootView.tvInfo2.text = rsp.tag_form_desc ?: ""
        if (subjectStatus == "1") {
            examineeFragment.isHide = true
            // isHide and the arguments are set before the add transaction, so the child already
            // has them when it starts.
            examineeFragment.arguments =
                ExamineeRegistrationFragment.makeBundleForFromSerach(arguments?.getString("kaodianId") ?: "")
            childFragmentManager.beginTransaction().add(R.id.fragment_container, examineeFragment).commit()
        }
        // The banner is shown only when ad data exists; each ad becomes a Pic, and a click uses
        // the same position in the ad list to run its action through FocusLink.
        rsp.cp_ad_info_data?.let {
            xbanner.show()
            xbanner.setBannerData(
                it.map {
                    Pic(pic = it.ad_pic)
                }
            )
            xbanner.loadImage { _, model, view, position ->
                (view as ImageView).load((model as Pic).pic)
            }
            xbanner.setOnItemClickListener { _, _, view, position ->
                val dataBean = it[position]
                FocusLink.handleAction(
                    activity,
                    dataBean.ad_go_action,
                    dataBean.ad_go_action_id,
                    dataBean.ad_go_action_text
                )
            }
        }
        etLevel.setOnClickListener {
            // For status "4" the LanQiu request needs an idcard from mainland applicants and a
            // birthday from the other two nationalities, so the picker stays closed until that
            // value is filled.
            if (TextUtils.equals("4", rsp.subject_status)) {
                if (TextUtils.equals("大陆籍", nationality)) {
                    if (TextUtils.isEmpty(etIdCardNum.getTextValue())) {
                        MessageDialog.show(activity as AppCompatActivity, "提示", "请先输入身份证号")
                        return@setOnClickListener
                    }
                }
                if (TextUtils.equals("港澳台", nationality) || TextUtils.equals("外籍", nationality)) {
                    if (TextUtils.isEmpty(etStudentBirthday.getTextValue())) {
                        MessageDialog.show(activity as AppCompatActivity, "提示", "请先选择出生日期")
                        return@setOnClickListener
                    }
                }
            }
            // Without rank_data a tap does nothing.
            val dataBean = rsp.rank_data
            if (dataBean != null) {
                // The chosen rank selects the request: "4" sends uid, item, idcard, birthday and
                // rank to loadLanQiu (answer in onLanQiuSuccess); "2" calls loadProjectData
                // (answer in onProjectDataSuccess); "1" lets the child fragment reset and fetch
                // its own projects; any other status only records the level.
                val pickerView = OptionsPickerBuilder(activity) { option1, _, _, _ ->

                    if (TextUtils.equals("4", rsp.subject_status)) {
                        projectParams["uid"] = userId
                        projectParams["item"] = rsp.item ?: ""
                        projectParams["idcard"] = etIdCardNum.getTextValue()
                        projectParams["birthday"] = etStudentBirthday.getTextValue()
                        projectParams["rank"] = dataBean[option1].rank ?: ""
                        presenter.loadLanQiu(projectParams, true)
                    } else {
                        if (TextUtils.equals("2", rsp.subject_status)) {
                            requestParams["item"] = rsp.item ?: ""
                            requestParams["rank"] = dataBean[option1].rank ?: ""
                            presenter.loadProjectData(requestParams, true)
                        } else {
                            if (TextUtils.equals("1", rsp.subject_status)) {
                                requestParams["item"] = rsp.item ?: ""
                                requestParams["rank"] = dataBean[option1].rank ?: ""
                                examineeFragment.resetChangeLevelValue()
                                examineeFragment.getProject(requestParams, true)
                            }
                        }
                    }
                    // The label and applyId are updated whatever the status, and applyId is later
                    // sent as apply_id.
                    etLevel.text = dataBean[option1].rank_name ?: ""
                    applyId = dataBean[option1].apply_id ?: ""
                }.build<RankData>()
                pickerView.setPicker(dataBean)
                if (!pickerView.isShowing) {
                    pickerView.show()
                }
            }
        }
        llAgrement.setOnClickListener {
            // Opens regulation_url with the "wap" action; a missing URL is passed as "".
            FocusLink.handleAction(activity, "wap", rsp.regulation_url ?: "", "")
        }
    }

    override fun onBaoMingVerifySuccess(rsp: SwimmRegDialogRsp) {
        super.onBaoMingVerifySuccess(rsp)
    }

    override fun onSubmitDataSuccess(rsp: SubmitDataRsp) {
        super.onSubmitDataSuccess(rsp)
        // Without an order number the sign-up is complete, and confirming the dialog closes the
        // activity; otherwise payment starts with the signed-in uid, the order number and
        // order_to.
        if (TextUtils.isEmpty(rsp.order_number)) {
            MessageDialog.show(activity as AppCompatActivity, "提示", "报名成功").setOnOkButtonClickListener { baseDialog, v ->
                activity?.finish()
                false
            }
        } else {
            activity?.startOrderPay(
                SPUtils.getUid(),
                rsp.order_number ?: "",
                rsp.order_to ?: ""
            )
        }
    }

    override fun onProjectDataSuccess(rsp: ExamineeRegistrationBean.Data) {
        super.onProjectDataSuccess(rsp)
        // Replaces all rows with subject_data; a null subject_data leaves the list empty, and the
        // adapter is refreshed either way.
        subjectList.clear()
        rsp.subject_data?.let { subjectList.addAll(it) }
        projectAdapter.notifyDataSetChanged()
    }

    override fun onBaoMingVerifyFail(msg: String) {
        super.onBaoMingVerifyFail(msg)
    }

    override fun onSubmitDataFail(msg: String) {
        super.onSubmitDataFail(msg)
        // Shows the server's message unchanged.
        MessageDialog.show(activity as AppCompatActivity, "提示", msg)
    }

    override fun onLanQiuSuccess(rsp: LanQiuRsp) {
        super.onLanQiuSuccess(rsp)
        // Builds one row titled "项目" whose children are the returned items, each carrying only a
        // name; empty or null item_data leaves no rows, since the list was already cleared.
        subjectList.clear()
        val subjectData = ExamineeRegistrationBean.Data.SubjectData()
        val children_subject: MutableList<ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject> =
            mutableListOf()
        children_subject.clear()
        val itemList = rsp.item_data
        if (itemList.isNullOrEmpty()) {
            projectAdapter.notifyDataSetChanged()
            return
        }
        subjectData.subject = "项目"
        //子项目
        rsp.item_data?.forEach {
            children_subject.add(ExamineeRegistrationBean.Data.SubjectData.ChildrenSubject().apply {
                subject = it.item ?: ""
            })
        }
        subjectData.children_subject = children_subject
        subjectList.add(subjectData)
        projectAdapter.notifyDataSetChanged()
    }

    override fun onApplyUserInfoFail(msg: String) {
        super.onApplyUserInfoFail(msg)
        // Clears any earlier prefill and makes the id, phone and name fields editable again, so
        // the user can type the data the lookup didn't find.
        etUserName.setText("")
        etStudentBirthday.text = ""
        etSex.text = ""
        etStudentPhone.setText("")
        EditTextUtil.setFocusable(etIdCardNum, true)
        EditTextUtil.setFocusable(etStudentPhone, true)
        EditTextUtil.setFocusable(etUserName, true)
        ivPicSelect.setImageResource(R.drawable.icon_image_rz_1)
        MessageDialog.show(activity as AppCompatActivity, "提示", msg)
    }

    override fun onApplyUserInfoSuccess(rsp: ApplyUserInfoRsp) {
        super.onApplyUserInfoSuccess(rsp)
        rsp.user_data?.let { user_data ->
            if (!TextUtils.isEmpty(user_data.uid)) {
                // Taking over a returned uid also stops later id-card lookups, because the focus
                // listener needs an empty userId.
                userId = user_data.uid ?: ""
            }
            userData = user_data
            if (!user_data.idcard.isNullOrEmpty())
                etIdCardNum.setText(user_data.idcard ?: "")
            etStudentPhone.setText(user_data.user_mobile ?: "")
            etUserName.setText(user_data.realname ?: "")
            etStudentBirthday.text = user_data.birthday ?: ""
            etSex.text = user_data.sex ?: ""
            // A field is locked only when a userId exists and the returned value is non-empty; for
            // example, with userId "7" and an empty realname the name stays editable.
            EditTextUtil.setFocusable(etIdCardNum, TextUtils.isEmpty(userId) || TextUtils.isEmpty(user_data.idcard))
            EditTextUtil.setFocusable(etStudentPhone, TextUtils.isEmpty(userId) || TextUtils.isEmpty(user_data.user_mobile))
            EditTextUtil.setFocusable(etUserName, TextUtils.isEmpty(userId) || TextUtils.isEmpty(user_data.realname))
            GlideUtils.loadImageWithGifSupport(activity, user_data.an_inch_photo ?: "", ivPicSelect)
            // The saved photo URL is kept, so submitting without a new upload still sends it as
            // an_inch_photo.
            picUrl = user_data.an_inch_photo ?: ""
        }
    }
}
