/*
 * Shows a paged list of account log entries grouped under date headers, with pull-to-refresh and
 * load-more. The refresh layout callbacks set presenter.page and call loadPage, and results come
 * back through the showAccountInfo callback. That callback replaces the list on page 1 and appends
 * on later pages. logs is the adapter's backing list, so it is changed before
 * notifyDataSetChanged.
 */
package com.lornenex.module.coach.jigou.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.coach.model.EnergyLogData
import com.lornenex.module.coach.model.JgMyAccountRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutAllListBinding
import com.lornenex.sporteducation.databinding.LayoutGaonengInfolistBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout

class JgTixianDetailActivity : BaseDataBindActivity<LayoutAllListBinding, JgTixianDetailActivityView, JgTixianDetailActivityPresenter>(), JgTixianDetailActivityView {
    override fun createPresenter() {
        presenter = JgTixianDetailActivityPresenter()
    }

    override fun getLayoutResId() = R.layout.layout_all_list

    internal val shownDates = mutableListOf<String>()

    override fun initViews() {
        binding.titleBar.show()
        if (intent.hasExtra("action")) {
            // source is set only when the intent carries an action extra; otherwise the presenter
            // keeps its own value.
            presenter.source = intent.getStringExtra("action")
        }
        binding.run {
            recyclerView.layoutManager = LinearLayoutManager(this@JgTixianDetailActivity)
            recyclerView.adapter = adapter
            adapter.setNewData(logs)
            refreshLayout.setOnLoadmoreListener {
               loadMore(it)
            }
            refreshLayout.setOnRefreshListener {
               refresh(it)
            }
        }
    }

    private fun loadMore(layout: RefreshLayout) {
        // page is advanced before loading so that the next page is requested, and the load-more
        // indicator is finished as soon as loadPage returns rather than in showAccountInfo.
        presenter.page++
        presenter.loadPage()
        layout.finishLoadmore()
    }
    private fun refresh(layout: RefreshLayout) {
        // Resetting page to 1 makes showAccountInfo clear logs before adding, so a refresh
        // replaces the list.
        presenter.page = 1
        presenter.loadPage()
        layout.finishRefresh()
    }

    override fun showAccountInfo(it: JgMyAccountRsp) {
        setTitle(it.title)
        shownDates.clear()
        // Only page 1 clears the list: with 10 entries shown, a page 2 of 10 makes 20 rows, while
        // a refresh returning 10 leaves 10.
        if (presenter.page == 1) {
            logs.clear()
        }
        it.course_profit_data?.let { logs.addAll(it) }
        // The placeholder image shows only when no entries remain, including after a page 1 with
        // null course_profit_data.
        if (logs.isNotEmpty()) {
            binding.imageView.gone()
        } else {
            binding.imageView.show()
        }
        adapter.notifyDataSetChanged()
    }

    private val logs = mutableListOf<EnergyLogData>()

    // The date header is shown only on the first entry of each date
    private val adapter: SimpDataBindingAdapter<EnergyLogData, LayoutGaonengInfolistBinding> = SimpDataBindingAdapter(R.layout.layout_gaoneng_infolist) { binding: LayoutGaonengInfolistBinding, logData: EnergyLogData, _: Int, _: SimpDataBindingAdapter<EnergyLogData, LayoutGaonengInfolistBinding> ->
        if (logs.firstOrNull { it.adddate == logData.adddate } !== logData) {
            binding.tvLog.gone()
            binding.lin.show()
        } else {
            shownDates.add(logData.adddate)
            binding.tvLog.show()
            binding.lin.gone()
        }
        binding.tvMoney.gone()
        binding.tvLog.text = logData.adddate
        binding.tvName.text = logData.log_name
        binding.tvTime.text = logData.addtime
        binding.tvPrice.text = logData.price
    }
}
