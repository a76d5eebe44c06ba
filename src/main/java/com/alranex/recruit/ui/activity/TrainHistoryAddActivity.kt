/*
 * Adds, edits or deletes one training record on a form. A non-empty training id in the launch
 * intent loads the record through the presenter and shows the delete button. The same map carries
 * the request fields for the load and the save, and the delete reads its id back. Each successful
 * save or delete posts a refresh event and closes the screen. The two description fields are
 * edited on another screen, and the title stored before launch tells the result which field to
 * fill.
 */
package com.alranex.recruit.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.alranex.recruit.R
import com.alranex.recruit.model.TrainHistoryRefresh
import com.alranex.recruit.model.TrainHistoryRsp
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.view.RecruitView
import com.alranex.utils.DateUtil
import kotlinx.android.synthetic.main.activity_train_history_add.*
import org.greenrobot.eventbus.EventBus

class TrainHistoryAddActivity : RootActivity<RecruitView, RecruitPresenter>(), RecruitView {

    /**
     * Holds the request fields shared by the info load and the save; each save overwrites every
     * key it sends.
     */
    private var mAddMap: MutableMap<String, String> = mutableMapOf<String, String>()

    private fun getStr(view: TextView) = view.text.toString().trim()

    /**
     * Set just before a description editor is opened, then read in onActivityResult to choose the
     * field that gets the returned text.
     */
    private var mDesTitle = ""

    companion object {
        const val TRAIN_EXPERIENCE_ID = "train_experience_id"
    }

    private fun initData() {

        // A non-empty id means an existing record is being edited; with no id the screen starts
        // empty as a new entry.
        if (!TextUtils.isEmpty(intent.getStringExtra(TRAIN_EXPERIENCE_ID))) {
            mAddMap["uid"] = SPUtils.getUid()
            mAddMap["train_experience_id"] = intent.getStringExtra(TRAIN_EXPERIENCE_ID) ?: ""
            // The form fields are filled later, in onTrainHistoryInfoSuccess.
            presenter.trainHistoryInfo(true, mAddMap)
            tvDelete.visibility = View.VISIBLE
        } else {
            // Hidden when adding, so the delete handler only runs once initData has stored an id
            // in mAddMap.
            tvDelete.visibility = View.GONE
        }
    }

    override fun createPresenter() {
        presenter = RecruitPresenter()
    }

    override fun getLayoutResId() = R.layout.activity_train_history_add

    override fun initTitleBarListener(titleBar: TitleBar?) {
        super.initTitleBarListener(titleBar)
        etStartTime.setOnClickListener {
            DateUtil.showTimeView(this, etStartTime, false, "时间段")
        }

        etEndTime.setOnClickListener {
            DateUtil.showTimeView(this, etEndTime, true, "时间段")
        }

        tvDelete.setOnClickListener {
            val map = mutableMapOf<String, String>()
            map["uid"] = SPUtils.getUid()
            // Reads the id stored by initData rather than the intent; it falls back to an empty
            // string if the key is missing.
            map["train_experience_id"] = mAddMap["train_experience_id"] ?: ""
            presenter.trainHistoryDelete(true, map)
        }

        viewCourseDesClick.setOnClickListener {
            mDesTitle = "培训课程描述"
            startTrainWriteActivity(etCoureseDes.text.toString(), mDesTitle)
        }

        viewBookDesClick.setOnClickListener {
            mDesTitle = "荣誉证书描述"
            startTrainWriteActivity(etBookDes.text.toString(), mDesTitle)
        }

    }

    override fun initViews() {
        initTitleBarListener(titleBar)
        noStatusImmersionBar(false, true)
        initData()
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // An add sends an empty id, because the missing extra falls back to "".
        mAddMap["train_experience_id"] = intent.getStringExtra(TRAIN_EXPERIENCE_ID) ?: ""
        mAddMap["uid"] = SPUtils.getUid()
        mAddMap["train_jg_name"] = getStr(etOrgName)
        mAddMap["train_course"] = getStr(etCoureseDes)
        mAddMap["start_time"] = getStr(etStartTime)
        // Reverses the mapping in onTrainHistoryInfoSuccess: the open-ended label is sent as an
        // empty end time, and any real date is sent unchanged.
        mAddMap["end_time"] =
            if (TextUtils.equals(getStr(etEndTime), "至今")) "" else getStr(etEndTime)
        mAddMap["honor_certificate"] = getStr(etBookDes)
        presenter.trainHistoryEdit(true, mAddMap)
    }

    override fun onTrainHistoryDeleteSuccess() {
        super.onTrainHistoryDeleteSuccess()
        EventBus.getDefault().post(TrainHistoryRefresh())
        finish()
    }

    override fun onTrainHistoryEditSuccess() {
        super.onTrainHistoryEditSuccess()
        EventBus.getDefault().post(TrainHistoryRefresh())
        finish()
    }

    override fun onTrainHistoryInfoSuccess(rsp: TrainHistoryRsp) {
        super.onTrainHistoryInfoSuccess(rsp)
        rsp.train_experience_data?.let {
            etOrgName.setText(it.train_jg_name ?: "")
            etStartTime.setText(it.start_time ?: "")
            // A stored end time of "0" is shown as the open-ended label; a null end time shows as
            // an empty field, and any other value is shown as it is.
            etEndTime.setText(
                if (TextUtils.equals(
                        it.end_time ?: "",
                        "0"
                    )
                ) "至今" else it.end_time ?: ""
            )
            etCoureseDes.setText(it.train_course ?: "")
            etBookDes.setText(it.honor_certificate ?: "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 1000 is used, and a missing "TRAIN_DES" extra
        // clears the field.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            val content = data?.getStringExtra("TRAIN_DES") ?: ""
            // Any other title, including the initial empty one, sends the text to the course
            // field.
            if (TextUtils.equals("荣誉证书描述", mDesTitle)) {
                etBookDes.text = content
            } else {
                etCoureseDes.text = content
            }
        }
    }
}
