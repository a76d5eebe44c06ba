/*
 * Binds one answer row of a question detail. It loads the answerer's avatar, name and time, shows
 * the answer text only when present, and shows an audit-state label for audit_status "0" or "2".
 * It reads isExpert and topParams from the activity-scoped QuestionDetailModel, which is fetched
 * in onRootViewCreate. That step must come before any bind or click. Tapping the contact-expert
 * text either opens the make-question flow, built from the row's college fields, or shows a toast,
 * depending on a stored auth status.
 */
package com.lornenex.sporteducation.consultation.question_detail.common_area.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.showToastRes
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.make_question.MakeQuestionParamsBean
import com.lornenex.sporteducation.consultation.make_question.startMakeQuestion
import com.lornenex.sporteducation.consultation.question_detail.QuestionDetailModel
import com.lornenex.sporteducation.consultation.question_detail.common_area.CommonQuestionDetailItemBean
import com.zy.libs.recycler_view.AbsViewHolder

class CommonQuestionDetailItemHolder : AbsViewHolder<View, CommonQuestionDetailItemBean>() {
    /**
     * Assigned in onRootViewCreate. Using it in a bind or click before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: QuestionDetailModel

    private lateinit var ivAnswerCollegeAvatar : ImageView
    private lateinit var tvAnswerCollegeName : TextView
    private lateinit var ivAnswerCollegeState : ImageView
    private lateinit var tvConcatExpert : TextView
    private lateinit var tvAnswerTime : TextView
    private lateinit var tvAnswerContent : TextView
    private lateinit var tvAuditState : TextView

    override fun onBindViewHolder(
        rootView: View,
        entity: CommonQuestionDetailItemBean,
        position: Int,
        other: MutableMap<String, Any?>?
    ) {
        // A null avatar URL becomes "", so the error image icon_expert_avatar is what gets shown.
        // The disk cache keeps the decoded resource.
        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.college_touxiang ?: "")
            .error(R.mipmap.icon_expert_avatar)
            .placeholder(R.mipmap.icon_expert_avatar)
            .fitCenter()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(ivAnswerCollegeAvatar)

        tvAnswerCollegeName.text = entity.college_realname ?: ""
        // The contact button shows when isExpert is false or unset (null). It is hidden only when
        // isExpert is exactly true.
        tvConcatExpert.visibility = if (viewModel.isExpert.value == true) View.GONE else View.VISIBLE
        tvAnswerTime.text = entity.answer_addtime ?: ""
        // Both branches set visibility, so a recycled row never keeps the previous item's
        // visibility state.
        if (entity.answer_content.isNullOrEmpty()) {
            tvAnswerContent.visibility = View.GONE
        }else {
            tvAnswerContent.visibility = View.VISIBLE
            tvAnswerContent.text = entity.answer_content!!
        }

        // A null status maps to "" and falls into else. The "0" and "2" cases show the label with
        // different strings and colors. The "1" and unknown cases hide it.
        when(entity.audit_status ?: "") {
            "0" -> {
                tvAuditState.visibility = View.VISIBLE
                tvAuditState.text = tvAuditState.resources.getText(R.string.put_question_audit_ing)
                tvAuditState.setTextColor(ContextCompat.getColor(tvAuditState.context, R.color.cf2722d))
            }
            "2" -> {
                tvAuditState.visibility = View.VISIBLE
                tvAuditState.text = tvAuditState.resources.getText(R.string.put_question_audit_failed)
                tvAuditState.setTextColor(ContextCompat.getColor(tvAuditState.context, R.color.ce71b00))
            }
            "1" -> {
                tvAuditState.visibility = View.GONE
            }
            else -> {
                tvAuditState.visibility = View.GONE
            }
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: CommonQuestionDetailItemBean,
        position: Int,
        other: MutableMap<String, Any?>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        when(clickView) {
            tvConcatExpert -> {
                // Opens the make-question flow only when the stored "auth_audit_status" equals
                // "3". A missing value defaults to "", which fails the check and shows the toast.
                if (SPUtils.getString2("auth_audit_status", "") == "3") {
                    // consultType is taken from the holder's extra map. A missing map or key gives
                    // "".
                    val consultType = other?.get("consultType")?.toString() ?: ""
                    rootView.context.startMakeQuestion(
                        consultType,
                        MakeQuestionParamsBean(
                            "2",
                            viewModel.topParams.value?.question_id ?: "",
                            entity.college_uid ?: "",
                            entity.college_touxiang ?: "",
                            entity.college_realname ?: ""
                        )
                    )
                } else {
                    rootView.context.showToastRes(R.string.consulation_not_renzheng_tips)
                }
            }
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_common_question_detail_holder
    }

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any?>?) {
        ivAnswerCollegeAvatar = findView(R.id.iv_answer_college_avatar)
        tvAnswerCollegeName = findView(R.id.tv_answer_college_name)
        ivAnswerCollegeState = findView(R.id.iv_answer_college_state)
        tvConcatExpert = findViewAndBindClick(R.id.tv_concat_expert)
        tvAnswerTime = findView(R.id.tv_answer_time)
        tvAnswerContent = findView(R.id.tv_answer_content)
        tvAuditState = findView(R.id.tv_audit_state)

        // Must run before any bind. The holder shares the instance that the activity's other
        // holders use.
        viewModel = ViewModelProviders.of(activity as FragmentActivity).get(QuestionDetailModel::class.java)
    }
}
