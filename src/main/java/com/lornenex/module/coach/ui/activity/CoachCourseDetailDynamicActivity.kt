/*
 * Shows one course's dynamics as a paged list. Pull-to-refresh resets to page 1, the adapter's
 * load-more asks the presenter for the next page, and the presenter answers through
 * showDynamicList and showNoMoreData. Course id and location are copied into the presenter from
 * the intent and SPUtils, and the presenter's own ON_CREATE handler starts the first load.
 */
package com.lornenex.module.coach.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.setClick
import com.lornenex.module.coach.adapter.SimpCoachDynamicListAdapter
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityCoachCourseDynamicListBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout

@Route(path = "/coach/CoachCourseDetailDynamic")
class CoachCourseDetailDynamicActivity : BaseDataBindActivity<ActivityCoachCourseDynamicListBinding, CoachCourseDetailDynamicView, CoachCourseDetailDynamicPresenter>(), CoachCourseDetailDynamicView {

    private fun loadNextPage() {
        presenter.loadPage()
    }

    /**
     * Clears the shown items and turns load-more back on before reloading from page 1, so a list
     * that had reached its end can page again.
     */
    private fun refreshDynamics(layout: RefreshLayout) {
        layout.finishRefresh()
        adapter.data?.clear()
        adapter.notifyDataSetChanged()
        adapter.setEnableLoadMore(true)
        presenter.page = 1
        presenter.loadPage()
    }

    override fun showNoMoreData() {
        // Stops the adapter from asking for more pages until a pull-to-refresh turns load-more
        // back on.
        adapter.setEnableLoadMore(false)
        adapter.loadMoreComplete()
    }

    override fun showDynamicList(list: List<DynamicData>) {
        adapter.addData(list)
        adapter.loadMoreComplete()
    }

    lateinit var adapter: SimpCoachDynamicListAdapter

    override fun createPresenter() {
        presenter = CoachCourseDetailDynamicPresenter()
        lifecycle.addObserver(presenter)
    }

    override fun getLayoutResId() = R.layout.activity_coach_course_dynamic_list

    override fun initViews() {
        errNeedBackMsg.add("不存在")

        noStatusImmersionBar(false, true)

        initTitleBarListener(binding.titleBar)

        binding.titleBar.setClick({
            finish()
        })
        adapter = SimpCoachDynamicListAdapter(this)
        adapter.setOnLoadMoreListener({
            loadNextPage()
        }, binding.rvList)

        // Paging comes from the adapter's load-more listener, so the refresh layout only handles
        // pull-to-refresh.
        binding.smartRefresh.setEnableLoadmore(false)
        binding.smartRefresh.setOnRefreshListener {
            refreshDynamics(it)
        }

        adapter.addToDisposables = {
            presenter.addDisposable { it }
        }

        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        // A missing extra becomes an empty course id. loadPage reads these fields, so they must be
        // set before it runs.
        presenter.course_id = intent.getStringExtra("course_id") ?: ""
        presenter.lat = SPUtils.getString2("lat","")
        presenter.lng = SPUtils.getString2("lng","")
    }
}
