/*
 * Shows one expert answer or follow-up answer as a list row on the question detail screen, along
 * with a state label and an optional pay prompt. Views are looked up once in onRootViewCreate and
 * filled for each item in onBindViewHolder. In onBindViewHolder the label text and color come from
 * answer_type and audit_status. The pay prompt appears only when answer_type and order_status mark
 * an unpaid follow-up. A tap on the pay button reads the question and answer ids from the
 * activity-scoped QuestionDetailModel and starts the make-question flow.
 */
package com.lornenex.sporteducation.consultation.question_detail.expert_area.holders

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.make_question.MakeQuestionParamsBean
import com.lornenex.sporteducation.consultation.make_question.startMakeQuestion
import com.lornenex.sporteducation.consultation.question_detail.QuestionDetailModel
import com.lornenex.sporteducation.consultation.question_detail.common_area.CommonQuestionDetailTopParamsBean
import com.lornenex.sporteducation.consultation.question_detail.expert_area.ExpertQuestionDetailItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class ExpertQuestionDetailItemHolder : AbsViewHolder<View, ExpertQuestionDetailItemBean>() {
    private lateinit var answerStateTips: TextView
    private lateinit var paySubmit: TextView
    private lateinit var answerTime: TextView
    private lateinit var answerContent: TextView
    private lateinit var notPayGroup: Group

    /**
     * Resolved lazily, so the model is first fetched on a pay click; being scoped to the host
     * activity, it returns the same QuestionDetailModel instance that other users of that activity
     * obtain, and the cast throws if the activity is not a FragmentActivity.
     */
    private val viewModelLazy = lazy {
        ViewModelProviders.of(activity as FragmentActivity).get(QuestionDetailModel::class.java)
    }
    private val viewModel by viewModelLazy

    override fun getRootView(): Any = R.layout.item_expert_question_detail_holder

    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        this.answerStateTips = this.findView(R.id.tv_answer_state_tips)
        this.answerTime = this.findView(R.id.tv_answer_time)
        this.answerContent = this.findView(R.id.tv_answer_content)
        this.notPayGroup = this.findView(R.id.group_not_pay)
        // The pay button is the only view bound for clicks here, and onClickView matches taps
        // against this reference.
        this.paySubmit = this.findViewAndBindClick(R.id.tv_pay_submit)
    }

    override fun onBindViewHolder(rootView: View, entity: ExpertQuestionDetailItemBean, position: Int, other: Map<String, Any>?) {
        var temp = ""
        val stateText = StringBuilder(temp)
        // A null answer_type is treated as "", so only an exact "0" counts as a plain answer;
        // anything else, including null, takes the follow-up branch.
        var color = when (entity.answer_type ?: "") {
            "0" -> {
                stateText.append(rootView.resources.getText(R.string.answer_content_text))
                ContextCompat.getColor(rootView.context, R.color.word6)
            }
            else -> {
                stateText.append(rootView.resources.getText(R.string.question_zhuiwen_text))
                var c = ContextCompat.getColor(rootView.context, R.color.cff5e1f)
                // Example: audit_status "2" gives the follow-up text plus "-" plus the
                // audit-failed text in ce71b00; a null status or any status other than "0" or "2"
                // keeps cff5e1f with no suffix.
                if (entity.audit_status ?: "" == "0") {
                    c = ContextCompat.getColor(rootView.context, R.color.cf2722d)
                    stateText.append("-").append(rootView.resources.getText(R.string.put_question_audit_ing_zhuiwen))
                } else if (entity.audit_status ?: "" == "2") {
                    c = ContextCompat.getColor(rootView.context, R.color.ce71b00)
                    stateText.append("-").append(rootView.resources.getText(R.string.put_question_audit_failed_zhuiwen))
                }
                c
            }
        }

        answerStateTips.text = stateText.toString()
        answerStateTips.setTextColor(color)
        answerTime.text = entity.answer_addtime ?: ""
        answerContent.text = entity.answer_content ?: ""

        // Pay prompt only for follow-up answers whose order is still unpaid
        notPayGroup.visibility = if ("1" == (entity.answer_type ?: "") &&
            "0" == (entity.order_status ?: "")) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: ExpertQuestionDetailItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        // The base handling runs before the pay check, for every clicked view.
        super.onClickView(rootView, clickView, entity, position, other)
        if (clickView == paySubmit) {
            // A missing or null "consultType" entry in the extra map becomes an empty string.
            val consultType = other?.get("consultType")?.toString() ?: ""
            // Any value missing from the model's topParams or answerId is passed as an empty
            // string, so the flow starts even before those values have loaded.
            rootView.context.startMakeQuestion(
                consultType,
                MakeQuestionParamsBean(
                    "5",
                    viewModel.topParams.value?.question_id ?: "",
                    viewModel.topParams.value?.college_uid ?: "",
                    viewModel.topParams.value?.college_touxiang ?: "",
                    viewModel.topParams.value?.college_realname ?: "",
                    viewModel.answerId.value ?: "",
                )
            )
        }
    }
}
