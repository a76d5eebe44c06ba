/*
 * Shows a searchable, filterable list of institutions and sends taps on them to FocusLink.
 * initViews wires the search box, pull-to-refresh, load-more and the address picker, seeds the
 * presenter's address from the stored location, then requests the top data. The presenter answers
 * through the view callbacks showTopInfo, showJigouList and showEmptyState. Each filter (search
 * text, category, sort key, address) is stored on the presenter before refresh or getList is
 * called, so the next request carries it. Results collect in jigouList, which is given to the list
 * adapter once and afterwards changed only in showJigouList.
 */
package com.lornenex.module.coach.jigou.activity

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.setRecyListTagfun2
import com.lornenex.common.setRecyListTagfun3
import com.lornenex.common.show
import com.lornenex.common.showOptionsPicker
import com.lornenex.module.coach.model.ItemData
import com.lornenex.module.coach.model.JgNewListRsp
import com.lornenex.module.coach.model.JigouData
import com.lornenex.module.coach.model.NewJgListTopRsp
import com.lornenex.module.coach.ui.activity.startScanActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityNewjgJglistBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgJigouitemBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.jigou_list.choose_city.JiGouChooseCityActivity
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.utils.getJGLocalLocationBean
import com.lornenex.sporteducation.utils.ShareUtils
import kotlin.math.ceil

class JgNewSeachListActivity :
    BaseDataBindActivity<ActivityNewjgJglistBinding, JgNewSeachListActivityView, JgNewSeachListActivityPresenter>(),
    JgNewSeachListActivityView {


    private var layoutManager: VirtualLayoutManager? =
        null

    private var delegateAdapter: DelegateAdapter? = null

    private val adapters: MutableList<DelegateAdapter.Adapter<*>> = ArrayList()

    /**
     * Backing rows for the list: cleared when a fresh first page starts and appended to for later
     * pages.
     */
    private var jigouList:MutableList<JigouData> = mutableListOf<JigouData>()
    /**
     * Binds one institution row. Each optional view is reset first (text emptied, widget hidden)
     * and filled only when its field has content, because the RecyclerView reuses rows and they
     * would otherwise keep a previous item's values.
     */
    private val adapter: BaseBindingRecyclerViewAdapter<JigouData, LayoutNewjgJigouitemBinding> =
        SimpDataBindingAdapter<JigouData, LayoutNewjgJigouitemBinding>(R.layout.layout_newjg_jigouitem) { binding: LayoutNewjgJigouitemBinding, item: JigouData, position: Int, itemAdapter: SimpDataBindingAdapter<JigouData, LayoutNewjgJigouitemBinding> ->
            binding.data = item

            with(binding) {
                layItem.setOnClickListener {
                    FocusLink.handleAction(this@JgNewSeachListActivity, item.action,item.action_id,item.action_text)
                }

                // An empty or null distance leaves the text blank; for example "1.2km" is shown as
                // "距离1.2km".
                tvDistance.text = ""
                item.distance?.also {
                    if (it != "") {
                        tvDistance.text = "距离$it"
                    }
                }

                // Stays hidden unless star is a non-empty string.
                rbStar.gone()
                item.star?.also {
                    if (it.isNotEmpty()){
                        rbStar.show()
                        // star may be fractional, for example "4.5": the count is rounded up, so
                        // it gives 5 stars with the last one half filled.
                        rbStar.setStarCount(ceil(it.toFloat()).toInt())
                        rbStar.setStar(it.toFloat())
                    }
                }


                // Shown only for a non-empty grade_name; the elvis branch runs only when
                // grade_name is null, since also returns its non-null receiver.
                item.grade_name?.also {
                    if (it.isNotEmpty()) {
                        layKao.show()
                    } else {
                        layKao.gone()
                    }
                }?: apply {
                    layKao.gone()
                }

                // Follows the same rule as layKao, keyed on course_name.
                item.course_name?.also {
                    if (it.isNotEmpty()) {
                        layKe.show()
                    } else {
                        layKe.gone()
                    }
                }?: apply {
                    layKe.gone()
                }

                // Null or empty item_data passes an empty tag list; otherwise each entry's item
                // name is used, and null names become "".
                if (item.item_data.isNullOrEmpty()){
                    rvList.setRecyListTagfun2(listOf(),12)
                }else{
                    item.item_data?.also {
                        rvList.setRecyListTagfun3(it.map { i->(i.item?:"") },12)
                    }
                }

            }
        }.setClickLin { view: View, data: JigouData ->
            FocusLink.handleAction(this,data.action,data.action_id,data.action_text)
        }


    /**
     * Fills the header from the top response; each section is skipped when its part of the
     * response is null.
     */
    override fun showTopInfo(it: NewJgListTopRsp) {
        //广告图片
        it.top_data?.also { ad->
            with(binding) {
                adImage.show()
                adImage.load(ad.action_pic)
                adImage.setOnClickListener {
                    // Request code 1000 is also used by the city chooser; onActivityResult tells
                    // the two apart only by the "address" extra.
                    startActivityForResult(
                        Intent(
                            this@JgNewSeachListActivity,
                            JgSeachGongshiActivity::class.java
                        ), 1000
                    )
                }
            }
        }


        //课程类型
        it.item_data?.also { items->
            items.add(0,ItemData("全部类别"))
            with(binding) {
                itemsText.text = items[0].item?:""

                itemsText.setOnClickListener {
                    val names = items.map { data->(data.item) }
                    showOptionsPicker(  ArrayList(names)){ string, i ->
                        binding.itemsText.text = string
                        // For index 0 the label is still set, but the next line resets the filter
                        // to "", so the request carries no category.
                        presenter.setItem(string?:"")
                        if (i == 0){
                            presenter.setItem("")
                        }
                        presenter.refresh()
                    }
                }
            }
        }

        //排序
        it.sort_data?.also { sort_items->
            with(binding) {
                // The first sort option is shown as the default label.
                sortText.text = sort_items[0].key_name ?: ""

                sortText.setOnClickListener {
                    val names = sort_items.map { data->(data.key_name) }
                    showOptionsPicker( ArrayList(names)){ string, i ->
                        binding.sortText.text = string
                        // The picker index maps straight into sort_items; for example, index 2
                        // sends sort_items[2].key_id.
                        presenter.setSort(sort_items[i].key_id)
                        presenter.refresh()
                    }
                }
            }
        }
    }
    override fun createPresenter() {
       presenter =  JgNewSeachListActivityPresenter()
    }

    override fun showJigouList(it: JgNewListRsp) {
        // Starts a fresh list only when both the presenter's top page and page are 1; in every
        // other case new results are appended, which is how load-more builds up the list.
        if (presenter.getTopPage() == 1 && presenter.page == 1) {
            jigouList.clear()
        }

        // A null or empty result leaves the list and the layRuzhu panel unchanged; the panel is
        // shown only through showEmptyState.
        it.jigou_data?.also {
            if (it.isNotEmpty()){
                binding.layRuzhu.gone()
                jigouList.addAll(it)
            }
        }

        adapter.notifyDataSetChanged()
    }

    override fun getLayoutResId(): Int = R.layout.activity_newjg_jglist

    override fun showEmptyState() {
        binding.layRuzhu.show()
    }

    override fun initViews() {

        layoutManager = VirtualLayoutManager(this)
        delegateAdapter = DelegateAdapter(layoutManager, false)

        adapter.setNewData(jigouList)


        binding.toscanImage.setOnClickListener {
            startScanActivity()
        }

        binding.rvList.adapter = adapter
        binding.rvList.layoutManager = LinearLayoutManager(this)

        // Returns true for every editor action, so the action is consumed even when it is not
        // Search.
        binding.searchText.setOnEditorActionListener { v, actionId, event ->
            if (actionId==EditorInfo.IME_ACTION_SEARCH ) {
                binding.searchText.clearFocus()
                hideShowKeyboard()
                presenter.setSearch(binding.searchText.text.toString())
                // Resets to the first page so that showJigouList clears the earlier results,
                // provided the top page is also 1.
                presenter.page = 1
                presenter.getList()
            }
            return@setOnEditorActionListener true}


        // load more
        binding.smartRefresh.setOnLoadmoreListener { refreshLayout ->
            presenter.page = presenter.page+1
            presenter.getList()

            refreshLayout.finishLoadmore()
        }
        // pull to refresh
        binding.smartRefresh.setOnRefreshListener { refreshLayout ->
            presenter.setSearch(binding.searchText.text.toString())
            presenter.refresh()
            refreshLayout.finishRefresh()
        }

        // Seeds the address filter from the stored location. The label shows the city alone when
        // it equals the province, otherwise "province city"; for example province "A" and city "A"
        // give "A", while province "A" and city "B" give "A B".
        presenter.setAddress(getJGLocalLocationBean())
        presenter.getAddress()?.also {
            if (it.province == it.city){
                binding.addressText.text = it.city
            }else{
                binding.addressText.text = "${it.province} ${it.city}"
            }
            presenter.setAddress(it)
        }

        binding.addressText.setOnClickListener {
            startActivityForResult(
                Intent(this, JiGouChooseCityActivity::class.java),
                1000
            )
        }

        // The reply to this request arrives in showTopInfo.
        presenter.getTopData()
    }

    /**
     * Applies a chosen address with the same label rule as onActivityResult and then refreshes; a
     * null address is ignored.
     */
    private inner class AddressChosenCallback : ((JiGouChooseAddressBean?) -> Unit) {
        override fun invoke(addr: JiGouChooseAddressBean?) {
            addr?.let {
                if (it.province == it.city){
                    binding.addressText.text = it.city
                }else{
                    binding.addressText.text = "${it.province} ${it.city}"
                }
                presenter.setAddress(it)
                presenter.refresh()
            }
        }
    }
    /**
     * requestCode and resultCode are not checked, so any returned Intent with an "address" extra
     * replaces the address filter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?:return

        if (data.hasExtra("address")) {
            presenter.setAddress(data.getSerializableExtra("address") as JiGouChooseAddressBean?)
            presenter.getAddress()?.also {
                if (it.province == it.city){
                    binding.addressText.text = it.city
                }else{
                    binding.addressText.text = "${it.province} ${it.city}"
                }

                // A null or empty city replaces the label with "获取定位失败", but the refresh still
                // runs.
                if (it.city.isNullOrEmpty()){
                    binding.addressText.text = "获取定位失败"
                }
                presenter.refresh()
            }
        }
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // The share dialog opens only when the presenter returns share data.
        presenter.getShareData()?.also {
            ShareUtils.showShareDialog(this, it)
        }
    }
}
