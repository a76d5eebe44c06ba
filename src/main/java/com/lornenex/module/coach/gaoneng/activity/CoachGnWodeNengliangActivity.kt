/*
 * Shows the user's energy total and a date-grouped log of energy entries, with buttons to other
 * screens. initViews wires the list and buttons, then asks the presenter for a page. The presenter
 * calls showEnergyInfo with the response. That call appends the log entries to energyLogs and
 * rebinds the total and the action buttons. Pull-to-refresh clears energyLogs and loggedDates
 * before asking again, so entries are not appended twice.
 */
package com.lornenex.module.coach.gaoneng.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.coach.model.EnergyLogData
import com.lornenex.module.coach.model.WoDENengLiangBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityCoachGaonengWodenengliangBinding
import com.lornenex.sporteducation.databinding.LayoutGaonengInfolistBinding
import com.lornenex.sporteducation.focuslink.FocusLink

class CoachGnWodeNengliangActivity :
    BaseDataBindActivity<ActivityCoachGaonengWodenengliangBinding, CoachGnWodeNengliangActivityView, CoachGnWodeNengliangActivityPresenter>(),
    CoachGnWodeNengliangActivityView {
    /**
     * Collects the date of each row bound as a date header, and is cleared on refresh together
     * with energyLogs.
     */
    val loggedDates = mutableListOf<String>()
    private val energyLogs = mutableListOf<EnergyLogData>()

    // The date header is shown only for the first entry of each date
    private val adapter =
        SimpDataBindingAdapter<EnergyLogData, LayoutGaonengInfolistBinding>(R.layout.layout_gaoneng_infolist) { binding, data, position, itemAdapter ->
            if (energyLogs.firstOrNull { it.logDate == data.logDate } !== data) {
                binding.tvLog.gone()
                binding.lin.show()
            } else {
                loggedDates.add(data.logDate)
                binding.tvLog.show()
                binding.lin.gone()
            }
            binding.tvLog.text = data.logDate
            binding.tvEnergyName.text = data.energyName
            binding.tvAddtime.text = data.addtime
            binding.tvEnergyNum.text = data.energyNum
        }

    override fun showEnergyInfo(it: WoDENengLiangBean) {
        title = it.title
        // New entries are appended rather than replacing old ones, so reloads must clear the list
        // first.
        it.energyLogData ?. let{
            energyLogs.addAll(it)
            adapter.notifyDataSetChanged()
        }
        // A missing total is shown as "0".
        binding.tvEnergyTotal.text = it.energyTotal ?: "0"
        // Listeners are set again on each call, so they act on the latest response. Inside this
        // listener, it is still the response bean.
        binding.tvEnergyAction.setOnClickListener { _ ->
            FocusLink.handleAction(this, it.action, it.actionId, "")
        }
        binding.tvEnergyCenter.setOnClickListener { _ ->
            it.enery_center_data?.let {
                FocusLink.handleAction(this, it.action, it.action_id, it.action_text)
            }
        }
        binding.tvEnergyShop.setOnClickListener { _ ->
            it.enery_shop_data?.let {
                // The shop link passes the fixed id "2" rather than a field of the shop data.
                FocusLink.handleAction(this, it.action, "2", it.action_text)
            }
        }
    }

    override fun createPresenter() {
        presenter = CoachGnWodeNengliangActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_coach_gaoneng_wodenengliang
    }

    override fun initViews() {

        // All three screens are started with the same request code 1000.
        binding.tvMingxi.setOnClickListener {
            startActivityForResult(Intent(this, CoachGnMingXiActivity::class.java), 1000)
        }
        binding.tvChongzhi.setOnClickListener {
            startActivityForResult(Intent(this, CoachGnChongzhiActivity::class.java), 1000)
        }
        binding.tvTixian.setOnClickListener {
            startActivityForResult(Intent(this, CoachGnTiXianActivity::class.java), 1000)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter.setNewData(energyLogs)
        binding.refreshLayout.setOnRefreshListener {
            loggedDates.clear()
            energyLogs.clear()
            adapter.notifyDataSetChanged()
            presenter.getPage()
            // finishRefresh runs as soon as getPage returns, not when the response is shown.
            it.finishRefresh()
        }
        binding.refreshLayout.setEnableLoadmore(false)
        // The first load is issued after the adapter is attached, so the response has a list to
        // fill.
        presenter.getPage()
    }
}
