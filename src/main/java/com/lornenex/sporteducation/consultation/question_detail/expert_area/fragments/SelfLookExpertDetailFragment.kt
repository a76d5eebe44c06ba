/*
 * Shows the current user's own question in detail, with a follow-up entry and a bottom banner
 * list. The answer field cannot take focus and works as a button: tapping it or its container
 * opens the make-question screen, with type "4" when there is no answer id and "5" when there is
 * one. The fragment registers on EventBus, so a MakePayQuestionSuccess event reloads page one. The
 * banner list fills from bottom_top_data only when page one loads, and it is emptied whenever
 * clearBottomAdData emits true.
 */
package com.lornenex.sporteducation.consultation.question_detail.expert_area.fragments

import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationBottomBannerBean
import com.lornenex.sporteducation.consultation.make_question.MakePayQuestionSuccess
import com.lornenex.sporteducation.consultation.make_question.MakeQuestionParamsBean
import com.lornenex.sporteducation.consultation.make_question.startMakeQuestion
import com.lornenex.sporteducation.consultation.question_detail.common_area.holders.CommonQuestionDetailBottomHolder
import com.lornenex.sporteducation.consultation.question_detail.expert_area.ExpertQuestionDetailBean
import com.zy.libs.recycler_view.AbsEntity
import com.zy.libs.recycler_view.RecyclerViewAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能：自己查看自己问题详情
 */
class SelfLookExpertDetailFragment : AbsLookExpertDetailFragment() {
    override fun getLayoutResId(): Int = R.layout.fragment_self_look_expert_detail

    /**
     * This list is shared with bottomAdAdapter, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private val bottomItems = mutableListOf<AbsEntity>()
    /**
     * Assigned in initBottomAd. It must be set before onQuestionDetailLoaded handles page one, or
     * that access throws.
     */
    private lateinit var bottomAdAdapter: RecyclerViewAdapter<AbsEntity>

    override fun onPrepareData() {
        consultType = requireActivity().intent.getStringExtra("consultType") ?: ""

        // Registering lets zhuiwenSuccess receive MakePayQuestionSuccess events.
        registerEventBus(this)

        view?.findViewById<EditText>(R.id.et_input_answer)?.apply {
            isClickable = true
            // Without focus, a tap opens no keyboard and goes to the click listener instead.
            isFocusable = false
            isFocusableInTouchMode = false

            this.hint = this.resources.getString(R.string.answer_content_zhuiwen_hint)
        }

        //事件分发
        fun dispatch(view: View) {
            val answerId = viewModel.answerId.value ?: ""
            activity?.let { activity ->
                val topBean = viewModel.topParams.value
                val questionId = viewModel.questionId.value

                // Example: with answer id "a7" the params carry type "5" and "a7". With no answer
                // id they carry type "4" and an empty answer id. The college fields become empty
                // strings when topParams is null.
                activity.startMakeQuestion(
                    consultType,
                    MakeQuestionParamsBean(
                        if (answerId.isEmpty()) "4" else "5",
                        questionId ?: "",
                        topBean?.college_uid ?: "",
                        topBean?.college_touxiang ?: "",
                        topBean?.college_realname ?: "",
                        answerId
                    )
                )
            }
        }

        view?.findViewById<EditText>(R.id.et_input_answer)?.setOnClickListener {
            dispatch(it)
        }

        // The container forwards to the same dispatch, so taps around the field act like taps on
        // it.
        view?.findViewById<ConstraintLayout>(R.id.cl_input_answer_container)?.setOnClickListener {
            dispatch(it)
        }

        initBottomAd()
    }

    private fun initBottomAd() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_detail_bottom_ad)
        bottomAdAdapter =
                RecyclerViewAdapter<AbsEntity>(
                    requireActivity(),
                    recyclerView,
                    bottomItems
                ).apply {
                    registerViewHolder(120, CommonQuestionDetailBottomHolder::class.java)
                }

        // Throws if the fragment has no view when this runs.
        recyclerView!!.apply {
            // Nested scrolling is turned off so the list scrolls with its parent instead of on its
            // own.
            isNestedScrollingEnabled = false
            this.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.adapter = bottomAdAdapter
        }

        // The observer is bound to the fragment's view lifecycle. A true
        // refresh empties the banner until page one loads again.
        viewModel.clearBottomAdData.observe(viewLifecycleOwner, Observer { refresh ->
            if (refresh == true) {
                bottomItems.clear()
                bottomAdAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun onQuestionDetailLoaded(bean: ExpertQuestionDetailBean) {
        super.onQuestionDetailLoaded(bean)
        // Only page one replaces the banner. Later pages leave it unchanged, and a null
        // bottom_top_data leaves it empty.
        if (page == 1) {
            bottomItems.clear()
            bean.bottom_top_data?.let {
                bottomItems.add(SelfConsulationBottomBannerBean(it))
            }
            bottomAdAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Runs on the main thread, so reloadFirstPage can touch the UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun zhuiwenSuccess(success: MakePayQuestionSuccess) {
        reloadFirstPage()
    }
}
