/*
 * Shows one tab of a search screen, where the tab's results are stacked as vlayout sub-adapters
 * inside one delegate adapter. initViews gives the presenter the tab's nav value and keyword and
 * wires refresh and load-more. applyScreenFilter starts a search from page 1 using the selected
 * filter conditions. Results come back through showSearchResult, which rebuilds or appends
 * adapters. The mixed tab "0" then asks for course data, which refreshCourseList shows from a
 * course list the presenter shares with jiaZhanghuiAdapter. The error callbacks and
 * showSearchResult use the same rule to decide when to show the empty-state image.
 */
package com.lornenex.sporteducation.pager

import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.BaseDataBindFragment
import com.lornenex.common.gone
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.common.utils.NewHomeDataBean
import com.lornenex.common.utils.NewSearchBean
import com.lornenex.module.coach.adapter.CoachJiaZhanghuiDataBindingAdapter
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.saishi.Base.SimpSingViewVlayoutAdapter
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.NewHomeSearchNavData
import com.lornenex.sporteducation.databinding.ActivityOneListBinding
import com.lornenex.sporteducation.databinding.LyNewSearchToMoreBinding
import com.lornenex.sporteducation.focuslink.FocusLink

class NewHomeSearchItemFragment : BaseDataBindFragment<ActivityOneListBinding, NewHomeSearchItemFragmentView, NewHomeSearchItemFragmentPresenter>(),NewHomeSearchItemFragmentView{
    /**
     * The nav value picks the category: "0" is the mixed view with tagged sections, and "1" to "9"
     * each show a single category. screen_data holds the tab's filter groups. Both are read in
     * initViews and onResume, so this must be set before those run.
     */
    var navData: NewHomeSearchNavData? = null
    /**
     * Lazy because binding.rvlist only exists after the binding is inflated, so the first access
     * must come after that.
     */
    val dataViewUtils by lazy {
        SaishiDataViewUtils(binding.rvlist)
    }
    /**
     * Built around the presenter's course list itself. Adding to that list and calling
     * notifyDataSetChanged shows the new items in a two-column staggered grid, with no new adapter
     * needed.
     */
    val jiaZhanghuiAdapter: CoachJiaZhanghuiDataBindingAdapter by lazy {
        CoachJiaZhanghuiDataBindingAdapter(presenter.getCourseList()).apply {
            isRecyclabe = false
            changeLayoutHelper(StaggeredGridLayoutHelper(2))
        }
    }
    override fun createPresenter() {
        presenter = NewHomeSearchItemFragmentPresenter()
    }
    override fun getLayoutResId(): Int = R.layout.activity_one_list
    /**
     * The keyword of the last search that applyScreenFilter started. It lets the method skip a
     * repeat search with the same keyword unless a filter change forces one.
     */
    private var lastKeyword = ""
    override fun refreshCourseList() {
        // The adapter reads the presenter's course list directly, so it is added only on page 1. Later
        // pages just notify it, so it is never added twice.
        if(presenter.page==1) dataViewUtils.mDelegateAdapter.addAdapter(jiaZhanghuiAdapter)
        else jiaZhanghuiAdapter.notifyDataSetChanged()
        hideProgress()
    }
    /**
     * For tab "0", everything is cleared and rebuilt on every response, and that tab's load-more
     * calls getJiaZhangHuiData instead of search. For the other tabs, only page 1 clears; later
     * pages add new adapters below the existing ones.
     */
    override fun showSearchResult(rsp: NewSearchBean) {
        // Turned back on for every response, because an empty first page turns load-more off
        // further down.
        binding.sl.setEnableLoadmore(true)
        if(navData?.nav_value=="0" ||presenter.page==1){
            // The view pool, the sub-adapters and the shared course list are cleared together, so
            // nothing from the last search stays on screen or in the course grid.
            binding.rvlist.recycledViewPool.clear()
            dataViewUtils.mDelegateAdapter.clear()
            presenter.getCourseList().clear()
        }
        if(navData?.nav_value=="0"){
            val searchData = rsp.search_data
            // Only a JSON array is parsed. Any other shape gives null, so no sections are added.
            val newDataBeans = if (searchData != null && !searchData.isJsonNull && searchData.isJsonArray) {
                searchData.asJsonArray?.map { GsonUtils.fromJsonElement(it, NewHomeDataBean::class.java) }
                    ?: ArrayList<NewHomeDataBean>()
            } else null
            // Each section adds, in display order, a title if its tag is not empty, then the
            // adapter for that tag, then a "more" link if action_name is set. A tag not listed
            // here still gets its title and link.
            newDataBeans?.forEach {newDataBean->
                if(!newDataBean.tag.isNullOrEmpty()){
                    dataViewUtils.mDelegateAdapter.addAdapter(
                        NewSearchItemAdapters.getTitleAdapter(newDataBean)
                    )
                }
                if(newDataBean.tag=="coach"){
                    dataViewUtils.mDelegateAdapter.addAdapter(
                        NewSearchItemAdapters.getSearchCoachList(newDataBean)
                    )
                }
                if(newDataBean.tag=="coach_course"){
                    dataViewUtils.mDelegateAdapter.addAdapter(
                        NewSearchItemAdapters.getSearchCourseList(newDataBean)
                    )
                }
                if(newDataBean.tag=="coach_training"){
                    dataViewUtils.mDelegateAdapter.addAdapter(
                        NewSearchItemAdapters.getSearchhuodongAdapter(newDataBean)
                    )
                }
                if(newDataBean.tag=="net_course"){
                    // The factories below can return null for some sections, and those sections
                    // are left out.
                    val courseAdapter = NewSearchItemAdapters.getHigherEducationAdapter(newDataBean,activity)
                    if(courseAdapter!=null)dataViewUtils.mDelegateAdapter.addAdapter(
                        courseAdapter
                    )
                }
                if(newDataBean.tag=="dongtai_video"){
                    val adapter = NewSearchItemAdapters.getShiPinAdapter(newDataBean,activity)
                    if(adapter!=null)dataViewUtils.mDelegateAdapter.addAdapter(
                        adapter
                    )
                }
                if(newDataBean.tag=="skill_level"){
                    val adapter = NewSearchItemAdapters.getCePingAdapter(newDataBean,activity)
                    if(adapter!=null)dataViewUtils.mDelegateAdapter.addAdapter(
                        adapter
                    )
                }
                if(newDataBean.tag=="news"){
                    val adapter = NewSearchItemAdapters.getNewsAdapter(newDataBean)
                    if(adapter!=null)dataViewUtils.mDelegateAdapter.addAdapter(
                        adapter
                    )
                }
                if(newDataBean.tag=="sports_club"){
                    val adapter = NewSearchItemAdapters.getJuLebuAdapter(newDataBean,activity)
                    if(adapter!=null)dataViewUtils.mDelegateAdapter.addAdapter(
                        adapter
                    )
                }
                if(newDataBean.tag=="btb_event"){
                    val search = NewSearchItemAdapters.getSaishiSearchAdapter(newDataBean)
                    if(search!=null)dataViewUtils.mDelegateAdapter.addAdapter(
                        search
                    )
                }

                if(!newDataBean.action_name.isNullOrEmpty())addMoreAdapter(newDataBean)

            }
            dataViewUtils.mDelegateAdapter.notifyDataSetChanged()
            // The course grid comes after all the sections. refreshCourseList adds it below them
            // on page 1.
            presenter.getJiaZhangHuiData()
        }
        else {
              // Each single-category tab wraps the raw search_data as tag_data in a
              // NewHomeDataBean, so it can reuse the same factories as the mixed view.
              if(navData?.nav_value=="1"){
                  dataViewUtils.mDelegateAdapter.addAdapter(
                      NewSearchItemAdapters.getSearchCoachList(NewHomeDataBean(tag_data = rsp.search_data),3)
                  )
              }
            if(navData?.nav_value=="2"){
                dataViewUtils.mDelegateAdapter.addAdapter(
                    NewSearchItemAdapters.getSearchCourseList(NewHomeDataBean(tag_data = rsp.search_data))
                )
            }
            if(navData?.nav_value=="3"){
                dataViewUtils.mDelegateAdapter.addAdapter(
                    NewSearchItemAdapters.getSearchhuodongAdapter(NewHomeDataBean(tag_data = rsp.search_data))
                )
            }
            if(navData?.nav_value=="4"){
                val newDataBean = NewHomeDataBean(tag_data = rsp.search_data)
                val courseAdapter = NewSearchItemAdapters.getHigherEducationAdapter(newDataBean,activity)
                if(courseAdapter!=null)dataViewUtils.mDelegateAdapter.addAdapter(
                    courseAdapter
                )
            }
            if(navData?.nav_value=="5"){
                // Added on page 1 only. Later pages reuse the same adapter through
                // presenter.getCourseList().
                if(presenter.page==1) dataViewUtils.mDelegateAdapter.addAdapter(jiaZhanghuiAdapter)
                // The course list is shared, so pages add up. If page 1 gave 10 courses and page 2
                // gives 10 more, the list grows to 20 and the one adapter added on page 1 shows
                // all of them. Every parsed course gets is_video set to "1" before it is added.
                val newDataBean = NewHomeDataBean(tag_data = rsp.search_data)
                val tagData = newDataBean.tag_data
                val courseDataList = if (tagData != null && !tagData.isJsonNull && tagData.isJsonArray) {
                    tagData.asJsonArray?.map { GsonUtils.fromJsonElement(it, CourseData::class.java) }
                        ?: ArrayList<CourseData>()
                } else null
                courseDataList?.let {
                    it.forEach {courseData->
                        courseData.is_video ="1"
                    }
                    presenter.getCourseList().addAll(it)
                    jiaZhanghuiAdapter.notifyDataSetChanged()
                }
            }
            if(navData?.nav_value=="6"){
                val newDataBean = NewHomeDataBean(tag_data = rsp.search_data)
                val adapter = NewSearchItemAdapters.getCePingAdapter(newDataBean,activity)
                if(adapter!=null)dataViewUtils.mDelegateAdapter.addAdapter(
                    adapter
                )
            }
            if(navData?.nav_value=="7"){
                val adapter = NewSearchItemAdapters.getNewsAdapter(NewHomeDataBean(tag_data = rsp.search_data))
                if(adapter!=null)dataViewUtils.mDelegateAdapter.addAdapter(
                    adapter
                )
            }
            if(navData?.nav_value=="8"){
                val newDataBean = NewHomeDataBean(tag_data = rsp.search_data)
                val adapter = NewSearchItemAdapters.getJuLebuAdapter(newDataBean,activity)
                if(adapter!=null)dataViewUtils.mDelegateAdapter.addAdapter(
                    adapter
                )
            }
            if(navData?.nav_value=="9"){
                val search = NewSearchItemAdapters.getSaishiSearchAdapter(NewHomeDataBean(tag_data = rsp.search_data))
                if(search!=null)dataViewUtils.mDelegateAdapter.addAdapter(
                    search
                )
            }
            dataViewUtils.mDelegateAdapter.notifyDataSetChanged()
          }
        // Only page 1 of a single-category tab can be empty. Empty means search_data is null, JSON
        // null or an empty array. In that case the image is shown and load-more is turned off.
        // Later pages and tab "0" always hide the image.
        if(navData?.nav_value!="0"&& presenter.page==1){
            val resultData = rsp.search_data
            if(resultData!=null && !resultData.isJsonNull && !(resultData.isJsonArray && resultData.asJsonArray.size()==0)){
                binding.imgNullData.gone()
            }else{
                binding.imgNullData.show()
                binding.sl.setEnableLoadmore(false)
            }
        }else {
            binding.imgNullData.gone()
        }
        hideProgress()
    }
    /**
     * The binder removes the container's old children before inflating the link, so binding it
     * again does not stack copies. The action "search_v2" switches the host to another tab by
     * action_id; any other action goes to FocusLink. The cast means the host must be a
     * NewHomeSearchActivity.
     */
    private fun addMoreAdapter(newDataBean: NewHomeDataBean) {
        dataViewUtils.mDelegateAdapter.addAdapter(
            SimpSingViewVlayoutAdapter(
                { _, view ->
                    view.removeAllViews()
                    val adapterBinding = LyNewSearchToMoreBinding.inflate(layoutInflater, null, false)
                    adapterBinding.tvToMore.setText(newDataBean.action_name)
                    adapterBinding.tvToMore.setOnClickListener {
                        if(newDataBean.action=="search_v2"){
                            (activity as NewHomeSearchActivity).scrollToNavValue(newDataBean.action_id)
                        }else{
                            FocusLink.handleAction(
                                activity,
                                newDataBean.action, newDataBean.action_id,
                                newDataBean.action_text )
                        }

                    }
                    view.addView(adapterBinding.root)
                }
            )
        )

    }

    override fun initViews() {
        super.initViews()
        // The presenter gets the nav value, or "" when navData is null, and the keyword before any
        // search can run.
        presenter.setNavValue(navData?.nav_value?:"")
        presenter.setSearchContent(this.keyword)
        if(navData?.nav_value!="0"){
            binding.rvlist.setPadding(0, activity.dpToPx(10),0,0)
        }
        val recycledViewPool = binding.rvlist.recycledViewPool
        // A limit of 0 keeps no spare holders for view types 0 to 20, so views of those types are
        // created again rather than taken from the pool. Types above 20 keep the default limit.
        recycledViewPool.setMaxRecycledViews(0, 0)
        recycledViewPool.setMaxRecycledViews(1, 0)
        recycledViewPool.setMaxRecycledViews(2, 0)
        recycledViewPool.setMaxRecycledViews(3, 0)
        recycledViewPool.setMaxRecycledViews(4, 0)
        recycledViewPool.setMaxRecycledViews(5, 0)
        recycledViewPool.setMaxRecycledViews(6, 0)
        recycledViewPool.setMaxRecycledViews(7, 0)
        recycledViewPool.setMaxRecycledViews(8, 0)
        recycledViewPool.setMaxRecycledViews(9, 0)
        recycledViewPool.setMaxRecycledViews(10, 0)
        recycledViewPool.setMaxRecycledViews(11, 0)
        recycledViewPool.setMaxRecycledViews(12, 0)
        recycledViewPool.setMaxRecycledViews(13, 0)
        recycledViewPool.setMaxRecycledViews(14, 0)
        recycledViewPool.setMaxRecycledViews(15, 0)
        recycledViewPool.setMaxRecycledViews(16, 0)
        recycledViewPool.setMaxRecycledViews(17, 0)
        recycledViewPool.setMaxRecycledViews(18, 0)
        recycledViewPool.setMaxRecycledViews(19, 0)
        recycledViewPool.setMaxRecycledViews(20, 0)
        binding.rvlist.setRecycledViewPool(recycledViewPool)
        // 请求更多数据 有相关的监听回调
        binding.sl.setEnableAutoLoadMore(true)
        // Pull-to-refresh calls applyScreenFilter with isShaiXuan false, so refreshing with an
        // unchanged keyword returns without searching. Load-more on tab "0" fetches more course
        // data; the other tabs move to the next page and search again.
        binding.sl.setLin(reLoad = {
            applyScreenFilter()
        },
            next = {
                showProgress()
                if(navData?.nav_value=="0"){
                    presenter.getJiaZhangHuiData()
                }else{
                    presenter.page++
                    presenter.search()
                }
            })
        // Both failure callbacks use the same empty-state rule as showSearchResult: the image
        // shows only for page 1 of a single-category tab.
        presenter.httpError = {
            hideProgress()
            if(navData?.nav_value!="0"&& presenter.page==1){
                binding.imgNullData.show()
            }else {
                binding.imgNullData.gone()
            }
        }
        presenter.onError = { _, _ ->
            hideProgress()
            if(navData?.nav_value!="0"&& presenter.page==1){
                binding.imgNullData.show()
            }else {
                binding.imgNullData.gone()
            }
        }

    }

    /**
     * Set by the host before applyScreenFilter is called. It is compared with lastKeyword to skip
     * repeat searches.
     */
    var keyword : String = ""

    override fun onResume() {
        super.onResume()
        // Each time this tab resumes, its own filter groups are handed to the host. The cast means
        // the host must be a NewHomeSearchActivity.
        val newHomeSearchActivity = activity as NewHomeSearchActivity
        newHomeSearchActivity.showScreenFilters(navData?.screen_data)
    }
    /**
     * isShaiXuan true forces a search even when the keyword has not changed, for example after a
     * filter change. If "abc" was searched last, a second call with "abc" returns at once unless
     * isShaiXuan is true. An empty keyword shows the empty-state image without searching, but
     * lastKeyword is still updated first.
     */
    fun applyScreenFilter(isShaiXuan:Boolean = false){
        if(keyword == lastKeyword && !isShaiXuan){
            return;
        }
        this.lastKeyword = this.keyword
        if(keyword.isNotEmpty()){
            binding.rvlist.scrollToPosition(0)
            presenter.setSearchContent(this.keyword)
            presenter.getScreenData().clear()
            presenter.getConditionData().clear()
            // Takes the first selected condition from each filter group. The screen value and the
            // condition value are added as a pair, so their positions in the two lists match.
            // Groups with nothing selected add nothing, and null values become "".
            navData?.screen_data?.forEach {it ->
                it.condition_data?.firstOrNull { it.isSelect==true }?.let { condtionData->
                    presenter.getScreenData().add(it.screen_value?:"")
                    presenter.getConditionData().add(condtionData.condition_value?:"")
                }
            }
            // Going back to page 1 makes showSearchResult clear the old results before it shows
            // the new ones.
            presenter.page = 1
            presenter.search()
            showProgress()
        }else{
            binding.imgNullData.show()
        }
    }
}
