/*
 * Shows a paged energy log with a date header on the first row of each date. initViews attaches
 * the adapter to energyLogs and loads page 1. Refresh resets to page 1 and empties the list, while
 * load-more advances the page and keeps the rows already loaded. Each response reaches
 * showEnergyLogs, which appends its rows, sets the empty image and rebinds.
 */
package com.lornenex.module.coach.gaoneng.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.coach.model.EnergyLogData
import com.lornenex.module.coach.model.WoDENengLiangBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutGaonengInfolistBinding
import com.lornenex.sporteducation.databinding.LayoutSlListBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout

class CoachGnMingXiActivity :
    BaseDataBindActivity<LayoutSlListBinding, CoachGnMingXiActivityView, CoachGnMingXiActivityPresenter>(),
    CoachGnMingXiActivityView {
    /**
     * Receives a date each time a header row is bound. Rebinding adds the date again, and refresh
     * and load-more clear the list.
     */
    val loggedDates: MutableList<String> = mutableListOf()
    private val energyLogs: MutableList<EnergyLogData> = mutableListOf()
    private val adapter = SimpDataBindingAdapter<EnergyLogData, LayoutGaonengInfolistBinding>(
        R.layout.layout_gaoneng_infolist,
        { binding, it, pos, _ ->
            // Only the first entry of a date shows the date header
            if (pos > 0 && energyLogs.getOrNull(pos - 1)?.logDate == it.logDate)
            {
                // For dates A, A, B, rows 0 and 2 show tvLog, and row 1 shows lin instead.
                binding.tvLog.gone()
                binding.lin.show()
            } else
            {
                // A row whose date differs from the row above starts a new date and records it here.
                loggedDates.add(it.logDate)
                binding.tvLog.show()
                binding.lin.gone()
            }

            binding.tvLog.text = it.logDate
            binding.tvEnergyName.text = it.energyName
            binding.tvAddtime.text = it.addtime
            binding.tvEnergyNum.text = it.energyNum
        })

    private fun onRefresh(layout: RefreshLayout) {

        // Resets to page 1 and empties the list before the request, because showEnergyLogs only
        // appends.
        presenter.setPage(1)
        loggedDates.clear()
        energyLogs.clear()
        adapter.notifyDataSetChanged()
        presenter.loadPage()
        layout.finishRefresh()
    }

    private fun onLoadMore(layout: RefreshLayout) {

        // energyLogs is kept, so the next page's rows follow the current ones. Going from page 2,
        // the request carries page=3.
        presenter.setPage(presenter.getPage()+1)
        loggedDates.clear()
        layout.finishLoadmore()

        presenter.loadPage()
    }


    /**
     * A null or empty energyLogData adds nothing. The empty image then depends only on rows
     * already held, so an empty later page keeps it hidden.
     */
    override fun showEnergyLogs(it: WoDENengLiangBean) {
        title = it.title
        val energyLogData = it.energyLogData
        if (energyLogData != null) {
            if (energyLogData.isNotEmpty()) {
                energyLogs.addAll(energyLogData)
            }
        }

        if (energyLogs.isNotEmpty()) {
            binding.imgNodata.gone()
        } else {
            binding.imgNodata.setImageResource(R.drawable.ic_meg_kongde)
            binding.imgNodata.show()
        }

        adapter.notifyDataSetChanged()
    }

    override fun createPresenter() {
        presenter = CoachGnMingXiActivityPresenter()
    }

    override fun getLayoutResId() = R.layout.layout_sl_list
    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // The adapter gets energyLogs before any load. Later changes go into energyLogs and are
        // followed by notifyDataSetChanged.
        adapter.setNewData(energyLogs)

        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadmoreListener { onLoadMore(it) }

        presenter.loadPage()
    }
}
