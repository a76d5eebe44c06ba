/*
 * Shows only the title and shenhe_status_name of an ExamInfoDataBean passed in the fragment
 * arguments. newInstance stores the bean under "ExamInfoDataBean", and initViews reads it back and
 * fills both text views. No presenter is created.
 */
package com.lornenex.sporteducation.coach.exam_info.fragments

import android.os.Bundle
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.exam_info.ExamInfoDataBean
import kotlinx.android.synthetic.main.fragment_exam_info_no_examinee.*

class ExamInfoNoExamineeFragment : RootFragment<IBaseView, BasePresenter<IBaseView>>() {
    // Null when the arguments lack the bean; both text views then show empty strings.
    private var examInfo: ExamInfoDataBean? = null

    override fun createPresenter() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_exam_info_no_examinee
    }

    override fun initViews() {
        // This key must match the one newInstance writes.
        examInfo = arguments?.getSerializable("ExamInfoDataBean") as ExamInfoDataBean?
        bindBasicInfo()
    }

    private fun bindBasicInfo() {
        tv_exam_name.text = examInfo?.title ?: ""
        tv_exam_status.text = examInfo?.shenhe_status_name ?: ""
    }

    companion object {
        /**
         * The bean is stored as Serializable, so ExamInfoDataBean must stay serializable for the
         * read in initViews to work.
         */
        fun newInstance(bean: ExamInfoDataBean): ExamInfoNoExamineeFragment {
            val bundle = Bundle()
            bundle.putSerializable("ExamInfoDataBean", bean);
            val fragment = ExamInfoNoExamineeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
