/*
 * Shows a paged, pull-to-refresh list of expert-area questions for one consultType taken from the
 * fragment arguments. initViews wires the refresh layout and recycler view, then asks the
 * presenter for page 1. The presenter answers through showExpertAreaData or showErrorMessage, and
 * both stop the refresh indicators. The questions list is shared with the adapter, so results are
 * merged into it in place and announced with notifyDataSetChanged. A MakePayQuestionSuccess event
 * reloads from page 1.
 */
package com.lornenex.sporteducation.consultation.consulation.put_questions.expert_area

import android.view.View
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.put_questions.expert_area.holders.QuestionExpertAreaItemHolder
import com.lornenex.sporteducation.consultation.make_question.MakePayQuestionSuccess
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.fragment_expert_area.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuestionExpertAreaFragment :
    RootFragment<QuestionExpertAreaView, QuestionExpertAreaPresenter>(), QuestionExpertAreaView,
    AndroidExtensions {
    private val androidExtensions = AndroidExtensionsImpl()
    /**
     * Next page to request; it is reset to 1 on refresh and advanced only after a non-empty page
     * arrives.
     */
    private var page = 1
    private val questions = ArrayList<ExpertAreaItemBean>()
    private lateinit var mQuestionAdapter: RecyclerViewAdapter<ExpertAreaItemBean>
    private var consultType: String = ""
    private val params = mutableMapOf<String, Any>()

    private fun initRecyclerView() {
        // Copies the current consultType value into the map the adapter receives, so consultType
        // must already have been read from arguments.
        params["consultType"] = consultType
        mQuestionAdapter = RecyclerViewAdapter(this, rv_expert, questions, params)
        mQuestionAdapter.registerViewHolder(99, QuestionExpertAreaItemHolder::class.java)
        rv_expert?.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mQuestionAdapter
        }
    }

    private fun initRefresh() {
        refresh_expert?.setOnRefreshListener {
            requestData(true)
        }
        refresh_expert?.setOnLoadmoreListener {
            requestData(false)
        }
    }

    companion object {
        fun newInstance(consultType: String): QuestionExpertAreaFragment {
            return QuestionExpertAreaFragment().also {
                it.arguments = Bundle().apply {
                    putString("consultType", consultType)
                }
            }
        }
    }

    private fun requestData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        presenter.getExpertAreaData(SPUtils.getString2("uid", ""), consultType, page)
    }

    override fun showExpertAreaData(bean: ExpertAreaBean) {
        refresh_expert?.finishRefresh()
        refresh_expert?.finishLoadmore()
        // Old rows are dropped only when the first-page response arrives, so they stay visible
        // while a refresh is in flight.
        if (page == 1) questions.clear()
        // Page advances only on non-empty data: after page 1 returns items, page becomes 2; if
        // page 2 comes back empty, page stays 2 and the next load-more asks for page 2 again.
        if (bean.question_data != null && !ListUtils.isListEmpty(bean.question_data)) {
            with(questions) {
                addAll(bean.question_data!!)
            }
            page++
        }
        mQuestionAdapter.notifyDataSetChanged()
    }

    override fun createPresenter() {
        presenter = QuestionExpertAreaPresenter()
    }

    override fun getLayoutResId() = R.layout.fragment_expert_area
    override fun initViews() {
        // Order matters: consultType must be set before initRecyclerView copies it, and the
        // adapter must exist before requestData, since the response touches the lateinit adapter.
        consultType = arguments?.getString("consultType", "") ?: ""
        registerEventBus(this)
        initRefresh()
        initRecyclerView()
        requestData(true)
    }

    /**
     * Any MakePayQuestionSuccess event restarts the list from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun makePayQuestionSuccess(bean: MakePayQuestionSuccess) {
        requestData(true)
    }

    /**
     * Page is left unchanged on failure, so the next load-more retries the same page.
     */
    override fun showErrorMessage(message: String) {
        refresh_expert?.finishRefresh()
        refresh_expert?.finishLoadmore()
        toast(message)
    }

    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return androidExtensions.findViewByIdCached(owner, id, viewClass)
    }
}
