/*
 * Lets the user create, edit or delete a single work-experience entry for the current user through
 * RecruitPresenter. On start it sends uid and the intent's work_experience_id to workHistoryEdit,
 * and the response fills the form and supplies the salary options for the picker. The title bar's
 * right action copies the form into mAddMap and calls workHistoryAdd, while the delete button
 * calls workHistoryDelete. A successful delete, or an edit response of null, posts
 * WorkHistoryRefresh on EventBus and closes the screen.
 */
package com.alranex.recruit.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.alranex.recruit.R
import com.alranex.recruit.model.WorkEditRsp
import com.alranex.recruit.model.WorkHistoryRefresh
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.view.RecruitView
import com.alranex.utils.DateUtil
import kotlinx.android.synthetic.main.activity_work_history_add.*
import org.greenrobot.eventbus.EventBus

class WorkHistoryAddActivity : RootActivity<RecruitView, RecruitPresenter>(), RecruitView {

    private fun getStr(mTv: TextView): String {
        return mTv.text.toString().trim()
    }

    /**
     * Holds the latest edit response, whose salary_data feeds the salary picker, so tapping the
     * price field does nothing until workHistoryEdit has answered.
     */
    private var mRsp: WorkEditRsp? = null

    private fun initData() {
        mAddMap["uid"] = SPUtils.getUid()
        // A missing extra becomes an empty id, and the delete button is shown only when the id is
        // non-empty, which means an existing entry is being edited.
        mAddMap["work_experience_id"] = intent.getStringExtra("work_experience_id") ?: ""
        presenter.workHistoryEdit(true, mAddMap)
        if (!TextUtils.isEmpty(intent.getStringExtra("work_experience_id"))) {
            tvDelete.visibility = View.VISIBLE
        } else {
            tvDelete.visibility = View.GONE
        }
    }

    private var mOptionsPickerView: OptionsPickerView<Any>? = null

    // 弹出选择器
    private fun selectProject(list: List<String>?, tvPrice: TextView) {
        // A null or empty list shows nothing. The picker receives one flat list, so only the
        // first-level index options1 is used to write the chosen text into the target view.
        if (list != null && list.isNotEmpty()) {
            mOptionsPickerView = OptionsPickerBuilder(activity
            ) { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                tvPrice.text = list[options1]
            }
                .setSubmitText("确定")
                .setCancelText("取消").build()

            mOptionsPickerView?.setPicker(list)
            mOptionsPickerView?.let {
                if (!it.isShowing()) {
                    it.show()
                }
            }
        }
    }

    override fun createPresenter() {
        this.presenter = RecruitPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_work_history_add
    }

    override fun initTitleBarListener(titleBar: TitleBar?) {
        super.initTitleBarListener(titleBar)
        etStartTime.setOnClickListener {
            DateUtil.showTimeView(this, etStartTime, false, "时间段")
        }

        etEndTime.setOnClickListener {
            DateUtil.showTimeView(this, etEndTime, true, "时间段")
        }

        etPrice.setOnClickListener {
            mRsp?.salary_data?.let {
                selectProject(it, etPrice)
            }
        }

        viewWorkDesClick.setOnClickListener {
            startWorkDesWriteActivityForResult(etDes.text.toString())
        }

        tvDelete.setOnClickListener {
            val map = mutableMapOf<String, String>()
            map["uid"] = SPUtils.getUid()
            // Reuses the id that initData stored, which is empty if none was passed.
            map["work_experience_id"] = mAddMap["work_experience_id"] ?: ""
            presenter.workHistoryDelete(true, map)
        }
    }

    override fun initViews() {
        initTitleBarListener(titleBar)
        noStatusImmersionBar(false, true)
        initData()


    }

    private val mAddMap = mutableMapOf<String, String>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 100 replaces the description; a cancelled return
        // keeps the current text.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val des = data?.getStringExtra("DES") ?: ""
            etDes.text = des
        }
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        mAddMap["work_experience_id"] = intent.getStringExtra("work_experience_id") ?: ""
        mAddMap["uid"] = SPUtils.getUid()
        mAddMap["corporate_name"] = getStr(etOrgName)
        mAddMap["position_title"] = getStr(etZhiwei)
        mAddMap["start_time"] = getStr(etStartTime)
        // The "至今" label is sent as an empty end_time, and any other text is sent trimmed as
        // typed.
        mAddMap["end_time"] = if (TextUtils.equals(getStr(etEndTime), "至今")) "" else getStr(etEndTime)
        mAddMap["salary"] = getStr(etPrice)
        mAddMap["work_describe"] = getStr(etDes)

        presenter.workHistoryAdd(true, mAddMap)
    }

    override fun onWorkDeleteSuccess() {
        super.onWorkDeleteSuccess()
        EventBus.getDefault().post(WorkHistoryRefresh())
        finish()
    }

    override fun onWorkEditSuccess(rsp: WorkEditRsp?) {
        super.onWorkEditSuccess(rsp)
        mRsp = rsp
        // A null response refreshes the list and closes the screen; otherwise the form is filled
        // only when work_experience_data is present.
        if (rsp == null) {
            EventBus.getDefault().post(WorkHistoryRefresh())
            finish()
        }
        rsp?.let {
            it.work_experience_data?.let { work ->
                etOrgName.setText(work.corporate_name ?: "")
                etZhiwei.setText(work.position_title ?: "")
                etStartTime.setText(work.start_time ?: "")
                // A server end_time of "0" is shown as "至今", which onRightViewClick turns back
                // into an empty value on save.
                etEndTime.setText(if (TextUtils.equals(work.end_time ?: "", "0")) "至今" else (work.end_time ?: ""))
                etPrice.setText(work.salary ?: "")
                etDes.setText(work.work_describe ?: "")
            }
        }
    }

    companion object {
        /**
         * Intent extra key, matching the literal string read in initData.
         */
        const val WORK_EXPERIENCE_ID = "work_experience_id"
    }
}
