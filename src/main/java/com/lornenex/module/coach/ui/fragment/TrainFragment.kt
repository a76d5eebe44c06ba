/*
 * Collects one training-experience record (organization, course, start and end dates, honor
 * certificate and a visibility option) and submits it through AddExperiencePresenter, either as a
 * new entry or as an edit of an existing one. Work starts lazily in onFirstUserVisible. First the
 * views get their click handlers. Then edit-mode extras from the host AddExperienceActivity are
 * copied into the presenter and the form. Last, the option list is requested. The presenter
 * answers through the AddExperienceView callbacks: onCareerTypeListLoaded fills the visibility
 * choices and onAddSuccess closes the activity, while sourceId is shared by the default choice,
 * the picker and the submit map.
 */
package com.lornenex.module.coach.ui.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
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

/**
 * Acts both as the lazy fragment and as the view its own presenter calls back, so presenter
 * results arrive in the overrides below.
 */
class TrainFragment : BaseLazyFragment<AddExperienceView, AddExperiencePresenter>(), AddExperienceView {

    companion object {}

    // 公开方式选项
    private var openDataList: List<OpenData>? = null

    /**
     * Sent as train_experience_id in the submit map.
     */
    private var experienceId: String = ""
    /**
     * Key of the chosen visibility option; it is first set to the second loaded option, replaced
     * by each picker selection, and sent as source_id on submit.
     */
    private var sourceId: String = ""

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // initView and initData both look views up through requireView(); the option request is
        // issued last, so its callback overwrites the visibility label and sourceId even in edit
        // mode.
        initView()
        initData()
        // 加载选项数据
        presenter.loadCareerTypeList(false)
    }


    /**
     * 获取布局ID
     * @return 布局ID
     */
    override fun getLayoutResId(): Int = R.layout.fragment_train

    /**
     * 初始化视图方法
     * 设置提交按钮、时间选择和公开方式选择的点击监听
     */
    private fun initView() {
        requireView().findViewById<StateButton>(R.id.btSubmit).setOnClickListener { view -> onSubmitClick(view) }
        requireView().findViewById<TextView>(R.id.tvTimeStart).setOnClickListener { view -> showStartTimePicker(view) }
        requireView().findViewById<TextView>(R.id.tvTimeEnd).setOnClickListener { view -> showEndTimePicker(view) }
        requireView().findViewById<TextView>(R.id.tvSelectOpen).setOnClickListener { view -> showOpenPicker(view) }
    }

    /**
     * 初始化数据方法
     * 编辑模式下处理从Activity传递过来的参数并回填视图数据
     */
    fun initData() {
        // 获取启动Activity时传递的参数
        val activity = requireActivity() as AddExperienceActivity
        val intent = activity.intent
        // Edit mode is signalled by the editid extra: its value and edittype go to presenter.value
        // and presenter.key, and the submit button label switches to 修改.
        if (activity.intent.hasExtra("editid")) {
            val editId = intent.getStringExtra("editid") ?: ""
            presenter.value = editId
            presenter.key = intent.getStringExtra("edittype") ?: ""
            requireView().findViewById<StateButton>(R.id.btSubmit).text = "修改"
            if (intent.hasExtra("info")) {
                // 获取编辑数据的JSON字符串
                val jsonData = intent.getStringExtra("info")
                // JSONObject.getString throws JSONException when a key is absent, so the info JSON
                // must carry train_jg_name, train_course, honor_certificate and time; the ?.let
                // guards below never skip because getString does not return null.
                val jsonObject = JSONObject(jsonData)
                jsonObject.getString("train_jg_name")?.let { 
                    requireView().findViewById<EditText>(R.id.etOrgName).setText(it)
                }
                jsonObject.getString("train_course")?.let { 
                    requireView().findViewById<EditText>(R.id.etPosition).setText(it)
                }
                jsonObject.getString("honor_certificate")?.let { 
                    requireView().findViewById<EditText>(R.id.etSalary).setText(it)
                }
                
                // 处理时间范围
                jsonObject.getString("time")?.let { timeRange ->
                    val timeParts = timeRange.split("-")
                    // Only a time value with exactly one '-' fills the date fields, e.g. "a-b"
                    // gives start "a" and end "b"; any other number of parts leaves both fields as
                    // they were.
                    if (timeParts.size == 2) {
                        requireView().findViewById<TextView>(R.id.tvTimeStart).setText(timeParts[0])
                        requireView().findViewById<TextView>(R.id.tvTimeEnd).setText(timeParts[1])
                    }
                }
            }
        }
    }

    /**
     * 创建Presenter方法
     */
    override fun createPresenter() {
        presenter = AddExperiencePresenter()
    }

    // ==================== 选择器相关方法 ====================

    /**
     * 显示开始时间选择器
     */
    private fun showStartTimePicker(view: View) {
        // Each tap builds a fresh picker; the chosen date is written as yyyy-MM-dd into the start
        // field, which onSubmitClick later reads back as plain text.
        val pvTime = TimePickerBuilder(activity) { date: Date?, _: View? ->
            val str = DateUtil.date2Str(date, "yyyy-MM-dd")
            requireView().findViewById<TextView>(R.id.tvTimeStart).text = str
        }.build()
        pvTime.show()
    }

    /**
     * 显示结束时间选择器
     */
    private fun showEndTimePicker(view: View) {
        // Same as the start picker but writes the end field; the two pickers do not consult each
        // other.
        val pvTime = TimePickerBuilder(activity) { date: Date?, _: View? ->
            val str = DateUtil.date2Str(date, "yyyy-MM-dd")
            requireView().findViewById<TextView>(R.id.tvTimeEnd).text = str
        }.build()
        pvTime.show()
    }

    /**
     * 显示公开方式选择器
     */
    private fun showOpenPicker(view: View) {
        // Does nothing until onCareerTypeListLoaded has stored the options, so taps before the
        // load finishes are ignored.
        openDataList?.let { options ->
            val pvOption = OptionsPickerBuilder(activity) { options1, options2, options3, v ->
                onOpenOptionSelected(options, options1, options2, options3, v)
            }.setSubmitText("确定").setCancelText("取消").build<OpenData>()
            pvOption.setPicker(openDataList)
            pvOption.show()
        }
    }

    /**
     * 公开方式选择回调
     */
    private fun onOpenOptionSelected(
        dataList: List<OpenData>,
        option1: Int,
        option2: Int,
        option3: Int,
        v: View?
    ) {
        // option1 indexes the single-level list given to setPicker; the selection replaces both
        // the stored key and the shown label.
        sourceId = dataList[option1].key_id.orEmpty()
        requireView().findViewById<TextView>(R.id.tvSelectOpen).text = dataList[option1].key_name.orEmpty()
    }

    // ==================== 数据提交方法 ====================

    /**
     * 提交数据
     */
    private fun onSubmitClick(view: View) {
        // Values are sent exactly as displayed, with no trimming or empty check, so an untouched
        // field submits its current text.
        val trainJgName = getViewText(requireView().findViewById<EditText>(R.id.etOrgName))
        val trainCourse = getViewText(requireView().findViewById<EditText>(R.id.etPosition))
        val startTime = getViewText(requireView().findViewById<TextView>(R.id.tvTimeStart))
        val endTime = getViewText(requireView().findViewById<TextView>(R.id.tvTimeEnd))
        val honorCertificate = getViewText(requireView().findViewById<EditText>(R.id.etSalary))

        val params = mutableMapOf(
            "uid" to SPUtils.getUid(),
            "source" to "4",
            "train_experience_id" to experienceId,
            "train_jg_name" to trainJgName,
            "train_course" to trainCourse,
            "start_time" to startTime,
            "end_time" to endTime,
            "source_id" to sourceId,
            "honor_certificate" to honorCertificate,
        )
        // Success comes back through onAddSuccess.
        presenter.addAction(params)
    }

    /**
     * 公开方式加载完成，默认选中第二项
     */
    override fun onCareerTypeListLoaded(careerData: CareerTyoeListRsp) {
        super.onCareerTypeListLoaded(careerData)
        openDataList = careerData.open_data
        // Needs at least two options: get(1) takes the second entry as the default and throws
        // IndexOutOfBoundsException on a shorter list, while a null list leaves an empty label and
        // an empty sourceId.
        requireView().findViewById<TextView>(R.id.tvSelectOpen).text = openDataList?.get(1)?.key_name.orEmpty()
        sourceId = openDataList?.get(1)?.key_id.orEmpty()
    }

    /**
     * 添加成功
     */
    override fun onAddSuccess() {
        super.onAddSuccess()
        // 关闭当前Activity
        requireActivity().finish()
    }

    /**
     * Takes TextView so it serves both the EditText inputs and the date labels.
     */
    fun getViewText(view: TextView): String {
        return view.text.toString()
    }

}
