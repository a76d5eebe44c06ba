/*
 * Drives the paid question screen, where the user picks an expert and may attach flowers. Setup
 * reads consultType from the host intent, registers on EventBus, wires the choose-expert and
 * submit buttons, and watches loading and submitSuccess. Choosing an expert starts the school
 * picker with chooseSchoolRequestCode. onActivityResult copies the chosen school into
 * makeQuestionParams and reloads college info. Submitting needs both question text and a
 * college_id. A PaySuccessEvent carrying the same order number closes the activity.
 */
package com.lornenex.sporteducation.consultation.make_question.fragments

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.lornenex.baselib.beans.PaySuccessEvent
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.choose_school.startChooseSchool
import com.lornenex.sporteducation.consultation.consulation.school.SelfSchoolCollegeBean
import com.lornenex.sporteducation.consultation.make_question.MakeQuestionBean
import com.lornenex.sporteducation.consultation.make_question.QuestionSubmitBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 提问流程-付费.
 */
class MakePayQuestionFragment : AbsMakeQuestionFragment(), View.OnClickListener {
    /**
     * Sent with startChooseSchool and matched again in onActivityResult; the two must stay equal.
     */
    private val chooseSchoolRequestCode = 272
    private var consultType = ""

    override fun getLayoutResId(): Int {
        return R.layout.fragment_make_pay_question
    }

    override fun initExtraViews() {
        super.initExtraViews()
        // An absent extra becomes "", and the value is only forwarded to startChooseSchool.
        consultType = requireActivity().intent.getStringExtra("consultType") ?: ""
        registerEventBus(this)
        requireView().findViewById<TextView>(R.id.tv_choose_expert).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_pay_submit).setOnClickListener(this)
        initFlowerButtons()
        getViewModel().loading.observe(this) {
            if (it == null) return@observe
            if (!it) {
                validateFlowerNum()
            }
        }
        getViewModel().submitSuccess.observe(this) {
            if (it == null) return@observe
            // Passes false, where the follow-up fragment passes true.
            onSubmitSuccess(it, false)
        }
        loadCollegeInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            chooseSchoolRequestCode -> {
                // A missing extra, or one of another type, ends handling quietly because of the
                // safe cast.
                val selectedSchool = data.getSerializableExtra("choosedSchool") as? SelfSchoolCollegeBean ?: return
                // Fields are changed on the existing params object rather than by setting a new
                // value, so loadCollegeInfo is called directly to refresh. If params are null, the
                // choice is dropped.
                with(getViewModel().makeQuestionParams.value) {
                    if (this != null) {
                        college_id = selectedSchool.uid ?: ""
                        college_name = selectedSchool.realname ?: ""
                        college_avatar = selectedSchool.touxiang ?: ""
                        loadCollegeInfo()
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            requireView().findViewById<TextView>(R.id.tv_choose_expert) -> {
                //打开选择学校页面
                startChooseSchool(consultType, chooseSchoolRequestCode)
            }

            requireView().findViewById<TextView>(R.id.tv_pay_submit) -> {
                val question =
                    requireView().findViewById<EditText>(R.id.et_make_question).text?.toString() ?: ""
                if (TextUtils.isEmpty(question)) {
                    toast(R.string.make_question_not_empty_tips)
                    return
                }
                // Unlike the follow-up screen, a paid question cannot be sent without a chosen
                // expert.
                if (TextUtils.isEmpty(getViewModel().makeQuestionParams.value?.college_id ?: "")) {
                    toast(R.string.make_question_choose_expert_tips)
                    return
                }
                var questionSource: String = getViewModel().makeQuestionParams.value?.question_source ?: ""
                var questionId: String = getViewModel().makeQuestionParams.value?.question_id ?: ""
                //来源为 "2" 时不传问题 id
                if ("2" == questionSource) {
                    questionId = ""
                }
                // The id travels only as question_parent_id; question_id is not set in this bean.
                getViewModel().submitQuestion.value = QuestionSubmitBean(
                    uid = SPUtils.getString2("uid", ""),
                    question_source = questionSource,
                    question_parent_id = questionId,
                    question_content = question,
                    college_uid = getViewModel().makeQuestionParams.value?.college_id ?: "",
                    flower_num = getValidFlowerNum()
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: PaySuccessEvent) {
        // Same guard as the follow-up screen: success, a non-empty orderNumber and an exact match
        // are all needed.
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
        // Called after the visibility and label are set.
        bindQuestionData(data)
    }
}
