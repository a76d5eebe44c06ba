/*
 * Shows a paged list of appraiser entries in a pull-to-refresh list. From each entry it opens an
 * agreement dialog that either submits an order, which leads to a payment screen, or dispatches
 * the entry's FocusLink action. The activity reads source and action_id from its intent and sends
 * them with every list request. It keeps the shared dataList, page and the isRefresh and
 * pendingLoadmore flags in step with AppraiserPresenter's callbacks. Every resume reloads page 1
 * through onRefresh, and the first load from initViews also shows the progress indicator.
 */
package com.lornenex.module.appraiser.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ToastUtils
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.appraiser.adapter.AppraiserHomeAdapter
import com.lornenex.module.appraiser.model.AppraiserList
import com.lornenex.module.appraiser.model.AppraiserListRsp
import com.lornenex.module.appraiser.model.ApprsiserPayRsp
import com.lornenex.module.appraiser.presenter.AppraiserPresenter
import com.lornenex.module.appraiser.view.AppraiserView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.NewBuyVipActivity
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.CustomDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.umeng.analytics.MobclickAgent

import kotlin.jvm.internal.Ref

class AppraiserHomeActivity : RootActivity<AppraiserView, AppraiserPresenter>(), AppraiserView,
    OnRefreshLoadmoreListener, AndroidExtensions {
    /**
     * Last list response. The history button and the agreement dialogs read their action and
     * notice fields from it, and it stays null until the first successful load.
     */
    private var appraiserListRsp: AppraiserListRsp? = null
    private var adapter: AppraiserHomeAdapter? = null

    //刷新
    private var isRefresh = false
    private var isFirstPage = true
    private var page = 1
    /**
     * Set only by onLoadmore. It tells showAppraiserList to keep the page advance once rows
     * arrive, and onRefresh and every list result reset it.
     */
    private var pendingLoadmore = false

    private var source = ""
    private var activityId = ""

    /**
     * The same list instance is handed to the adapter. It is changed in place and then followed by
     * notifyDataSetChanged, never replaced.
     */
    private var dataList: MutableList<AppraiserList> = mutableListOf()

    private var androidExtensions = AndroidExtensionsImpl()

    /**
     * Every view lookup in this class goes through this cache, and the !! at the call sites throws
     * if the id is missing from the layout.
     */
    override fun <T : View> findViewByIdCached(
        owner: AndroidExtensionsBase,
        id: Int,
        viewClass: Class<T>
    ): T? {
        return androidExtensions.findViewByIdCached(owner, id, viewClass)
    }

    override fun createPresenter() {
        presenter = AppraiserPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_appraiser_home
    }

    override fun initViews() {
        // Sets the dialog style globally before any CustomDialog is shown.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        MobclickAgent.onEvent(activity, "Examiner_review")
         // Both extras default to an empty string. They are read before initView because the
         // button label and the adapter's source depend on source.
         source = intent?.getStringExtra("SOURCE") ?: ""
         activityId = intent?.getStringExtra("action_id") ?: ""
        noStatusImmersionBar(false, false)
        // Must run before initListener, since initListener attaches the item click listener
        // through adapter?., which would do nothing while adapter is still null.
        initView()
        initRequest(true)
        initListener()
    }

    private fun initListener() {
        findViewByIdCached(this, R.id.btAppraiserHistory, StateButton::class.java)!!.setOnClickListener {
            // Does nothing until a list response has been stored.
            appraiserListRsp?.let {
                FocusLink.handleAction(
                    this,
                    it.action,
                    it.action_id,
                    it.action_text
                )
            }

        }
        findViewByIdCached(this, com.lornenex.gdmap.R.id.titleBar, TitleBar::class.java)!!.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }
        })
        // Worked cases: is_click "N" returns at once. is_click "Y" with is_order "N" opens the
        // dialog through the first branch. is_order "Y" with any is_click other than "N" opens it
        // through the second. is_click null with is_order "N" does nothing.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btGoToWork) {
                //不可点击不处理
                if (TextUtils.equals(dataList[position].is_click, "N")) {
                    return@setOnItemChildClickListener
                }
                //是否可点击，点击科目注意跳转
                val list = dataList[position]
                if (TextUtils.equals(list.is_click, "Y")) {
                    if (TextUtils.equals(list.is_order, "N")) {
                        appraiserListRsp?.let {
                            showAgreementDialog(
                                list.e_id, list.is_order,
                                it.annual_notice_title, it.annual_notice?.replace("\\n", "\n")
                                    ?: "", it.annual_notice_wap, it.annual_notice_note,
                                dataList[position]
                            )
                        }
                    }
                }
                list.let {
                    if (TextUtils.equals(list.is_order, "Y")) {
                        //这里需要生成订单
                        appraiserListRsp?.let {
                            showAgreementDialog(
                                list.e_id, list.is_order,
                                it.annual_notice_title, it.annual_notice?.replace("\\n", "\n")
                                    ?: "", it.annual_notice_wap, it.annual_notice_note,
                                dataList[position]
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 弹出协议提示
     */
    @SuppressLint("SetTextI18n")
    private fun showAgreementDialog(
        e_id: String?,
        isOrder: String?,
        annualNoticeTitle: String?,
        annualNotice: String,
        annual_notice_wap: String?,
        annualNoticeNote: String?,
        rsp: AppraiserList
    ) {
        // Holds the checkbox state for the click lambdas and starts false, so confirming is
        // refused until the box is ticked.
        val isCheck = Ref.BooleanRef()
        CustomDialog.show(
            this,
            R.layout.agreement_appraiser_content
        ) { dialog, v ->
                v?.let {
                    v.findViewById<TextView>(com.lornenex.gdmap.R.id.tvTitle)
                        .setText(annualNoticeTitle)
                    v.findViewById<TextView>(R.id.tvContent)
                        .setText("　" + annualNotice)
                    v.findViewById<TextView>(R.id.tvAgreementTip)
                        .setText(annualNoticeNote)
                    v.findViewById<TextView>(R.id.tvAgreementTip).setOnClickListener {
                        FocusLink.dispatchActionWithShare(
                            this,
                            "wap",
                            annual_notice_wap ?: "",
                            "",
                            ""
                        )
                    }
                    v.findViewById<CheckBox>(R.id.cbSelected)
                        .setOnCheckedChangeListener { buttonView, isChecked ->
                            isCheck.element = isChecked
                        }
                    v.findViewById<View>(R.id.btSure).setOnClickListener {
                        if (!isCheck.element) {
                            ToastUtils.showToast("请阅读并勾选《$annualNoticeTitle》")
                        } else {
                            // The order branch leaves the dialog open while submitOrder runs, and
                            // its result arrives in showPayResult or showEmptyView.
                            if (TextUtils.equals(isOrder, "Y")) {
                                val map = LinkedHashMap<String, String>()
                                val uid = SPUtils.getUid()
                                map["uid"] = uid
                                map["e_id"] = e_id ?: ""
                                map["source"] = source
                                //注意这里调用订单接口
                                presenter.submitOrder(map, true)
                            } else {
                                FocusLink.dispatchActionWithShare(
                                    this,
                                    rsp.action,
                                    rsp.action_id,
                                    rsp.action_text,
                                    rsp.action_title
                                )
                                dialog?.doDismiss()
                            }
                        }
                    }
                    v.findViewById<View>(R.id.btCancel).setOnClickListener {
                        dialog?.doDismiss()
                    }
                }
            }.setCancelable(false)

    }


    private fun initView() {
        // An empty source picks one history label and any other value picks the other. The same
        // source goes to the adapter below.
        if (TextUtils.isEmpty(source)) {
            findViewByIdCached(this, R.id.btAppraiserHistory, StateButton::class.java)!!.text = "年审记录"
        } else {
            findViewByIdCached(this, R.id.btAppraiserHistory, StateButton::class.java)!!.text = "考试记录"
        }
        //RefreshLayout 设置上拉监听，下拉监听
        findViewByIdCached(this, R.id.srlRefresh, SmartRefreshLayout::class.java)!!.setOnRefreshLoadmoreListener(this)
        adapter = AppraiserHomeAdapter(R.layout.item_appraiser_home_list, dataList).apply {
            setSource(this@AppraiserHomeActivity.source)
        }
        findViewByIdCached(this, com.lornenex.gdmap.R.id.rvList, RecyclerView::class.java)!!.apply {
            adapter = this@AppraiserHomeActivity.adapter
            layoutManager = LinearLayoutManager(this@AppraiserHomeActivity)
        }
    }


    /**
     * The LinkedHashMap keeps the parameters in insertion order: uid, page, source, activity_id.
     */
    private fun initRequest(isPro: Boolean) {
        val map = LinkedHashMap<String, String>()
        val uid = SPUtils.getUid()
        map["uid"] = uid
        map["page"] = page.toString()
        map.put("source", source)
        map.put("activity_id", activityId)

        presenter.loadList(map, isPro)
    }

    override fun hideLoading() {
        ThrowLayoutUtils.loadFinish(findViewByIdCached(this, R.id.srlRefresh, SmartRefreshLayout::class.java)!!)
    }

    /**
     * Worked case: page 1 is shown, load-more requests page 2, and non-empty rows arrive, so page
     * becomes 2 and the no-more flag is reset. If page 2 comes back empty or null, page stays 1
     * and the footer is marked as having no more data.
     */
    override fun showAppraiserList(rsp: AppraiserListRsp) {
        if (isRefresh) {
            // Only a refresh clears the list. A load-more result is appended after the existing
            // rows.
            dataList.clear()
        }
        appraiserListRsp = rsp
        GlideUtils.loadBackground(this, rsp.appraiser_top_pic ?: "", findViewByIdCached(this, R.id.ivBgLogo, ImageView::class.java))
        rsp.annual_data?.let {
            dataList.addAll(it)
        }
        if (rsp.annual_data != null && rsp.annual_data!!.isNotEmpty()) {
            if (pendingLoadmore) page += 1
            findViewByIdCached(this, R.id.srlRefresh, SmartRefreshLayout::class.java)!!.resetNoMoreData()
        } else {
            findViewByIdCached(this, R.id.srlRefresh, SmartRefreshLayout::class.java)!!.finishLoadmoreWithNoMoreData()
        }
        pendingLoadmore = false
        ThrowLayoutUtils.loadFinish(findViewByIdCached(this, R.id.srlRefresh, SmartRefreshLayout::class.java)!!)
        adapter?.notifyDataSetChanged()
        if (isFirstPage) {
            isFirstPage = false
        }
    }

    override fun showPayResult(rsp: ApprsiserPayRsp) {
        super.showPayResult(rsp)
        // Opens the payment screen with the stored uid and the order's price, number and order_to,
        // each defaulting to an empty string when null.
        NewBuyVipActivity.startOrderPay(
            activity,
            SPUtils.getUid(),
            SPUtils.getUid(),
            rsp.order_price ?: "",
            rsp.order_number ?: "",
            rsp.order_to ?: ""
        )
    }

    override fun showEmptyView() {
        super.showEmptyView()
    }

    /**
     * Requests the next page, for example 2 on the first load-more, without the progress
     * indicator. The page counter advances only once rows for that page arrive.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        isRefresh = false
        pendingLoadmore = true
        page += 1
        initRequest(false)
        // Putting page back right after the request leaves showAppraiserList to decide whether the
        // advance stays.
        page -= 1
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the onPageStart and onResume calls in onResume.
        MobclickAgent.onPageEnd("Examiner_review")
        MobclickAgent.onPause(this)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        isRefresh = true
        // Cleared so that a refresh result does not advance page as a load-more would.
        pendingLoadmore = false
        page = 1
        initRequest(false)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("Examiner_review")
        MobclickAgent.onResume(this)
        // Reloads page 1 on every resume without the progress indicator, replacing the rows shown.
        onRefresh(findViewByIdCached(this, R.id.srlRefresh, SmartRefreshLayout::class.java))
    }

    companion object {}
}
