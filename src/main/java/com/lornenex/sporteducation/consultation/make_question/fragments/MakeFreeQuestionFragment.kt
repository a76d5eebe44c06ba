/*
 * Drives the free question screen, where nothing is paid. A click rejects empty text and assigns a
 * QuestionSubmitBean to the view model's submitQuestion, with no college or flower fields. When
 * submitSuccess emits, it posts MakeFreeQuestionSuccess, shows the returned message and closes the
 * host activity. showQuestionData writes the title into errorMessage and fills the bottom tips.
 */
package com.lornenex.sporteducation.consultation.make_question.fragments

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.make_question.MakeFreeQuestionSuccess
import com.lornenex.sporteducation.consultation.make_question.MakeQuestionBean
import com.lornenex.sporteducation.consultation.make_question.QuestionSubmitBean

/**
 * 提问流程-免费.此处不涉及支付
 */
class MakeFreeQuestionFragment : AbsMakeQuestionFragment(), View.OnClickListener {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_make_free_question
    }

    /**
     * Hooks into initViews rather than initExtraViews and registers no EventBus subscriber, since
     * no payment event applies.
     */
    override fun initViews() {
        super.initViews()
        requireView().findViewById<TextView>(R.id.tv_free_submit).setOnClickListener(this)
        // Null emissions are ignored, and a real result ends the flow by finishing the activity.
        getViewModel().submitSuccess.observe(this) {
            if (it == null) return@observe
            postEvent(MakeFreeQuestionSuccess())
            toast(it.message)
            activity?.finish()
        }
    }


    override fun onClick(v: View) {
        when (v) {
            requireView().findViewById<TextView>(R.id.tv_free_submit) -> {
                val question =
                    requireView().findViewById<EditText>(R.id.et_make_question).text?.toString() ?: ""
                if (TextUtils.isEmpty(question)) {
                    toast(R.string.make_question_not_empty_tips)
                    return
                }
                // The incoming question_id always goes into question_parent_id here, with no
                // source-based exception.
                getViewModel().submitQuestion.value = QuestionSubmitBean(
                    uid = SPUtils.getString2("uid", ""),
                    question_source = getViewModel().makeQuestionParams.value?.question_source ?: "",
                    question_parent_id = getViewModel().makeQuestionParams.value?.question_id ?: "",
                    question_content = question
                )
            }
        }
    }

    override fun showQuestionData(data: MakeQuestionBean) {
        // A null title becomes "" before it is pushed to errorMessage.
        getViewModel().errorMessage.value = data.title ?: ""
        // The safe call skips layouts without this view, and each literal backslash-n pair in
        // note_4 is turned into a real line break.
        requireView().findViewById<TextView?>(R.id.tv_free_bottom_tips)?.text = (data.note_4 ?: "").replace("\\n", "\n")
    }

}
