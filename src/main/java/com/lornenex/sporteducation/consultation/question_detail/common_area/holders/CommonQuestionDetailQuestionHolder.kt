/*
 * Binds the question header of a question detail. It shows the question text, the asker's avatar,
 * name and official-or-certified icon, and an audit-state label. The activity-scoped
 * QuestionDetailModel drives the layout through isCommonArea: when true, the answerer (college)
 * block is hidden and the common-answer tips are shown. Each bind also writes the entity's
 * question_id back into the model. The college avatar and name load only when the college block
 * ends up visible.
 */
package com.lornenex.sporteducation.consultation.question_detail.common_area.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.question_detail.QuestionDetailModel
import com.lornenex.sporteducation.consultation.question_detail.common_area.CommonQuestionDetailTopParamsBean
import com.zy.libs.recycler_view.AbsViewHolder

class CommonQuestionDetailQuestionHolder : AbsViewHolder<View, CommonQuestionDetailTopParamsBean>() {
    /**
     * Fetched in onRootViewCreate before the view lookups. It must exist before the first bind
     * reads isCommonArea.
     */
    private lateinit var viewModel: QuestionDetailModel

    private lateinit var clCollegeContainer : ConstraintLayout
    private lateinit var tvCommonAnswerTips : TextView
    private lateinit var ivCommonQuestionTips : ImageView
    private lateinit var tvQuestionTitle : TextView
    private lateinit var ivQuestionAvatar : ImageView
    private lateinit var tvQuestionName : TextView
    private lateinit var ivQuestionState : ImageView
    private lateinit var ivCollegeAvatar : ImageView
    private lateinit var tvCollegeName : TextView
    private lateinit var tvAuditState : TextView

    override fun onBindViewHolder(
        rootView: View,
        entity: CommonQuestionDetailTopParamsBean,
        position: Int,
        other: MutableMap<String, Any?>?
    ) {
        // isCommonArea set to true hides the college block. A false or null value shows it. The
        // two tip views below follow the opposite rule.
        clCollegeContainer.visibility = if (viewModel.isCommonArea.value == true) {
            View.GONE
        }else {
            View.VISIBLE
        }

        tvCommonAnswerTips.visibility = if (viewModel.isCommonArea.value == true) {
            View.VISIBLE
        }else {
            View.GONE
        }
        ivCommonQuestionTips.visibility = if (viewModel.isCommonArea.value == true) {
            View.VISIBLE
        }else {
            View.GONE
        }

        // Side effect of binding: each bind overwrites the model's questionId, and a null id is
        // stored as "".
        viewModel.questionId.value = entity.question_id ?: ""

        tvQuestionTitle.text = entity.question_content ?: ""

        // A null asker avatar URL becomes "", which falls back to icon_logout_header.
        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.touxiang ?: "")
            .error(R.drawable.icon_logout_header)
            .placeholder(R.drawable.icon_logout_header)
            .fitCenter().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivQuestionAvatar)

        tvQuestionName.text = entity.realname ?: ""
        // Only the exact value "Y" picks the guanfang icon. A null or any other value picks the
        // renzheng icon.
        ivQuestionState.setImageResource(
            if ("Y" == (entity.is_official_question ?: "")) R.mipmap.icon_consulation_guanfang else R.mipmap.icon_consulation_renzheng
        )
        // This follows the same status-to-label mapping as the answer row. A null status maps to
        // "" and the label is hidden.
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


        // This relies on the visibility set at the top of this method. With isCommonArea true, the
        // college fields are skipped and keep whatever a previous bind left in them.
        if (clCollegeContainer.visibility == View.VISIBLE) {
            GlideApp.with(rootView.context)
                .asBitmap()
                .load(entity.college_touxiang ?: "")
                .error(R.mipmap.icon_expert_avatar)
                .placeholder(R.mipmap.icon_expert_avatar)
                .fitCenter().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivCollegeAvatar)
            tvCollegeName.text = entity.college_realname ?: ""
        }
    }

    override fun getRootView(): Any {
        return R.layout.item_common_question_detail_top_holder
    }

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any?>?) {
        viewModel = ViewModelProviders.of(activity as FragmentActivity).get(QuestionDetailModel::class.java)

        clCollegeContainer = findView(R.id.cl_college_container)
        tvCommonAnswerTips = findView(R.id.tv_common_answer_tips)
        ivCommonQuestionTips = findView(R.id.iv_common_question_tips)
        tvQuestionTitle = findView(R.id.tv_question_title)
        ivQuestionAvatar = findView(R.id.iv_question_avatar)
        tvQuestionName = findView(R.id.tv_question_name)
        ivQuestionState = findView(R.id.iv_question_state)
        ivCollegeAvatar = findView(R.id.iv_college_avatar)
        tvCollegeName = findView(R.id.tv_college_name)
        tvAuditState = findView(R.id.tv_audit_state)
    }
}
