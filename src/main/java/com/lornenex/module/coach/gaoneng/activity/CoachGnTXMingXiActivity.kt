/*
 * Shows a paged list of records whose loader depends on the "type" extra, grouping rows under a
 * date header. Each response is appended to energyLogs, the list handed to the adapter once in
 * initViews, and the adapter is then notified. Pull-to-refresh clears the list and restarts at
 * page 1, while load-more asks the presenter for the next page.
 */
package com.lornenex.module.coach.gaoneng.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.showOkMessage
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.module.coach.model.EnergyLogData
import com.lornenex.module.coach.model.WoDENengLiangBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutGaonengInfolistBinding
import com.lornenex.sporteducation.databinding.LayoutSlListBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 教练提现明细
 */
class CoachGnTXMingXiActivity :
    BaseDataBindActivity<LayoutSlListBinding, CoachGnMingXiActivityView, CoachGnMingXiActivityPresenter>(),
    CoachGnMingXiActivityView {

    /**
     * Header choice compares each row's date with the previous row's; loggedDates must still be
     * emptied whenever rows are reloaded from the top.
     */
    private val logAdapter: BaseBindingRecyclerViewAdapter<EnergyLogData, LayoutGaonengInfolistBinding> =
        SimpDataBindingAdapter<EnergyLogData, LayoutGaonengInfolistBinding>(
            R.layout.layout_gaoneng_infolist,
            initBind = { binding, data, position, adapter ->
                // Only the first entry of each date shows the date header
                if (position > 0 && energyLogs.getOrNull(position - 1)?.withdrawal_date == data.withdrawal_date) {
                    // Same date as the row above, so the header is hidden and lin is shown; for
                    // dates A, A, B the headers appear on rows 0 and 2 only.
                    binding.tvLog.gone()
                    binding.lin.show()
                } else {
                    loggedDates.add(data.withdrawal_date)
                    binding.tvLog.show()
                    binding.lin.gone()
                }
                binding.tvLog.text = data.withdrawal_date
                binding.tvBankCard.text = data.bank_card_secret
                binding.tvAddTime.text = data.addtime
                binding.tvMoney.text = data.money
                binding.tvStatus.text = data.withdrawal_status

            }
        ).setClickLin { _, data ->
            if (!data.withdrawal_no_reason.isNullOrEmpty()) {
                // Only rows with a non-empty withdrawal_no_reason react to taps, showing it under
                // withdrawal_status.
                showOkMessage(data.withdrawal_status, data.withdrawal_no_reason ?: "") {}
            }
        }

    val loggedDates = mutableListOf<String>()
    private val energyLogs = mutableListOf<EnergyLogData>()

    private var type = "1"

    override fun createPresenter() {
        presenter = CoachGnMingXiActivityPresenter()
    }

    override fun getLayoutResId() = R.layout.layout_sl_list

    override fun initViews() {
        if (intent.hasExtra("type")) {
            // A null value gives an empty type, which loadData matches to neither branch, so
            // nothing loads.
            type = intent.getStringExtra("type") ?: ""
        }
        if (intent.hasExtra("tx_source")) {
            // Stored in the presenter's parameters before the first loadData call.
            presenter.getParams()["tx_source"] = intent.getStringExtra("tx_source") ?: ""
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = logAdapter
        logAdapter.setNewData(energyLogs)

        // Shown from the start; showEnergyLogs hides it once a page has rows, and nothing here
        // shows it again.
        binding.imgNodata.setImageResource(R.drawable.ic_gn_wutixian)
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }
        loadData()
    }

    private fun onRefresh(layout: RefreshLayout) {
        presenter.setPage(1)
        // The lists are emptied and the view notified before loading, so the first page does not
        // append to old rows.
        loggedDates.clear()
        energyLogs.clear()
        logAdapter.notifyDataSetChanged()
        loadData()
        // Called at once, not when the response arrives.
        layout.finishRefresh()
    }

    private fun onLoadMore(layout: RefreshLayout) {
        // From page 2 on, the response is appended after the rows already shown.
        presenter.setPage(presenter.getPage() + 1)
        layout.finishLoadMore()
        loadData()
    }

    fun loadData() {
        if (type == "1") {
            presenter.loadTxLogs()
        } else if (type == "2") {
            presenter.loadCourseLogs()
        }

    }

    override fun showEnergyLogs(it: WoDENengLiangBean) {
        setTitle(it.title)
        if (!it.energyLogData.isNullOrEmpty()) {
            binding.imgNodata.gone()
        }
        it.energyLogData?.let {
            energyLogs += it
        }
        // Runs even for an empty page, leaving the rows unchanged.
        logAdapter.notifyDataSetChanged()
    }

}
