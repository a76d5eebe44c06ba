/*
 * Collects one work-experience entry in a form and passes it to the presenter as string
 * parameters. When the fragment first becomes visible, it prefills the form from the host
 * activity's intent if an edit id is present, wires the click handlers and asks the presenter for
 * the career type list. Each resume asks for salary data. The presenter's callbacks store the
 * picker sources, and the date pickers write yyyy-MM-dd text into the start and end fields. A
 * successful add closes the host activity.
 */
package com.lornenex.module.coach.ui.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.module.coach.model.CareerTyoeListRsp
import com.lornenex.module.coach.model.OpenData
import com.lornenex.module.coach.ui.activity.AddExperienceActivity
import com.lornenex.module.coach.ui.activity.AddExperiencePresenter
import com.lornenex.module.coach.ui.activity.AddExperienceView
import com.lornenex.sporteducation.R
import com.alranex.utils.DateUtil
import org.json.JSONObject
import java.util.Date

class WorkExperienceFragment : BaseLazyFragment<AddExperienceView, AddExperiencePresenter>(),AddExperienceView{
    companion object {}

    /**
     * Filled by onCareerTypeListLoaded; until then showOpenPicker does nothing.
     */
    private var openData: List<OpenData>? = null
    private var workExperienceId: String = ""
    /**
     * Holds the key_id of the chosen open item. It is given a default when the list loads, is
     * replaced on each pick and is sent as source_id.
     */
    private var sourceId: String = ""
    override fun createPresenter() {
        presenter = AddExperiencePresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_work_experience
    }


    /**
     * Edit mode is signalled by an "editid" extra. That id and the "edittype" extra go into the
     * presenter's value and key, with a missing extra turned into an empty string.
     */
    fun initData() {

        val activity = requireActivity() as AddExperienceActivity
        val i = activity.getIntent()
        if (activity.getIntent().hasExtra("editid")) {//如果是修改，重新获取数据
            var editId = i.getStringExtra("editid")
            editId = editId ?: ""
            presenter.value = editId
            var editType = i.getStringExtra("edittype")
            editType = editType ?: ""
            presenter.key = editType
            view!!.findViewById<StateButton>(R.id.btSubmit).text = "修改"

            // The "info" extra is parsed as a JSON object string whose fields prefill the form.
            if (i.hasExtra("info")) {
                var info = i.getStringExtra("info")
                val json = JSONObject(info)
                json.getString("corporate_name")?.let {
                    view!!.findViewById<EditText>(R.id.etOrgName).setText(it)
                }
                json.getString("position_title")?.let {
                    view!!.findViewById<EditText>(R.id.etPosition).setText(it)
                }
                json.getString("work_describe")?.let {
                    view!!.findViewById<EditText>(R.id.etWorkContent).setText(it)
                }
                json.getString("salary")?.let {
                    view!!.findViewById<TextView>(R.id.etSalary).setText(it)
                }
                // The value is split on every hyphen, so only a value with exactly one hyphen
                // fills both fields. For example, "2019-2021" gives "2019" and "2021", while
                // "2019-01-01-2021-01-01" splits into six parts and leaves both fields as they
                // were.
                json.getString("time")?.let {
                    val split = it.split("-")
                    if (split!!.size == 2) {
                        view!!.findViewById<TextView>(R.id.tvTimeStart).setText(split!![0])
                        view!!.findViewById<TextView>(R.id.tvTimeEnd).setText(split!![1])

                    }

                }
            }
        }
    }


    /**
     * The view argument is not read; the selection callback hands the chosen date to
     * applyStartTime.
     */
    private fun showStartTimePicker(view: View) {
        val timePicker =
            TimePickerBuilder(activity, OnTimeSelectListener { date, v ->
              applyStartTime(date,v)
            })
                .build()
        timePicker.show()
    }

    /**
     * The text written here is what submitForm later sends unchanged as start_time, for example
     * "2020-03-01".
     */
    private fun applyStartTime(date: Date?, v: View?) {
        val s = DateUtil.date2Str(date, "yyyy-MM-dd")
        view!!.findViewById<TextView>(R.id.tvTimeStart).text = s

    }

    private fun showEndTimePicker(view: View) {
        val timePicker =
            TimePickerBuilder(activity, OnTimeSelectListener { date, v ->
              applyEndTime(date,v)
            })
                .build()
        timePicker.show()
    }
    private fun applyEndTime(date: Date?, v: View?) {
        val s = DateUtil.date2Str(date, "yyyy-MM-dd")
        view!!.findViewById<TextView>(R.id.tvTimeEnd).text = s

    }
    /**
     * A local copy of the field is captured, so the selection callback indexes the same list that
     * was checked for null.
     */
    private fun showOpenPicker(view: View) {
        val openData = openData
        if (openData != null) {
            val pickerView =
                OptionsPickerBuilder(activity, { options1, options2, options3, v ->
                    onOpenSelected(openData,options1,options2,options3,v)
                }).setSubmitText("确定").setCancelText("取消").build<OpenData>()
            pickerView.setPicker(this.openData); //添加数据源
            pickerView.show()
        }
    }

    /**
     * Only the first column index matters, because the picker was given a single-level list.
     */
    private fun onOpenSelected(openData: List<OpenData>, options1: Int, options2: Int, options3: Int, v: View?) {
        sourceId = openData[options1].key_id ?: ""
        view!!.findViewById<TextView>(R.id.tvSelectOpen).setText(openData[options1].key_name?:"")
    }

    /**
     * Without a list from showSalaryData, the click does nothing.
     */
    private fun showSalaryPicker(salaryData: List<String>?, view: View) {
        if (salaryData != null) {
            val pickerView =
                OptionsPickerBuilder(activity, { options1, options2, options3, v ->
                    onSalarySelected(salaryData,options1,options2,options3,v)
                }).setSubmitText("确定").setCancelText("取消").build<String>()
            pickerView.setPicker(salaryData); //添加数据源
            pickerView.show()
        }
    }

    /**
     * The chosen salary string becomes the field text, which submitForm sends as salary.
     */
    private fun onSalarySelected(salaryData: List<String>, options1: Int, options2: Int, options3: Int, v: View?) {
        view!!.findViewById<TextView>(R.id.etSalary).setText(salaryData[options1])
    }


    private fun initView() {
        view!!.findViewById<StateButton>(R.id.btSubmit).setOnClickListener {
            submitForm(it)
        }

        view!!.findViewById<TextView>(R.id.tvTimeStart).setOnClickListener {
            showStartTimePicker(it)
        }


        view!!.findViewById<TextView>(R.id.tvTimeEnd).setOnClickListener {
            showEndTimePicker(it)
        }


        view!!.findViewById<TextView>(R.id.tvSelectOpen).setOnClickListener {
            showOpenPicker(it)
        }
    }

    /**
     * Every value is read from the current on-screen text, so a field left untouched is sent with
     * whatever text it shows. source is always "1".
     */
    private fun submitForm(it: View) {
        var params=HashMap<String,String>()
        val etOrgName = view!!.findViewById<EditText>(R.id.etOrgName)
        val etPosition = view!!.findViewById<EditText>(R.id.etPosition)
        val tvTimeStart = view!!.findViewById<TextView>(R.id.tvTimeStart)
        val tvTimeEnd = view!!.findViewById<TextView>(R.id.tvTimeEnd)
        val etSalary = view!!.findViewById<TextView>(R.id.etSalary)
        val etWorkContent = view!!.findViewById<EditText>(R.id.etWorkContent)

        params["uid"] = SPUtils.getUid()
        params["source"]="1"
        params["work_experience_id"] = workExperienceId
        params["corporate_name"] = textOf(etOrgName)
        params["position_title"] = textOf(etPosition)
        params["start_time"] = textOf(tvTimeStart)
        params["end_time"] = textOf(tvTimeEnd)
        params["salary"] = textOf(etSalary)
        params["source_id"] = sourceId
        params["work_describe"] = textOf(etWorkContent)
        presenter.addAction(params)

    }

    /**
     * Setup waits until the fragment is first shown. The view!! lookups in initData and initView
     * need the view to exist by then.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initData()
        initView()
        presenter.loadCareerTypeList(false)

    }

    /**
     * The default selection is the element at index 1, so the list must hold at least two entries.
     * The same element sets both the shown name and sourceId.
     */
    override fun onCareerTypeListLoaded(careerTyoeListRsp: CareerTyoeListRsp) {
        super.onCareerTypeListLoaded(careerTyoeListRsp)
        openData = careerTyoeListRsp.open_data
        view!!.findViewById<TextView>(R.id.tvSelectOpen).text = openData?.get(1)?.key_name?:""
        sourceId=openData?.get(1)?.key_id?:""
    }

    /**
     * Salary data is requested on every resume, so the salary click listener is replaced each time
     * with the latest list.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadSalaryData()


    }

    override fun showSalaryData(salaryData: List<String>?) {
        super.showSalaryData(salaryData)
        view!!.findViewById<TextView>(R.id.etSalary).setOnClickListener {
            showSalaryPicker(salaryData, it)
        }

    }

    /**
     * Closes the host activity once the presenter reports that the add or edit succeeded.
     */
    override fun onAddSuccess() {
        super.onAddSuccess()
        requireActivity().finish()
    }
    /**
     * Returns the displayed text as a plain String for the request parameters.
     */
    fun textOf(view: TextView):String{
        return view.text.toString()
    }
}
