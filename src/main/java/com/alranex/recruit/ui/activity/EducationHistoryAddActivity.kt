/*
 * Shows an edit form for one education record. On start it sends the uid and the extra id to the
 * presenter's edit call. It fills the fields from the response passed to
 * onEducationHistoryAddSuccess and keeps that response's education_data for the degree picker. The
 * picker and the loaded record both set mEducation and mIsTz, which the title bar's right button
 * sends through educationHistoryAdd along with the trimmed field text. A null response or a delete
 * success posts EducationHistoryRefresh on the default EventBus and closes the screen.
 */
package com.alranex.recruit.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.alranex.recruit.R
import com.alranex.recruit.model.EducationHistoryRefresh
import com.alranex.recruit.model.EducationHistoryRsp
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.view.RecruitView
import com.alranex.utils.DateUtil

import kotlinx.android.synthetic.main.activity_education_history_add.*

import org.greenrobot.eventbus.EventBus

class EducationHistoryAddActivity : RootActivity<RecruitView, RecruitPresenter>(),
    RecruitView {
    companion object {
        const val EDUCATION_EXPERIENCE_ID = "education_experience_id"
    }

    /**
     * Set only from a non-null callback response; until then etXueli clicks do nothing, because
     * the picker needs education_data.
     */
    private var mEducationHistoryRsp: EducationHistoryRsp? = null
    private var mOptionsPickerView: OptionsPickerView<Any>? = null
    /**
     * Second picker column; a pick of "统招" sets mIsTz to "0", and any other entry sets it to "1".
     */
    private var mList = arrayListOf<String>("统招", "非统招")
    /**
     * One map is shared by the initial load and by every save; each save rewrites every key it
     * sends.
     */
    private var mAddMap = mutableMapOf<String, String>()
    /**
     * mIsTz and mEducation hold the values that are submitted, which can differ from the combined
     * text shown in etXueli.
     */
    private var mIsTz = ""
    private var mEducation = ""
    override fun createPresenter() {
        presenter = RecruitPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_education_history_add

    override fun initTitleBarListener(titleBar: TitleBar?) {
        super.initTitleBarListener(titleBar)
        etStartTime.setOnClickListener {
            DateUtil.showTimeView(
                this,
                etStartTime,
                false,
                "时间段"
            )
        }
        etEndTime.setOnClickListener {
            DateUtil.showTimeView(
                this,
                etEndTime,
                true,
                "时间段"
            )
        }
        tvDelete.setOnClickListener {
            val map = mutableMapOf<String, String>()
            map["uid"] = SPUtils.getUid()
            // Reads the id stored by initData, so it is "" when the screen was opened without one.
            map["education_experience_id"] = mAddMap["education_experience_id"] ?: ""
            presenter.educationHistoryDelete(true, map)
        }
        etXueli.setOnClickListener {
            val list = mEducationHistoryRsp?.education_data
            if (list != null) {
                selectProject(list, mList, etXueli)
            }
        }
    }

    override fun initViews() {
        initTitleBarListener(titleBar)
        noStatusImmersionBar(false, true)
        initData();
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        mAddMap["uid"] = SPUtils.getUid()
        // A missing extra becomes "", so the same request also serves a new record.
        mAddMap["education_experience_id"] = intent.getStringExtra(EDUCATION_EXPERIENCE_ID) ?: ""
        presenter.educationHistoryEdit(true, mAddMap)
        if (!TextUtils.isEmpty(intent.getStringExtra(EDUCATION_EXPERIENCE_ID))) {
            tvDelete.visibility = View.VISIBLE
        } else {
            tvDelete.visibility = View.GONE
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onEducationHistoryAddSuccess(rsp: EducationHistoryRsp?) {
        super.onEducationHistoryAddSuccess(rsp)
        // A null response is handled as a finished save: refresh listeners, then close.
        if (rsp == null) {
            EventBus.getDefault().post(EducationHistoryRefresh())
            finish()
        } else {
            mEducationHistoryRsp = rsp
        }
        rsp?.let {
            it.education_experience_data?.let { data ->

                etOrgName.setText(data.college_name ?: "")
                val xueli = data.education ?: ""
                // is_tz "1" shows "非统招", and anything else, including null, shows "统招"; for
                // example, education "A" with is_tz "1" displays "A非统招".
                val isTz = if (TextUtils.equals(data.is_tz ?: "", "1")) "非统招" else "统招"
                etXueli.setText(xueli + isTz)
                etZhuanye.setText(data.major ?: "")
                etStartTime.setText(data.start_time ?: "")
                // A stored end_time of "0" is shown as "至今".
                etEndTime.setText(
                    if (TextUtils.equals(
                            data.end_time
                                ?: "", "0"
                        )
                    ) "至今" else data.end_time ?: ""
                )
                mIsTz = data.is_tz ?: ""
                mEducation = xueli
            }
        }
    }

    override fun onEducationHistoryDeleteSuccess() {
        super.onEducationHistoryDeleteSuccess()
        EventBus.getDefault().post(EducationHistoryRefresh())
        finish()
    }

    private fun getStr(view: TextView) = view.text.toString().trim()
    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        mAddMap["education_experience_id"] = intent.getStringExtra(EDUCATION_EXPERIENCE_ID) ?: ""
        mAddMap["uid"] = SPUtils.getUid()
        mAddMap["college_name"] = getStr(etOrgName)
        mAddMap["education"] = mEducation
        mAddMap["start_time"] = getStr(etStartTime)
        // The reverse mapping sends "至今" as an empty string, not as "0".
        mAddMap["end_time"] =
            if (TextUtils.equals(getStr(etEndTime), "至今")) "" else getStr(etEndTime)
        mAddMap["major"] = getStr(etZhuanye)
        mAddMap["is_tz"] = mIsTz
        presenter.educationHistoryAdd(true, mAddMap)
    }

    private fun selectProject(list: List<String>, zwlist: List<String>, textView: TextView) {
        // An empty education list opens no picker.
        if (list.isNotEmpty()) {
            mOptionsPickerView = OptionsPickerBuilder(
                this.activity
            ) { options1: Int, options2: Int, _options3: Int, _v: View? ->
                textView.text = "${list[options1]} - ${zwlist[options2]}"
                mEducation =list[options1]
                mIsTz = if (TextUtils.equals(zwlist[options2], "统招")) "0" else "1"
            }
                .setSubmitText("确定")
                .setCancelText("取消")
                .build()
            if (mOptionsPickerView != null) {
                // The two columns are independent, with no linked data and no third column.
                mOptionsPickerView?.setNPicker(list, zwlist, null)
                if (mOptionsPickerView?.isShowing() == false) {
                    mOptionsPickerView?.show()
                }
            }
        }
    }
}
