/*
 * Lets an expert view a question's details and post an answer from a text field using the
 * keyboard's send action. It reuses the base fragment's list and loading, and adds a second
 * presenter for submitting answers. When a submission succeeds, it clears the field, reloads the
 * first page and posts a MakeFreeQuestionSuccess event.
 */
package com.lornenex.sporteducation.consultation.question_detail.common_area.fragments

import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.make_question.MakeFreeQuestionSuccess
import com.lornenex.sporteducation.consultation.question_detail.common_area.ExpertAnswerPresenter
import com.lornenex.sporteducation.consultation.question_detail.common_area.ExpertAnswerView

class ExpertLookCommonDetailFragment : AbsLookCommonDetailFragment(), ExpertAnswerView {
    /**
     * The presenter is created on first use and attached again on each view creation;
     * onDestroyView detaches it.
     */
    private val mAnswerPresenter: ExpertAnswerPresenter by lazy {
        ExpertAnswerPresenter().apply {
            attachView(this@ExpertLookCommonDetailFragment, activity)
        }
    }

    private fun getAnswerPresenter(): ExpertAnswerPresenter = mAnswerPresenter

    override fun getLayoutResId(): Int = R.layout.fragment_expert_look_common_detail

    /**
     * Runs after the answer presenter reports success; reloading page 1 rebuilds the list so the
     * new answer shows up.
     */
    override fun showSuccessMessage(message: String) {
        toast(message)
        findViewByIdCached(this, R.id.et_input_answer, EditText::class.java)?.setText(null)
        reloadFirstPage()
        postEvent(MakeFreeQuestionSuccess())
    }

    override fun onDestroyView() {
        // Pairs with the attachView in initArguments, which runs on each view creation, and
        // happens before the base class tears down the view.
        getAnswerPresenter().detachView()
        super.onDestroyView()
    }

    override fun initArguments() {
        // consultType comes from the activity intent, empty if absent, and is set here so it is in
        // place before the base class builds the adapter.
        setConsultType(requireActivity().intent.getStringExtra("consultType") ?: "")
        getAnswerPresenter().attachView(this, activity)
        findViewByIdCached(this, R.id.et_input_answer, EditText::class.java)!!.setOnEditorActionListener { _, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEND) {
                val answerInput = findViewByIdCached(this, R.id.et_input_answer, EditText::class.java)!!.text.toString()
                // Only zero-length text is rejected, so an answer made only of spaces is still
                // submitted.
                if(TextUtils.isEmpty(answerInput)) {
                    toast(R.string.answer_content_not_empty_tips)
                    return@setOnEditorActionListener false
                }
                hideSoftKeyboard()
                // The question id comes from the shared model, which the detail responses fill in.
                getAnswerPresenter().submitAnswer(SPUtils.getString2("uid", ""),
                    getDetailModel().questionId.value ?: "", answerInput)
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }
    }

    override fun showErrorMessage2(message: String) {
        toast(message)
    }
}
