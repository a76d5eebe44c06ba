/*
 * Builds a coach listing screen as a stack of vlayout sub-adapters inside one DelegateAdapter: a
 * hall-of-fame banner, a sort bar, then for each loaded page a three-column coach grid and a topic
 * group, plus notice headers when the search widens. showHallOfFame adds the banner and starts the
 * first request through initData, which fills the shared params map and calls the presenter, and
 * showCoachList appends the results. Refresh, city change, tag picking and the city button reset
 * page and source and clear the per-page sections, while load more only raises page and appends.
 * When a city returns fewer than 15 coaches, source steps from "" to "1" to "2" and page 1 is
 * requested again below the existing rows.
 */
package com.lornenex.module.coach.ui.activity

import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.common.changeCity
import com.lornenex.common.setClick
import com.lornenex.common.setScrollSpeed
import com.lornenex.module.coach.adapter.classification.CoachClassificationSortAdapter
import com.lornenex.module.coach.adapter.classification.CoachNodataAdapter
import com.lornenex.module.coach.adapter.classification.CoachProblemGroupAdapter
import com.lornenex.module.coach.adapter.main.CoachClassifyBannerAdapter
import com.lornenex.module.coach.adapter.main.CoachHotsAdapter
import com.lornenex.module.coach.model.CoachHollFameBean
import com.lornenex.module.coach.model.HuatiData
import com.lornenex.module.coach.model.SkillItemCoachListRsp
import com.lornenex.module.coach.model.TagData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.utils.GetLocationUtils
import com.lornenex.sporteducation.jigou_list.utils.getLocalLocationBean
import com.lornenex.sporteducation.utils.ShareUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent

class CoachClassificationTuijianActivity :
    RootActivity<CoachClassificationView, CoachClassificationPresenter>(),
    CoachClassificationView {

    private lateinit var mVirtualLayoutManager: VirtualLayoutManager
    private lateinit var mDelegateAdapter: DelegateAdapter
    /**
     * Request parameters shared by every load: city and province persist between calls, while uid,
     * item, tag, page and source are rewritten on each initData call.
     */
    private val params = mutableMapOf<String, String>()
    /**
     * Stays null until the first coach response arrives, so showCoachList uses it as a flag to add
     * the sort bar exactly once; afterwards it holds the latest response for the sort bar's click
     * handlers.
     */
    private var skillData: SkillItemCoachListRsp? = null
    private lateinit var mCoachClassificationSortAdapter: CoachClassificationSortAdapter
    lateinit var mCoachClassifyBannerAdapter: CoachClassifyBannerAdapter
    /**
     * Topics from the most recent response that carried huati_data; each new problem group adapter
     * receives the list held at the moment it is built.
     */
    private var huatiList: MutableList<HuatiData>? = null
    var location: JiGouChooseAddressBean? = null
    private var item: String = ""
    private var page = 1
    /**
     * Label shown on the sort bar, while tagIndex is the picker position actually sent as the
     * "tag" parameter; both start on the first tag, since tagIndex is "0" and setupSortAdapter
     * picks tag_data[0].
     */
    private var tag: String = ""
    /**
     * Search widening stage: "" for the chosen city, then "1", then "2"; every full reload sets it
     * back to "".
     */
    var source: String = ""
    /**
     * These three lists record every per-page adapter added to mDelegateAdapter, so that
     * initData(true) can detach them while leaving the banner and sort bar in place.
     */
    val hotsAdapters = mutableListOf<CoachHotsAdapter>()
    val problemGroupAdapters = mutableListOf<CoachProblemGroupAdapter>()
    val nodataAdapters = mutableListOf<CoachNodataAdapter>()
    /**
     * City cached from the first device location lookup triggered by the city button, so later
     * taps skip the lookup.
     */
    var city: String = ""
    private var tagIndex = "0"
    override fun getLayoutResId(): Int {
        return R.layout.activity_main_coach_classification
    }

    override fun createPresenter() {
        presenter = CoachClassificationPresenter()
    }

    override fun initViews() {
        item = intent?.getStringExtra("ITEM") ?: ""
        initTitleBarListener(findViewById(com.lornenex.gdmap.R.id.titleBar))
        noStatusImmersionBar(false, false)
        initView()
        location = getLocalLocationBean()
        // Missing location fields become empty strings; an empty city turns off the widening logic
        // in showCoachList.
        params["city"] = location?.city ?: ""
        params["province"] = location?.province ?: ""
        // The block re-reads the stored location and rebuilds the list from page 1 at the city
        // stage.
        changeCity(params["city"]) {
            location = getLocalLocationBean()
            location?.let {
                params["city"] = it.city ?: ""
                params["province"] = it.province ?: ""
            }
            source = ""
            page = 1
            // Each existing section gets itemCount 0 and is notified, so it renders empty before
            // initData(true) detaches it.
            hotsAdapters.map {
                it.itemCount = 0
                it.notifyDataSetChanged()
            }
            problemGroupAdapters.map {
                it.itemCount = 0
                it.notifyDataSetChanged()
            }
            nodataAdapters.map {
                it.itemCount = 0
                it.notifyDataSetChanged()
            }
            initData(true)
        }
        findViewById<SmartRefreshLayout>(R.id.sl).setOnRefreshListener {
            // The refresh indicator is closed at once instead of waiting for the response.
            it.finishRefresh()
            source = ""
            page = 1
            initData(true)
        }

        findViewById<SmartRefreshLayout>(R.id.sl).setOnLoadmoreListener {
            it.finishLoadmore()
            // Load more increments the page and appends without clearing, so the next page's grid
            // and topic group stack below the current ones.
            page++
            initData(false)
        }
        presenter.loadPage()
        setScrollSpeed(findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList), 2000)
        findViewById<ImageView>(R.id.img_toseach).setOnClickListener { startCoachSearchActivity() }
        // Umeng analytics event recorded each time this screen's views are set up.
        MobclickAgent.onEvent(this, "0414_overall_coach")//-- A 全局埋点 --
    }

    private fun initView() {
        mVirtualLayoutManager = VirtualLayoutManager(this)
        mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager, false)
        val rvList = findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList)
        val viewPool = RecyclerView.RecycledViewPool()
        rvList.layoutManager = mVirtualLayoutManager
        // A single recycled view pool serves every sub-adapter in the list.
        rvList.setRecycledViewPool(viewPool)
        rvList.adapter = mDelegateAdapter
    }


    /**
     * isclear removes only the per-page sections; the banner and sort bar stay. Without clearing,
     * the response is appended below what is already shown.
     */
    private fun initData(isclear: Boolean) {
        if (isclear) {
            mDelegateAdapter.removeAdapters(hotsAdapters.toList())
            mDelegateAdapter.removeAdapters(problemGroupAdapters.toList())
            mDelegateAdapter.removeAdapters(nodataAdapters.toList())
        }
        params.put("uid", SPUtils.getUid())
        params["item"] = item
        params["tag"] = tagIndex
        params["page"] = "${page}"
        params["source"] = source
        presenter.loadSkillItemCoachList(params, true)
    }

    override fun showCoachList(rsp: SkillItemCoachListRsp) {
        super.showCoachList(rsp)
        // The sort bar is added on the first response only, after the banner that showHallOfFame
        // added earlier, so it sits above every coach section.
        if (skillData == null) {
            skillData = rsp
            setupSortAdapter()
        }
        skillData = rsp
        // huatiList is updated before addHotsAdapter so that the new topic group receives this
        // response's topics; a null huati_data keeps the previous list.
        rsp.huati_data?.let { huatiList = it.toMutableList() }
        rsp.coach_data?.let {
            // An empty or missing coach_data adds no grid and no topic group for this page.
            if (it.isNotEmpty()) addHotsAdapter(it.toMutableList())
        }
        // Fewer than 15 coaches in the city: widen the search to the province, then nationwide
        params["city"]?.let {
            if (it.isNotEmpty()) {
                if ((rsp.coach_data?.size ?: 0) < 15) {
                    // When city and province are equal, for example both "X", source jumps to "1",
                    // so the when below moves straight to "2" and the nationwide notice, skipping
                    // a province step that would match the city.
                    if (source == "" && params.containsKey("city") && params.containsKey(
                            "province"
                        ) &&
                        params["city"] == params["province"]
                    ) {
                        source = "1"
                    }
                    when {
                        // City stage, e.g. 9 coaches found: source becomes "1", a notice labelled
                        // with the province name is appended, and page 1 is requested again
                        // without clearing, so the wider results appear below the city results.
                        source == "" -> {
                            source = "1"
                            CoachNodataAdapter(this, LinearLayoutHelper()).apply {
                                nodataText = params["province"] ?: ""
                                nodataAdapters.add(this)
                                mDelegateAdapter.addAdapter(this)
                                page = 1
                                initData(false)
                            }
                        }
                        // Second stage: source becomes "2" with a nationwide notice and one more
                        // page-1 request; at "2" no case matches, so widening stops.
                        source == "1" -> {
                            source = "2"
                            CoachNodataAdapter(this, LinearLayoutHelper()).apply {
                                nodataText = "全国"
                                nodataAdapters.add(this)
                                mDelegateAdapter.addAdapter(this)
                                page = 1
                                initData(false)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setupSortAdapter() {
        val lh = LinearLayoutHelper()
        lh.setBgColor(ContextCompat.getColor(this, com.lornenex.netlib.R.color.white))
        lh.setPaddingLeft(dpToPx(this, 15))
        mCoachClassificationSortAdapter = CoachClassificationSortAdapter(
            this,
            lh,
            R.layout.item_coach_classifition_sort,
            1
        )
        // The default tag is applied only while none has been chosen, so a later call keeps the
        // user's pick; if tag_data is empty, the label stays "".
        if (tag == "") {
            skillData?.tag_data?.let {
                if (it.isNotEmpty()) {
                    tag = it[0]
                }
            }
            mCoachClassificationSortAdapter.sortOpenText = tag
        }
        mDelegateAdapter.addAdapter(mCoachClassificationSortAdapter)
        mCoachClassificationSortAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvCity -> {
                    // Sets the adapter's type to 1 and starts a clean city-level reload; when no
                    // city is cached yet, the reload waits for the location lookup and is skipped
                    // if the lookup returns null.
                    mCoachClassificationSortAdapter.type = 1
                    mCoachClassificationSortAdapter.notifyDataSetChanged()
                    source = ""
                    page = 1
                    if (city.isNotEmpty()) {
                        params["city"] = city
                        initData(true)
                    } else {
                        GetLocationUtils().getLocationPoiName(this) {
                            it?.let {
                                city = it.city
                                params["city"] = it.city
                                initData(true)
                            }
                        }
                    }
                }
                R.id.tvCoachLevel -> {
                    skillData?.jlydj_data?.let {
                        // Opens the target described by jlydj_data's action fields; nothing
                        // happens if the response had no jlydj_data.
                        FocusLink.handleAction(
                            activity,
                            it.action,
                            it.action_id,
                            it.action_text
                        )
                    }
                }
                R.id.tvSortOpen -> {
                    // 打开浮层
                    skillData?.tag_data?.let {
                        select(it.toMutableList())
                    }
                }
            }
        }
    }


    private fun select(list: MutableList<String>) {
        // Single-level picker: i1 is the index of the chosen entry in list, and i2 and i3 are not
        // used.
        OptionsPickerBuilder(activity) { i1, i2, i3, _ ->
            //返回的分别是三个级别的选中位置
            tag = list[i1]
            // The index, not the tag text, is stored for the "tag" request parameter.
            tagIndex = "$i1"
            source = ""
            mCoachClassificationSortAdapter.sortOpenText = tag
            mCoachClassificationSortAdapter.notifyDataSetChanged()
            page = 1
            // A new tag rebuilds the list from the city stage, page 1, with the old sections
            // removed.
            initData(true)
        }.setSubmitText("确定")
            .setCancelText("取消")
            .build<String?>().apply {
                setPicker(list)
                show()
            }
    }


    /**
     * 展示当前item对应的热门课程信息
     */
    fun addHotsAdapter(coachData: MutableList<TagData>) {
        // Each call adds one grid section and one topic group section, in that order, for one page
        // of results.
        coachData.let { list ->
            val leftPadding = DisplayUtil.dip2px(activity, 15)
            val itemSpace = DisplayUtil.dip2px(activity, 8)
            CoachHotsAdapter(
                this,
                GridLayoutHelper(3).apply {
                    setBgColor(Color.WHITE)
                    setPaddingLeft(leftPadding)
                    setPaddingBottom(itemSpace)
                    setMarginTop(itemSpace)
                    // Three equal columns, each 100/3 percent (about 33.3%) of the row width.
                    setWeights(floatArrayOf(100f / 3, 100f / 3, 100f / 3))
                },
                R.layout.item_coach_hots,
                list
            ).apply {
                hotsAdapters.add(this)
                this.setOnItemClickListener { _, view, position ->
                    val data = coachData[position]
                    FocusLink.handleAction(activity, data.action, data.action_id, data.action_text)
                }
                mDelegateAdapter.addAdapter(this)
            }
            CoachProblemGroupAdapter(
                this,
                LinearLayoutHelper().apply { this.setPaddingLeft(leftPadding) },
                R.layout.item_coach_probem_group,
                1
            ).apply {
                problemGroupAdapters.add(this)
                // Passes the activity's current list reference to the new topic group.
                this.huatiList = this@CoachClassificationTuijianActivity.huatiList
                mDelegateAdapter.addAdapter(this)
            }
        }
    }

    override fun showHallOfFame(it: CoachHollFameBean) {
        super.showHallOfFame(it)
        // Each call builds a new banner adapter and appends it; because it is added before the
        // first coach request, it sits at the top of the list.
        mCoachClassifyBannerAdapter = CoachClassifyBannerAdapter(this, LinearLayoutHelper())
        mCoachClassifyBannerAdapter.setHollFame(it)
        mDelegateAdapter.addAdapter(mCoachClassifyBannerAdapter)
        it.shareData?.let { shareBean ->
            findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setClick(
                { finish() }, {}, { ShareUtils.showShareDialog(this, shareBean) }
            )
        }
        // The first coach list request is made only here, after the banner exists.
        initData(true)
    }

    /**
     * Only forwards to the base implementation, with no handling specific to this screen.
     */
    override fun showLoadError() {
        super.showLoadError()
    }

    companion object {}
}
