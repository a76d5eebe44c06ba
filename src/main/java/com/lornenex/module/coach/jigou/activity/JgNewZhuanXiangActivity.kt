/*
 * Runs a filterable list screen in which every block is its own section appended to one vlayout
 * DelegateAdapter: a header with banner, category, sort and address controls, then course pages,
 * empty-state views and a horizontal row. initViews loads the category extra and the saved
 * location into the presenter and calls getTopData; the presenter then calls showTopData,
 * showCourseList, showEmptyLayout and showLoadMore. Changing category, sort or address writes the
 * new value to the presenter and then reloads. Old sections are not taken out of the
 * DelegateAdapter; on a fresh first page their count is set to 0 so they render nothing.
 */
package com.lornenex.module.coach.jigou.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpSingListVlayoutAdapter
import com.lornenex.common.adapter.SimpSingViewAdapter
import com.lornenex.common.gone
import com.lornenex.common.setScrollSpeed
import com.lornenex.common.show
import com.lornenex.common.showOptionsPicker
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.adapter.main.CoachProblemAdapter
import com.lornenex.module.coach.adapter.special.CoachCourseListChildAdapter
import com.lornenex.module.coach.model.CoachCourseListIndexRsp
import com.lornenex.module.coach.model.ItemData
import com.lornenex.module.coach.model.NewJgZhuanXiangTopRsp
import com.lornenex.module.coach.model.SortData
import com.lornenex.module.coach.ui.activity.startCoachCourseAddByItem
import com.lornenex.module.coach.ui.listener.setLoadMoreListener
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityNewjgZhuanxianglistBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgNodataBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.jigou_list.choose_city.JiGouChooseCityActivity
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.utils.getJGLocalLocationBean
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.ShareUtils
import com.stx.xhb.xbanner.XBanner

class JgNewZhuanXiangActivity :
    BaseDataBindActivity<ActivityNewjgZhuanxianglistBinding, JgNewZhuanXiangActivityView, JgNewZhuanXiangActivityPresenter>(),
    JgNewZhuanXiangActivityView {

    /**
     * Lateinit: initViews sets it before anything else uses it, and mDelegateAdapter shares it.
     */
    private lateinit var mVirtualLayoutManager: VirtualLayoutManager

    private lateinit var mDelegateAdapter: DelegateAdapter

    /**
     * The banner and default header are read from the binding on the first showTopData call,
     * unless setDefTop has already set defTopView.
     */
    private var topBanner: XBanner? = null

    private var defTopView: View? = null

    /**
     * Guards the one-time header setup, so later showTopData calls only refresh the banner and
     * never insert the picker entries or the header section again.
     */
    private var topAdded = false

    /**
     * Sections that showCourseList hides on a fresh first page; viewAdapters does the same for
     * empty-state views.
     */
    private val listAdapters = ArrayList<SimpSingListVlayoutAdapter>()

    private val viewAdapters = ArrayList<SimpSingViewAdapter>()

    override fun initViews() {
        // An empty item means no category filter, the same value the picker sets when its first
        // entry is chosen.
        presenter.item = intent.getStringExtra("item") ?: ""

        mVirtualLayoutManager = VirtualLayoutManager(this)

        // The false flag tells vlayout that sub-adapters do not share item view types.
        mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager, false)

        binding.listView.adapter = mDelegateAdapter

        // Child views never take focus before the list itself, which keeps the nested
        // RecyclerViews in the sections from taking focus.
        binding.listView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        binding.listView.layoutManager = mVirtualLayoutManager


        // The page number goes up before the fetch, and the footer is closed at once instead of
        // when data arrives.
        binding.refreshLayout.setOnLoadmoreListener {
            presenter.page++
            presenter.getList()
            it.finishLoadmore()
        }

        binding.refreshLayout.setOnRefreshListener {
            presenter.refresh()
            it.finishRefresh()
        }

        binding.listView.setLoadMoreListener {}

        binding.searchIcon.setOnClickListener {
            startJgSachJgActivity()
        }

        setScrollSpeed(binding.listView, 1000)

        // When province equals city, only the city is shown; otherwise both are joined, so
        // province "A" and city "B" show "A B".
        presenter.address = getJGLocalLocationBean()
        presenter.address?.let { address ->
            if (address.province == address.city) {
                binding.addressText.text = address.city
            } else {
                binding.addressText.text = "${address.province} ${address.city}"
            }
            // An empty city replaces the label with the failure text, but the bean is still stored
            // in the presenter.
            if (address.city.isNullOrEmpty()) {
                binding.addressText.text = "获取定位失败"
            }
            presenter.address = address
        }

        binding.addressText.setOnClickListener {
            val intent = Intent(this, JiGouChooseCityActivity::class.java)
            // onActivityResult does not check this request code or the result code; it only looks
            // for an "address" extra.
            startActivityForResult(intent, 1000)
        }

        presenter.getTopData()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_newjg_zhuanxianglist
    }

    override fun createPresenter() {
        presenter = JgNewZhuanXiangActivityPresenter()
    }

    override fun getIsDarkFone(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data?.hasExtra("address") == true) {
            presenter.address = data.getSerializableExtra("address") as JiGouChooseAddressBean?
            presenter.address?.let { address ->
                if (address.province == address.city) {
                    binding.addressText.text = address.city
                } else {
                    binding.addressText.text = "${address.province} ${address.city}"
                }
                // The reload runs only when a non-null address bean came back.
                presenter.refresh()
            }
        }
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // The share dialog opens only after the presenter has shareData.
        presenter.shareData?.let {
            ShareUtils.showShareDialog(this, it)
        }
    }

    /**
     * Has an effect only if called before the first showTopData, which fills defTopView only while
     * it is null.
     */
    fun setDefTop(view: View?) {
        defTopView = view
    }

    override fun showTopData(it: NewJgZhuanXiangTopRsp) {
        if (defTopView == null)
            defTopView = binding.defTopView
        if (topBanner == null)
            topBanner = binding.banner
        // The banner shows when top_ad_data has entries; otherwise the default header shows.
        if (it.top_ad_data.isNullOrEmpty().not()) {
            topBanner?.show()
            defTopView?.gone()
        } else {
            topBanner?.gone()
            defTopView?.show()
        }

        it.top_ad_data?.let { datas ->
            topBanner?.apply {
                setAutoPlayAble(true)
                // Each ad becomes one banner slot, so the page positions in the callbacks below
                // index straight into datas.
                val bannerData: MutableList<Pic?> = ArrayList()
                for (data in datas) {
                    bannerData.add(Pic(pic = data.action_pic))
                }
                setBannerData(bannerData)
                loadImage { _, _, view, position ->
                    val imageView = view as ImageView
                    val ad = datas[position]
                    ad.ad_pic?.let { url ->
                        GlideUtils.loadImage(context, url, imageView)
                    }

                }
                setOnItemClickListener { _, _, _, position ->
                    val ad = datas[position]
                    FocusLink.handleAction(
                        context, ad.ad_go_action,
                        ad.ad_go_action_id, ad.ad_go_action_text
                    )
                }
            }
        }

        if (topAdded)
            return
        it.item_data?.let { items ->
            items.add(0, ItemData("全部类别"))
            binding.itemsText.text = items[0].item ?: ""
            // A category passed in through the intent replaces the label of the first entry.
            if (presenter.item.isNotEmpty())
                binding.itemsText.text = presenter.item
            binding.itemsText.setOnClickListener {
                val list = ArrayList<String?>()
                for (item in items) {
                    list.add(item.item)
                }
                showOptionsPicker(this, list) { s, position ->
                    binding.itemsText.text = s
                    presenter.item = s ?: ""
                    // Position 0 is the catch-all entry, so the category filter is cleared instead
                    // of set to its label.
                    if (position == 0) {
                        presenter.item = ""
                    }
                    // Page 1 with loadType 1 is the case in which showCourseList hides the
                    // sections added earlier.
                    presenter.page = 1
                    presenter.loadType = 1
                    presenter.getTopData()
                }
            }
        }

        it.sort_data?.let { sorts ->
            sorts.add(0, SortData("", "智能排序"))
            binding.sortText.text = sorts[0].key_name ?: ""
            binding.sortText.setOnClickListener {
                val list = ArrayList<String?>()
                for (sort in sorts) {
                    list.add(sort.key_name)
                }
                showOptionsPicker(this, list) { s, position ->
                    binding.sortText.text = s
                    presenter.sort = sorts[position].key_id
                    presenter.refresh()
                }
            }

        }

        // layTop is moved out of the static layout and becomes the first list section, so it
        // scrolls with the content; topAdded keeps the move to one time.
        val topView = binding.layTop
        binding.contentLayout.removeView(topView)
        val adapter = SimpSingViewAdapter(this, topView)
        mDelegateAdapter.addAdapter(adapter)
        topAdded = true
    }

    override fun showEmptyLayout() {
        // The view is inflated against listView to get its layout params but is not attached; the
        // section adds it.
        val inflate = LayoutNewjgNodataBinding.inflate(layoutInflater, binding.listView, false)
        inflate.layCity.gone()
        // The publish button shows only when showCourse is "Y", and it opens course creation for
        // the current item.
        if (presenter.showCourse != "Y") {
            inflate.tvToFabu.gone()
        }
        inflate.tvToFabu.setOnClickListener {
            startCoachCourseAddByItem(presenter.item)
        }
        val inflateView = inflate.root
        val adapter = SimpSingViewAdapter(this, inflateView)
        mDelegateAdapter.addAdapter(adapter)
        // Tracked so that the next fresh load hides this empty view.
        viewAdapters.add(adapter)
    }


    override fun showCourseList(it: CoachCourseListIndexRsp) {
        // For a fresh load each earlier section is set to count 0 and stays in the DelegateAdapter
        // empty, and a new section with no rows of its own is appended.
        if (presenter.page == 1 && presenter.loadType == 1) {
            for (adapter in listAdapters) {
                adapter.count = 0
                adapter.notifyDataSetChanged()
            }
            for (adapter in viewAdapters) {
                adapter.count = 0
                adapter.notifyDataSetChanged()
            }
            val adapter = SimpSingListVlayoutAdapter(this, LinearLayoutHelper()) {
            }
            mDelegateAdapter.addAdapter(adapter)
        }
        // Each page of courses becomes one section holding a nested vertical list, so page 2
        // stacks below page 1 as a separate section.
        it.course_data?.let { datas ->
            val help = LinearLayoutHelper()
            val coachCourseListChildAdapter = CoachCourseListChildAdapter(datas.toMutableList())
            coachCourseListChildAdapter.setCompactPic(true)
            coachCourseListChildAdapter.setOnItemClickListener { _, _, position ->
                FocusLink.handleAction(
                    this, datas[position].action,
                    datas[position].action_id, datas[position].action_text
                )
            }
            val adap = SimpSingListVlayoutAdapter(this, help) {
                it.layoutManager = LinearLayoutManager(this)
                it.adapter = coachCourseListChildAdapter
            }
            // A single row, which holds the whole nested RecyclerView for this page.
            adap.count = 1
            mDelegateAdapter.addAdapter(adap)
            listAdapters.add(adap)
        }
    }

    override fun showLoadMore() {
        // If huatiData is null or empty, no section is added.
        val list = presenter.huatiData
        if (list.isNullOrEmpty())
            return
        val mCoachProblemAdapter = CoachProblemAdapter(R.layout.item_coach_probem, list.toMutableList())
        mCoachProblemAdapter.setOnItemClickListener { _, _, position ->
            list[position].apply {
                FocusLink.handleAction(
                    this@JgNewZhuanXiangActivity, action,
                    action_id, action_text
                )
            }
        }
        val coachProblemGroupAdapter = SimpSingListVlayoutAdapter(this, LinearLayoutHelper()) {
            // Horizontal, so the whole group scrolls sideways in one row.
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = mCoachProblemAdapter
        }
        coachProblemGroupAdapter.count = 1
        // Kept in listAdapters so that a fresh first page hides this row as well.
        listAdapters.add(coachProblemGroupAdapter)
        mDelegateAdapter.addAdapter(coachProblemGroupAdapter)
    }

}
