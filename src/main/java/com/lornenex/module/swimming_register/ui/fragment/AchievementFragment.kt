/*
 * Shows a paged list of score details for one exam site inside a lazily loaded fragment. The first
 * time the fragment becomes visible, it reads the uid from SPUtils and the site id from its
 * arguments. It then wires pull-to-refresh and load-more, stacks four vlayout adapters in one
 * DelegateAdapter, and asks ScoreDetailPresenter for page 1. The presenter answers through
 * showScoreDetail or showMessage, and both stop the refresh indicators. showScoreDetail replaces
 * the broadcast and examiner rows, appends score items and advances page, while the shared params
 * map picks up fields from each response.
 */
package com.lornenex.module.swimming_register.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailBean
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailBoBaoBean
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailExaminerBean
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailPresenter
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailScoreItemBean
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailScoreTitleBean
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailView
import com.lornenex.sporteducation.signup_medo.score_detail_activity.holders.ScoreDetailBoBaoHolder
import com.lornenex.sporteducation.signup_medo.score_detail_activity.holders.ScoreDetailExaminerHolder
import com.lornenex.sporteducation.signup_medo.score_detail_activity.holders.ScoreDetailScoreItemHolder
import com.lornenex.sporteducation.signup_medo.score_detail_activity.holders.ScoreDetailScoreTitleHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.fragment_cand_regist.*

class AchievementFragment : BaseLazyFragment<ScoreDetailView, ScoreDetailPresenter>(),
    ScoreDetailView {
    // Nullable because it comes from SPUtils; loadScores sends "" in its place when it is null.
    private var uid: String? = ""

    // The next page to request. It is reset to 1 on refresh and incremented only when a response
    // carries non-empty score_data, so after an empty page the next load-more asks for the same
    // page again.
    private var page = 1
    private var jiGouUid = ""
    private var kaodianId = ""
    private var searchKey = ""

    // The same map object is passed to all four adapters. showScoreDetail later writes KGname,
    // isGongShi and login_realname into it.
    private val params = mutableMapOf<String, Any?>()

    private val boBaoList = arrayListOf<ScoreDetailBoBaoBean>()
    private val examinerList = arrayListOf<ScoreDetailExaminerBean>()
    private val scoreTitleList = arrayListOf<ScoreDetailScoreTitleBean>()
    private val scoreItemList = arrayListOf<ScoreDetailScoreItemBean>()

    // Starts empty, so setupHint does nothing on first visibility; it becomes the response's
    // info_data.is_public value.
    private var isGongShi: String = ""
    // Keeps later responses from inflating the hint stub again once it has been shown.
    private var hintShown = false


    private lateinit var boBaoAdapter: RecyclerViewAdapter<ScoreDetailBoBaoBean>
    private lateinit var examinerAdapter: RecyclerViewAdapter<ScoreDetailExaminerBean>
    private lateinit var scoreTitleAdapter: RecyclerViewAdapter<ScoreDetailScoreTitleBean>
    private lateinit var scoreItemAdapter: RecyclerViewAdapter<ScoreDetailScoreItemBean>

    private var shareBean: ShareBean? = null

    private var listener: AchievementFragmentListener? = null

    // jiGouUid and searchKey are always reset to empty here. kaodianId comes from the bundle built
    // by newInstance, with "" as the fallback.
    private fun readArguments() {
        uid = SPUtils.getString2("uid", "")
        jiGouUid = ""
        kaodianId = arguments?.getString("kaodianId") ?: ""
        searchKey = ""
    }

    override fun createPresenter() {
        presenter = ScoreDetailPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_cand_regist
    }

    // readArguments must run before setupAdapters, which copies jiGouUid into params. The lateinit
    // adapters must exist before any presenter callback, because showScoreDetail notifies them.
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        readArguments()

        setupRefresh()
        setupAdapters()
        setupHint()

        // load data
        loadScores(true)
    }

    fun setListener(listener: AchievementFragmentListener) {
        this.listener = listener
    }

    // region Private methods
    private fun loadScores(isRefresh: Boolean) {
        // Resetting to 1 also makes showScoreDetail clear the old score items before adding the
        // new ones.
        if (isRefresh) {
            page = 1
        }
        presenter.loadScoreDetail(uid ?: "", jiGouUid, kaodianId, searchKey, page)
    }

    private fun setupAdapters() {
        params["isGongShi"] = isGongShi
        params["jiGouUid"] = jiGouUid
        params["login_realname"] = ""
        val layoutManager = VirtualLayoutManager(activity)
        val delegateAdapter = DelegateAdapter(layoutManager, false)

        rv_score_lsit.adapter = delegateAdapter
        rv_score_lsit.layoutManager = LinearLayoutManager(rv_score_lsit.context)

        // view types: 17 broadcast, 18 examiners, 19 score title, 20 score items
        boBaoAdapter = RecyclerViewAdapter(
            this, rv_score_lsit, boBaoList, params
        )
        boBaoAdapter.registerViewHolder(
            17,
            ScoreDetailBoBaoHolder::class.java
        )
        boBaoAdapter.layoutHelper = LinearLayoutHelper()
        delegateAdapter.addAdapter(boBaoAdapter)

        examinerAdapter = RecyclerViewAdapter(
            this, rv_score_lsit, examinerList, params
        )
        examinerAdapter.registerViewHolder(
            18,
            ScoreDetailExaminerHolder::class.java
        )
        examinerAdapter.layoutHelper = LinearLayoutHelper()
        delegateAdapter.addAdapter(examinerAdapter)

        // One empty title bean is added so the score header row renders once, whether or not any
        // scores arrive.
        scoreTitleList.add(ScoreDetailScoreTitleBean())
        scoreTitleAdapter = RecyclerViewAdapter(
            this, rv_score_lsit, scoreTitleList, params
        )
        scoreTitleAdapter.registerViewHolder(
            19,
            ScoreDetailScoreTitleHolder::class.java
        )
        scoreTitleAdapter.layoutHelper = LinearLayoutHelper()
        delegateAdapter.addAdapter(scoreTitleAdapter)

        scoreItemAdapter = RecyclerViewAdapter(
            this, rv_score_lsit, scoreItemList, params
        )
        scoreItemAdapter.registerViewHolder(
            20,
            ScoreDetailScoreItemHolder::class.java
        )
        scoreItemAdapter.layoutHelper = LinearLayoutHelper()
        delegateAdapter.addAdapter(scoreItemAdapter)
    }

    private fun setupRefresh() {
        refresh_score_list.setOnRefreshListener { loadScores(true) }
        refresh_score_list.setOnLoadmoreListener { loadScores(false) }
    }

    // Only when isGongShi is "Y" is the stub inflated; tapping tv_cha then hides the inflated
    // view.
    private fun setupHint() {
        when (isGongShi) {
            "Y" -> {
                val viewStub = viewstub_hint?.inflate()
                rootView?.findViewById<View>(R.id.tv_cha)?.setOnClickListener {
                    viewStub?.visibility = View.GONE
                }
            }
        }
    }
    // endregion

    override fun showScoreDetail(bean: ScoreDetailBean) {
        // Both calls are made so that whichever gesture started the load, its indicator stops.
        refresh_score_list.finishRefresh()
        refresh_score_list.finishLoadmore()

        shareBean = bean.share_data

        params["KGname"] = bean.kg_name ?: ""
        val infoData = bean.info_data
        // A null info_data leaves the previous isGongShi and params values in place.
        if (infoData != null) {
            isGongShi = infoData.is_public ?: ""
            params["isGongShi"] = isGongShi
            params["login_realname"] = infoData.login_realname ?: ""
            if (isGongShi == "Y" && !hintShown) {
                hintShown = true
                setupHint()
            }
        }
        val boBaoData = bean.bobao_data
        // The broadcast list holds at most one bean, and a null bobao_data keeps the previous row.
        if (boBaoData != null) {
            boBaoList.clear()
            boBaoList.add(boBaoData)
            boBaoAdapter.notifyDataSetChanged()
        }
        val examinerData = bean.examiner_data
        // The whole examiner list is wrapped into a single ScoreDetailExaminerBean, so it shows as
        // one row. A null or empty list keeps the old row.
        if (examinerData != null && !ListUtils.isListEmpty(examinerData)) {
            examinerList.clear()
            examinerList.add(ScoreDetailExaminerBean(examinerData))
            examinerAdapter.notifyDataSetChanged()
        }
        // Example: after a refresh, a response with 10 items clears the list, adds 10 and moves
        // page to 2. Load-more then requests page 2 and appends, since page is no longer 1.
        if (page == 1) {
            scoreItemList.clear()
        }
        val scoreData = bean.score_data
        if (scoreData != null && !ListUtils.isListEmpty(scoreData)) {
            page++
            scoreItemList.addAll(scoreData)
        }
        // Notified unconditionally, so a list cleared on refresh is redrawn even when no new items
        // arrived.
        scoreItemAdapter.notifyDataSetChanged()
    }

    // On failure page is left unchanged, so the next load retries the same page.
    override fun showMessage(message: String) {
        refresh_score_list.finishRefresh()
        refresh_score_list.finishLoadmore()
        toast(message)
    }


    companion object {
        /**
         * Puts kaodianId into the arguments that readArguments reads on first visibility.
         */
        fun newInstance(kaodianId: String): AchievementFragment {
            val fragment = AchievementFragment().apply {
                arguments = Bundle().apply {
                    putString("kaodianId", kaodianId)
                }
            }
            return fragment
        }
    }

    interface AchievementFragmentListener {

    }

}
