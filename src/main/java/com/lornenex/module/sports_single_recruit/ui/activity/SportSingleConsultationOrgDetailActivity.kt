/*
 * Shows an organization detail screen as one RecyclerView that vlayout splits into stacked
 * sections: a top section and a sticky tab section, both built from the detail response, plus a
 * two-column grid fed by the items list. initViews reads the target uid, wires the gradient scroll
 * helper, asks the presenter for the detail, and then creates the layout manager and
 * DelegateAdapter. When onNetOrgDetailLoaded is called, the three section adapters are appended in
 * order, and tab selection adds or removes the grid section. Back presses go to the Jzvd video
 * player first, and its videos are released on stop.
 */
package com.lornenex.module.sports_single_recruit.ui.activity

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.GradientScrollImp
import com.lornenex.gdmap.R.id as GdmapIdRes
import com.lornenex.module.sports_single_recruit.adapter.SpoSingleRecNetDetailBannerAdapter
import com.lornenex.module.sports_single_recruit.adapter.SpoSingleRecNetDetailListAdapter
import com.lornenex.module.sports_single_recruit.adapter.SpoSingleRecNetDetailMiddleAdapter
import com.lornenex.module.sports_single_recruit.model.NetOrgDetailRsp
import com.lornenex.module.sports_single_recruit.presenter.SportsSingleRecritNetPresenter
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritNetView
import com.lornenex.sporteducation.R

@Deprecated(message = "Deprecated")
class SportSingleConsultationOrgDetailActivity :
    RootActivity<SportsSingleRecritNetView, SportsSingleRecritNetPresenter>(),
    SportsSingleRecritNetView, GradientScrollImp.GradientScrollViewItf {
    override fun titleViewColor(alpha: Int, red: Int, green: Int, blue: Int) {
    }

    /**
     * Created in initViews and attached to the same rvList that holds the sections, so the list's
     * scroll drives it.
     */
    private var gradientScrollImp: GradientScrollImp? = null
    private lateinit var bannerAdapter: SpoSingleRecNetDetailBannerAdapter
    private lateinit var middleAdapter: SpoSingleRecNetDetailMiddleAdapter
    private lateinit var listAdapter: SpoSingleRecNetDetailListAdapter
    private lateinit var layoutManager: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter
    /**
     * Passed by reference to listAdapter, so its entries become the cells of the grid section.
     */
    private val items = mutableListOf<String>()
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val tabLabels =
        arrayOf("献花", "未回复", "已回复")

    /**
     * Creates delegateAdapter, which onNetOrgDetailLoaded later appends to. That lateinit field
     * must be set before the callback runs, or the access throws.
     */
    private fun initView() {
        layoutManager = VirtualLayoutManager(activity)
        delegateAdapter = DelegateAdapter(layoutManager, false)
        val rvList = findViewById<RecyclerView>(GdmapIdRes.rvList)
        val pool = RecyclerView.RecycledViewPool()
        // Caps spare holders per view type: one each for types 0 and 1, and ten for type 2. Only
        // type 2 keeps many holders ready for reuse.
        pool.setMaxRecycledViews(0, 1)
        pool.setMaxRecycledViews(1, 1)
        pool.setMaxRecycledViews(2, 10)
        rvList.run {
            // The qualified this is needed because, inside run, the bare name would mean the
            // RecyclerView's own layoutManager property.
            layoutManager = this@SportSingleConsultationOrgDetailActivity.layoutManager
            setRecycledViewPool(pool)
            adapter = delegateAdapter
        }
    }

    /**
     * Each call appends three new adapters after any already added. The resulting section order is
     * top, sticky tabs, then grid.
     */
    override fun onNetOrgDetailLoaded(rsp: NetOrgDetailRsp) {
        super.onNetOrgDetailLoaded(rsp)
        // Gives an empty list when college_data is null and a one-entry list otherwise; the top
        // and middle adapters share this list.
        val data = listOfNotNull(rsp.college_data)
        // item_spot_detail_top
        val linearLayoutHelper = LinearLayoutHelper()
        bannerAdapter = SpoSingleRecNetDetailBannerAdapter(
            this, linearLayoutHelper, R.layout.item_spot_detail_top, data
        )
        delegateAdapter.addAdapter(bannerAdapter)
        // item_spot_detail_middle
        val stickyLayoutHelper = StickyLayoutHelper()
        // The tab section pins at the start edge once scrolled there, held 70 dp away from it.
        stickyLayoutHelper.setOffset(DisplayUtil.dip2px(activity,70))
        stickyLayoutHelper.setStickyStart(true)
        middleAdapter = SpoSingleRecNetDetailMiddleAdapter(
            this, stickyLayoutHelper, R.layout.item_spot_detail_middle, data
        )
        delegateAdapter.addAdapter(middleAdapter)
        // item_flowers_list
        val gridLayoutHelper = GridLayoutHelper(2)
        listAdapter = SpoSingleRecNetDetailListAdapter(
            this, gridLayoutHelper, R.layout.item_flowers_list, items
        )
        delegateAdapter.addAdapter(listAdapter)
        // Only the first tab shows the list section
        middleAdapter.setOnTabViewSelectListener(
            object : SpoSingleRecNetDetailMiddleAdapter.OnTabViewSelectListener {
                // Position 0 appends listAdapter at the end of the chain, after the sticky
                // section. Positions 1 and 2 take it out. Any other position leaves the sections
                // as they are.
                override fun onTabSelected(position: Int) {
                    when (position) {
                        0 -> delegateAdapter.addAdapter(listAdapter)
                        1 -> {
                            delegateAdapter.removeAdapter(listAdapter)
                        }
                        2 -> {
                            delegateAdapter.removeAdapter(listAdapter)
                        }
                    }
                }
            })
    }

    companion object {}

    private var toUid = ""
    override fun createPresenter() {
        presenter = SportsSingleRecritNetPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_single_recrit_consultation_org_detail
    }

    override fun initTitleView() {
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
        items.add("1")
    }

    override fun initViews() {
        // A missing intent or extra leaves toUid empty, and that value is still sent as to_uid
        // below.
        toUid = intent?.getStringExtra("TOUID") ?: ""
        noStatusImmersionBar(false, false)
        gradientScrollImp = GradientScrollImp(this)
        gradientScrollImp!!.setRecyclerView(findViewById<RecyclerView>(GdmapIdRes.rvList))
        gradientScrollImp?.initScrollListener()
        gradientScrollImp?.setGradientHeight(DisplayUtil.dip2px(this, 130))
        // 网络请求网校机构详情
        val params = mutableMapOf<String, String>()
        params["uid"] = SPUtils.getUid()
        params["to_uid"] = toUid
        presenter.consultCollegeDetail(true,params)
        initView()
    }

    override fun onBackPressed() {
        // Gives the video player the back press first. Only when the player does not handle it
        // does the default back handling run.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Releases every Jzvd player once the screen is no longer visible, so playback does not
        // continue in the background.
        Jzvd.releaseAllVideos()
    }
}
