/*
 * Shows a paged list of exam-point applications for the uid passed in the intent, loading each
 * page through the presenter, which answers with showApplyList or getDataFail. Shared state is the
 * next page number plus the items and extras lists that the adapter reads. An open request comes
 * in from a list item as an EventBus event and goes to the presenter; its answer, showPayOrder,
 * either reloads page 1 or opens the payment page. The bus is registered in initViews and
 * unregistered in onDestroy.
 */
package com.lornenex.sporteducation.signup_release.kaodian_apply_list

import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.NewBuyVipActivity
import com.lornenex.sporteducation.signup_release.kaodian_apply_list.holders.KaodianApplyListItemHolder
import com.lornenex.sporteducation.signup_release.kaoping_user_list.ApplyInfoSuccessBean
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_apply_exam_point.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 开设考试点 申请列表
 */
class KaodianApplyListActivity :
    RootActivity<KaodianApplyListView, KaodianApplyListPresenter>(), KaodianApplyListView {
    private lateinit var mAdapter: RecyclerViewAdapter<KaodianApplyListItemBean>

    private var uid = ""
    /**
     * Number of the next page to request: reset to 1 by refresh, instant success and apply
     * success, and raised only when a response has a data_list.
     */
    private var page = 1
    private val items = arrayListOf<KaodianApplyListItemBean>()
    /**
     * Shared with the item holders; showApplyList stores the tips under "commonTips" on each
     * response.
     */
    private val extras = mutableMapOf<String, Any>()
    private var orderNumber = ""

    override fun createPresenter() {
        presenter = KaodianApplyListPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_apply_exam_point
    }

    override fun initViews() {
        registerEventBus()

        // A missing extra leaves uid empty, and the first request still runs with it.
        uid = intent?.getStringExtra("uid") ?: ""
        initTitle()
        initRefresh()
        initRecyclerView()
        presenter.getKaodianApplyListData(uid, page)
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
    }

    private fun initRefresh() {
        refresh_exam_point_list.setOnRefreshListener {
            page = 1
            presenter.getKaodianApplyListData(uid, page)
        }
        // Load-more sends the current page, which showApplyList has already advanced past the last
        // loaded one.
        refresh_exam_point_list.setOnLoadMoreListener {
            presenter.getKaodianApplyListData(uid, page)
        }
    }

    private fun initRecyclerView() {
        mAdapter = RecyclerViewAdapter(
            this,
            rv_exam_point_lsit,
            items,
            extras
        )
        mAdapter
            .registerViewHolder(
                66,
                KaodianApplyListItemHolder::class.java
            )
        rv_exam_point_lsit.layoutManager = LinearLayoutManager(this@KaodianApplyListActivity)
        rv_exam_point_lsit.adapter = mAdapter
    }

    /**
     * Both finish calls are made because either gesture may have started the request.
     */
    override fun getDataFail(message: String) {
        refresh_exam_point_list.finishRefresh()
        refresh_exam_point_list.finishLoadMore()
        toast(message)
    }

    override fun showApplyList(bean: KaodianApplyListBean) {
        refresh_exam_point_list.finishRefresh()
        refresh_exam_point_list.finishLoadMore()

        setTitle(bean.title ?: "")

        tv_tips.text = bean.note_1 ?: ""

        extras["commonTips"] =
            KaodianApplyListCommonTipsBean.fromApplyList(bean)

        // Page 1 replaces the list. After two loads page is 3; a refresh sets it to 1, clears,
        // refills and leaves it at 2.
        if (page == 1) {
            items.clear()
        }
        // A null data_list leaves page unchanged, so the next load-more asks for the same page
        // again.
        bean.data_list?.let {
            items.addAll(it)
            page++
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun showPayOrder(bean: KaodianApplyListPayOrderbean) {
        // Statuses other than "1" and "2" are ignored.
        when (bean.status) {
            "1" -> {
                //直接刷新列表
                page = 1
                presenter.getKaodianApplyListData(uid, page)
            }
            "2" -> {
                //打开支付页面
                orderNumber = bean.order_number ?: ""
                NewBuyVipActivity.startOrderPay(
                    this,
                    uid,
                    uid,
                    bean.order_price ?: "",
                    bean.order_number ?: "",
                    bean.order_to ?: ""
                )
            }
        }
    }

    /**
     * The event's position indexes items, so it must still match the list shown when the item
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payToOpenApply(bean: KaodianApplyListPayBean) {
        // A free item asks for confirmation in a dialog naming it; a paid one requests at once,
        // and both lead to showPayOrder.
        if (bean.isFree) {
            //免费
            dialogShowRemind(-1,
                resources.getString(R.string.common_tips_title),
                resources.getString(R.string.kaodian_apply_list_dialog_message_left) + items[bean.position].item + resources.getString(
                    R.string.kaodian_apply_list_dialog_message_right
                ),
                resources.getString(R.string.common_confirm),
                resources.getString(R.string.common_cancel),
                {
                    presenter.payToOpenApply(uid, items[bean.position].basic_id ?: "")
                },
                null)
        } else {
            //支付
            presenter.payToOpenApply(uid, items[bean.position].basic_id ?: "")
        }
    }

    /**
     * Reloads from page 1 so the list shows the new application state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun applyInfoSuccess(bean: ApplyInfoSuccessBean) {
        //刷新该考点申请列表
        page = 1
        presenter.getKaodianApplyListData(uid, page)
    }

    override fun onDestroy() {
        // Unregisters before super so no event reaches a destroyed activity.
        unregisterEventBus()
        super.onDestroy()
    }
}
