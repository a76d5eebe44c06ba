/*
 * Collects an education entry (school, degree with enrollment type, major, start and end dates,
 * and an option from a server list) and submits it through the presenter as a flat string map. On
 * first visibility it wires the listeners and, in edit mode, prefills fields from the host
 * activity's intent. It then asks the presenter for the option list and the degree data, which
 * arrive through view callbacks and are stored for the pickers. Pickers set both the visible text
 * and the hidden fields education, isTz and sourceId, which the submit click reads.
 */
package com.lornenex.module.coach.ui.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.coach.model.CareerTyoeListRsp
import com.lornenex.module.coach.model.OpenData
import com.lornenex.module.coach.ui.activity.AddExperienceActivity
import com.lornenex.module.coach.ui.activity.AddExperiencePresenter
import com.lornenex.module.coach.ui.activity.AddExperienceView
import com.lornenex.sporteducation.R
import com.alranex.recruit.model.EducationHistoryRsp
import com.alranex.utils.DateUtil
import kotlinx.android.synthetic.main.fragment_education.*
import org.json.JSONObject

/**
 * 教育经历
 */

class EducationFragment : BaseLazyFragment<AddExperienceView, AddExperiencePresenter>(),
    AddExperienceView {
    /**
     * Filled by onCareerTypeListLoaded and null until then, so the option picker click does
     * nothing before the list arrives.
     */
    private var openDataList: List<OpenData>? = null

    /**
     * Set in onEducationHistoryAddSuccess; its education_data supplies the first column of the
     * degree picker.
     */
    private var educationHistory: EducationHistoryRsp? = null
    private var optionsPicker: OptionsPickerView<Any>? = null
    private fun initView() {
        btSubmit.apply {
            setOnClickListener {
                // Values are read from the views' current text and from the hidden picker fields,
                // so dates are sent exactly as displayed.
                presenter.addAction(
                    mutableMapOf(
                        "uid" to SPUtils.getUid(),
                        "source" to "5",
                        "education_experience_id" to presenter.value,
                        "college_name" to getTextString(etOrgName),
                        "education" to education,
                        "start_time" to getTextString(tvTimeStart),
                        "end_time" to getTextString(tvTimeEnd),
                        "is_tz" to isTz,
                        "major" to getTextString(etSalary),
                        "source_id" to sourceId,
                    )
                )
            }
        }
        tvTimeStart.apply {
            setOnClickListener {
                TimePickerBuilder(
                    activity
                ) { date, _ ->
                    val dateStr = DateUtil.date2Str(date, "yyyy-MM-dd")
                    tvTimeStart.text = dateStr
                }.build().show()
            }
        }
        tvTimeEnd.apply {
            setOnClickListener {
                TimePickerBuilder(
                    activity
                ) { date, _ ->
                    val dateStr = DateUtil.date2Str(date, "yyyy-MM-dd")
                    tvTimeEnd.text = dateStr
                }.build().show()
            }
        }
        tvSelectOpen.apply {
            setOnClickListener {
                openDataList?.apply {

                    // The callback's first index points back into the same list, setting both the
                    // id sent on submit and the label shown.
                    val pickerView = OptionsPickerBuilder(activity) { options1, _, _, _ ->
                        sourceId = this[options1].key_id ?: ""
                        tvSelectOpen.text =
                            this[options1].key_name ?: ""

                    }.setSubmitText("确定").setCancelText("取消").build<OpenData>()
                    pickerView.setPicker(openDataList)
                    pickerView.show()
                }
            }
        }

        // 学历及统招类型选择
        etPosition.apply {
            setOnClickListener {

                // Without loaded degree data the click is ignored.
                educationHistory?.education_data?.run {

                    showOptionsPicker(
                        this,
                        typeOptions,
                        etPosition
                    )
                }

            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showOptionsPicker(
        list: List<String>,
        list2: List<String>,
        view: TextView,
    ) {
        // An empty first column means no picker is built or shown.
        if (list.isNotEmpty()) {
            optionsPicker = OptionsPickerBuilder(
                activity
            ) { options1, option2, _, _ ->
                view.text = "${list[options1]} - ${list2[option2]}"
                education = list[options1]
                isTz = if (TextUtils.equals(list2[option2], "统招")) "0" else "1"
            }
                .setSubmitText("确定")
                .setCancelText("取消")
                .build()
            optionsPicker?.apply {
                setNPicker(list, list2, null)
                if (!isShowing()) {
                    show()
                }
            }
        }
    }

    private var experienceId = ""

    private val typeOptions = arrayListOf("统招", "非统招")
    /**
     * Sent as is_tz; stays empty until the picker or the edit prefill sets it.
     */
    private var isTz = ""
    /**
     * Key of the chosen open-data option, defaulted when the list loads and sent as source_id.
     */
    private var sourceId = ""

    private var education = ""


    override fun onCareerTypeListLoaded(rsp: CareerTyoeListRsp) {
        super.onCareerTypeListLoaded(rsp)
        this.openDataList = rsp.open_data

        // Index 0 becomes the default, but the block below replaces it with index 1 whenever the
        // list has two or more entries; with a single entry the first one stays.
        if (openDataList?.isNotEmpty() == true) {
            sourceId = openDataList?.get(0)?.key_id ?: ""
            tvSelectOpen.text =
                openDataList?.get(0)?.key_name ?: ""
        }

        openDataList?.getOrNull(1)?.let {
            tvSelectOpen.text = it.key_name ?: ""
            sourceId = it.key_id ?: ""
        }
    }



    override fun createPresenter() {
        presenter = AddExperiencePresenter()
    }


    override fun getLayoutResId(): Int {

        return R.layout.fragment_education
    }

    fun getTextString(view: TextView): String {
        return view.text.toString()
    }

    /**
     * Edit mode is signalled by an editid extra; without it the form stays empty and the button
     * keeps its layout text.
     */
    fun initData() {
        val act = requireActivity() as AddExperienceActivity
        val p = act.intent
        //判断是修改还是新增
        if (p.hasExtra("editid")) {
            // presenter.value is what the submit map sends as education_experience_id.
            presenter.value = p.getStringExtra("editid") ?: ""
            //修改
            presenter.key = p.getStringExtra("edittype") ?: ""
            //编辑类型
            btSubmit.text = "修改"
            if (p.hasExtra("info")) {
                val msg = p.getStringExtra("info")
                // getString throws JSONException when a key is absent, so the info JSON must carry
                // every key read below.
                val json = JSONObject(msg)
                json.getString("college_name")?.apply {
                    etOrgName.setText(this)
                }
                json.getString("education")?.apply {
                    etPosition.text = this
                    education = this
                }
                json.getString("major")?.apply {
                    etSalary.setText(this)

                }
                json.getString("time")?.apply {
                    // A range such as "2015.09-2019.06" splits into exactly two dates; any other
                    // count of pieces leaves both date views unchanged.
                    val times = this.split("-")
                    if (times.size == 2) {
                        tvTimeStart.text = times[0]
                        tvTimeEnd.text = times[1]
                    }
                }

                // Runs after the education label has been set, so the enrollment type is appended
                // to it: "0" adds 统招, any other value adds 非统招.
                json.getString("is_tz")?.apply {
                    isTz = this
                    if (this == "0") {
                        etPosition.text =
                            etPosition.text.toString() +
                                " 统招"
                    } else {
                        etPosition.text =
                            etPosition.text.toString() +
                                " 非统招"
                    }
                }


            }

        }
    }

    override fun initViews() {
        super.initViews()
    }

    /**
     * Finishing the host activity ends the flow once the presenter reports a successful submit.
     */
    override fun onAddSuccess() {
        super.onAddSuccess()
        requireActivity().finish()
    }

    /**
     * A null response keeps whatever degree data was already stored.
     */
    override fun onEducationHistoryAddSuccess(rsp: EducationHistoryRsp?) {
        super.onEducationHistoryAddSuccess(rsp)
        rsp?.also { educationHistory = rsp }

    }

    companion object {}

    /**
     * Listeners and prefill come before the two loads, so their callbacks can then set the default
     * option label and the degree data.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        experienceId = activity?.intent?.getStringExtra("education_experience_id") ?: ""
        initView()
        initData()
        presenter.loadCareerTypeList(false)
        presenter.editEducationHistory(mutableMapOf("uid" to SPUtils.getUid()), true)
    }
}
