/*
 * Shows a paged grid of flower records for the uid passed to newInstance, fetched through the
 * presenter. Setup runs once in onFirstUserVisible: it wires the refresh listener, reads the uid,
 * builds the adapter over the shared flowers list, registers with EventBus, then requests page 1.
 * Refresh, load more, retry and payment events change page and isRefresh before calling initData,
 * and onFlowersListLoaded reads isRefresh to replace or append rows. That callback also forwards
 * the response title to a host implementing OnFlowerNumListener, and moves the grid from one
 * column to two once rows exist.
 */
package com.lornenex.module.sports_single_recruit.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.beans.PaySuccessEvent
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.sports_single_recruit.adapter.FlowersListAdapter
import com.lornenex.module.sports_single_recruit.model.FlowersData
import com.lornenex.module.sports_single_recruit.model.FlowersListRsp
import com.lornenex.module.sports_single_recruit.model.FlowersPayRsp
import com.lornenex.module.sports_single_recruit.presenter.SportsSingleRecritNetPresenter
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritNetView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FlowersFragment : BaseLazyFragment<SportsSingleRecritNetView, SportsSingleRecritNetPresenter>(),
    SportsSingleRecritNetView, OnRefreshLoadmoreListener {
    /**
     * Lets the layout manager be replaced only when the list moves between empty and non-empty,
     * not on every load.
     */
    private var isTwoColumnLayout = false
    private lateinit var flowersListAdapter: FlowersListAdapter
    /**
     * Reused for every request; initData overwrites all three keys before each call.
     */
    private val params = mutableMapOf<String, String>()
    private val flowers = mutableListOf<FlowersData>()
    /**
     * True means the next response replaces the list (refresh, retry, payment); false means it is
     * appended (load more, first load).
     */
    private var isRefresh = false
    /**
     * One-based page sent as "page". Load more increments it, while refresh and retry reset it to
     * 1.
     */
    private var page = 1
    private var toUid = ""

    companion object {
        /**
         * The uid is stored under "TOUID" and read back in onFirstUserVisible, which falls back to
         * "" if it is absent.
         */
        fun newInstance(toUid: String): FlowersFragment {
            val fragment = FlowersFragment()
            val args = Bundle()
            args.putString("TOUID", toUid)
            fragment.arguments = args
            return fragment
        }
    }

    // 定义回调接口
    interface OnFlowerNumListener {
        fun onFlowerNumChanged(count: String)
    }

    // 注册回调（建议用Activity的监听器）
    private var flowerNumListener: OnFlowerNumListener? = null

    // 重写onAttach，确保获取Activity的监听器
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 检查Activity是否实现了OnFlowerNumListener接口
        if (context is OnFlowerNumListener) {
            flowerNumListener = context
        }
    }


    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlFlowersResfresh).setOnRefreshLoadmoreListener(this)
        toUid = arguments?.getString("TOUID", "") ?: ""
        initView()
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Passes true so the loading indicator shows; pull-to-refresh and load more pass false.
        initData(true)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // Example: after page 1 is shown, this requests page 2 and the rows are appended because
        // isRefresh is false.
        page++
        isRefresh = false
        initData(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        isRefresh = true
        initData(false)
    }

    override fun onRetry() {
        super.onRetry()
        page = 1
        isRefresh = true
        initData(true)
    }

    override fun createPresenter() {
        presenter = SportsSingleRecritNetPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_flowers
    }

    private fun initView() {
        flowersListAdapter = FlowersListAdapter(R.layout.item_flowers_list, flowers)
        flowersListAdapter.setEmptyView(mEmptyView)
        val rvFlowersList = requireView().findViewById<RecyclerView>(R.id.rvFlowersList)
        (rvFlowersList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        rvFlowersList.adapter = flowersListAdapter
        // Starts with one column; onFlowersListLoaded switches to two once rows exist.
        rvFlowersList.layoutManager = GridLayoutManager(activity, 1)

        flowersListAdapter.setOnItemClickListener { adapter, view, position ->
            onFlowerItemClick(adapter, view, position)
        }
    }

    private fun onFlowerItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes flowers directly because the adapter was built on this same list.
        val flowerData = flowers[position]
        FocusLink.handleAction(activity, flowerData.action, flowerData.action_id, "")
    }

    private fun initData(showLoading: Boolean) {
        params["uid"] = SPUtils.getUid()
        params["to_uid"] = toUid.toString()
        params["page"] = "$page"
        // The showLoading flag and the current params are passed to the presenter, which reports
        // back through onFlowersListLoaded.
        presenter.flowerList(showLoading, params)
    }


    override fun onUpdatePicSuccess(s: String) {
        super.onUpdatePicSuccess(s)
    }

    override fun onFlowersListLoaded(rsp: FlowersListRsp) {
        super.onFlowersListLoaded(rsp)

        // 回调传递title给Activity
        flowerNumListener?.onFlowerNumChanged(rsp.title ?: "")

        // Clearing only here keeps the old rows visible until the refreshed data has arrived.
        if (isRefresh) {
            flowers.clear()
        }
        rsp.flower_data?.let { flowers.addAll(it) }
        // A null or empty page ends paging. For example, if page 3 returns [], load more is marked
        // as having no more data.
        if (!rsp.flower_data.isNullOrEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlFlowersResfresh).finishLoadmore()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlFlowersResfresh).finishLoadmoreWithNoMoreData()
        }
        ThrowLayoutUtils.loadFinish(requireView().findViewById<SmartRefreshLayout>(R.id.srlFlowersResfresh))
        flowersListAdapter.notifyDataSetChanged()
        // When the list is empty, the layout goes back to one column and the flag is reset, so a
        // later non-empty load switches to two columns again.
        if (flowers.size <= 0) {
            val rvFlowersList = requireView().findViewById<RecyclerView>(R.id.rvFlowersList)
            rvFlowersList.layoutManager = GridLayoutManager(activity, 1)
            isTwoColumnLayout = false
        } else {
            // Only the first non-empty load after an empty state swaps the layout manager; later
            // appends keep the existing two-column grid.
            if (!isTwoColumnLayout && flowers.size > 0) {
                isTwoColumnLayout = true
                // 切换为2列布局
                val rvFlowersList = requireView().findViewById<RecyclerView>(R.id.rvFlowersList)
                rvFlowersList.layoutManager = GridLayoutManager(activity, 2)
            }
        }
    }

    override fun hideProgress3() {
        super.hideProgress3()
        ThrowLayoutUtils.loadFinish(requireView().findViewById<SmartRefreshLayout>(R.id.srlFlowersResfresh))
    }

    override fun onFlowersPaySuccess(rsp: FlowersPayRsp) {
        super.onFlowersPaySuccess(rsp)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: PaySuccessEvent) {
        // A successful payment reloads from page 1 by the same path as pull-to-refresh.
        if (event.isSuccess) {
            onRefresh(requireView().findViewById<SmartRefreshLayout>(R.id.srlFlowersResfresh));
        }
    }
}
