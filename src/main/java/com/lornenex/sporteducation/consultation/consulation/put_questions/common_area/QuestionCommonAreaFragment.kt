/*
 * Shows a paged list of public questions for one consult type, backed by
 * QuestionCommonAreaPresenter. initViews reads the type from the arguments, registers for
 * EventBus, wires pull-to-refresh and load-more, builds the adapter and then starts the first
 * load. loadData sends uid, consultType and currentPage to the presenter, which calls back
 * showQuestions or showError. Top ads from each response go to the ConsulationViewModel scoped to
 * the host activity, not to this fragment. A MakeFreeQuestionSuccess event reloads the list from
 * page 1.
 */
package com.lornenex.sporteducation.consultation.consulation.put_questions.common_area

import androidx.fragment.app.FragmentActivity
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.ConsulationViewModel
import com.lornenex.sporteducation.consultation.consulation.consulation.SelfConsulationItemBean
import com.lornenex.sporteducation.consultation.consulation.consulation.holders.SelfConsultationQuestionsHolder
import com.lornenex.sporteducation.consultation.consulation.put_questions.SelfPutQuestionsBean
import com.lornenex.sporteducation.consultation.make_question.MakeFreeQuestionSuccess
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.fragment_common_area.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//公共问题
class QuestionCommonAreaFragment : RootFragment<QuestionCommonAreaView, QuestionCommonAreaPresenter>(), QuestionCommonAreaView {

    /**
     * Assigned in setupRecyclerView, so showQuestions must not run before initViews has built it.
     */
    private lateinit var mQuestionAdapter: RecyclerViewAdapter<SelfConsulationItemBean>
    /**
     * The adapter is given this list itself, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private val questions = mutableListOf<SelfConsulationItemBean>()
    /**
     * Extra values handed to the adapter; it carries consultType.
     */
    private val queryParams = mutableMapOf<String, Any>()

    // consult type taken from the fragment arguments
    private var consultType = ""
    /**
     * The next page to request. Refresh resets it to 1, and it goes up only when a page returns
     * items: after page 1 returns items it is 2, so load-more asks for page 2.
     */
    private var currentPage = 1

    override fun createPresenter() {
        presenter = QuestionCommonAreaPresenter()
    }

    companion object {

        /**
         * Stores consultType under the "consultType" key that initViews reads back.
         */
        fun newInstance(consultType: String): QuestionCommonAreaFragment {
            val fragment = QuestionCommonAreaFragment()
            val args = Bundle()
            args.putString("consultType", consultType)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Lazy, so the host must be an attached FragmentActivity the first time an ad arrives.
     */
    private val mViewModel: ConsulationViewModel by lazy { ViewModelProviders.of(activity as FragmentActivity).get(ConsulationViewModel::class.java) }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_common_area
    }

    override fun initViews() {
        // Must run before setupRecyclerView copies the type into queryParams and before loadData
        // sends it.
        consultType = arguments?.getString("consultType", "") ?: ""
        registerEventBus(this)
        setupRefreshLayout()
        setupRecyclerView()
        loadData(true)
    }

    private fun setupRefreshLayout() {

        refresh_common?.setOnRefreshListener {
            loadData(true)
        }

        refresh_common?.setOnLoadMoreListener {
            loadData(false)
        }
    }

    private fun setupRecyclerView() {
        queryParams["consultType"] = consultType
        mQuestionAdapter = RecyclerViewAdapter(this, rv_common, questions, queryParams)
        // Registers the question holder under view type key 87.
        mQuestionAdapter.registerViewHolder(87, SelfConsultationQuestionsHolder::class.java)
        rv_common?.apply {
            layoutManager = LinearLayoutManager(context)

            adapter = mQuestionAdapter
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Load-more keeps currentPage, which already points at the next page not yet loaded.
        if (isRefresh) currentPage = 1
        val uid = SPUtils.getString2("uid", "")
        presenter.loadCommonAreaData(uid, consultType, currentPage)
    }

    override fun showQuestions(bean: SelfPutQuestionsBean) {

        // Both are finished because a refresh or a load-more may be pending.
        refresh_common?.finishRefresh()
        refresh_common?.finishLoadMore()

        val ads = bean.ad_top_data
        // An empty or null ad list leaves the ViewModel's earlier value in place.
        if (!ListUtils.isListEmpty(ads)) {
            mViewModel.ads.value = ads
        }

        // If page 1 returned no items, currentPage stays 1, so the next load-more clears the list
        // again.
        if (currentPage == 1) {
            questions.clear()
        }

        if (bean.question_data != null && !ListUtils.isListEmpty(bean.question_data)) {
            questions.addAll(bean.question_data as MutableList<SelfConsulationItemBean>)
            // Not advanced on an empty page, so the next load-more asks for the same page again.
            currentPage++
        }

        mQuestionAdapter.notifyDataSetChanged()
    }

    override fun showError(message: String) {
        refresh_common?.finishRefresh()
        refresh_common?.finishLoadMore()
        toast(message)
    }

    /**
     * 刷新全部问题
     * @param bean MakeFreeQuestionSuccess
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun makeFreeQuestionSuccess(bean: MakeFreeQuestionSuccess) {
        // Reloads from page 1 so a newly posted question appears.
        loadData(true)
    }
}
