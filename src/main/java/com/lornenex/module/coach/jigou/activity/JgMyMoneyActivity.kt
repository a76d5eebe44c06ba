/*
 * Shows an account screen with income figures, a date-grouped list of recent earnings log rows and
 * an optional ad banner. initViews attaches the list to profitLogs, passes any "action" extra to
 * the presenter as source, and wires pull-to-refresh and the withdraw button. Each refresh clears
 * the rows and asks the presenter for a new page. The presenter answers through showAccount, which
 * replaces the rows, fills the header, switches labels for sparring accounts and builds the
 * banner. The adapter's header-or-separator choice depends on the rows currently held in
 * profitLogs.
 */
package com.lornenex.module.coach.jigou.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.beans.AdBean
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.model.EnergyLogData
import com.lornenex.module.coach.model.JgMyAccountRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityNewjgWodezhanghuBinding
import com.lornenex.sporteducation.databinding.LayoutGaonengInfolistBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.scwang.smartrefresh.layout.api.RefreshLayout

class JgMyMoneyActivity : BaseDataBindActivity<ActivityNewjgWodezhanghuBinding, JgMyMoneyActivityView, JgMyMoneyActivityPresenter>(),
    JgMyMoneyActivityView {

    // Dates that already have a header row in the list
    val logDates = mutableListOf<String>()
    /**
     * Rows behind the list; the bind callback searches this list to decide headers, so rows change
     * only through clear/addAll followed by notifyDataSetChanged.
     */
    private val profitLogs = mutableListOf<EnergyLogData>()

    private val logAdapter =
        SimpDataBindingAdapter<EnergyLogData, LayoutGaonengInfolistBinding>(R.layout.layout_gaoneng_infolist){
                binding, data, _, _ -> run {
                    // The first row in the list for a date gets the date header, and later rows
                    // for that date get the separator instead.
                    if (profitLogs.firstOrNull { it.adddate == data.adddate } !== data) {
                        binding.tvLog.gone()
                        binding.lin.show()
                    } else {
                        // This runs on every bind of a header row, so rebinding while scrolling
                        // adds the same date again; the list is emptied only in refreshData.
                        logDates.add(data.adddate)
                        binding.tvLog.show()
                        binding.lin.gone()
                    }
                    // The amount view is hidden for every row on this screen.
                    binding.tvMoney.gone()
                    binding.tvLog.text = data.adddate
                    binding.tvName.text = data.log_name
                    binding.tvTime.text = data.addtime
                    binding.tvPrice.text = data.price
                }
            }


    override fun createPresenter() {
        this.presenter = JgMyMoneyActivityPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_newjg_wodezhanghu
    }

    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = logAdapter
        // Starts empty; rows arrive later through showAccount.
        logAdapter.setNewData(profitLogs)
        // source stays null without the extra, and then the request is sent without a "source"
        // parameter.
        if (intent.hasExtra("action")) {
            presenter.source = intent.getStringExtra("action")
        }
        // Only pull-to-refresh is enabled; every request reloads the whole page and there is no
        // paging.
        binding.refreshLayout.setEnableLoadmore(false)
        binding.refreshLayout.setOnRefreshListener {
            refreshData(it)
        }
        binding.tvWithdraw.setOnClickListener {
            openWithdrawDetail(it)
        }
    }

    private fun refreshData(layout: RefreshLayout) {
        // Clearing before the request means the list shows empty until showAccount refills it, and
        // the date headers are worked out again from scratch.
        logDates.clear()
        profitLogs.clear()
        logAdapter.notifyDataSetChanged()

        presenter.getPage()


        // This runs as soon as getPage returns, not when the response reaches showAccount.
        layout.finishRefresh()
    }

    private fun openWithdrawDetail(view: View?) {
        val detailIntent = Intent(this, JgTixianDetailActivity::class.java)
        // Forwards the same source the presenter sends, so the detail screen sees the same
        // "action" value this screen was opened with.
        presenter.source?.let {
            detailIntent.putExtra("action", it)
        }
        startActivityForResult(detailIntent, 1000)
    }

    override fun showAccount(account: JgMyAccountRsp) {
        setTitle(account.title)
        val profit = account.course_profit_data
        // Null and empty both show the no-data image, and a list with rows hides it. Only a non-null
        // list replaces the rows, so null keeps the old ones.
        if (profit == null || profit.isEmpty()) {
            binding.imgNodata.show()
        } else {
            binding.imgNodata.gone()
        }
        if (profit != null) {
            profitLogs.clear()
            profitLogs.addAll(profit)
            logAdapter.notifyDataSetChanged()
        }

        // When info_data is null, the header bindings and income texts keep their earlier values.
        account.info_data?.let {
            binding.setInfo(it)
            binding.tvYjIncome.text = SpannableStringUtils.setTextIndexSize(it.yj_income, 0, 1, 0.7f)
            binding.tvJsIncome.text = SpannableStringUtils.setTextIndexSize(it.js_income, 0, 1, 0.7f)
            binding.tvDjsIncome.text = SpannableStringUtils.setTextIndexSize(it.djs_income, 0, 1, 0.7f)

        }
        // Only "Y" changes these labels and colours, and nothing sets them back, so a later
        // response without "Y" keeps them; a null info_data skips this block.
        if (account.info_data?.sparring_status == "Y") {
            binding.tvIncomeLabel.text = "信用评分"
            binding.tvDetailTitle.text = "近期陪练服务收益明细"
            binding.tvJsLabel.text = "未结算"
            binding.tvDjsLabel.text = "待结算"
            binding.tvJsIncome.setTextColor(Color.BLACK)
            binding.tvDjsIncome.setTextColor(resources.getColor(com.lornenex.gdmap.R.color.appbuttomColor))
        }

        // A null list leaves the banner as it was, because nothing here hides it.
        val ads = account.middle_ad_data as List<AdBean>?
        if (ads != null) {
            binding.banner.show()
            val advBanner = binding.banner
            advBanner.apply {
                setAutoPlayAble(true)
                // pics keeps the order of ads, so a banner position indexes both lists.
                val pics = ads.map {
                    Pic(
                        "",
                        it.ad_pic
                    )
                }
                setBannerData(pics)
                loadImage { banner, model, view, position ->
                    (view as ImageView).load((model as Pic).pic)
                }
                setOnItemClickListener { banner1, model, view, position ->
                    val bean = ads[position]
                    FocusLink.handleAction(
                        advBanner.context,
                        bean.ad_go_action,
                        bean.ad_go_action_id,
                        bean.ad_go_action_text
                    )
                }
            }
        }
    }


}
