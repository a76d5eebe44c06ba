/*
 * Shows a paged list of the user's own consultation questions, filtered by a consult type from the
 * arguments and an optional category picked from a drop-down. Every load goes through requestData,
 * which sends the stored uid, pageIndex, the chosen category value and the type to the presenter.
 * The reply arrives in showConsultation or getDataFail. pageIndex is shared state: refresh, a
 * category change and the question-created event reset it to 1, while each non-empty page advances
 * it so load-more asks for the next one. The activity-scoped view model carries the verification
 * flag and share data from the reply to the click handlers.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation

import androidx.fragment.app.FragmentActivity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.ConsulationViewModel
import com.lornenex.sporteducation.consultation.consulation.consulation.holders.SelfConsulationMiddleAdHolder
import com.lornenex.sporteducation.consultation.consulation.consulation.holders.SelfConsulationTopBanner
import com.lornenex.sporteducation.consultation.consulation.consulation.holders.SelfConsultationQuestionsHolder
import com.lornenex.sporteducation.consultation.consulation.widgets.ChooseQuestionPop
import com.lornenex.sporteducation.consultation.make_question.MakeFreeQuestionSuccess
import com.lornenex.sporteducation.consultation.make_question.MakeQuestionParamsBean
import com.lornenex.sporteducation.consultation.make_question.startMakeQuestion
import com.lornenex.sporteducation.login.LogInActivity
import com.jalrinix.medo.ui.level.add_subject_level.ItemRankDataBean
import com.zy.libs.recycler_view.AbsEntity
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.fragment_my_self_consultation.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 专家会诊 自己的问题的列表
 */
class SelfConsultationFragment : RootFragment<SelfConsulationView, SelfConsulationPresenter>(),
    SelfConsulationView,
    View.OnClickListener {

    companion object {
        /**
         * Stores consultType in the arguments; initViews reads it back under the same key.
         */
        fun newInstance(consultType: String): SelfConsultationFragment {
            val fragment = SelfConsultationFragment()
            val bundle = Bundle()
            bundle.putString("consultType", consultType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to the host activity, so loading and shareData set here are shared with anything else
     * using that activity's ConsulationViewModel; the cast throws if the fragment is not attached
     * on first use.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(activity as FragmentActivity)
            .get(ConsulationViewModel::class.java)
    }

    private lateinit var rvAdapter: RecyclerViewAdapter<AbsEntity>
    private lateinit var searchPop: ChooseQuestionPop

    private val items = mutableListOf<AbsEntity>()
    private val requestParams: MutableMap<String, Any> = mutableMapOf()
    /**
     * 1-based page to request next; reset to 1 to restart, and advanced only after a page that
     * held questions.
     */
    private var pageIndex = 1

    private val rankItems: MutableList<ItemRankDataBean> = mutableListOf()
    /**
     * Index into rankItems of the chosen category; -1 means no filter and is sent as an empty
     * value.
     */
    private var selectedIndex: Int = -1

    private var consultType = ""

    override fun createPresenter() {
        presenter = SelfConsulationPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_my_self_consultation

    /**
     * Order matters: consultType must be read before initRecyclerView puts it in requestParams,
     * and rvAdapter must exist before a reply reaches showConsultation.
     */
    override fun initViews() {

        consultType = arguments?.getString("consultType", "") ?: ""
        registerEventBus(this)
        initClickListeners()
        initChoosePop()
        initRefreshLayout()
        initRecyclerView()
        requestData()
    }

    private fun initClickListeners() {
        // Users whose stored is_consult_expert is "Y" do not see the ask and contact buttons.
        val isConsultExpert = "Y" == SPUtils.getString2("is_consult_expert", "")
        iv_make_question?.apply {
            visibility = if (isConsultExpert) View.GONE else View.VISIBLE
            setOnClickListener(this@SelfConsultationFragment)
        }

        iv_concat_expert?.apply {
            visibility = if (isConsultExpert) View.GONE else View.VISIBLE
            setOnClickListener(this@SelfConsultationFragment)
        }
        tv_choose_question?.setOnClickListener(this@SelfConsultationFragment)
        iv_choose_question?.setOnClickListener(this@SelfConsultationFragment)
    }

    private fun requestData() {
        // The category value falls back to empty both when nothing is selected and when
        // selectedIndex is past the end of rankItems, which each reply replaces.
        presenter.loadSelfConsulationData(
            SPUtils.getString2("uid", ""), pageIndex,
            if (selectedIndex == -1) "" else rankItems.getOrNull(selectedIndex)?.dict_value ?: "",
            consultType
        )
    }

    private fun initChoosePop() {
        searchPop = ChooseQuestionPop(this@SelfConsultationFragment).apply {
            // Keeps the arrow's selected state in step with the pop-up, which onClick sets when
            // showing it.
            this.setOnDismissListener { iv_choose_question?.isSelected = false }
            this.setOnItemClickListener {
                // Picking the category already selected does nothing; any other one updates the
                // label and reloads from page 1.
                if (it == selectedIndex) return@setOnItemClickListener
                selectedIndex = it
                tv_choose_question?.text = rankItems[selectedIndex].dict_name ?: ""
                pageIndex = 1
                requestData()
            }
        }
    }

    private fun initRefreshLayout() {
        // pull to refresh: restart from the first page
        refresh_consulation?.setOnRefreshListener {
            pageIndex = 1
            requestData()
        }
        // load more: request the next page
        refresh_consulation?.setOnLoadmoreListener {
            // pageIndex was already advanced by the last non-empty reply, so no increment is
            // needed here.
            requestData()
        }

    }

    private fun initRecyclerView() {
        // The adapter receives these params, so consultType must already be read from the
        // arguments.
        requestParams["consultType"] = consultType
        requestParams["isZiXun"] = true
        rvAdapter = RecyclerViewAdapter(this, rv_consulation, items, requestParams)
        // 96 matches SelfConsulationTopBannerBean.getViewType; 87 and 97 bind the question and
        // middle-ad holders.
        rvAdapter.registerViewHolder(96, SelfConsulationTopBanner::class.java)
        rvAdapter.registerViewHolder(
            87,
            SelfConsultationQuestionsHolder::class.java
        )
        rvAdapter.registerViewHolder(97, SelfConsulationMiddleAdHolder::class.java)

        rv_consulation.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = rvAdapter
        }
    }

    override fun showConsultation(result: SelfConsulationBean) {

        // Both indicators are stopped whatever started the load, since the reply does not say
        // whether it came from refresh or load-more.
        refresh_consulation?.finishRefresh()
        refresh_consulation?.finishLoadmore()

        // Verified means is_renzheng equals "Y"; a null flag counts as not verified. onClick
        // checks this value before opening the question screen.
        viewModel.loading.value = "Y" == (result.is_renzheng ?: "")
        viewModel.shareData.value = result.share_data

        val searchData = result.search_data
        // The category list is replaced on every page, so a later reply can change what
        // selectedIndex points to.
        rankItems.clear()
        searchData?.let { rankItems.addAll(it) }

        tv_questions_num?.text = result.total_question ?: ""
        tv_not_answers?.text = result.total_not_answer_question ?: ""

        // On the first page the list is rebuilt with the banner entity on top; later pages only
        // append.
        if (pageIndex == 1) {
            items.clear()
            items.add(SelfConsulationTopBannerBean(result.ad_top_data))
            rv_consulation?.scrollToPosition(0)
        }
        val questionData = result.question_data
        if (questionData != null && !ListUtils.isListEmpty(questionData)) {

            questionData.forEach {
                // Entries whose is_ad is "Y" are converted into middle ad entities; the rest are
                // added as they are.
                if ("Y" == (it.is_ad ?: "")) {
                    items.add(it.toMiddleAdBean())
                } else items.add(it)
            }

            // Advanced once per non-empty page. Example: the first load asks page 1, gets rows,
            // pageIndex becomes 2, and load-more asks page 2; an empty reply leaves it at 2, so
            // the next load-more asks page 2 again.
            pageIndex++

        }

        // Redraws the whole list, even when an empty later page added nothing.
        rvAdapter.notifyDataSetChanged()
    }

    /**
     * A failure only stops the indicators and shows the message; items and pageIndex stay as they
     * were.
     */
    override fun getDataFail(message: String) {
        refresh_consulation?.finishRefresh()
        refresh_consulation?.finishLoadmore()

        toast(message)
    }

    /**
     * Receives the event on the main thread once registered in initViews; reloading from page 1
     * brings the new question into the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun makeFreeQuestionSuccess(bean: MakeFreeQuestionSuccess) {
        pageIndex = 1
        requestData()
    }

    override fun onClick(v: View) {
        when (v) {
            // Without a stored uid the login screen opens instead; otherwise verification is
            // checked and MakeQuestionParamsBean("1") is passed.
            iv_make_question -> {
                if (TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
                    activity?.startActivity(Intent(activity, LogInActivity::class.java))
                    return
                }

                // Only an explicit false blocks here; before any reply has set the flag its value
                // is null and the check passes.
                if (false == viewModel.loading.value) {
                    toast(R.string.consulation_not_renzheng_tips)
                    return
                }
                activity?.startMakeQuestion(
                    consultType, MakeQuestionParamsBean("1")
                )
            }

            // Same checks as the ask button, differing only in passing "2".
            iv_concat_expert -> {
                if (TextUtils.isEmpty(SPUtils.getString2("uid", ""))) {
                    activity?.startActivity(Intent(activity, LogInActivity::class.java))
                    return
                }

                if (false == viewModel.loading.value) {
                    toast(R.string.consulation_not_renzheng_tips)
                    return
                }

                activity?.startMakeQuestion(
                    consultType, MakeQuestionParamsBean("2")
                )
            }
            tv_choose_question,
            iv_choose_question -> {
                // With no categories from the last reply there is nothing to pick, so a toast is
                // shown instead.
                if (ListUtils.isListEmpty(rankItems)) {
                    toast(R.string.common_ept_content)
                    return
                }

                // Tapping again while the pop-up is open closes it, so the label and arrow act as
                // a toggle.
                if (searchPop.isShowing) {
                    searchPop.dismiss()
                    return
                }

                searchPop.updateDatas(rankItems)
                searchPop.showAsDropDown(tv_choose_question)
                iv_choose_question?.isSelected = true
            }
        }
    }


}
