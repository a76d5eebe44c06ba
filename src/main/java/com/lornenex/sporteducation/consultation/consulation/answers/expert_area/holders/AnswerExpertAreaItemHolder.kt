/*
 * Displays one consultation question as a list row: its title, the asker's avatar and name, a
 * badge picked by the official flag, and then either a no-answer panel or a nested list of
 * answers, with optional follow-up text. onRootViewCreate must run first. It looks up every view
 * and builds the nested adapter over answerList and extraParams, which onBindViewHolder then
 * refills in place. Taps on the row or on either start view, and child clicks routed back through
 * onChildClick, all end in openQuestionDetail.
 */
package com.lornenex.sporteducation.consultation.consulation.answers.expert_area.holders

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.answers.expert_area.AnswerExpertAreaItemBean
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationAnswersItemBean
import com.lornenex.sporteducation.consultation.consulation.consulation.holders.OnChildItemClick
import com.lornenex.sporteducation.consultation.consulation.consulation.holders.SelfConsulationAnswersHolder
import com.lornenex.sporteducation.consultation.question_detail.startQuestionDetailActivity
import com.zy.libs.recycler_view.AbsViewHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter

class AnswerExpertAreaItemHolder : AbsViewHolder<View, AnswerExpertAreaItemBean>(), OnChildItemClick {
    private lateinit var mRequestTitleView: TextView
    private lateinit var mQuestionAvatarView: ImageView
    private lateinit var mQuestionNameView: TextView
    private lateinit var mQuestionStateView: ImageView

    private lateinit var mNoAnswerLayout: ConstraintLayout
    private lateinit var mNoAnswerStartView: TextView

    private lateinit var mHasAnswerLayout: FrameLayout

    private lateinit var mAnswersRecyclerView: RecyclerView
    /**
     * answerList and extraParams are the same instances handed to the nested adapter in
     * onRootViewCreate, so each bind changes their contents in place.
     */
    private val answerList:MutableList<SelfConsulationAnswersItemBean> = mutableListOf()
    private val extraParams:MutableMap<String,Any> = mutableMapOf()
    private lateinit var answersAdapter: RecyclerViewAdapter<SelfConsulationAnswersItemBean>


    private lateinit var mFollowUpContainer: ConstraintLayout
    private lateinit var mFollowUpContentView: TextView

    private lateinit var mHasAnswerStartView: TextView

    /**
     * groupIndex is the bind position stored in extraParams and indexes the outer adapter's
     * entities; childIndex is ignored, so tapping any answer opens the whole question.
     */
    override fun onChildClick(groupIndex: Int, childIndex: Int) {
        val bean = adapter.entities[groupIndex] as AnswerExpertAreaItemBean
        // A null question_id is passed on as an empty string.
        openQuestionDetail(bean.question_id?:"")
    }

    override fun onBindViewHolder(
        rootView: View,
        entity: AnswerExpertAreaItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        mRequestTitleView.text = entity.question_content.orEmpty()
        // The same drawable serves as placeholder while loading and as the error image.
        GlideApp.with(rootView.context)
            .asBitmap()
            .load(entity.touxiang.orEmpty())
            .error(R.drawable.icon_logout_header)
            .placeholder(R.drawable.icon_logout_header)
            .fitCenter()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(mQuestionAvatarView)

        mQuestionNameView.text = entity.realname.orEmpty()
        // Only the exact value "Y" selects icon_consulation_guanfang; null, empty or any other
        // value gives icon_consulation_renzheng.
        mQuestionStateView.setImageResource(if ("Y" == entity.is_official_question.orEmpty()) R.mipmap.icon_consulation_guanfang else R.mipmap.icon_consulation_renzheng)

        val answerData = entity.answer_data
        // Null or empty answer_data shows the no-answer panel; otherwise the answers are copied
        // into the shared list and the nested adapter is refreshed.
        if (ListUtils.isListEmpty(answerData)){
            mNoAnswerLayout.visibility=View.VISIBLE
            mHasAnswerLayout.visibility=View.GONE
        }else{
            mNoAnswerLayout.visibility=View.GONE
            mHasAnswerLayout.visibility=View.VISIBLE
            answerList.clear()
            answerList.addAll(answerData!!)
            // Rebinding overwrites groupIndex, so onChildClick always sees the position of the
            // latest bind.
            extraParams["groupIndex"] = position
            extraParams["onChildItemClick"] = this
            answersAdapter.notifyDataSetChanged()
        }

        val followContent = entity.questioning_content.orEmpty()
        if (TextUtils.isEmpty(followContent)){
            mFollowUpContainer.visibility=View.GONE
        }else{
            // Follow-up text also hides the no-answer panel; with no answers and
            // questioning_content "abc", both answer panels end up GONE and only the follow-up
            // shows.
            mNoAnswerLayout.visibility=View.GONE
            mFollowUpContainer.visibility=View.VISIBLE
            mFollowUpContentView.text = followContent
        }
    }

    override fun onClickView(
        rootView: View,
        clickView: View,
        entity: AnswerExpertAreaItemBean,
        position: Int,
        other: Map<String, Any>?
    ) {
        super.onClickView(rootView, clickView, entity, position, other)
        // Only the row itself and the two start views open the question; other bound clicks get
        // just the super call.
        if (clickView == rootView || clickView == mNoAnswerStartView || clickView ==mHasAnswerStartView){
            openQuestionDetail(entity.question_id.orEmpty())
        }
    }

    private fun openQuestionDetail(questionId: String) {
        // other here is the holder's inherited map, not a parameter of this method; a missing
        // consultType becomes an empty string, and nothing opens when activity is null.
        val consultType = other?.get("consultType")?.toString().orEmpty()
        activity?.startQuestionDetailActivity(questionId,consultType, false)
    }

    /**
     * Returns a layout resource id rather than an inflated View.
     */
    override fun getRootView(): Any {
        return R.layout.item_answer_expert_area_holder
    }

    /**
     * Every lateinit field is assigned here, so binding before this has run throws
     * UninitializedPropertyAccessException.
     */
    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        bindClick(rootView)
        mRequestTitleView=findView(R.id.tv_request_title) as TextView
        mQuestionAvatarView=findView(R.id.iv_question_avatar) as ImageView
        mQuestionNameView=findView(R.id.tv_question_name) as TextView
        mQuestionStateView=findView(R.id.iv_question_state) as ImageView

        mNoAnswerLayout=findView(R.id.cl_answer_no_data) as ConstraintLayout
        mNoAnswerStartView = findViewAndBindClick(R.id.tv_answer_no_data_start) as TextView

        mHasAnswerLayout=findView(R.id.fl_answer_has_data) as FrameLayout
        mAnswersRecyclerView=rootView.findViewById(R.id.rv_answers_has_data_list)
        // With nested scrolling off, the inner list does not scroll on its own inside the outer
        // list.
        mAnswersRecyclerView.isNestedScrollingEnabled = false
        mAnswersRecyclerView.layoutManager = LinearLayoutManager(
                mAnswersRecyclerView.context, RecyclerView.VERTICAL,
                false
            )
        // Built over the holder's own list and map, so later changes to them reach this adapter.
        answersAdapter = RecyclerViewAdapter(activity, mAnswersRecyclerView,answerList,extraParams)
        // 88 is the view type of SelfConsulationAnswersItemBean
        answersAdapter.registerViewHolder(88,SelfConsulationAnswersHolder::class.java)
        mAnswersRecyclerView.adapter = answersAdapter

        mFollowUpContainer=findView(R.id.cl_zhuiwen_container) as ConstraintLayout
        mFollowUpContentView=findView(R.id.tv_has_zhuiwen_content) as TextView
        // Found through findViewAndBindClick so that its taps reach onClickView.
        mHasAnswerStartView = findViewAndBindClick(R.id.tv_answer_has_data_start) as TextView

    }
}
