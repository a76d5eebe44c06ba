/*
 * Shows a scrolling page of colleges: a banner, an entry block, a filter bar and a paged list, all
 * stacked in one RecyclerView inside a pull-to-refresh layout. initView inflates and caches the
 * layout, and initData then wires the filters and starts two presenter requests once. The
 * presenter calls back loadData with the header data and setList with each list page. Every
 * search, filter or refresh writes the query fields on the presenter and sets page to 1, which
 * setList reads to decide whether to clear the list first. initView must run before createView,
 * which uses the views and topViewUtils created there.
 */
package com.lornenex.module.yuanxiao.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.common.setLin
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.module.yuanxiao.HomeYXListRsp
import com.lornenex.module.yuanxiao.adapters.HomeYXChooseitemAdap
import com.lornenex.module.yuanxiao.adapters.HomeYXListItemAdap
import com.lornenex.module.yuanxiao.adapters.HomeYXRuZhuAdap
import com.lornenex.module.yuanxiao.adapters.HomeYXTopView
import com.lornenex.module.yuanxiao.adapters.HomeYXTopViewPicAdap
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.HomeActivity
import com.lornenex.sporteducation.databinding.LyYxHomeBinding
import com.lornenex.sporteducation.jigou_list.jigou.views.BasePagerView
import com.lornenex.sporteducation.jigou_list.utils.getLocation
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class HomeYXPage(activity: FragmentActivity) : BasePagerView(activity), HomeYxView {
    lateinit var yxBinding: LyYxHomeBinding
    lateinit var topViewPic: HomeYXTopViewPicAdap
    lateinit var ruzhuView: HomeYXRuZhuAdap
    lateinit var chooseItem: HomeYXChooseitemAdap
    lateinit var listItem: HomeYXListItemAdap
    val datas = mutableListOf<HomeYXListRsp.CollegeData>()
    /**
     * Lazily created and attached to this view on first access, so the callbacks below never see
     * an unattached presenter.
     */
    val presenter by lazy {
        HomeYXPresenter().apply { attachView(this@HomeYXPage, activity) }
    }


    var rvList: RecyclerView? = null
    var sl: SmartRefreshLayout? = null
    var rootView: View? = null
    var isInited = false;
    /**
     * setViewToback runs on every call, but the guard keeps the view wiring and the first two
     * requests to a single run.
     */
    override fun initData() {
        super.initData()
        (activity as? HomeActivity)?.setViewToback(1f)
        if(isInited){
            return
        }
        isInited = true
        createView()
        presenter.getPage_2()
        presenter.getList()
    }

    fun createView() {
        sl?.apply {
            // The first lambda resets page to 1 and the second advances it, so refresh and
            // load-more share one getList call.
            setLin({
                presenter.page = 1
                presenter.getList()
            }) {
                presenter.page = presenter.page + 1
                presenter.getList()
            }
        }
        sl?.setEnableAutoLoadmore(true);

        topViewPic = HomeYXTopViewPicAdap()
        ruzhuView = HomeYXRuZhuAdap("院校入驻")
        chooseItem = HomeYXChooseitemAdap()
        listItem = HomeYXListItemAdap()
        // Resetting page to 1 makes setList drop the old results before adding the new ones.
        topViewUtils.search = {
            presenter.text = it
            presenter.page = 1
            presenter.getList()
        }
        // Each selection lambda updates the presenter, the in-list filter bar and the pinned top
        // bar together, so both sets of labels stay in sync.
        val searchItem = { itemStr: String, itemText: String ->
            presenter.item = itemStr
            chooseItem.tvItem?.text = itemText
            topViewUtils.rootBinding?.rightText?.text = itemText
            presenter.page = 1
            presenter.getList()
        }
        val searchCity = { itemStr: String, itemText: String ->
            if (itemText == "位置") {
                (activity as FragmentActivity).getLocation {
                    getLocationPrsSuc()
                }
            } else {
                presenter.city = itemStr
                chooseItem.tvCity?.text = itemText
                topViewUtils.rootBinding?.leftText?.text = itemText
                presenter.page = 1
                presenter.getList()
            }


        }
        val searchSort = { itemStr: String, itemText: String ->
            presenter.sort = itemStr
            chooseItem.tvSort?.text = itemText
            topViewUtils.rootBinding?.centerText?.text = itemText
            presenter.page = 1
            presenter.getList()
        }
        // Both filter views get the same lambdas, so a choice made in either one has the same
        // effect.
        chooseItem.seachCity = searchCity
        chooseItem.seachItem = searchItem
        chooseItem.seachSort = searchSort
        topViewUtils.seachCity = searchCity
        topViewUtils.seachItem = searchItem
        topViewUtils.seachSort = searchSort
        rvList?.apply {
            // The order of addAdapter calls sets the order of the sections on screen.
            saishiDataViewUtils = SaishiDataViewUtils(this)
            saishiDataViewUtils.mDelegateAdapter.addAdapter(topViewPic)
            saishiDataViewUtils.mDelegateAdapter.addAdapter(ruzhuView)
            saishiDataViewUtils.mDelegateAdapter.addAdapter(chooseItem)
            saishiDataViewUtils.mDelegateAdapter.addAdapter(listItem)
            itemAnimator?.changeDuration = 0;
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Sums dy into a running offset, which only setList resets, on page 1.
                    // Example: scrolling down 150 and back up 60 leaves 90, so the background is
                    // hidden.
                    mCurrHeight += dy
                    if (mCurrHeight > 100) {
                        topViewUtils.showBg()
                    } else {
                        topViewUtils.hideBg()
                    }
                    // The threshold is 285dp, converted in initView; past it the pinned filter bar
                    // is shown.
                    if (mCurrHeight > changeTopBgHeight) {
                        topViewUtils.showChoose()
                    } else {
                        topViewUtils.hideChoose()
                    }

                }
            })

        }

    }

    fun getLocationPrsSuc() {
        // An empty city together with the location label marks a location-based search.
        presenter.city = ""
        chooseItem.tvCity?.text = "位置"
        topViewUtils.rootBinding?.leftText?.text = "位置"
        presenter.page = 1
        presenter.getList()
    }

    var mCurrHeight = 0
    var changeTopBgHeight = 0

    /**
     * Returns the cached view on later calls, so topViewUtils and the bindings are created only
     * once.
     */
    override fun initView(): View {
        if (rootView != null) {
            return rootView!!
        }
        topViewUtils = HomeYXTopView()
        val view =
            LayoutInflater.from(activity).inflate(R.layout.ly_yx_home, null, false)
        yxBinding = LyYxHomeBinding.bind(view)
        yxBinding.homeYxTop.searchInput.hint = "搜索院校名称"
        yxBinding.homeYxTop.run {
            topViewUtils.rootBinding = this
        }
        rvList = view.findViewById(com.lornenex.gdmap.R.id.rvList)
        sl = view.findViewById(R.id.sl)
        changeTopBgHeight = activity.dpToPx(285)


        rootView = view
        return rootView!!
    }

    override fun loadData() {
        // Nothing is updated while topData is null; null ads are filtered out before they reach
        // the banner.
        presenter.topData?.run {
            top_ad_data?.let {
                topViewPic.adList = it.filterNotNull()
                topViewPic.notifyDataSetChanged()
            }
            tys_data?.apply {
                ruzhuView.tysData = this
                ruzhuView.notifyDataSetChanged()
            }
            // The same search options go to both filter views before topViewUtils.initView builds
            // its own choices.
            chooseItem.search_1_data = search_1_data
            chooseItem.search_2_data = search_2_data
            chooseItem.search_3_data = search_3_data
            topViewUtils.search_1_data = search_1_data
            topViewUtils.search_2_data = search_2_data
            topViewUtils.search_3_data = search_3_data
            topViewUtils.shareBean = share_data
            chooseItem.notifyDataSetChanged()
            topViewUtils.initView()

        }
    }

    lateinit var saishiDataViewUtils: SaishiDataViewUtils
    lateinit var topViewUtils: HomeYXTopView
    override fun setList(collegeData: List<HomeYXListRsp.CollegeData>?) {
        // On the first page the list is cleared, scroll tracking is reset, and the pinned bar and
        // background are hidden to match the scroll back to the top.
        if (presenter.page == 1) {
            listItem.data.clear()
            listItem.notifyDataSetChanged()
            mCurrHeight = 0
            topViewUtils.hideChoose()
            topViewUtils.hideBg()
            rvList?.scrollToPosition(0)
        }
        if (null != collegeData) {
            // The insert range starts at the previous item count. Example: 10 items already shown
            // and 10 new ones give notifyItemRangeInserted(10, 10).
            val insertStart = listItem.itemCount
            listItem.addData(collegeData)
            // Marks the first item in the whole list that has a non-empty beyond_title.
            listItem.data.firstOrNull {
                it.beyond_title.isNullOrEmpty().not()
            }?.showTitle = true;
            listItem.notifyItemRangeInserted(insertStart, collegeData.size)
        } else {
            // With no data this only refreshes the list; on page 1 it was just cleared, so it
            // shows empty.
            listItem.notifyDataSetChanged()
        }
    }

}
