/*
 * Shows one exam whose examinee registration failed review. newInstance puts a serializable
 * ExamInfoDataBean into the fragment arguments, initViews reads it back, and bindViews fills the
 * title, review status and intro, using blank text for missing values, and then hides the
 * submit-request button. No presenter is created.
 */
package com.lornenex.sporteducation.coach.exam_info.fragments

import android.os.Bundle
import android.view.View
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.common.gone
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.exam_info.ExamInfoDataBean
import com.lornenex.sporteducation.coach.primary_coach_signup.startSignUpActivity
import kotlinx.android.synthetic.main.fragment_exam_info_examinee_failed.*

class  ExamInfoExamineeFailedFragment : RootFragment<IBaseView, BasePresenter<IBaseView>>(), View.OnClickListener {
    private var examInfo: ExamInfoDataBean? = null
    companion object {

        fun newInstance(bean:ExamInfoDataBean): ExamInfoExamineeFailedFragment {
            val fragment = ExamInfoExamineeFailedFragment()
            val bundle = Bundle()
            // initViews reads this same key, so if the two differ examInfo stays null and every
            // field shows blank.
            bundle.putSerializable("ExamInfoDataBean",bean)
            fragment.arguments = bundle
            return fragment
        }

    }

    private fun bindViews(){
        tv_exam_name.text=examInfo?.title?:""
        tv_exam_status.text=examInfo?.shenhe_status_name?:""
        tv_question.text=examInfo?.intro?:""
        tv_submit_request.gone()
    }

    override fun getLayoutResId()= R.layout.fragment_exam_info_examinee_failed    //考生报名审核未通过

    override fun createPresenter() {

    }

    override fun initViews() {
        examInfo=arguments?.getSerializable("ExamInfoDataBean") as ExamInfoDataBean?
        bindViews()
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.tv_submit_request->{
                // Opens sign-up with the exam and registration ids, blank when missing, plus the
                // flag "Y".
                activity?.startSignUpActivity(examInfo?.exam_id?:"",examInfo?.baoming_id?:"","Y")
            }
        }
    }

}
