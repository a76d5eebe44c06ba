/*
 * Runs a search screen: a tabbed pager shows one result fragment for each entry in the presenter's
 * navData, and an overlay shows grouped filter conditions. The keyword starts from the intent's
 * "text" extra. Each IME search action restarts a 500 ms delayed job that pushes the field's text
 * into every created fragment and reapplies the current page's filter. Clicking a condition
 * selects it within its group and re-filters the current page at once. Page scrolls hide the
 * overlay, and once a page settles its filter is applied again. Fragments are kept in fgs by
 * position, so keyword and filter calls reach pages the pager has already built.
 */
package com.lornenex.sporteducation.pager

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lornenex.common.BaseDataBindActivity
import com.google.android.material.tabs.TabLayout
import com.lornenex.common.TabLayoutMediator
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.showOkMessage
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.ui.activity.startScanActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.NewHomeSearchConditionData
import com.lornenex.sporteducation.beans.NewHomeSearchNavData
import com.lornenex.sporteducation.beans.NewHomeSearchScreenData
import com.lornenex.sporteducation.databinding.AcNewHomeSearchBinding
import com.lornenex.sporteducation.databinding.ItemNewHomeSearchItemViewBinding
import com.lornenex.sporteducation.databinding.ItemNewHomeSearchSelectBinding
import com.noober.background.drawable.DrawableCreator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewHomeSearchActivity : BaseDataBindActivity<AcNewHomeSearchBinding, NewHomeSearchActivityView, NewHomeSearchActivityPresenter>(), NewHomeSearchActivityView {
    /**
     * Mirrors whether flSearchView is shown. toggleSearchView decides from this flag, not from the
     * view, so every path that hides the overlay also clears it.
     */
    private var searchViewVisible = false
    /**
     * The pending delayed search. It is cancelled before each new one, so only the last search
     * within 500 ms runs.
     */
    private var searchJob: Job? = null
    /**
     * Kept so the previous mediator can be detached before a new one is attached when navData
     * emits again.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * The keyword last applied to the pages. initViews sets it from the intent, and the search job
     * replaces it after its delay.
     */
    var text: String = ""
        private set

    // Keyed by page position: the pager may create pages out of order or create one again.
    val fgs: MutableMap<Int, NewHomeSearchItemFragment> = HashMap<Int, NewHomeSearchItemFragment>()

    private fun toggleSearchView(view: View) {
        if (searchViewVisible) {
//        隐藏搜索内容
            searchViewVisible = false
            binding!!.flSearchView.gone()
        } else {
//            显示内容
            searchViewVisible = true
            binding!!.flSearchView.show()
        }
    }

    private fun hideSearchView(view: View) {
        searchViewVisible = false
        binding!!.flSearchView.gone()
    }


    private fun openScanPage(view: View) {
        startScanActivity()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Lazy, so the adapter is built only on first use, after createPresenter has set presenter.
     * The item count follows navData's size and is 0 while it holds null.
     */
    val pagerAdapter: FragmentStateAdapter by lazy {
        object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): NewHomeSearchItemFragment {
                var  fragment = NewHomeSearchItemFragment()
                // Takes the latest searched keyword, or the one passed in the intent. Later searches
                // reach existing fragments through keyword in the search job.
                fragment.keyword = text
                // getOrNull gives null navData when position is past the end of the list.
                var  navData = presenter!!.navData.value?.getOrNull(position)
                fragment.navData = navData
                // A page built again replaces the old entry, so later keyword and filter calls
                // reach the newest instance.
                fgs[position] = fragment
                return fragment
            }

            override fun getItemCount(): Int {
                return presenter!!.navData.value?.size?:0
            }
        }
    }

    /**
     * The clear icon shows only while the field is focused and non-empty. onTextChanged keeps it
     * in step while typing.
     */
    private fun onSearchFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (!binding!!.tvSearch.text.isNullOrEmpty()) {
                binding!!.ivShanChu.show()
            } else {
                binding!!.ivShanChu.gone()
            }
        } else {
            binding!!.ivShanChu.gone()
        }
    }

    private fun clearSearchText(view: View) {
        binding!!.tvSearch.setText("")
    }

    /**
     * Always returns true, which consumes every editor action. Only IME_ACTION_SEARCH starts a
     * search; other actions just hide the keyboard. An empty keyword shows a message and returns
     * before the keyboard is hidden.
     */
    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val keyword = binding!!.tvSearch.getText().toString()
            if (keyword.isEmpty()) {
                showOkMessage(msg = "请输入搜索内容") {  }
                return true
            }
            searchJob?.cancel()
            // Runs in lifecycleScope, so destroying the activity cancels a pending search. The
            // field is read again after the delay, so edits made during the 500 ms are used.
            searchJob = lifecycleScope.launch {
                delay(500)
                text = binding!!.tvSearch.getText().toString()
                for (fragment in fgs.values) {
                    fragment.keyword = text
                }
                // Only the visible page re-filters now. Other built pages hold the new keyword and
                // re-filter when onPageScrolled settles on them.
                binding!!.vp2.currentItem.let {
                    fgs[it]?.apply {
                        applyScreenFilter()
                    }
                }
            }
        }

        try {
            hideSoftKeyboard()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Null or empty data hides the filter button and clears the flag; otherwise the button toggles
     * the overlay. The overlay list has one row per screen group, each with its own 4-column grid
     * of conditions.
     */
    fun showScreenFilters(screenData: List<NewHomeSearchScreenData>?) {
        if (screenData.isNullOrEmpty()) {
            // 处理 screenData 为空或null的情况
            searchViewVisible = false
            binding!!.imgShaiXuan.gone()
            return
        }
        // 处理 screenData 不为空的情况
//        设置筛选按钮点击事件
        binding!!.imgShaiXuan.show()
        binding!!.imgShaiXuan.setOnClickListener {
            toggleSearchView(it)
        }
        var topAdapter = SimpDataBindingAdapter<NewHomeSearchScreenData, ItemNewHomeSearchItemViewBinding>(R.layout.item_new_home_search_item_view) { binding, data, position, adapter ->
            binding.tvTitle.text = data.screen_name?:""
            // With no condition data only the title is bound and the inner grid is cleared.
            var conditionData = data.condition_data?:run {
                binding.rv.adapter = null
                return@SimpDataBindingAdapter
            }

            var itemAdapter = SimpDataBindingAdapter<NewHomeSearchConditionData, ItemNewHomeSearchSelectBinding>(R.layout.item_new_home_search_select) { binding, data, position, adpter ->
                binding.textView.text = data.condition_name?:""
                // A null isSelect counts as unselected. Selected items get white text on red,
                // others grey text on light grey, both with 13 dp rounded corners.
                if(data.isSelect == true){
                    binding.textView.setTextColor(Color.WHITE)
                    binding.textView.background =  DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#C61F3B"))
                        .setCornersRadius(dpToPx(this, 13).toFloat())
                        .build()
                } else {
                    binding.textView.setTextColor(Color.parseColor("#666666"))
                    binding.textView.background =  DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#F3F3F3"))
                        .setCornersRadius(dpToPx(this, 13).toFloat())
                        .build()
                }
            }.setClickLin {view, data, adpter ->
//                将其他值 isSelect = false 当前点击的值设置为true
                conditionData.filter { it.condition_value != data.condition_value }.forEach {
                    it.isSelect = false
                }
                // With the loop above, this leaves the clicked item as the only selected one,
                // except items sharing its condition_value, which keep their state.
                data.isSelect = true
                // 刷新adapter
                adapter.notifyDataSetChanged()
//                立即触发 筛选
                this@NewHomeSearchActivity.binding!!.vp2.currentItem.let {
                    // The refresh above calls notifyDataSetChanged on the outer group adapter,
                    // which rebinds every group and builds a new grid adapter for each. Then only
                    // the visible page is filtered, with true passed to applyScreenFilter.
                    fgs[it]?.apply {
                        applyScreenFilter(true)
                    }
                }
            }
            // Four conditions per row. For example, 10 conditions fill rows of 4, 4 and 2.
            binding.rv.layoutManager = GridLayoutManager(this, 4)
            binding.rv.adapter = itemAdapter
            itemAdapter.setNewData(conditionData)
        }
        topAdapter.setNewData(screenData)
        binding!!.rv.layoutManager = LinearLayoutManager(this)
        // The outer group list fills flSearchView's RecyclerView, one vertical row per screen
        // group.
        binding!!.rv.adapter = topAdapter
    }

    /**
     * Selects the page whose nav_value equals topData. If several match, the last one wins; with
     * no match the page stays. A null topData matches an entry whose nav_value is null.
     */
    fun scrollToNavValue(topData: String?) {
        presenter!!.navData.value?.forEachIndexed { index, navData ->
            if (topData == navData.nav_value) {
                binding!!.vp2.currentItem = index
            }
        }
    }

    override fun createPresenter() {
        presenter = NewHomeSearchActivityPresenter()
    }

    override fun getLayoutResId() = R.layout.ac_new_home_search

    override fun initViews() {
        // Set before the pager gets its adapter, so the first fragments created receive this
        // keyword.
        text = intent.getStringExtra("text") ?:""

        binding!!.flSearchView.setOnClickListener {
            hideSearchView(it)
        }

        // Keeps up to 9 pages on each side alive, so their fragments stay in fgs and get keyword
        // updates without being rebuilt.
        binding!!.vp2.setOffscreenPageLimit(9)
//        点击扫码
        binding!!.ivScan.setOnClickListener { openScanPage(it) }
//        点击返回
        binding!!.ivBack.setOnClickListener { onBackClick(it) }
//        添加监听输入框
        binding!!.tvSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding!!.tvSearch.isFocused) {
                    if (s.isNullOrEmpty()) {
                        binding!!.ivShanChu.gone()
                    } else {
                        binding!!.ivShanChu.show()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding!!.tvSearch.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
            onSearchFocusChange(
                view,
                hasFocus
            )
        }

        binding!!.ivShanChu.setOnClickListener { clearSearchText(it) }

        // The focus listener is registered above, so this first focus already sets the clear
        // icon's state.
        binding!!.tvSearch.requestFocus()
        binding!!.tvSearch.setOnEditorActionListener { view, actionId, event ->
            onSearchEditorAction(
                view,
                actionId,
                event
            )
        }

        binding!!.tabs.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT))


        // On each navData emission the old mediator is detached, old tabs are removed and the same
        // lazy adapter is set again. Then a new mediator is attached so tab titles follow the new
        // list.
        presenter!!.navData.observe(this) { list ->
            tabMediator?.detach()
            binding!!.tabs.removeAllTabs()
            binding!!.vp2.adapter = pagerAdapter
            tabMediator = TabLayoutMediator(
                binding!!.tabs,
                binding!!.vp2,
                object : TabLayoutMediator.TabConfigurationStrategy {
                    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                        // A position past the list, or a null nav_name, leaves the tab text null.
                        tab.text = list.getOrNull(position)?.nav_name
                    }
                }
            ).also { it.attach() }
        }

        binding!!.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Any scroll, even a small drag, closes the filter overlay and clears its flag.
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
//                隐藏筛选界面
                searchViewVisible = false
                binding!!.flSearchView.gone()
                // An offset of exactly 0 means the pager rests on position. Mid-drag callbacks are
                // skipped, so the filter runs only once a page is settled.
                if (positionOffset == 0f) {
                    fgs[position]?.apply {
                        applyScreenFilter()
                    }
                }
            }
        })
    }
}
