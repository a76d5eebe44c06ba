/*
 * Shows a searchable, paged list of institution entries, with a banner of top ads above it, a scan
 * button and a share action. initViews wires the adapter and the refresh, load-more and
 * keyboard-search listeners, then asks the presenter for the first page and the top data. The
 * presenter's page field drives paging, and the presenter reports back through showList or
 * showEmpty. showList clears the shared jigouList only when page is 1, so each later page is
 * appended to it.
 */
package com.lornenex.module.coach.jigou.activity

import android.view.View
import com.lornenex.baselib.widget.common.ThrowLayout
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.beans.AdBean
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.setDefAdView
import com.lornenex.common.setRecyListTagfun2
import com.lornenex.common.setRecyListTagfun3
import com.lornenex.common.show
import com.lornenex.module.coach.model.JgNewListRsp
import com.lornenex.module.coach.model.JigouData
import com.lornenex.module.coach.ui.activity.startScanActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityNewjgJggongshilistBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgJigouitemBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.ShareUtils
import kotlin.math.ceil

class JgSeachGongshiActivity:
	BaseDataBindActivity<ActivityNewjgJggongshilistBinding, JgSeachGongshiActivityView,
		JgSeachGongshiActivityPresenter>(), JgSeachGongshiActivityView {
    // The base activity shows the retry layouts; the view interface's empty defaults are for non-activity views.
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener) = super<BaseDataBindActivity>.showNetErrorLayout(retryListener)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener?) = super<BaseDataBindActivity>.showNullMessageLayout(retryListener)


	private val jigouList: MutableList<JigouData> = mutableListOf()
	/**
	 * Both a row click and the adapter's setClickLin send the item's action fields to
	 * FocusLink.handleAction.
	 */
	private val jigouAdapter: BaseBindingRecyclerViewAdapter<JigouData, LayoutNewjgJigouitemBinding> =
		SimpDataBindingAdapter<JigouData, LayoutNewjgJigouitemBinding>(R.layout.layout_newjg_jigouitem) { viewBinding, it, _, _->
			viewBinding.data = it
			viewBinding.root.setOnClickListener { _ ->
				FocusLink.handleAction(this, it.action, it.action_id,
					it.action_text)
			}
			// Rows are recycled, so the star bar is hidden first and shown again only for a
			// non-empty star string.
			viewBinding.rbStar.gone()
			it.star?.let {
				if (it.isNotEmpty()) {
					viewBinding.rbStar.show()
					// The star count and the filled value both come from the same string, e.g. "4"
					// gives 4 stars with 4.0 filled, and "4.5" 5 stars with the last half filled.
					viewBinding.rbStar.setStarCount(ceil(it.toFloat()).toInt())
					// A star string that is not numeric makes toFloat throw here.
					viewBinding.rbStar.setStar(it.toFloat())
				}
			}
			if (it.grade_name.isNullOrEmpty()) {
				viewBinding.layKao.gone()
			} else {
				viewBinding.layKao.show()
			}
			if (it.course_name.isNullOrEmpty()) {
				viewBinding.layKe.gone()
			} else {
				viewBinding.layKe.show()
			}
			// An empty tag list is still passed, so a recycled row's old tags are replaced. Below,
			// a null item becomes an empty tag.
			if (it.item_data.isNullOrEmpty()) {
				viewBinding.rvList.setRecyListTagfun2(listOf(), 12)
			} else {
				it.item_data?.toMutableList()?.let {
					viewBinding.rvList.setRecyListTagfun3(it.map { it.item?:"" }.toList(), 12)
				}
			}
		}.setClickLin { _, data ->
			FocusLink.handleAction(this, data.action, data.action_id, data.action_text)
		}

	override fun initViews() {
		jigouAdapter.setNewData(jigouList)
		binding.rvList.adapter = jigouAdapter
		binding.rvList.layoutManager = LinearLayoutManager(this)
		binding.smartRefresh.setOnLoadMoreListener {
			// The page is advanced before the request, and finishLoadMore runs at once without
			// waiting for the response.
			presenter.page++
			presenter.getList()
			it.finishLoadMore()
		}
		binding.smartRefresh.setOnRefreshListener {
			presenter.reload()
			it.finishRefresh()
		}
		binding.toscanImage.setOnClickListener {
			startScanActivity()
		}
		// Search when the keyboard's search action is pressed
		binding.searchText.setOnEditorActionListener { _, actionId, _ ->
			when (actionId) {
				EditorInfo.IME_ACTION_SEARCH -> {
					presenter.setSearch(binding.searchText.text.toString())
					// Resetting to page 1 makes showList clear the old results before adding the
					// search hits.
					presenter.page = 1
					presenter.getList()
				}
			}
			// Returning true consumes every editor action, not only search.
			true
		}
		presenter.getList()
		presenter.loadTopData()
	}

	override fun onRightViewClick(v: View?) {
		super.onRightViewClick(v)
		// The share dialog opens only when the presenter has share data.
		presenter.getShareData()?.let {
			ShareUtils.showShareDialog(this, it)
		}
	}

	override fun getLayoutResId(): Int = R.layout.activity_newjg_jggongshilist

	override fun createPresenter() {
		presenter = JgSeachGongshiActivityPresenter()
	}

	override fun showList(data: JgNewListRsp) {
		// On page 1 the banner is hidden and shown again only if top_data is non-empty.
		if (presenter.page == 1) {
			jigouList.clear()
			binding.xbanner.gone()
			val topData: List<AdBean>? = data.top_data
			if (!topData.isNullOrEmpty()) {
				binding.xbanner.show()
				binding.xbanner.setDefAdView(topData)
			}
		}
		// A page with no entries leaves nodataLayout as it was. On page 1 the list is still
		// cleared, so the view stays empty until showEmpty runs.
		if (!data.jigou_data.isNullOrEmpty()) {
			binding.nodataLayout.gone()
			jigouList.addAll(data.jigou_data.orEmpty())
		}
		jigouAdapter.notifyDataSetChanged()
	}

	override fun showEmpty() {
		// The current list is kept, and the empty layout is only made visible.
		binding.nodataLayout.show()
	}
}
