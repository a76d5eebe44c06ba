/*
 * A list row holder that shows one consultation question: its title (with a pinned icon when
 * flagged), the asker's avatar, name and badge, the view count, the audit label, and two nested
 * lists, one of answers and one of answering teachers' avatars. onRootViewCreate has to run before
 * any bind, because it finds the views and builds the two nested adapters over this holder's own
 * answers, teachers and extras collections. Each onBindViewHolder call then refills those
 * collections in place and notifies the adapters. It also writes the row position and the holder
 * itself into extras, so nested rows can call back through onChildClick. Both row clicks and child
 * clicks open the question detail screen, passing the consultType value from the other map.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation.holders

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.coachlist.widgets.CenterTextImageSpan
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationAnswerTeacherItemBean
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationAnswersItemBean
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationItemBean
import com.lornenex.sporteducation.consultation.question_detail.startQuestionDetailActivity
import com.zy.libs.recycler_view.AbsViewHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter

class SelfConsultationQuestionsHolder : AbsViewHolder<View, SelfConsulationItemBean>(),
    OnChildItemClick {
    private lateinit var requestTitle: TextView

    // 提问者信息
    private lateinit var questionAvatar: ImageView
    private lateinit var questionName: TextView
    private lateinit var questionState: ImageView

    // 热度信息
    private lateinit var requestHotNum: TextView

    // 回复
    private lateinit var answerNoData: FrameLayout
    private lateinit var answerNoDataAvatar: ImageView
    private lateinit var answerNoDataTip: TextView

    private lateinit var answerHasData: FrameLayout
    private lateinit var answersHasDataContainer: ConstraintLayout
    private lateinit var answersList: RecyclerView
    private lateinit var answersAdapter: RecyclerViewAdapter<SelfConsulationAnswersItemBean>
    private lateinit var teacherContainer: LinearLayout
    private lateinit var teachersAvatarList: RecyclerView
    private lateinit var teachersAvatarAdapter: RecyclerViewAdapter<SelfConsulationAnswerTeacherItemBean>
    private lateinit var teachersMore: TextView

    // 审核结果
    private lateinit var auditState: TextView

    /**
     * The answers adapter is built over this same list instance, so binding clears and refills it
     * rather than creating a new list; otherwise the adapter would keep showing old data.
     */
    private val answers: MutableList<SelfConsulationAnswersItemBean> = mutableListOf()
    /**
     * Backing list for the teachers avatar adapter, kept in place for the same reason as answers.
     */
    private val teachers: MutableList<SelfConsulationAnswerTeacherItemBean> = mutableListOf()
    /**
     * Passed as the other map to both nested adapters; binding puts "groupIndex" (the outer row
     * position) and "onChildItemClick" (this holder) into it.
     */
    private val extras: MutableMap<String, Any> = mutableMapOf()

    /**
     * Finds the outer item through adapter.entities at groupIndex, so groupIndex must be the outer
     * row position stored in extras at bind time; childIndex is not read. A missing question_id is
     * passed on as an empty string.
     */
    override fun onChildClick(groupIndex: Int, childIndex: Int) {
        val entity = adapter.entities[groupIndex] as SelfConsulationItemBean
        // consultType comes from this holder's other map; when it is absent an empty string is
        // passed.
        val consultType = other?.get("consultType")?.toString() ?: ""
        activity?.startQuestionDetailActivity(entity.question_id ?: "", consultType, true)
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: SelfConsulationItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        // A missing or non-Boolean isZiXun counts as false, so the pinned icon appears only when
        // the caller sets it to true.
        val isZiXun = other?.get("isZiXun") as? Boolean ?: false
        if (isZiXun) {
            if ("1" == (entity.is_top ?: "")) {
                // 置顶标识
                val msg = "   " + (entity.question_content ?: "")
                val spannableString = SpannableString(msg)
                val drawable = ContextCompat.getDrawable(
                    requestTitle.context,
                    R.mipmap.icon_coach_list_to_top
                )

                drawable?.let {
                    // A Drawable's bounds start empty, so they are set to its intrinsic size here
                    // to give the image span something to draw. If the drawable cannot be loaded,
                    // the title still shows with the three spaces but no icon.
                    drawable.setBounds(
                        0,
                        0,
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight
                    )
                    val imgSpan = CenterTextImageSpan(drawable)
                    spannableString.setSpan(imgSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                requestTitle.text = spannableString
            } else {
                // 问题内容
                requestTitle.text = entity.question_content ?: ""
            }
        } else {
            // 问题内容
            requestTitle.text = entity.question_content ?: ""
        }

        // 提问者信息
        GlideApp.with(rootView.context)
            .asBitmap().load(entity.touxiang ?: "")
            .placeholder(R.drawable.icon_logout_header)
            .error(R.drawable.icon_logout_header)
            .circleCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(questionAvatar)
        questionName.text = entity.realname ?: ""
        // Only an is_official_question of exactly "Y" shows the official badge; null or any other
        // value shows the other badge.
        questionState.setImageResource(
            if ("Y" == (entity.is_official_question ?: ""))
                R.mipmap.icon_consulation_guanfang
            else
                R.mipmap.icon_consulation_renzheng
        )

        // 热度信息
        requestHotNum.text = entity.view_num ?: ""

        // 审核信息
        when (entity.audit_status ?: "") {
            "0" -> {
                // 审核中
                auditState.visibility = View.VISIBLE
                auditState.text =
                    auditState.resources.getText(R.string.put_question_audit_ing)
                // Each visible audit state sets both its text and its color, because a recycled
                // row may still carry the other state's values.
                auditState.setTextColor(
                    ContextCompat.getColor(auditState.context, R.color.cf2722d)
                )
            }
            "1" -> {
                // 审核通过
                auditState.visibility = View.GONE
            }
            "2" -> {
                // 审核不通过
                auditState.visibility = View.VISIBLE
                auditState.text =
                    auditState.resources.getText(R.string.put_question_audit_failed)
                auditState.setTextColor(
                    ContextCompat.getColor(auditState.context, R.color.ce71b00)
                )
            }
            else -> {
                // An unknown or missing audit_status hides the label, the same way status "1"
                // does.
                auditState.visibility = View.GONE
            }
        }

        // 回复信息
        if (entity.answer_data == null) {
            // 专家尚未来啦
            answerNoData.visibility = View.VISIBLE
            // The no-answer and has-answer frames are always set as opposites, so a recycled row
            // never shows both.
            answerHasData.visibility = View.GONE

            answerNoDataAvatar.setImageResource(R.mipmap.icon_expert_avatar)
            answerNoDataTip.text =
                rootView.resources.getString(R.string.self_consulation_answers_expert_come_on)
        } else {
            // 来啦，来啦，来啦
            answerNoData.visibility = View.GONE
            answerHasData.visibility = View.VISIBLE

            // 回复内容
            val answers = entity.answer_data
            // When answer_data is present but empty, the frame stays visible and only the inner
            // container is hidden. this.answers is not cleared in that case, so the nested adapter
            // keeps the previous rows while they are hidden.
            if (ListUtils.isListEmpty(answers)) {
                // 给出了回复但是列表为空
                answersHasDataContainer.visibility = View.GONE
            } else {
                // 内容正常
                answersHasDataContainer.visibility = View.VISIBLE

                // The local answers shadows the field, so this. is needed to refill the list the
                // adapter holds.
                this.answers.clear()
                this.answers.addAll(answers)
                extras["groupIndex"] = position
                extras["onChildItemClick"] = this
                answersAdapter.notifyDataSetChanged()
            }
        }

        // 回复的专家头像列表
        val teachers = entity.college_data
        // The teachers section depends only on college_data, so it can be shown even when
        // answer_data is null.
        if (ListUtils.isListEmpty(teachers)) {
            // 没有专家头像数据
            teacherContainer.visibility = View.GONE
            teachersMore.visibility = View.GONE
        } else {
            // 数据正常
            teacherContainer.visibility = View.VISIBLE
            teachersMore.visibility = View.VISIBLE

            this.teachers.clear()
            this.teachers.addAll(teachers!!)
            // Both branches write the same extras keys; whichever list binds last leaves the
            // current position in place for child clicks.
            extras["groupIndex"] = position
            extras["onChildItemClick"] = this
            teachersAvatarAdapter.notifyDataSetChanged()
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: SelfConsulationItemBean,
        position: Int,
        other: MutableMap<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Clicks on any view other than the root are handled only by the superclass.
        if (clickView == rootView) {
            val consultType = other?.get("consultType")?.toString() ?: ""
            rootView.context.startQuestionDetailActivity(entity.question_id ?: "",
                consultType,
                true
            )
        }
    }

    /**
     * Returns a layout resource id, not a View, as this holder's root.
     */
    override fun getRootView(): Any {
        return R.layout.item_self_consulation_questions_holder
    }

    override fun onRootViewCreate(rootView: View, other: MutableMap<String, Any>?) {
        bindClick(rootView)
        requestTitle = findView(R.id.tv_request_title)
        // 提问者信息
        questionAvatar = findView(R.id.iv_question_avatar)
        questionName = findView(R.id.tv_question_name)
        questionState = findView(R.id.iv_question_state)
        // 热度信息
        requestHotNum = findView(R.id.tv_request_hot_num)
        // 审核信息
        auditState = findView(R.id.tv_audit_state)
        // 回复信息
        answerNoData = findView(R.id.fl_answer_no_data)
        answerNoDataAvatar = findView(R.id.iv_answer_no_data_avatar)
        answerNoDataTip = findView(R.id.tv_answer_no_data_tip_content)

        answerHasData = findView(R.id.fl_answer_has_data)
        answersHasDataContainer =
            findView(R.id.cl_answers_has_data_container)

        // 回答列表
        answersList = rootView.findViewById(R.id.rv_answers_has_data_list)
        // With nested scrolling off, the vertical answers list does not scroll on its own inside
        // the outer list.
        answersList.isNestedScrollingEnabled = false
        answersList.layoutManager =
            LinearLayoutManager(
                answersList.context,
                RecyclerView.VERTICAL, false
            )
        // Uses activity as the context; the list and map passed in are the fields above, so later
        // binds only need to change their contents and notify.
        answersAdapter =
            RecyclerViewAdapter(activity, answersList, answers, extras)
        answersAdapter.registerViewHolder(88, SelfConsulationAnswersHolder::class.java)
        answersList.adapter = answersAdapter

        // 回复专家列表
        teacherContainer =
            findView(R.id.ll_answers_has_data_teacher_container)
        // The avatar list is horizontal, while the answers list above is vertical.
        teachersAvatarList = rootView.findViewById(R.id.rv_answers_has_data_teachers_avatar)
        teachersAvatarList.layoutManager =
            LinearLayoutManager(
                teachersAvatarList.context,
                RecyclerView.HORIZONTAL, false
            )
        teachersAvatarAdapter =
            RecyclerViewAdapter(activity, teachersAvatarList, teachers, extras)
        teachersAvatarAdapter.registerViewHolder(89, SelfConsulationAnswerTeacherHolder::class.java)
        teachersAvatarList.adapter = teachersAvatarAdapter
        // teachersMore is shown and hidden together with teacherContainer when binding.
        teachersMore = findView(R.id.tv_answers_has_data_teachers_more)
    }
}
