/*
 * Shows a list of renewable items, lets the user toggle them, and turns the selection into a
 * renew-pay request. initViews asks the presenter for the list. showRenewList refills the shared
 * kaodianList, marks items with status "1" as selected and sums their prices. The adapter's
 * checked listener then keeps selectedNum and the total label current as the user toggles items.
 * On submit, the selected basic_id values are joined into basicIds. When is_alert is "Y", a dialog
 * first asks for a one- or two-year term; otherwise year is sent empty. The pay response is passed
 * to startOrderPay with the order number and amount.
 */
package com.lornenex.module.viprenew.ui.activity

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.utils.BigDecimalUtil
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.viprenew.adapter.VipRenewListAdapter
import com.lornenex.module.viprenew.model.KaodianData
import com.lornenex.module.viprenew.model.VipRenewListRsp
import com.lornenex.module.viprenew.model.VipRenewPayRsp
import com.lornenex.module.viprenew.presenter.VipRenewListPresenter
import com.lornenex.module.viprenew.view.VipRenewListView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.kongzue.dialog.v3.CustomDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_vip_renew_list.*

class VipRenewListActivity :
    RootActivity<VipRenewListView, VipRenewListPresenter>(),
    VipRenewListView, OnRefreshLoadmoreListener {

    private lateinit var adapter: VipRenewListAdapter

    // Set from is_alert in showRenewList; decides whether submit goes through the term dialog
    // first.
    private var isAlert = false
    // Count of selected items, updated by both the adapter listener and showRenewList; the dialog
    // multiplies each per-year price by it.
    private var selectedNum = 0
    // The same list instance is given to the adapter, so it is cleared and refilled in place
    // rather than replaced.
    private var kaodianList: MutableList<KaodianData> = mutableListOf()

    // Comma-joined basic_id values with a trailing comma, e.g. ids 3 and 7 give "3,7,"; the comma
    // is trimmed before sending.
    private var basicIds = ""
    private var alertPic = ""

    // Per-item prices for one and two years, kept as strings and parsed with toInt only when the
    // dialog is built.
    private var yearOnePrice = ""
    private var yearTwoPrice = ""
    // Term sent with the pay request: "1" or "2" from the dialog buttons, or empty when no dialog
    // is used.
    private var year = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_vip_renew_list
    }

    override fun initViews() {
        defaultImmersionBar()
        initRequest(true)
        // initListener registers on the adapter that initView creates, so these two calls must
        // stay in this order.
        initView()
        initListener()
    }

    override fun createPresenter() {
        presenter = VipRenewListPresenter()
    }

    // The flag is passed straight to the presenter: true on first load, false on pull-to-refresh.
    private fun initRequest(pro: Boolean) {
        val requestData: MutableMap<String, String> = linkedMapOf()
        val uid = SPUtils.getString2("uid", "")
        requestData["uid"] = uid
        presenter.fetchVipRenewList(requestData, pro)
    }


    /**
     * 初始化视图
     */
    private fun initView() {
        initGoBack()

        adapter = VipRenewListAdapter(R.layout.item_vip_renew_list, kaodianList)
        rv_vip_renews.adapter = adapter
        rv_vip_renews.layoutManager = LinearLayoutManager(this)
    }

    private fun initListener() {
        srl_refresh.setOnRefreshLoadmoreListener(this)
        // Load-more is turned off, which is why onLoadmore is empty.
        srl_refresh.setEnableLoadmore(false)
        srl_refresh.setEnableAutoLoadmore(false)

        tv_sum_price.text = "0元"

        adapter.setOnCheckedChangeListener(object : VipRenewListAdapter.OnCheckedChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onCheckedChanged(selected: Boolean, isNotify: Boolean, position: Int, sumPrice: String, selectNum: Int) {
                // With isNotify, the new state is written into the list and the row is redrawn;
                // otherwise only the count and total supplied by the adapter are applied.
                if (isNotify) {
                    kaodianList[position].isSelectStatus = selected
                    adapter.notifyItemChanged(position)
                }

                selectedNum = selectNum

                tv_sum_price.text = "${sumPrice}元"

                showSelectedCount(selectNum.toString())
            }
        })

        bt_submit_renew.setOnClickListener { onSubmitClick(it) }
    }

    private fun onSubmitClick(v: View) {
        // Reset before rebuilding so repeated taps do not append the same ids again.
        basicIds = ""
        kaodianList.forEach {
            if (it.isSelectStatus) {
                basicIds += "${it.basic_id},"
            }
        }

        LogUtils.debug("--------mBasicIdSign-----", basicIds.trim(','))

        // basicIds stays empty when no item is selected, so no request is sent.
        if (TextUtils.isEmpty(basicIds)) {
            ToastUtils.showToast("您还没有选择")
            return
        }

        if (isAlert) {
            showRenewDialog()
        } else {
            // Clears any term left over from an earlier dialog choice, so the request carries an
            // empty year.
            year = ""
            requestRenewOrder()
        }

    }


    private fun finishRefresh() {
        srl_refresh.finishLoadmore().finishRefresh()
    }


    override fun onLoadmore(refreshlayout: RefreshLayout?) {
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        initRequest(false)
    }

    override fun showRenewListEmpty() {
        super.showRenewListEmpty()
    }

    override fun hideRenewListLoading() {
        super.hideRenewListLoading()
        // Stops the pull-to-refresh indicator once loading ends, whether or not data arrived.
        finishRefresh()
    }

    override fun showRenewList(data: VipRenewListRsp) {
        setTitle(data.title ?: "")
        alertPic = data.alert_pic ?: ""

        yearOnePrice = data.year_1 ?: ""
        yearTwoPrice = data.year_2 ?: ""

        // Only the exact string "Y" enables the dialog; null or any other value leaves it off.
        isAlert = TextUtils.equals("Y", data.is_alert)

        kaodianList.clear()
        // A null kaodian_data leaves the list empty, so the total stays "0" and the count stays 0.
        data.kaodian_data?.let { kaodianList.addAll(it) }

        kaodianList.forEach {
            // Server status "1" preselects an item; every other status starts unselected.
            it.isSelectStatus = it.status == "1"
        }

        // Prices are added as strings through BigDecimalUtil, starting from "0". Only preselected
        // items count, and selectedNum counts them for the renew dialog.
        var sumPrice = "0"
        selectedNum = 0
        kaodianList.forEach {
            if (it.isSelectStatus) {
                sumPrice = BigDecimalUtil.add(sumPrice, it.price)
                selectedNum++
            }
        }

        tv_sum_price.text = "${sumPrice}元"

        // Shows the selected count, as the toggle listener does.
        showSelectedCount(selectedNum.toString())

        // Hands the adapter the same total and count computed here, so that its later toggles
        // start from these values.
        adapter.updateSummary(sumPrice, selectedNum)
        adapter.notifyDataSetChanged()

        finishRefresh()
    }

    private fun showSelectedCount(count: String) {
        val htmlText =
            "<font color=\"#565656\">共</font>" +
            "<font color=\"#252525\">$count</font>" +
            "<font color=\"#565656\">项</font>"
        tv_num.text = Html.fromHtml(htmlText)
    }


    override fun showRenewPayResult(data: VipRenewPayRsp) {
        val uid = SPUtils.getUid()
        // Null fields become empty strings rather than stopping the payment call.
        val orderNumber = data.order_number ?: ""
        val orderPrice = data.order_to ?: ""
        startOrderPay(uid, orderNumber, orderPrice)
    }


    private fun requestRenewOrder() {
        val requestData: MutableMap<String, String> = mutableMapOf()
        requestData["uid"] = SPUtils.getString2("uid", "")
        // Drops the trailing comma, e.g. "3,7," becomes "3,7".
        requestData["basic_ids"] = basicIds.trim(',')
        requestData["year"] = year
        presenter.fetchVipRenewPay(requestData, true)
    }

    private fun showRenewDialog() {
        CustomDialog.show(this, R.layout.dialog_vip_renew) { dialog, view ->
            setupRenewDialog(dialog, view)
        }
    }

    private fun setupRenewDialog(dialog: CustomDialog, view: View) {
        val ivActivityPic = view.findViewById<RoundImageView>(R.id.ivActivityPic)
        val btYearOne = view.findViewById<StateButton>(R.id.btYearOne)
        val btYearTwo = view.findViewById<StateButton>(R.id.btYearTwo)


        GlideUtils.loadImageFromFragmentActivity(this, alertPic, ivActivityPic)


        try {
            // Example: yearOnePrice "98" with three selected gives ￥294. An empty or decimal price
            // makes toInt throw; the catch below shows a toast and dismisses the dialog.
            val renewYearOnePrice = "续费1年  ￥${yearOnePrice.toInt() * selectedNum}"
            btYearOne.text = SpannableStringUtils.getHtmlStr(
                renewYearOnePrice,
                13, 5, renewYearOnePrice.length
            )

            val renewYearTwoPrice = "续费2年  ￥${yearTwoPrice.toInt() * selectedNum}"
            btYearTwo.text = SpannableStringUtils.getHtmlStr(
                renewYearTwoPrice,
                13, 5, renewYearTwoPrice.length
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("接口返回数据异常")
            dialog.doDismiss()
        }

        // Each term button stores its term in year before requesting the order.
        btYearOne.setOnClickListener { onYearOneClick(it) }
        btYearTwo.setOnClickListener { onYearTwoClick(it) }


        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { onDialogCloseClick(dialog, it) }
    }

    private fun onDialogCloseClick(dialog: CustomDialog, v: View) {
        dialog.doDismiss()
    }

    private fun onYearOneClick(v: View) {
        year = "1"
        requestRenewOrder()
    }


    private fun onYearTwoClick(v: View) {
        year = "2"
        requestRenewOrder()
    }

}
