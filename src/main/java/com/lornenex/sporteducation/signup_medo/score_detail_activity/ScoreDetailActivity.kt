/*
 * Shows one score detail page as a single vertical list made of five stacked adapters: an info
 * row, a BoBao row, an examiner row, a fixed title row and a paged list of score items. initViews
 * reads the ids from the intent and preferences, wires the title, refresh and list, then asks the
 * presenter for page 1. The presenter answers through showScoreDetail or showMessage.
 * showScoreDetail refills each backing list, updates the shared params map and the share data, and
 * decides whether the hint stub is shown.
 */
package com.lornenex.sporteducation.signup_medo.score_detail_activity

import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_medo.score_detail_activity.holders.ScoreDetailBoBaoHolder
import com.lornenex.sporteducation.signup_medo.score_detail_activity.holders.ScoreDetailExaminerHolder
import com.lornenex.sporteducation.signup_medo.score_detail_activity.holders.ScoreDetailInfoHolder
import com.lornenex.sporteducation.signup_medo.score_detail_activity.holders.ScoreDetailScoreItemHolder
import com.lornenex.sporteducation.signup_medo.score_detail_activity.holders.ScoreDetailScoreTitleHolder
import com.lornenex.sporteducation.utils.ShareUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zy.libs.recycler_view.RecyclerViewAdapter

class ScoreDetailActivity : RootActivity<ScoreDetailView, ScoreDetailPresenter>(), ScoreDetailView {

    //𝓓𝓮𝓬𝓵𝓪𝓻𝓪𝓽𝓲𝓸𝓷𝓼

    private var uid: String? = ""
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only when a response brings
     * at least one score item.
     */
    private var pageNum: Int = 1
    private var jiGouUid: String = ""
    private var kaoDianId: String = ""
    private var applyId: String = ""
    /**
     * Set from info_data.is_public on each response and empty until the first one arrives, so
     * initHint does nothing at startup.
     */
    private var isGongShi: String = ""
    private var shareData: ShareBean? = null
    /**
     * Keeps the hint stub from being inflated more than once across responses.
     */
    private var hintInitialized = false

    /**
     * One map instance is passed to all five adapters, and showScoreDetail writes the action
     * fields, is_public and login_realname into it after each response.
     */
    private val params = mutableMapOf<String, Any>()
    private val infoList = ArrayList<ScoreDetailInfoBean>()
    private val boBaoList = ArrayList<ScoreDetailBoBaoBean>()
    private val examinerList = ArrayList<ScoreDetailExaminerBean>()
    private val scoreTitleList = ArrayList<ScoreDetailScoreTitleBean>()
    private val scoreItemList = ArrayList<ScoreDetailScoreItemBean>()
    private lateinit var mInfoAdapter: RecyclerViewAdapter<ScoreDetailInfoBean>
    private lateinit var mBoBaoAdapter: RecyclerViewAdapter<ScoreDetailBoBaoBean>
    private lateinit var mExaminerAdapter: RecyclerViewAdapter<ScoreDetailExaminerBean>
    private lateinit var scoreTitleAdapter: RecyclerViewAdapter<ScoreDetailScoreTitleBean>
    private lateinit var mScoreItemAdapter: RecyclerViewAdapter<ScoreDetailScoreItemBean>

    //ℒ𝒾𝒻𝑒ℂ𝓎𝒸𝓁𝑒

    override fun getLayoutResId(): Int = R.layout.activity_score_detail

    protected override fun createPresenter() {
        presenter = ScoreDetailPresenter()
    }

    /**
     * The ids must be read before requestList sends them to the presenter, and the lateinit
     * adapters must exist before showScoreDetail uses them.
     */
    override fun initViews() {
        getIntentData()
        initTitle()
        initRefresh()
        initRecyclerView()
        initHint()
        requestList(true)
    }

    //IntentData

    private fun getIntentData() {
        // Missing values fall back to empty strings, which are still sent to the presenter
        // unchanged.
        uid = SPUtils.getString2("uid", "")
        jiGouUid = intent?.getStringExtra("jiGouUid") ?: ""
        kaoDianId = intent?.getStringExtra("kaoDianId") ?: ""
        applyId = intent?.getStringExtra("applyId") ?: ""
    }

    //Hint

    private fun initHint() {
        if (hintInitialized) return

        // Only the exact value "Y" shows the hint. The flag is set after this check, so a later
        // response can still turn the hint on.
        if ("Y" != isGongShi) return
        hintInitialized = true

        val hint = findViewById<ViewStub>(R.id.viewstub_hint)?.inflate()
        // tv_cha is looked up through rootView and hides the inflated hint. If inflation returned
        // null, the click does nothing.
        this.rootView?.findViewById<View>(R.id.tv_cha)?.setOnClickListener {
            hint?.let {
                it.visibility = View.GONE
            }

        }
    }

    //Title

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
        enableRightImg(R.mipmap.icon_title_share_black) { view ->
            if (shareData == null) {
                toast(R.string.common_ept_content)
            } else {
                ShareUtils.showShareDialog(view.context, shareData)
            }
        }
    }

    //Refresh

    private fun initRefresh() {
        // Pull-down restarts at page 1. Load-more requests the current pageNum, which
        // showScoreDetail has already advanced.
        findViewById<SmartRefreshLayout>(R.id.refresh_score_list)
            .setOnRefreshListener { requestList(true) }
        findViewById<SmartRefreshLayout>(R.id.refresh_score_list)
            .setOnLoadmoreListener { requestList(false) }
    }

    //RecyclerView

    private fun initRecyclerView() {
        // isGongShi is still empty here, so these entries are placeholders that showScoreDetail
        // later overwrites.
        params["isGongShi"] = isGongShi
        params["jiGouUid"] = jiGouUid
        params["login_realname"] = ""
        val virtualLayoutManager = VirtualLayoutManager(this)
        val delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        findViewById<RecyclerView>(R.id.rv_score_lsit).apply {
            adapter = delegateAdapter
            layoutManager = LinearLayoutManager(this@apply.context, RecyclerView.VERTICAL, false)
        }
        // The adapters are added to the DelegateAdapter in this order: info, BoBao, examiner,
        // title, score items.
        mInfoAdapter = RecyclerViewAdapter<ScoreDetailInfoBean>(this, findViewById(R.id.rv_score_lsit), infoList, params).apply {
            registerViewHolder(16, ScoreDetailInfoHolder::class.java)
            setLayoutHelper(LinearLayoutHelper())
            delegateAdapter.addAdapter(this)
        }
        mBoBaoAdapter = RecyclerViewAdapter<ScoreDetailBoBaoBean>(this, findViewById(R.id.rv_score_lsit), boBaoList, params).apply {
            registerViewHolder(17, ScoreDetailBoBaoHolder::class.java)
            setLayoutHelper(LinearLayoutHelper())
            delegateAdapter.addAdapter(this)
        }
        mExaminerAdapter = RecyclerViewAdapter<ScoreDetailExaminerBean>(this, findViewById(R.id.rv_score_lsit), examinerList, params).apply {
            registerViewHolder(18, ScoreDetailExaminerHolder::class.java)
            setLayoutHelper(LinearLayoutHelper())
            delegateAdapter.addAdapter(this)
        }
        // A single empty bean makes the title row appear once. The list is never changed
        // afterwards.
        scoreTitleList.add(ScoreDetailScoreTitleBean())
        scoreTitleAdapter = RecyclerViewAdapter<ScoreDetailScoreTitleBean>(this, findViewById(R.id.rv_score_lsit), scoreTitleList, params).apply {
            registerViewHolder(19, ScoreDetailScoreTitleHolder::class.java)
            setLayoutHelper(LinearLayoutHelper())
            delegateAdapter.addAdapter(this)
        }
        mScoreItemAdapter = RecyclerViewAdapter<ScoreDetailScoreItemBean>(this, findViewById(R.id.rv_score_lsit), scoreItemList, params).apply {
            registerViewHolder(20, ScoreDetailScoreItemHolder::class.java)
            setLayoutHelper(LinearLayoutHelper())
            delegateAdapter.addAdapter(this)
        }
    }

    //RequestData

    private fun requestList(isRefresh: Boolean) {
        if (isRefresh) {
            pageNum = 1

        }

        presenter.loadScoreDetail(uid ?: "", jiGouUid, kaoDianId, applyId, pageNum)
    }

    //RefreshList𝓓𝓪𝓽𝓪

    override fun showScoreDetail(bean: ScoreDetailBean) {
        // This is re-evaluated on every response, and initHint's guards keep the stub inflated at
        // most once.
        isGongShi = bean.info_data?.is_public ?: ""
        initHint()
        findViewById<SmartRefreshLayout>(R.id.refresh_score_list).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_score_list).finishLoadmore()
        setTitle(bean.title ?: "")
        shareData = bean.share_data
        // A null info_data keeps the previous info row and params. Otherwise the list is replaced
        // by this single bean.
        bean.info_data?.apply {
            params["toAction"] = action ?: ""
            params["toActionid"] = action_id ?: ""
            params["toActiontext"] = action_text ?: ""
            params["isGongShi"] = is_public ?: ""
            params["login_realname"] = login_realname ?: ""
            infoList.clear()
            infoList.add(this)
            mInfoAdapter.notifyDataSetChanged()
        }
        bean.bobao_data?.apply {
            boBaoList.clear()
            boBaoList.add(this)
            mBoBaoAdapter.notifyDataSetChanged()
        }
        bean.examiner_data?.apply {
            // An empty examiner list leaves any earlier examiner row in place instead of clearing
            // it.
            if (!ListUtils.isListEmpty(this)) {
                examinerList.clear()
                examinerList.add(ScoreDetailExaminerBean(this))
                mExaminerAdapter.notifyDataSetChanged()
            }
        }
        // This is checked before pageNum advances, so it shows whether the response answers a
        // page-1 request. For example, the first load clears the list, adds 10 items and sets
        // pageNum to 2. A load-more then requests page 2, appends its items and sets pageNum to 3.
        if (pageNum == 1) {
            scoreItemList.clear()
        }
        bean.score_data?.apply {
            if (!ListUtils.isListEmpty(this)) {
                // An empty or null page leaves pageNum unchanged, so the next load-more asks for
                // the same page again.
                pageNum++
                scoreItemList.addAll(this)
            }
        }
        // The adapter is notified even when nothing was added, so a refresh that cleared the list
        // redraws as empty.
        mScoreItemAdapter.notifyDataSetChanged()

    }

    /**
     * pageNum is not changed on failure, so the next load-more retries the same page.
     */
    override fun showMessage(message: String) {
        findViewById<SmartRefreshLayout>(R.id.refresh_score_list).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_score_list).finishLoadmore()
        toast(message)
    }

}
