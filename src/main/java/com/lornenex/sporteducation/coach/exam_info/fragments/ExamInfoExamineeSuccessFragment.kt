/*
 * Shows one exam's details from an ExamInfoDataBean passed in the fragment arguments. newInstance
 * stores the bean, initViews reads it back and sets up the score list, and bindExamInfo then fills
 * the text views, loads number_pic with Glide, wires taps that open the admission ticket, and
 * copies score_list into the list. The adapter and scoreItems share one list. No presenter is
 * created.
 */
package com.lornenex.sporteducation.coach.exam_info.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.common.gone
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.admission_ticket.startAdmissionTicket
import com.lornenex.sporteducation.coach.exam_info.ExamInfoDataBean
import com.lornenex.sporteducation.coach.exam_info.ExamInfoScoreItemBean
import com.lornenex.sporteducation.coach.exam_info.holders.ExamInfoExamineeSuccessItemHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.fragment_exam_info_examinee_success.*

/**
 * 审核成功（报考程序）展示页面
 */
class ExamInfoExamineeSuccessFragment : RootFragment<IBaseView, BasePresenter<IBaseView>>() {
    // Null until initViews reads the argument; stays null without newInstance, so every text view
    // shows an empty string.
    private var examInfo: ExamInfoDataBean? = null
    // Assigned in initViews before bindExamInfo calls notifyDataSetChanged on it; touching it
    // earlier throws because it is lateinit.
    private lateinit var mCourseAdapter: RecyclerViewAdapter<ExamInfoScoreItemBean>
    // The adapter holds this same list, so rows change by mutating it in place and then notifying.
    private val scoreItems: MutableList<ExamInfoScoreItemBean> = mutableListOf()

    override fun createPresenter() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_exam_info_examinee_success
    }

    override fun initViews() {
        // This key must match the one newInstance writes.
        examInfo = arguments?.getSerializable("ExamInfoDataBean") as ExamInfoDataBean?
        rv_exam_plan.apply {
            mCourseAdapter = RecyclerViewAdapter(this@ExamInfoExamineeSuccessFragment, this, scoreItems)
            mCourseAdapter.registerViewHolder(
                54,
                ExamInfoExamineeSuccessItemHolder::class.java
            )
            adapter = mCourseAdapter
            setNestedScrollingEnabled(false)
            layoutManager = LinearLayoutManager(activity)
        }
        // Must follow the adapter setup above, since bindExamInfo notifies mCourseAdapter.
        bindExamInfo()
    }

    private fun bindExamInfo() {
        tv_exam_name.text = examInfo?.title ?: ""
        tv_exam_status.text = examInfo?.shenhe_status_name ?: ""
        tv_kaodian.text = examInfo?.college_name ?: ""
        // The container is hidden when college_name is null or empty, and nothing here shows it
        // again.
        if (examInfo?.college_name.isNullOrEmpty()) {
            cl_kaodian_container.gone()
        }
        // Without exam_data this returns early, so the number, image, score list and is_show group
        // keep their layout defaults.
        val examData = examInfo?.exam_data ?: return
        // A null or empty number shows the placeholder "暂无"; a number such as "A123" is shown as
        // is.
        tv_exam_num.text = if (TextUtils.isEmpty(examData.number ?: "")) "暂无" else examData.number ?: ""
        GlideApp.with(this)
            .load(examData.number_pic ?: "")
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(iv_electric_exam_num)
        // A tap opens the admission ticket only when number is non-empty; a null baoming_id is
        // passed as "".
        iv_electric_exam_num.setOnClickListener {
            if (!TextUtils.isEmpty(examData.number)) {
                it.context.startAdmissionTicket(examInfo?.baoming_id ?: "")
            }
        }
        // Only the text link is hidden for a missing number; the image stays visible but its tap
        // does nothing.
        if (examData.number.isNullOrEmpty()) {
            tv_electric_exam_num_show.gone()
        }
        tv_electric_exam_num_show.setOnClickListener {
            if (!TextUtils.isEmpty(examData.number)) {
                it.context.startAdmissionTicket(examInfo?.baoming_id ?: "")
            }
        }

        val scoreList = examData.score_list
        // A null or empty score_list leaves scoreItems untouched rather than clearing it.
        if (scoreList != null && !ListUtils.isListEmpty(scoreList)) {
            scoreItems.clear()
            scoreItems.addAll(scoreList)
            mCourseAdapter.notifyDataSetChanged()
        }

        // Shown only when is_show is exactly "Y"; null or any other value hides the group.
        if (TextUtils.equals("Y", examInfo?.is_show)) {
            group.visibility = View.VISIBLE
        } else {
            group.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The only shown way to supply the argument that initViews reads.
         */
        fun newInstance(bean: ExamInfoDataBean): ExamInfoExamineeSuccessFragment {
            val bundle = Bundle()
            bundle.putSerializable("ExamInfoDataBean", bean);
            val fragment = ExamInfoExamineeSuccessFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
