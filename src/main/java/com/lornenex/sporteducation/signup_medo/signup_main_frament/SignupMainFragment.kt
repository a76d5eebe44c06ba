/*
 * Shows a paged list of sign-up entries that can be filtered by region, project and rank. The user
 * picks filters in bottom popups. Each new choice updates the filter fields, resets pageNo to 1
 * and asks the presenter for data built from the current filters. The presenter answers through
 * showSignupMainData or showErrorMessage, and pull-to-refresh and load-more reuse the same
 * request. Region data is loaded level by level (provinces, then cities, then counties) and stored
 * as a tree in provinceList, which the location popup reads and which the show* callbacks keep
 * filling in.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_frament

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.MarginLayoutHelper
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
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.utils.QuickWorkUtils
import kotlinx.android.synthetic.main.fragment_sinup_main_frament.*

class SignupMainFragment :
    RootFragment<SignupMainView, SignupMainPresenter>(),
    SignupMainView,
    GetSignupRankProjectCallback,
    GetAddressListener,
    AndroidExtensions by AndroidExtensionsImpl() {

    // Read from preferences in initViews before the first request, so every later request can use
    // it. Reading it before that throws because it is lateinit.
    private lateinit var uid: String
    // Built in initRecyclerView over signupItems itself, so changes to that list show up after a
    // notify call. showSignupMainData needs this to be set first.
    private lateinit var mAdapter: RecyclerViewAdapter<SignupMainItemBean>
    // Both popups are created once in initPopups and hold references to projectItems and
    // rankItems, which are refilled in place when filter data arrives.
    private var projectPopup: SignPopupWindow? = null
    private var rankPopup: SignPopupWindow? = null
    private var locationPop: ChooseAtLocationPop? = null
    // The region chosen in the location popup. A null level sends an empty id, which means that
    // level does not filter the results.
    private var provinceAddress: AddressBean? = null
    private var cityAddress: AddressBean? = null
    private var countryAddress: AddressBean? = null
    // Checked with a safe call before use. While it is null the server title is simply not passed
    // on.
    private var titleCallback: SignupMainGetTitleCallback? = null
    // The next page to request. It is reset to 1 by refresh and by every filter change, and raised
    // only when a page brings back items, so an empty load-more asks for the same page again next
    // time.
    private var pageNo = 1
    // Sent unchanged with every request. Nothing in this class changes it.
    private var orderType = "1"
    // The list the adapter draws. Page 1 replaces its contents and later pages append to it.
    private val signupItems: MutableList<SignupMainItemBean> = ArrayList()
    private val projectItems: MutableList<ItemDataBean> = ArrayList()
    // -1 means nothing has been picked yet, and selectedProjectName then returns an empty filter.
    private var selectedProjectIndex = -1
    private val rankItems: MutableList<ItemRankDataBean> = ArrayList()
    // Same rule as selectedProjectIndex, read through selectedRankValue.
    private var selectedRankIndex = -1
    // Province tree cached from the presenter. showCities and showCounties fill in the child
    // lists, and the location popup is given this list.
    private val provinceList: MutableList<AddressBean> = ArrayList()

    override fun createPresenter() {
        this.presenter = SignupMainPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_sinup_main_frament
    }

    // The refresh listeners, the adapter and the popups are set up before the first request, so
    // that a response always finds mAdapter ready.
    override fun initViews() {
        MobclickAgent.onEvent(this.activity, "Grade_evaluation")
        this.uid = SPUtils.getString2("uid", "")
        this.initRefresh()
        this.initRecyclerView()
        this.initPopups()
        this.bindClickListeners()
        // Province loading and the first page request run side by side, and each one reports
        // through its own callback.
        this.presenter.loadProvinces()
        this.presenter.getSignupMainData(
            this.uid,
            this.provinceAddress?.id ?: "",
            this.cityAddress?.id ?: "",
            this.countryAddress?.id ?: "",
            this.selectedProjectName,
            this.selectedRankValue,
            this.pageNo,
            this.orderType
        )
    }

    // Handles a page response. When pageNo is 1 the old rows are dropped first. For example, two
    // loads of 10 items leave 20 rows and pageNo at 3, and a refresh then clears the list back to
    // the new page.
    @SuppressLint("NotifyDataSetChanged")
    override fun showSignupMainData(bean: SignupMainBean) {
        // Both spinners are stopped, since this class does not track which gesture started the
        // request.
        this.refresh_sinup_main.finishRefresh()
        this.refresh_sinup_main.finishLoadmore()
        this.titleCallback?.onTitleChanged(
            0,
            bean.title ?: ""
        )
        val signupMainItemBeans = bean.baoming_data
        if (this.pageNo == 1) {
            this.signupItems.clear()
        }
        // An empty page leaves both the rows and pageNo unchanged, so an empty refresh shows an
        // empty list.
        if (!ListUtils.isListEmpty(signupMainItemBeans)) {
            this.signupItems.addAll(signupMainItemBeans!!)
            ++this.pageNo
        }
        this.mAdapter.notifyDataSetChanged()
    }

    // Stops both spinners so a failed load does not leave the list stuck refreshing. The rows
    // already shown are kept.
    override fun showErrorMessage(message: String) {
        this.refresh_sinup_main.finishRefresh()
        this.refresh_sinup_main.finishLoadmore()
        this.toast(message)
    }

    private fun onPullDownRefresh(refreshLayout: RefreshLayout?) {
        // Going back to page 1 makes showSignupMainData clear the list before adding the new rows.
        this.pageNo = 1
        this.presenter.getSignupMainData(
            this.uid,
            this.provinceAddress?.id ?: "",
            this.cityAddress?.id ?: "",
            this.countryAddress?.id ?: "",
            this.selectedProjectName,
            this.selectedRankValue,
            this.pageNo,
            this.orderType
        )
    }

    // Asks for whatever pageNo currently holds, which showSignupMainData moved forward after the
    // last page that had items.
    private fun onPullUpLoadMore(refreshLayout: RefreshLayout?) {
        this.presenter.getSignupMainData(
            this.uid,
            this.provinceAddress?.id ?: "",
            this.cityAddress?.id ?: "",
            this.countryAddress?.id ?: "",
            this.selectedProjectName,
            this.selectedRankValue,
            this.pageNo,
            this.orderType
        )
    }

    // vlayout needs DelegateAdapter to be the RecyclerView's adapter, and the item adapter is then
    // added to it as a sub-adapter with its own layout helper.
    private fun initRecyclerView() {
        val virtualLayoutManager = VirtualLayoutManager(this.activity)
        this.rv_signup_main.layoutManager = virtualLayoutManager
        val pool = RecyclerView.RecycledViewPool()
        this.rv_signup_main.setRecycledViewPool(pool)
        // The view type 80 here has to match the type registered for SignupMainItemHolder below,
        // or the pool limit would apply to a type that never appears.
        pool.setMaxRecycledViews(80, 10)
        val delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        this.rv_signup_main.adapter = delegateAdapter
        this.mAdapter = RecyclerViewAdapter<SignupMainItemBean>(this.activity, this.rv_signup_main, this.signupItems)
        val lhInner: MarginLayoutHelper = LinearLayoutHelper()
        lhInner.setMargin(0, 0, 0, 0)
        lhInner.setPadding(0, 0, 0, 0)
        this.mAdapter.setLayoutHelper(lhInner)
        // Binds view type 80 to the row holder that draws each SignupMainItemBean.
        this.mAdapter.registerViewHolder(80, SignupMainItemHolder::class.java)
        delegateAdapter.addAdapter(this.mAdapter)
    }

    private fun initRefresh() {
        this.refresh_sinup_main.setOnRefreshListener { refreshLayout ->
            this@SignupMainFragment.onPullDownRefresh(
                refreshLayout
            )
        }
        this.refresh_sinup_main.setOnLoadMoreListener { refreshLayout ->
            this@SignupMainFragment.onPullUpLoadMore(
                refreshLayout
            )
        }
    }

    // Called by the location popup. The answer comes back through showCities or showCityLoadError.
    override fun onProvinceSelected(provinceId: String) {
        this.presenter.loadCities(provinceId)
    }

    override fun onCitySelected(provinceId: String, cityId: String) {
        this.presenter.loadCounties(provinceId, cityId)
    }

    // Keeps the province list for later and, when the first province has no cities yet, loads its
    // cities right away so the popup opens with something filled in.
    override fun showProvinces(provinceData: List<AddressBean>) {
        this.provinceList.clear()
        this.provinceList.addAll(provinceData)
        if (ListUtils.isListEmpty(this.provinceList.get(0).child)) {
            val cityProvinceId = provinceData.get(0).id ?: ""
            if (!TextUtils.isEmpty(cityProvinceId)) {
                this.presenter.loadCities(cityProvinceId)
            }
        }
        // The popup is created only on the first region click, so data that arrives earlier is
        // only cached here.
        if (this.locationPop != null) {
            this.locationPop!!.setProvinces(provinceData)
        }
    }

    // Finds the matching province in the cached tree and replaces its city list. A null child list
    // is created first so addAll has a target. Then the first city's counties are loaded if it has
    // none yet.
    override fun showCities(provinceId: String, cityData: List<AddressBean>) {
        val currProvince = this.provinceList
            .filter { province: AddressBean -> province.id == provinceId }[0]
        if (currProvince.child == null) {
            currProvince.child = ArrayList()
        }
        currProvince.child?.clear()
        currProvince.child?.addAll(cityData)
        if (ListUtils.isListEmpty(cityData.get(0).child)) {
            val countryProvinceId = cityData.get(0).id ?: ""
            if (!TextUtils.isEmpty(countryProvinceId)) {
                this.presenter.loadCounties(provinceId, countryProvinceId)
            }
        }
        if (this.locationPop != null) {
            this.locationPop!!.setCities(provinceId, cityData)
        }
    }

    // Finds the city under the matching province and replaces its county list, creating the list
    // when it is null. This is the deepest level, so nothing more is loaded from here.
    override fun showCounties(
        provinceId: String,
        cityId: String,
        countryData: List<AddressBean>
    ) {
        val currProvinceCityList = this.provinceList
            .filter { province: AddressBean -> province.id == provinceId }[0]
            .child

        val currCity = currProvinceCityList
            ?.filter { city: AddressBean -> city.id == cityId }
            ?.get(0)
        if (currCity?.child == null && currCity != null) {
            currCity.child = ArrayList()
        }
        currCity?.child?.clear()
        currCity?.child?.addAll(countryData)
        if (this.locationPop != null) {
            this.locationPop!!.setCountries(provinceId, cityId, countryData)
        }
    }

    // Clears the popup's city column so it does not keep showing cities from an older province.
    override fun showCityLoadError(provinceId: String, message: String) {
        this.toast(message)
        if (this.locationPop != null) {
            this.locationPop!!.clearCities()
        }
    }

    override fun showProvinceLoadError(message: String) {
        this.toast(message)
    }

    override fun showCountyLoadError(provinceId: String, cityId: String, message: String) {
        this.toast(message)
        if (this.locationPop != null) {
            this.locationPop!!.clearCountries()
        }
    }

    // Refuses to open while no provinces have loaded. The popup is built lazily once and reused,
    // with the full province tree passed in again on every open.
    private fun onChooseProvinceClick(view: View?) {
        if (ListUtils.isListEmpty(this.provinceList)) {
            this.toast(R.string.person_document_choose_address_data_empty)
            return
        }
        if (this.locationPop == null) {
            this.locationPop = ChooseAtLocationPop(this.activity)
            this.locationPop!!.setAddressListener(this)
            // Dismissal restores the background that is dimmed to 0.5 below.
            this.locationPop!!.setOnDismissListener { this.onLocationPopDismiss() }
        }
        this.locationPop!!.setProvinces(this.provinceList)
        this.locationPop!!.showAtBottom(this.rootView)
        this.backgroundAlpha(0.5f)
    }

    // Stores the three levels and restarts from page 1 using the ids passed in. The label joins
    // the cleaned names with single spaces, so a missing city gives "A  C" with two spaces.
    override fun onAddressSelected(
        provinceChild: AddressBean?,
        cityChild: AddressBean?,
        countryChild: AddressBean?
    ) {
        this.provinceAddress = provinceChild
        this.cityAddress = cityChild
        this.countryAddress = countryChild
        val addressInfo = this.cleanText(provinceChild?.name) + " " +
            this.cleanText(cityChild?.name) + " " + this.cleanText(
            countryChild?.name
        )
        this.tv_choose_province.text = addressInfo
        this.pageNo = 1
        this.presenter.getSignupMainData(
            this.uid,
            provinceChild?.id ?: "",
            cityChild?.id ?: "",
            countryChild?.id ?: "",
            this.selectedProjectName,
            this.selectedRankValue,
            this.pageNo,
            this.orderType
        )
    }

    private fun onLocationPopDismiss() {
        this.backgroundAlpha(1.0f)
    }

    // Empty text, "null" and the placeholder prompt count as no selection
    private fun cleanText(str: String?): String {
        // For example, "NULL" gives "" because of the case-insensitive match, while "Beijing" is
        // returned unchanged.
        return if (str != null && !TextUtils.isEmpty(str) && !"null".equals(str, true) &&
            !"\u8bf7\u9009\u62e9".equals(str)
        ) str else ""
    }

    // Each popup is given the live item list and a selection callback. Dismissing either one
    // restores the dimmed background through its own handler.
    private fun initPopups() {
        this.projectPopup =
            SignPopupWindow(this.context, 4)
        this.projectPopup!!.setTitleRes(R.string.text_item_screen)
        this.projectPopup!!.setItems(this.projectItems)
        this.projectPopup!!.setItemClickListener { selectedIndex: Int ->
            this.onProjectSelected(
                selectedIndex
            )
        }
        this.projectPopup!!.setOnDismissListener { this.onProjectPopDismiss() }

        this.rankPopup =
            SignPopupWindow(this.context, 3)
        this.rankPopup!!.setTitleRes(R.string.text_rank_screen)
        this.rankPopup!!.setItems(this.rankItems)
        this.rankPopup!!.setItemClickListener { selectedIndex: Int ->
            this.onRankSelected(
                selectedIndex
            )
        }
        this.rankPopup!!.setOnDismissListener { this.onRankPopDismiss() }
    }

    // Shows a message instead of the popup until onRankProjectLoaded has filled projectItems.
    private fun onProjectClick(view: View?) {
        if (ListUtils.isListEmpty(this.projectItems)) {
            this.toast(R.string.fragment_signup_no_projects)
            return
        }
        this.projectPopup?.showAtBottom(this.rootView)
        this.backgroundAlpha(0.5f)
    }

    private fun onProjectPopDismiss() {
        this.backgroundAlpha(1.0f)
    }

    // Picking the entry that is already selected does nothing, which avoids a repeat request. The
    // label shown comes from text, while the request filter comes from item through
    // selectedProjectName.
    private fun onProjectSelected(selectedIndex: Int) {
        if (selectedIndex == this.selectedProjectIndex) {
            return
        }
        this.selectedProjectIndex = selectedIndex
        val selectedProject = this.projectItems.get(this.selectedProjectIndex).text
        this.tv_choose_project.text = selectedProject
        this.pageNo = 1
        this.presenter.getSignupMainData(
            this.uid,
            this.provinceAddress?.id ?: "",
            this.cityAddress?.id ?: "",
            this.countryAddress?.id ?: "",
            this.selectedProjectName,
            this.selectedRankValue,
            this.pageNo,
            this.orderType
        )
    }

    // Shows a message instead of the popup until rank data has been loaded.
    private fun onRankClick(view: View?) {
        if (ListUtils.isListEmpty(this.rankItems)) {
            this.toast(R.string.fragment_signup_no_grades)
            return
        }
        this.rankPopup?.showAtBottom(this.rootView)
        this.backgroundAlpha(0.5f)
    }

    private fun onRankPopDismiss() {
        this.backgroundAlpha(1.0f)
    }

    // Same flow as onProjectSelected. The label comes from text and the request value comes from
    // dict_value through selectedRankValue.
    private fun onRankSelected(selectedIndex: Int) {
        if (selectedIndex == this.selectedRankIndex) {
            return
        }
        this.selectedRankIndex = selectedIndex
        val selectedRank = this.rankItems.get(this.selectedRankIndex).text
        this.tv_choose_rank.text = selectedRank
        this.pageNo = 1
        this.presenter.getSignupMainData(
            this.uid,
            this.provinceAddress?.id ?: "",
            this.cityAddress?.id ?: "",
            this.countryAddress?.id ?: "",
            this.selectedProjectName,
            this.selectedRankValue,
            this.pageNo,
            this.orderType
        )
    }

    // Returns an empty string when nothing is selected, when the index is out of range after a
    // reload, or when the item equals the label that onRankProjectLoaded puts first. In each of
    // these cases the request does not filter by project.
    private val selectedProjectName: String
        get() {
            var project = ""
            if (this.selectedProjectIndex >= 0) {
                if (this.projectItems.size > this.selectedProjectIndex) {
                    project = this.projectItems.get(this.selectedProjectIndex).item ?: ""
                    if (QuickWorkUtils.safeEquals(
                            project,
                            "\u5168\u90e8"
                        )
                    ) {
                        project = ""
                    }
                }
            }
            return project
        }

    // The first entry built in onRankProjectLoaded has an empty dict_value, so choosing it, like
    // having no selection, sends "".
    private val selectedRankValue: String
        get() {
            var rankValue = ""
            if (this.selectedRankIndex >= 0) {
                if (this.rankItems.size > this.selectedRankIndex) {
                    rankValue = this.rankItems.get(this.selectedRankIndex).dict_value ?: ""
                }
            }
            return rankValue
        }

    // Rebuilds both filter lists with a fixed first entry followed by the server items. A list
    // that comes back empty leaves the old list unchanged. The popups show index 0, but the
    // selected indices stay as they were, so with the starting value of -1 the first tap on index
    // 0 still triggers a request.
    override fun onRankProjectLoaded(bean: GetSignupRankProjectBean) {
        val projectData = bean.item_data
        if (!ListUtils.isListEmpty(projectData)) {
            this.projectItems.clear()
            this.projectItems.add(
                ItemDataBean(
                    "\u5168\u90e8"
                )
            )
            if (projectData != null) {
                for (data in projectData) {
                    this.projectItems.add(
                        ItemDataBean(
                            data.item ?: ""
                        )
                    )
                }
            }
            this.projectPopup?.setItems(this.projectItems)
            // This only moves the popup's highlight. selectedProjectIndex is not changed here.
            this.projectPopup?.setSelectedIndex(0)
        }
        val rankData = bean.rank_data
        if (!ListUtils.isListEmpty(rankData)) {
            this.rankItems.clear()
            // The empty second argument is the dict_value that selectedRankValue sends for this
            // entry.
            this.rankItems.add(
                ItemRankDataBean(
                    "\u5168\u90e8",
                    ""
                )
            )
            if (rankData != null) {
                for (data in rankData) {
                    this.rankItems.add(
                        ItemRankDataBean(
                            data.dict_name ?: "",
                            data.dict_value ?: ""
                        )
                    )
                }
            }
            this.rankPopup?.setItems(this.rankItems)
            this.rankPopup?.setSelectedIndex(0)
        }
    }

    // Each of the three filter labels opens its own popup, and these handlers check that the data
    // has loaded first.
    private fun bindClickListeners() {
        this.tv_choose_province.setOnClickListener { click: View? ->
            this@SignupMainFragment.onChooseProvinceClick(
                click
            )
        }
        this.tv_choose_project.setOnClickListener { click: View? ->
            this@SignupMainFragment.onProjectClick(
                click
            )
        }
        this.tv_choose_rank.setOnClickListener { click: View? ->
            this@SignupMainFragment.onRankClick(
                click
            )
        }
    }

    // Closes the analytics page view opened in onResume. The page name must match the one used
    // there for the two calls to pair up.
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("Grade_evaluation")
        MobclickAgent.onPause(this.activity)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("Grade_evaluation")
        MobclickAgent.onResume(this.activity)
    }
}
