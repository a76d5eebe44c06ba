/*
 * Lets an expert answer a question by typing into the answer field and pressing the keyboard's
 * send action, which passes the text to an ExpertAnswerPresenter along with ids read from the
 * shared view model. On success the presenter calls showSuccessMessage, which clears the field,
 * reloads the first page and posts a MakePayQuestionSuccess event for other listeners. The
 * presenter is attached on first use and again in onPrepareData, and is detached in onDestroyView
 * before the view is torn down.
 */
package com.lornenex.sporteducation.consultation.question_detail.expert_area.fragments

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.make_question.MakePayQuestionSuccess
import com.lornenex.sporteducation.consultation.question_detail.common_area.ExpertAnswerPresenter
import com.lornenex.sporteducation.consultation.question_detail.common_area.ExpertAnswerView

/**
 * 功能：专家查看问题详情
 */

//专家向自己的普通通道问题回复
class ExpertLookExpertDetailFragment : AbsLookExpertDetailFragment(),ExpertAnswerView {
    override fun getLayoutResId(): Int = R.layout.fragment_expert_look_expert_detail

    private val answerPresenter by lazy {
        ExpertAnswerPresenter().apply {
            attachView(this@ExpertLookExpertDetailFragment,this@ExpertLookExpertDetailFragment.activity)
        }
    }

    override fun onPrepareData() {
        // A missing "consultType" extra becomes an empty string.
        consultType = requireActivity().intent.getStringExtra("consultType") ?: ""
        answerPresenter.attachView(this, activity)
        view?.findViewById<EditText>(R.id.et_input_answer)?.apply {
            this.hint = this.resources.getString(R.string.answer_content_hint)
            setOnEditorActionListener { _: TextView?, i: Int, _: KeyEvent? ->
                if (i == EditorInfo.IME_ACTION_SEND) {
                    // The text is read from the fragment's view at send time, so it reflects
                    // whatever the field holds when the action fires.
                    val content = this@ExpertLookExpertDetailFragment.view?.findViewById<EditText>(R.id.et_input_answer)?.text.toString()
                    if (TextUtils.isEmpty(content)) {
                        toast(R.string.answer_content_not_empty_tips)
                        // Returning false reports that the send action was not handled, and
                        // nothing is submitted.
                        return@setOnEditorActionListener false
                    }
                    this@ExpertLookExpertDetailFragment.hideSoftKeyboard()
                    // The question id falls back to an empty string when the view model has none.
                    var targetId = viewModel.questionId.value ?: ""
                    val answerId = viewModel.answerId.value ?: ""
                    // With an answer id the answer targets it and the question id goes along as the related id
                    val relatedId = if (TextUtils.isEmpty(answerId)) {
                        ""
                    } else {
                        // Example: question "q1" with answer "a7" submits target "a7" and related
                        // "q1". With no answer id it submits target "q1" and related "".
                        val questionId = targetId
                        targetId = answerId
                        questionId
                    }
                    // The uid comes from stored preferences, with an empty string if none is
                    // saved.
                    answerPresenter.submitAnswer(SPUtils.getString2("uid", ""), targetId, content, relatedId)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }

    override fun showSuccessMessage(message: String) {
        toast(message)
        // The field is cleared only after success, so a failed submit keeps the typed text.
        view?.findViewById<EditText>(R.id.et_input_answer)?.setText(null)
        reloadFirstPage()
        postEvent(MakePayQuestionSuccess())
    }

    override fun showErrorMessage2(message: String) {
        toast(message)
    }

    override fun onDestroyView() {
        answerPresenter.detachView()
        super.onDestroyView()
    }
}
