/*
 * Two-column list screen driven by CoachjiazhanghuiPresenter, which holds the page counter, banner
 * ads, course list and share data. initViews shows the title bar buttons, wires refresh and
 * load-more to the page counter, and shows progress. refreshCourseList hides progress. On page 1
 * it rebuilds the delegate adapter chain from an optional top banner followed by the list adapter;
 * later pages only notify the list adapter.
 */
package com.lornenex.module.coach.ui.activity

import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.baselib.beans.AdBean
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpAdapters.SimpAdapters
import com.lornenex.common.adapter.SimpSingViewAdapter
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.module.coach.adapter.CoachJiaZhanghuiAdapter
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityOneListBinding
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.utils.ShareUtils

class Coachjiazhanghui : BaseDataBindActivity<ActivityOneListBinding, CoachjiazhanghuiView, CoachjiazhanghuiPresenter>(),
    CoachjiazhanghuiView {
    // The base activity shows the retry layouts; the view interface's empty defaults are for non-activity views.
    override fun showNetErrorLayout(retryListener: ThrowLayout.OnRetryListener) = super<BaseDataBindActivity>.showNetErrorLayout(retryListener)

    override fun showNullMessageLayout(retryListener: ThrowLayout.OnRetryListener) = super<BaseDataBindActivity>.showNullMessageLayout(retryListener)


    /**
     * Lazy, so SaishiDataViewUtils is only built on first use, once binding.rvlist can be read.
     */
    private val viewHelperLazy = lazy { SaishiDataViewUtils(binding.rvlist) }
    fun getViewHelper(): SaishiDataViewUtils = viewHelperLazy.value


    override fun getLayoutResId() = R.layout.activity_one_list

    override fun createPresenter() {
        presenter = CoachjiazhanghuiPresenter()
    }

    override fun getIsDarkFone(): Boolean {
        return false
    }


    override fun initViews() {
        binding.titlebar.show()
        binding.imgBack.show()
        binding.imgAdd.show()
        // The add-post screen opens only through runIfLoggedIn.
        binding.imgAdd.setOnClickListener {
            runIfLoggedIn(this@Coachjiazhanghui) {
                openAddDynamicForResult()
            }

        }
        binding.imgBack.setOnClickListener { finish() }

        binding.imgShare.show()
        binding.imgShare.setOnClickListener {
            ShareUtils.showShareDialog(this, presenter.shareData)
        }

        // The refresh lambda resets to page 1 so refreshCourseList rebuilds the chain. The
        // load-more lambda increments first, so getData reads the next page number.
        binding.sl.setLin({

            presenter.page = 1
            presenter.getData()
        }, {
            presenter.page ++
            presenter.getData()
        })

        // The progress indicator stays up until refreshCourseList calls hideProgress.
        showProgress()

    }

    override fun refreshCourseList() {
        hideProgress()

        // Clearing first keeps the banner above the list when both are re-added. The banner is
        // added only when topAdList is non-empty.
        if (presenter.page == 1) {
            getViewHelper().mDelegateAdapter.clear()
            if (presenter.topAdList.isNotEmpty()) {
                getViewHelper().mDelegateAdapter.addAdapter(createTopBannerAdapter(presenter.topAdList))
            }
            getViewHelper().mDelegateAdapter.addAdapter(listAdapter)
        }
        // Runs for every page, because the adapter reads presenter.courseList directly.
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Bound to the list from the first courseList call; later pages only show up if that same
     * list is updated.
     */
    val listAdapter by lazy {
        // StaggeredGridLayoutHelper(2) lays the items out in two columns.
        CoachJiaZhanghuiAdapter(this, StaggeredGridLayoutHelper(2), presenter.courseList)
    }

    /**
     * Wraps the banner view built from the ad list in a single-view adapter, so it can sit in the
     * delegate chain.
     */
    fun createTopBannerAdapter(list: List<AdBean>) : SimpSingViewAdapter {
        val topBannerJIzhanghui = SimpAdapters.getTopBannerJIzhanghui(list, this)
        return SimpSingViewAdapter(this, topBannerJIzhanghui)
    }
}
