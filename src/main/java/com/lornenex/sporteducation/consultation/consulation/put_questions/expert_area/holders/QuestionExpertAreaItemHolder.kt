/*
 * Binds one expert-area question row: the asker's avatar and name, the audit label, a nested list
 * of answers, the answering college's details, and follow-up or pay actions chosen by order
 * status. onRootViewCreate fills the lateinit views and builds the nested adapter over answerData
 * and extras. Each bind then rewrites that list and map in place. Taps on the row or on a nested
 * answer open the question detail. The follow-up and pay buttons start question creation with
 * different parameters.
 */
package com.lornenex.sporteducation.consultation.consulation.put_questions.expert_area.holders

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.showToastRes
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationAnswersItemBean
import com.lornenex.sporteducation.consultation.consulation.consulation.holders.OnChildItemClick
import com.lornenex.sporteducation.consultation.consulation.consulation.holders.SelfConsulationAnswersHolder
import com.lornenex.sporteducation.consultation.consulation.put_questions.expert_area.ExpertAreaItemBean
import com.lornenex.sporteducation.consultation.make_question.MakeQuestionParamsBean
import com.lornenex.sporteducation.consultation.make_question.startMakeQuestion
import com.lornenex.sporteducation.consultation.question_detail.startQuestionDetailActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zy.libs.recycler_view.AbsViewHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter

/**
 * Also serves as the OnChildItemClick placed into the nested adapter's extras, so a tap on an
 * answer reports back here with this row's index.
 */
internal class QuestionExpertAreaItemHolder : AbsViewHolder<View, ExpertAreaItemBean>(),OnChildItemClick {
    private lateinit var tvRequestTitle: TextView
    private lateinit var ivQuestionAvatar: ImageView
    private lateinit var tvQuestionName: TextView
    private lateinit var ivQuestionState: ImageView
    private lateinit var flAnswerHasData: FrameLayout
    private lateinit var rvAnswersHasDataList: RecyclerView
    private lateinit var answersAdapter: RecyclerViewAdapter<SelfConsulationAnswersItemBean>
    private lateinit var iconAnswerTips: ImageView
    private lateinit var ivQuestionCollegeAvatar: ImageView
    private lateinit var tvQuestionCollegeName: TextView
    private lateinit var ivAnswerQuestionSchoolRenzheng: ImageView
    private lateinit var tvQuestionCollegeZhuiwenTips: TextView
    private lateinit var tvAnswerQuestionZhuiwen: TextView
    private lateinit var tvAnswerQuestionGoPay: TextView
    private lateinit var tvAuditState:TextView
    /**
     * The nested answersAdapter holds this same list object, so it is cleared and refilled on bind
     * rather than replaced.
     */
    private val answerData= mutableListOf<SelfConsulationAnswersItemBean>()
    /**
     * The nested adapter holds this map; bind writes the row position and this holder into it so
     * nested holders can call back.
     */
    private val extras= mutableMapOf<String,Any>()

    /**
     * Looks the entity up in the parent adapter by index, so the same path serves row clicks and
     * nested-answer clicks. An unpaid order (status "0", case-insensitive) with an empty
     * questioning_id shows a not-paid toast instead of navigating. Any other case opens the detail
     * with the question id and with consultType from the holder's other map, or empty if that map
     * or key is missing.
     */
    private fun openQuestionDetail(clickIndex:Int){
        val bean = adapter.entities[clickIndex] as ExpertAreaItemBean
        val consultType = other?.get("consultType")?.toString() ?:""
        if ("0".equals(bean.order_status?:"",true) && (bean.questioning_id?:"").isEmpty()){
             activity.showToastRes(R.string.question_not_pay_tips)
        }else{
            activity?.startQuestionDetailActivity(bean.question_id?:"",consultType,false)
        }
    }
    /**
     * groupIndex is the position stored in extras at the last bind, and childIndex is ignored, so
     * every answer in a row opens the same question.
     */
    override fun onChildClick(groupIndex: Int, childIndex: Int) {
        openQuestionDetail(groupIndex)
    }

    override fun onBindViewHolder(rootView: View, entity: ExpertAreaItemBean, position: Int, other: Map<String, Any>?) {
        tvRequestTitle.text=entity.question_content?:""
        // A null avatar URL is passed as an empty string; the logout header drawable serves as
        // both placeholder and error image.
        GlideApp.with(rootView.context).asBitmap().load(entity.touxiang?:"").error(R.drawable.icon_logout_header)
            .placeholder(R.drawable.icon_logout_header).fitCenter().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(ivQuestionAvatar)
        tvQuestionName.text=entity.realname?:""
        // Only the exact value "Y" picks the official badge; null or any other value gets the
        // certified badge.
        ivQuestionState.setImageResource(if ("Y"==(entity.is_official_question?:"")){
            R.mipmap.icon_consulation_guanfang
        }else{
            R.mipmap.icon_consulation_renzheng
        })
        // A null status becomes empty and falls to else, which hides the label just as status "1"
        // does.
        when(entity.audit_status?:""){
            "0"->{
                // 审核中
                tvAuditState.visibility=View.VISIBLE
                tvAuditState.text=tvAuditState.resources.getText(R.string.put_question_audit_ing)
                tvAuditState.setTextColor(ContextCompat.getColor(tvAuditState.context,R.color.cf2722d))
            }
            "1"->{
                // 审核通过
                tvAuditState.visibility=View.GONE
            }
            "2"->{
                    // 审核未通过
                tvAuditState.visibility=View.VISIBLE
                tvAuditState.text=tvAuditState.resources.getText(R.string.put_question_audit_failed)
                tvAuditState.setTextColor(ContextCompat.getColor(tvAuditState.context,R.color.ce71b00))
            }
            else->{
                tvAuditState.visibility=View.GONE
            }
        }

        val answerList=entity.answer_data
        // With no answers, the nested container is hidden and the tip icon shown; answerData keeps
        // its old contents then, out of sight.
        if(ListUtils.isListEmpty(answerList)){
            flAnswerHasData.visibility=View.GONE
            iconAnswerTips.visibility=View.VISIBLE
        }else{
            flAnswerHasData.visibility=View.VISIBLE
            // INVISIBLE rather than GONE keeps the tip icon's space in the layout while answers
            // are shown.
            iconAnswerTips.visibility=View.INVISIBLE
            // Refilled in place because answersAdapter holds this exact list, and then notified to
            // redraw.
            answerData.clear()
            answerData.addAll(answerList!!)
            // Holders are reused across rows, so the group index is rewritten on every bind;
            // otherwise nested clicks would carry an earlier row's position.
            extras["groupIndex"]=position
            extras["onChildItemClick"]=this
            answersAdapter.notifyDataSetChanged()
        }
        GlideApp.with(rootView.context).asBitmap().load(entity.college_touxiang?:"").error(R.mipmap.icon_expert_avatar)
            .placeholder(R.mipmap.icon_expert_avatar).fitCenter().skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(ivQuestionCollegeAvatar)
        tvQuestionCollegeName.text=entity.college_realname?:""
        ivAnswerQuestionSchoolRenzheng.setImageResource(R.mipmap.icon_consulation_school_renzheng)
        // Status "0" (case-insensitive, null treated as empty) hides follow-up and shows pay. The
        // tip text depends on whether questioning_id is empty, and both variants use the cf68a60
        // colour.
        val orderStatus = entity.order_status ?: ""
        if ("0".equals(orderStatus, true)){
            tvAnswerQuestionZhuiwen.visibility= View.GONE
            tvAnswerQuestionGoPay.visibility= View.VISIBLE
            tvQuestionCollegeZhuiwenTips.visibility= View.VISIBLE
            tvQuestionCollegeZhuiwenTips.text=if ((entity.questioning_id?:"").isEmpty()){
                rootView.context.getString(R.string.put_question_expert_no_pay_tips)
            }else{
                rootView.context.getString(R.string.put_question_expert_zhuiwen_no_pay_tips)
            }
            tvQuestionCollegeZhuiwenTips.setTextColor(
                ContextCompat.getColor(rootView.context, R.color.cf68a60)
            )
        }else{
            // Any other status shows follow-up. The tip shows the has-follow-up text if
            // is_questioning is "Y", the come-on text in word9 colour if there are no answers, and
            // is hidden otherwise. Example: status "1", is_questioning "N", two answers gives
            // follow-up visible, pay invisible, tip gone.
            tvAnswerQuestionZhuiwen.visibility= View.VISIBLE
            tvAnswerQuestionGoPay.visibility= View.INVISIBLE
            if ("Y".equals(entity.is_questioning ?: "", true)) {
                tvQuestionCollegeZhuiwenTips.visibility = View.VISIBLE
                tvQuestionCollegeZhuiwenTips.text =
                    rootView.context.getString(R.string.question_has_zhuiwen_text)
                tvQuestionCollegeZhuiwenTips.setTextColor(
                    ContextCompat.getColor(
                        rootView.context,
                        R.color.cf68a60
                    )
                )
            } else {
                if (ListUtils.isListEmpty(answerList)) {
                    tvQuestionCollegeZhuiwenTips.visibility = View.VISIBLE
                    tvQuestionCollegeZhuiwenTips.text =
                        rootView.context.getString(R.string.put_question_expert_come_on_tips)
                    tvQuestionCollegeZhuiwenTips.setTextColor(
                        ContextCompat.getColor(
                            rootView.context,
                            R.color.word9
                        )
                    )
                } else {
                    tvQuestionCollegeZhuiwenTips.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Row taps go to openQuestionDetail by position. Follow-up starts question creation with "2"
     * and the college's id, avatar and name. Pay passes "3" when questioning_id is empty and "5"
     * otherwise, and appends that id in both cases, so with "3" it is an empty string.
     */
    override fun onClickView(rootView: View, clickView: View, entity: ExpertAreaItemBean, position: Int, other: Map<String, Any>?) {
        super.onClickView(rootView, clickView, entity, position, other)
        if(clickView==rootView){
            openQuestionDetail(position)
        }else if(clickView==tvAnswerQuestionZhuiwen){
            // consultType comes from the click's other map, not the holder's, and defaults to
            // empty.
            val consultType=other?.get("consultType")?.toString()?:""
            rootView.context.startMakeQuestion(consultType, MakeQuestionParamsBean(
                "2",
                entity.question_id?:"",entity.college_uid?:"",
                entity.college_touxiang?:"",entity.college_realname?:""))
        }else if(clickView==tvAnswerQuestionGoPay){
            val orderId = entity.questioning_id ?: ""
            val consultType=other?.get("consultType")?.toString()?:""
            rootView.context.startMakeQuestion(consultType, MakeQuestionParamsBean(if (orderId.isEmpty()) {
                "3"
            } else {
                "5"
            },
                entity.question_id?:"",entity.college_uid?:"",
                entity.college_touxiang?:"",entity.college_realname?:"",orderId))
        }
    }
    override fun getRootView(): Any {
        return R.layout.layout_put_question_expert_area_holder
    }

    /**
     * Initialises every lateinit field used by onBindViewHolder, onClickView and
     * openQuestionDetail, so it must run before them; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun onRootViewCreate(rootView: View, other: Map<String, Any>?) {
        // The root is registered for clicks, which the clickView == rootView branch in onClickView
        // relies on.
        bindClick(rootView)
        tvRequestTitle=findView(R.id.tv_request_title)
        ivQuestionAvatar=findView(R.id.iv_question_avatar)
        tvQuestionName=findView(R.id.tv_question_name)
        ivQuestionState=findView(R.id.iv_question_state)
        tvAuditState=findView(R.id.tv_audit_state)
        flAnswerHasData=findView(R.id.fl_answer_has_data)
        val answersList=rootView.findViewById<RecyclerView>(R.id.rv_answers_has_data_list)
        // Nested scrolling is off and the layout is vertical and not reversed, so the answers
        // stack as a plain list inside the row.
        answersList.isNestedScrollingEnabled=false
        answersList.layoutManager=LinearLayoutManager(answersList.context,RecyclerView.VERTICAL,false)
        // answerData and extras are handed over by reference here, which is why bind mutates them
        // rather than reassigning.
        answersAdapter= RecyclerViewAdapter(activity,answersList,answerData,extras)
        answersAdapter.registerViewHolder(88,
            SelfConsulationAnswersHolder::class.java)
        answersList.adapter=answersAdapter
        rvAnswersHasDataList=answersList

        iconAnswerTips=findView(R.id.icon_answer_tips)
        ivQuestionCollegeAvatar=findView(R.id.iv_question_college_avatar)
        tvQuestionCollegeName=findView(R.id.tv_question_college_name)
        ivAnswerQuestionSchoolRenzheng=findView(R.id.iv_answer_question_school_renzheng)
        tvQuestionCollegeZhuiwenTips=findView(R.id.tv_question_college_has_zhuiwen_tips)
        // Besides the root, only these two buttons are bound for clicks, matching the two other
        // branches in onClickView.
        tvAnswerQuestionZhuiwen=findViewAndBindClick(R.id.tv_answer_question_zhuiwen)
        tvAnswerQuestionGoPay=findViewAndBindClick(R.id.tv_answer_question_go_pay)

    }
}
