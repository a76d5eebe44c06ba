/*
 * Builds the follow-up question screen with a paid option. It submits a question tied to an
 * earlier one and can attach a flower count. Setup registers this fragment on EventBus, wires the
 * submit button and flower buttons, and watches the view model's loading and submitSuccess. A
 * click checks the text, works out which id is the parent, and assigns a QuestionSubmitBean to
 * submitQuestion. showQuestionData shows or hides the flower area from default_flower, and a
 * matching PaySuccessEvent closes the host activity.
 */
package com.lornenex.sporteducation.consultation.make_question.fragments

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.lornenex.baselib.beans.PaySuccessEvent
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.make_question.MakeQuestionBean
import com.lornenex.sporteducation.consultation.make_question.QuestionSubmitBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 追问提问页面.
 */
class MakeChasePayQuestionFragment : AbsMakeQuestionFragment(), View.OnClickListener {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_make_chase_pay_question
    }

    override fun initExtraViews() {
        super.initExtraViews()
        // Registration lets paySuccess receive PaySuccessEvent, so it must happen before any
        // payment can finish.
        registerEventBus(this)
        requireView().findViewById<TextView>(R.id.tv_pay_submit).setOnClickListener(this)
        initFlowerButtons()
        // Null emissions are skipped, and the flower count is rechecked each time loading turns
        // false.
        getViewModel().loading.observe(this) {
            if (it == null) return@observe
            if (!it) {
                validateFlowerNum()
            }
        }
        getViewModel().submitSuccess.observe(this) {
            if (it == null) return@observe
            // Passes true, where MakePayQuestionFragment passes false for the same inherited
            // handler.
            onSubmitSuccess(it, true)
        }
        loadCollegeInfo()
    }


    override fun onClick(v: View) {
        when (v) {
            // when compares v by equality with a freshly looked-up view, so only the submit button
            // is handled here.
            requireView().findViewById<TextView>(R.id.tv_pay_submit) -> {
                val question =
                    requireView().findViewById<EditText>(R.id.et_make_question).text?.toString() ?: ""
                if (TextUtils.isEmpty(question)) {
                    toast(R.string.make_question_not_empty_tips)
                    return
                }
                var questionSource: String = getViewModel().makeQuestionParams.value?.question_source ?: ""
                var questionId: String = getViewModel().makeQuestionParams.value?.question_id ?: ""
                var questionParentId: String = getViewModel().makeQuestionParams.value?.question_parent_id ?: ""
                // Example: question_id "12" with no parent and source "1" becomes parent "12" and
                // question_id "". With source "4", the parent stays "" and question_id keeps "12".
                if (TextUtils.isEmpty(questionParentId)) {
                    //没有 question_parent_id 时，以 question_id 作为父问题 id（来源为 "4" 时除外）
                    if ("4" == questionSource) {
                        questionParentId = ""
                    } else {
                        questionParentId = questionId
                        questionId = ""
                    }
                }
                // uid comes from SPUtils with an empty default, and college_uid falls back to ""
                // when params are null.
                getViewModel().submitQuestion.value = QuestionSubmitBean(
                    uid = SPUtils.getString2("uid", ""),
                    question_source = questionSource,
                    question_parent_id = questionParentId,
                    question_content = question,
                    college_uid = getViewModel().makeQuestionParams.value?.college_id ?: "",
                    flower_num = getValidFlowerNum(),
                    question_id = questionId
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: PaySuccessEvent) {
        // Finishes only on success with a non-empty orderNumber equal to the event's, so an empty
        // local orderNumber never closes the screen.
        if (event.isSuccess && !TextUtils.isEmpty(orderNumber) && orderNumber == event.orderNumber) {
            activity?.finish()
        }
    }


    override fun showQuestionData(data: MakeQuestionBean) {
        //不需要付费时隐藏买花区域
        val needPay = !data.default_flower.isNullOrEmpty() && (data.default_flower?.toIntOrNull() ?: 0) > 0
        requireView().findViewById<FrameLayout>(R.id.fl_flower_container).visibility =
            if (needPay) {
                View.VISIBLE
            } else {
                View.GONE
            }
        with(requireView().findViewById<TextView>(R.id.tv_pay_submit)) {
            text = if (needPay) {
                resources.getText(R.string.make_question_submit_need_pay)
            } else {
                resources.getText(R.string.make_question_submit_free)
            }
        }
        // Runs after the pay or free layout is chosen.
        bindQuestionData(data)
    }
}
