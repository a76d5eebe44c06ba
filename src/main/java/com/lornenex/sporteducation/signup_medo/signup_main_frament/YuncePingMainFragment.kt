/*
 * Shows a paged signup list that can be filtered by region (province, city, county), project and
 * rank, each chosen from a bottom popup. Every filter change and every pull-to-refresh sets
 * pageIndex back to 1 and asks the presenter for data with the current filters. showSignupMainData
 * clears signupItems on page 1, appends the returned rows, moves pageIndex forward only when rows
 * came back, and then refreshes the adapter. Region data loads one level at a time: the first
 * province's cities are requested, then the first city's counties, and each result is stored in
 * provinceList and passed to the address popup. initViews must run before anything else, because
 * it reads uid, builds the adapter and popups, and sends the first requests.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_frament

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup.widget.SignPopupWindow
import com.lornenex.sporteducation.signup_medo.signup_main_activity.GetSignupRankProjectBean
import com.lornenex.sporteducation.signup_medo.signup_main_activity.GetSignupRankProjectCallback
import com.lornenex.sporteducation.signup_medo.signup_main_activity.SignupMainGetTitleCallback
import com.lornenex.sporteducation.signup_medo.signup_main_frament.holder.SignupMainItemHolder
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.jalrinix.medo.ui.level.add_subject_level.ItemDataBean
import com.jalrinix.medo.ui.level.add_subject_level.ItemRankDataBean
import com.jalrinix.medo.ui.persondocument.AddressBean
import com.jalrinix.medo.ui.persondocument.widget.ChooseAtLocationPop
import com.jalrinix.medo.ui.persondocument.widget.GetAddressListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.utils.QuickWorkUtils

/**
 * Acts as the presenter's view and as the address popup's listener, so results and selections all
 * arrive through the overrides below.
 */
class YuncePingMainFragment :
    RootFragment<SignupMainView, SignupMainPresenter>(),
    SignupMainView,
    GetSignupRankProjectCallback,
    GetAddressListener,
    AndroidExtensions by AndroidExtensionsImpl() {

    // ========== 基本字段 ==========
    private lateinit var uid: String                          // 用户ID
    /**
     * Built over signupItems in initRecyclerView; it is lateinit, so a list result that arrives
     * before initViews would throw.
     */
    private lateinit var mAdapter: RecyclerViewAdapter<SignupMainItemBean> // 列表适配器
    /**
     * Created once in initPopupWindows; its list is refilled later by onRankProjectLoaded.
     */
    private var projectPopup: SignPopupWindow? = null        // 项目选择弹窗
    private var rankPopup: SignPopupWindow? = null           // 等级选择弹窗
    /**
     * Stays null until the province label is first tapped; until then the address callbacks skip
     * their popup updates through ?..
     */
    private var addressPopup: ChooseAtLocationPop? = null    // 地址选择弹窗

    // ========== 地址相关字段 ==========
    private var province: AddressBean? = null
    /**
     * A null city or county is sent to the presenter as "", which leaves that level unfiltered.
     */
    private var city: AddressBean? = null
    private var country: AddressBean? = null

    // ========== 回调接口引用 ==========
    private var titleCallback: SignupMainGetTitleCallback? = null

    /**
     * onTitleChanged is only called from showSignupMainData, so a callback set after the first
     * response misses that response's title.
     */
    fun setTitleCallback(callback: SignupMainGetTitleCallback){
        this.titleCallback = callback
    }

    // ========== 分页相关 ==========
    private var pageIndex: Int = 1               // 当前页码
    /**
     * Sent unchanged with every list request; no code here reassigns it.
     */
    private var signupType: String = "2"         // 报名类型
    /**
     * Shared with mAdapter; it is only changed in showSignupMainData, which calls
     * notifyDataSetChanged after each change.
     */
    private val signupItems = mutableListOf<SignupMainItemBean>() // 数据列表
    /**
     * When filled, index 0 is the "全部" entry and the real projects start at 1.
     */
    private val projectItems = mutableListOf<ItemDataBean>()     // 项目数据
    /**
     * -1 means nothing has been picked yet; getSelectedProjectName then returns "".
     */
    private var selectedProjectIndex = -1                         // 选中的项目索引
    private val rankItems = mutableListOf<ItemRankDataBean>()     // 等级数据
    /**
     * -1 means no rank has been picked yet; getSelectedRankValue then returns "".
     */
    private var selectedRankIndex = -1                            // 选中的等级索引
    /**
     * Each province's child list is filled by showCities, and each city's child list by
     * showCounties.
     */
    private val provinceList = mutableListOf<AddressBean>()       // 省份列表

    /**
     * The bounds check covers both -1 and an index left over after rankItems shrank. The "全部"
     * entry carries "" and so clears the filter; with [全部(""), X("3")] and index 1, the result is
     * "3".
     */
    private fun getSelectedRankValue(): String =
        if (selectedRankIndex >= 0 && rankItems.size > selectedRankIndex)
            rankItems[selectedRankIndex].dict_value ?: ""
        else ""

    /**
     * 初始化下拉刷新
     */
    private fun initRefreshLayout() {
        // 下拉刷新监听
        findViewByIdCached(this, R.id.refresh_sinup_main, SmartRefreshLayout::class.java)?.setOnRefreshListener {
            // Page 1 makes showSignupMainData clear the old rows before adding new ones.
            pageIndex = 1  // 重置页码
            presenter.getSignupMainData(
                uid,
                province?.id ?: "",
                city?.id ?: "",
                country?.id ?: "",
                getSelectedProjectName(),
                getSelectedRankValue(),
                pageIndex,
                signupType
            )
        }
        // 加载更多监听
        findViewByIdCached(this, R.id.refresh_sinup_main, SmartRefreshLayout::class.java)?.setOnLoadmoreListener {
            // pageIndex is not changed here. It already points at the next page, because
            // showSignupMainData advances it after each non-empty page; after the first page it is
            // 2.
            presenter.getSignupMainData(
                uid,
                province?.id ?: "",
                city?.id ?: "",
                country?.id ?: "",
                getSelectedProjectName(),
                getSelectedRankValue(),
                pageIndex,
                signupType
            )
        }
    }

    /**
     * 初始化弹窗
     */
    private fun initPopupWindows() {
        // 项目选择弹窗
        projectPopup = SignPopupWindow(context, 4)
        projectPopup?.setTitleRes(R.string.text_item_screen)
        // This is the same list object that onRankProjectLoaded later refills and hands over
        // again.
        projectPopup?.setItems(projectItems)
        // Tapping the item that is already selected returns early, so no duplicate request is
        // sent.
        projectPopup?.setItemClickListener { position: Int ->
            if (position == selectedProjectIndex) return@setItemClickListener

            // 更新选中的项目
            selectedProjectIndex = position
            // The .text field feeds only the label; the request uses .item through
            // getSelectedProjectName.
            val selectedItem = projectItems[position].text
            //选择的项目名称
            findViewByIdCached(this, R.id.tv_choose_project, TextView::class.java)?.text = selectedItem

            // 重置页码并重新加载数据
            pageIndex = 1
            // Sends page 1 with the new project and the region and rank filters that are already
            // set.
            presenter.getSignupMainData(
                uid, province?.id ?: "", city?.id ?: "", country?.id ?: "",
                getSelectedProjectName(), getSelectedRankValue(), pageIndex, signupType
            )
        }
        // Undoes the 0.5 dimming applied when the popup was shown.
        projectPopup?.setOnDismissListener {
            // 恢复背景透明度
            backgroundAlpha(1.0f)
        }

        // 等级选择弹窗
        rankPopup = SignPopupWindow(context, 3)
        rankPopup?.setTitleRes(R.string.text_rank_screen)
        rankPopup?.setItems(rankItems)
        // Works like the project popup, but drives selectedRankIndex and the rank value.
        rankPopup?.setItemClickListener { position: Int ->
            if (position == selectedRankIndex) return@setItemClickListener

            // 更新选中的等级
            selectedRankIndex = position
            val selectedItem = rankItems[position].text
            // The label shows the rank's text, while the request sends its dict_value.
            findViewByIdCached(this, R.id.tv_choose_rank, TextView::class.java)?.text = selectedItem

            // 重置页码并重新加载数据
            pageIndex = 1
            // Sends page 1 with the new rank and the other filters unchanged.
            presenter.getSignupMainData(
                uid, province?.id ?: "", city?.id ?: "", country?.id ?: "",
                getSelectedProjectName(), getSelectedRankValue(), pageIndex, signupType
            )
        }
        // Undoes the 0.5 dimming applied when the popup was shown.
        rankPopup?.setOnDismissListener {
            backgroundAlpha(1.0f)
        }
    }

    /**
     * 处理地址部分的空值
     */
    private fun cleanAddressPart(part: String?): String =
        if (part.isNullOrEmpty() || part.equals("null", ignoreCase = true) || "请选择" == part) {
            ""
        } else {
            // Null, empty, "null" in any letter case, and "请选择" all become "", so the label never
            // shows them; any other value is kept.
            part
        }

    /**
     * 获取选中的项目名称
     */
    private fun getSelectedProjectName(): String {
        // Returns "" when no project is selected or the index is out of range.
        return if (selectedProjectIndex >= 0 && projectItems.size > selectedProjectIndex) {
            var projectText = projectItems[selectedProjectIndex].item ?: ""
            // Choosing "全部" sends "", which means no project filter.
            if (QuickWorkUtils.safeEquals(projectText, "全部")) {
                projectText = ""
            }
            projectText
        } else ""
    }

    /**
     * 显示城市加载错误
     */
    override fun showCityLoadError(provinceId: String, message: String) {
        // The cities shown in the popup are cleared so stale entries stay hidden after the
        // failure.
        toast(message)
        // 通知弹窗城市加载失败，清空城市选项
        addressPopup?.clearCities()
    }

    /**
     * 当排名和项目信息加载完成
     */
    override fun onRankProjectLoaded(data: GetSignupRankProjectBean) {
        // 更新项目数据
        val itemData = data.item_data
        // A null or empty list leaves the existing projects and popup untouched; only real data
        // replaces them.
        if (!ListUtils.isListEmpty(itemData)) {
            projectItems.clear()
            // Because of this entry, a popup position equals its index in projectItems, with real
            // projects from index 1.
            projectItems.add(ItemDataBean("全部")) // 添加"全部"选项

            //item可以有多条
            if (itemData != null) {
                for (item in itemData) {
                    // A null item name becomes "".
                    projectItems.add(ItemDataBean(item.item ?: ""))
                } // 转换为UI项目
            }

            // Resends the refilled list and highlights "全部"; selectedProjectIndex itself is not
            // changed here.
            projectPopup?.setItems(projectItems)
            projectPopup?.setSelectedIndex(0) // 默认选中"全部"
        }

        // 更新等级数据
        val rankData = data.rank_data
        // Same rule as for projects: an empty rank list keeps the previous ranks.
        if (!ListUtils.isListEmpty(rankData)) {
            rankItems.clear()
            // Its empty dict_value is what makes choosing "全部" send "" as the rank.
            rankItems.add(ItemRankDataBean("全部", "")) // 添加"全部"选项
            if (rankData != null) {
                for (item in rankData) {
                    // Null names and values become "" before being shown or sent.
                    rankItems.add(ItemRankDataBean(item.dict_name ?: "", item.dict_value ?: ""))
                } // 转换为UI项目
            }

            rankPopup?.setItems(rankItems)
            rankPopup?.setSelectedIndex(0) // 默认选中"全部"
        }
    }

    /**
     * 显示错误信息
     */
    override fun showErrorMessage(message: String) {
        // Both indicators are stopped, since the failed request may have come from a refresh or
        // from load-more.
        findViewByIdCached(this, R.id.refresh_sinup_main, SmartRefreshLayout::class.java)?.finishRefresh() // 结束下拉刷新
        findViewByIdCached(this, R.id.refresh_sinup_main, SmartRefreshLayout::class.java)?.finishLoadmore() // 结束加载更多
        toast(message)
    }

    /**
     * 当省份被选中
     */
    override fun onProvinceSelected(provinceId: String) {
        // 通过Presenter加载城市数据
        presenter.loadCities(provinceId)
    }

    /**
     * 显示城市列表
     */
    override fun showCities(provinceId: String, cities: List<AddressBean>) {
        // 找到对应省份并更新其城市列表
        val selectedProvince = provinceList
            .filter { item -> item.id == provinceId }[0]
        // Precondition: provinceId must match an entry in provinceList, because [0] assumes at
        // least one match. A missing child list is created before it is filled.
        if (selectedProvince.child == null) {
            selectedProvince.child = ArrayList()
        }
        selectedProvince.child?.clear()
        // Replaces rather than appends, so a repeated load for the same province does not
        // duplicate its cities.
        selectedProvince.child?.addAll(cities)

        // 如果首个城市尚无下一级数据，则加载区县
        if (cities.isNotEmpty() && ListUtils.isListEmpty(cities[0].child)) {
            // Continues the cascade only when the first city has no counties yet and has a
            // non-empty id; an empty city list stops it here.
            val cityId = cities[0].id ?: ""
            if (!TextUtils.isEmpty(cityId)) {
                presenter.loadCounties(provinceId, cityId)
            }
        }

        // 将城市数据传递给弹窗
        addressPopup?.setCities(provinceId, cities)
    }

    /**
     * 创建Presenter
     */
    override fun createPresenter() {
        // The presenter must exist before initViews, which calls it straight away.
        presenter = SignupMainPresenter()
    }

    /**
     * 获取布局资源ID
     */
    override fun getLayoutResId(): Int {
        // This layout must contain refresh_sinup_main, rv_signup_main and the three choose labels
        // used below.
        return R.layout.fragment_sinup_main_frament
    }

    /**
     * 初始化视图和数据加载
     */
    override fun initViews() {
        // Two analytics events are logged each time the views are initialised.
        MobclickAgent.onEvent(activity, "Grade_evaluation_cloud") // 友盟事件统计
        MobclickAgent.onEvent(activity, "Grade_evaluation")

        // 从SP中获取用户ID
        uid = SPUtils.getString2("uid", "")

        // 初始化刷新布局
        initRefreshLayout()

        // 初始化视图和数据
        initRecyclerView()          // 初始化RecyclerView
        initPopupWindows()          // 初始化弹窗
        // Listeners are attached after the popups exist; the project and rank taps use them
        // through ?..
        initClickListeners()        // 初始化点击监听

        // 加载省份数据
        presenter.loadProvinces()

        // 首次加载列表数据
        presenter.getSignupMainData(
            uid, province?.id ?: "", city?.id ?: "", country?.id ?: "",
            getSelectedProjectName(), getSelectedRankValue(), pageIndex, signupType
        )
    }

    /**
     * 当地址被选中
     */
    override fun onAddressSelected(province: AddressBean?, city: AddressBean?, country: AddressBean?) {
        // 更新地址信息
        this.province = province
        // These fields feed every later request, including refresh and load-more.
        this.city = city
        this.country = country

        // 更新地址显示文本
        val provinceName: String = cleanAddressPart(province?.name)
        val cityName: String = cleanAddressPart(city?.name)
        val countryName: String = cleanAddressPart(country?.name)
        // Example: province "A", city null and county "请选择" give "A  ", with the empty parts
        // leaving extra spaces.
        val addressText = "$provinceName $cityName $countryName"
        findViewByIdCached(this, R.id.tv_choose_province, TextView::class.java)?.text = addressText // 显示选中的地址

        // 重置页码并重新加载数据
        pageIndex = 1
        // Uses the parameters just stored together with the current project and rank.
        presenter.getSignupMainData(
            uid, province?.id ?: "", city?.id ?: "", country?.id ?: "",
            getSelectedProjectName(), getSelectedRankValue(), pageIndex, signupType
        )
    }

    /**
     * 当城市被选中
     */
    override fun onCitySelected(provinceId: String, cityId: String) {
        // 通过Presenter加载区县数据
        presenter.loadCounties(provinceId, cityId)
    }

    /**
     * 显示区县列表
     */
    override fun showCounties(provinceId: String, cityId: String, counties: List<AddressBean>) {
        // 找到对应省份和城市并更新其区县列表
        val selectedProvince = provinceList
            .filter { item -> item.id == provinceId }[0]
        // Gives null when the province has no child list. Otherwise it assumes cityId is among
        // that province's cities.
        val selectedCity = selectedProvince.child?.let { cities ->
            cities.filter { item -> item.id == cityId }[0]
        }
        // Creates the county list only for a city that was found; a null city skips the store but
        // still updates the popup.
        if (selectedCity?.child == null && selectedCity != null) {
            selectedCity.child = ArrayList()
        }
        // Replaces the counties, so reloading the same city does not duplicate them.
        selectedCity?.child?.clear()
        selectedCity?.child?.addAll(counties)

        // 将区县数据传递给弹窗
        addressPopup?.setCountries(provinceId, cityId, counties)
    }

    /**
     * 当页面暂停时
     */
    override fun onPause() {
        super.onPause()
        // Paired with onPageStart in onResume so the page is timed only while it is visible.
        MobclickAgent.onPageEnd("Grade_evaluation_cloud") // 结束友盟页面统计
        MobclickAgent.onPause(activity)
    }

    /**
     * 当页面恢复时
     */
    override fun onResume() {
        super.onResume()
        // Starts the page timer that onPause ends.
        MobclickAgent.onPageStart("Grade_evaluation_cloud") // 开始友盟页面统计
        MobclickAgent.onResume(activity)
    }

    /**
     * 显示省份加载错误
     */
    override fun showProvinceLoadError(message: String) {
        // Only a toast; provinceList keeps whatever it held before.
        toast(message)
    }

    /**
     * 显示区县加载错误
     */
    override fun showCountyLoadError(provinceId: String, cityId: String, message: String) {
        toast(message)
        // 通知弹窗区县加载失败，清空区县选项
        addressPopup?.clearCountries()
    }

    /**
     * 显示省份列表
     */
    override fun showProvinces(provinces: List<AddressBean>) {
        // 更新本地省份数据
        provinceList.clear()
        // provinceList is replaced as a whole; children attached to the old entries are lost.
        provinceList.addAll(provinces)

        // 如果首个省份尚无下一级数据，则加载城市
        if (provinceList.isNotEmpty() && ListUtils.isListEmpty(provinceList[0].child)) {
            // provinces[0] and provinceList[0] are the same entry here. Cities load only if that
            // entry has none and its id is non-empty.
            val provinceId = provinces[0].id ?: ""
            if (!TextUtils.isEmpty(provinceId)) {
                presenter.loadCities(provinceId)
            }
        }

        // 将省份数据传递给弹窗
        addressPopup?.setProvinces(provinces)
    }

    /**
     * 列表数据加载完成
     */
    override fun showSignupMainData(data: SignupMainBean) {
        // 停止刷新
        findViewByIdCached(this, R.id.refresh_sinup_main, SmartRefreshLayout::class.java)?.finishRefresh()
        // Both indicators are stopped whichever kind of request this response answers.
        findViewByIdCached(this, R.id.refresh_sinup_main, SmartRefreshLayout::class.java)?.finishLoadmore()
        val title = data.title ?: ""
        // Index 0 is always passed with the title; a null title is sent as "".
        titleCallback?.onTitleChanged(0, title)

        // 获取数据列表
        val items = data.baoming_data

        // 第一页重置数据
        if (pageIndex == 1) {
            // Clearing only on page 1 means refresh and filter changes replace rows while
            // load-more appends them.
            signupItems.clear()
        }

        // 分页请求
        if (!ListUtils.isListEmpty(items)) {
            // An empty page leaves pageIndex as it is, so the next load-more asks for the same
            // page again. For example, after pages 1 and 2 return rows, pageIndex is 3.
            signupItems.addAll(items!!)
            pageIndex++
        }

        // 通知适配器数据变化
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 初始化所有点击监听器
     */
    private fun initClickListeners() {
        // 省份选择点击事件
        findViewByIdCached(this, R.id.tv_choose_province, TextView::class.java)?.setOnClickListener { view: View? ->
            if (ListUtils.isListEmpty(provinceList)) {
                // 没有省份数据时提示
                toast(R.string.person_document_choose_address_data_empty)
                // The popup is not opened without provinces, for example before showProvinces has
                // run or after it returned an empty list.
                return@setOnClickListener
            }

            // 创建地址选择弹窗（懒加载）
            if (addressPopup == null) {
                // Built on the first tap and reused afterwards; with this fragment as listener,
                // selections reach onProvinceSelected, onCitySelected and onAddressSelected.
                addressPopup = ChooseAtLocationPop(activity)
                addressPopup?.setAddressListener(this)
                addressPopup?.setOnDismissListener {
                    backgroundAlpha(1.0f)
                }
            }

            // 显示弹窗
            addressPopup?.setProvinces(provinceList)
            // The current provinceList is passed in on every open, so a reloaded list shows up.
            addressPopup?.showAtBottom(rootView)
            // Dims the background; the dismiss listener sets it back to 1.0.
            backgroundAlpha(0.5f) // 背景变暗
        }

        // 项目选择点击事件
        findViewByIdCached(this, R.id.tv_choose_project, TextView::class.java)?.setOnClickListener { view: View? ->
            if (ListUtils.isListEmpty(projectItems)) {
                toast(R.string.fragment_signup_no_projects)
                // Nothing opens until onRankProjectLoaded has supplied projects.
                return@setOnClickListener
            }

            // 显示项目选择弹窗
            projectPopup?.showAtBottom(rootView)
            // Dims the background; the popup's dismiss listener sets it back to 1.0.
            backgroundAlpha(0.5f)
        }

        // 等级选择点击事件
        findViewByIdCached(this, R.id.tv_choose_rank, TextView::class.java)?.setOnClickListener { view: View? ->
            if (ListUtils.isListEmpty(rankItems)) {
                toast(R.string.fragment_signup_no_grades)
                // Nothing opens until onRankProjectLoaded has supplied ranks.
                return@setOnClickListener
            }

            // 显示等级选择弹窗
            rankPopup?.showAtBottom(rootView)
            // Dims the background; the popup's dismiss listener sets it back to 1.0.
            backgroundAlpha(0.5f)
        }
    }

    private fun initRecyclerView() {
        // 1. 初始化布局管理器
        val virtualLayoutManager = VirtualLayoutManager(activity)
        // DelegateAdapter below needs this same VirtualLayoutManager instance.
        findViewByIdCached(this, R.id.rv_signup_main, RecyclerView::class.java)?.layoutManager = virtualLayoutManager

        // 2. 设置ViewPool
        val viewPool = RecyclerView.RecycledViewPool()
        findViewByIdCached(this, R.id.rv_signup_main, RecyclerView::class.java)?.setRecycledViewPool(viewPool)
        // Type 80 is the view type registered for SignupMainItemHolder below, so up to 10 of its
        // views are kept for reuse.
        viewPool.setMaxRecycledViews(80, 10) // 为类型80设置最大回收数量

        // 3. 创建DelegateAdapter来管理多种类型的Adapter
        val delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        findViewByIdCached(this, R.id.rv_signup_main, RecyclerView::class.java)?.adapter = delegateAdapter

        // 4. 创建列表适配器：Activity、RecyclerView和数据列表
        mAdapter = findViewByIdCached(this, R.id.rv_signup_main, RecyclerView::class.java)?.let {
            // The !! throws if rv_signup_main is not in the layout, which stops initViews before
            // any request is sent.
            RecyclerViewAdapter<SignupMainItemBean>(
                activity, it, this.signupItems
            )
        }!!

        // 5. 设置LayoutHelper
        val linearLayoutHelper = LinearLayoutHelper()
        linearLayoutHelper.setMargin(0, 0, 0, 0)
        // Zero margin and padding let rows fill the list edge to edge.
        linearLayoutHelper.setPadding(0, 0, 0, 0)

        // Rows are laid out in a single vertical column, and type 80 is bound to
        // SignupMainItemHolder before the adapter is added to delegateAdapter.
        mAdapter.setLayoutHelper(linearLayoutHelper)

        // 6. 注册ViewHolder
        mAdapter.registerViewHolder(
            80,
            SignupMainItemHolder::class.java
        )

        // 7. 将adapter添加到delegateAdapter
        delegateAdapter.addAdapter(mAdapter)
    }
}
