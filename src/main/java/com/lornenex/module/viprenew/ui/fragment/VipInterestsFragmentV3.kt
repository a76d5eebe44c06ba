/*
 * Shows a member's VIP details: a header banner with status, avatar, name and end time, a list of
 * entitlement rows, and a footer button that leads to the VIP home screen. initViews builds the
 * adapter around the shared equityList, then asks the presenter for data using the stored uid. The
 * presenter calls back into showInterests, which fills the header and replaces the list contents
 * in place. Tapping a row either opens a chat screen or passes the row's action on to FocusLink.
 */
package com.lornenex.module.viprenew.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.viprenew.adapter.VipProductAdapter
import com.lornenex.module.viprenew.model.VipEquityData
import com.lornenex.module.viprenew.model.VipInsterestsRsp
import com.lornenex.module.viprenew.presenter.VipInterestsPresenter
import com.lornenex.module.viprenew.ui.activity.startVipHomeActivity
import com.lornenex.module.viprenew.view.VipInterestsView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.tecentimlibrary.ChatActivity
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import kotlinx.android.synthetic.main.footer_bt_view.view.tvFootText
import kotlinx.android.synthetic.main.fragment_vip_interests_v3.rvList
import kotlinx.android.synthetic.main.header__banner_layout.view.btStatus
import kotlinx.android.synthetic.main.header__banner_layout.view.ivHeadImg
import kotlinx.android.synthetic.main.header__banner_layout.view.tvTime
import kotlinx.android.synthetic.main.header__banner_layout.view.tvUserName

class VipInterestsFragmentV3 : BaseLazyFragment<VipInterestsView, VipInterestsPresenter>(), VipInterestsView {

    companion object

    /**
     * The fragment owns this list and passes it by reference to the adapter. showInterests
     * therefore clears and refills it instead of assigning a new list, since the adapter would
     * otherwise keep showing the old one.
     */
    private val equityList = mutableListOf<VipEquityData>() // 权益列表
    private lateinit var mVipProductAdapter: VipProductAdapter // 权益列表适配器
    private lateinit var mHeadView: View   // 头部布局
    private lateinit var mFootView: View   // 尾部布局
    override fun getLayoutResId(): Int {
        return R.layout.fragment_vip_interests_v3
    }

    override fun initViews() {
        super.initViews()

        // initView must run first, because it sets the lateinit adapter and header view that
        // showInterests writes to once the fetch started in initData returns.
        initView()
        initData()

    }

    // 初始化View
    private fun initView() {

        //初始化权益列表详情
        mVipProductAdapter = VipProductAdapter(VipProductAdapter.itemLayoutRes, equityList)

        mHeadView = View.inflate(activity, R.layout.header__banner_layout, null)
        mFootView = View.inflate(activity, R.layout.footer_bt_view, null)
        // The footer button always opens the VIP home screen with the fixed argument "vip".
        mFootView.tvFootText.setOnClickListener {

            activity?.startVipHomeActivity("vip")
        }
        mVipProductAdapter.addHeaderView(mHeadView)
        mVipProductAdapter.addFooterView(mFootView)
        rvList.adapter = mVipProductAdapter
        rvList.layoutManager = LinearLayoutManager(activity)
        // position is used directly as an index into equityList, both for the action check and for
        // the values passed on.
        mVipProductAdapter.setOnItemClickListener { adapter, view, position ->
            if (TextUtils.equals("sport_exclusive_consult", equityList[position].action)) {
                val info = ChatInfo().apply {
                    id = equityList[position].action_id
                    chatName = equityList[position].action_text
                }
                val intent = Intent(activity, ChatActivity::class.java)
                intent.putExtra("chatInfo", info)
                intent.putExtra("conversationPosition", 0)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {

                FocusLink.handleAction(context, equityList[position].action, equityList[position].action_id, equityList[position].action_text)
            }
        }
    }

    //初始化数据
    private fun initData() {
        val params = LinkedHashMap<String, String>()
        params["uid"] = SPUtils.getUid()
        params["vip_source"] = "2"
        presenter.fetchVipInterests(params, true)
    }

    override fun hideInterestsLoading() {

    }

    override fun showInterests(rsp: VipInsterestsRsp) {
        with(mHeadView) {
            // If info_data is null, the header keeps whatever it showed before. Any missing field
            // inside it is shown as an empty string.
            rsp.info_data?.let {
                btStatus.text = it.vip_record_data?.vip_status ?: ""

                GlideUtils.loadImageWithGifSupport(
                    activity, it.touxiang ?: "", ivHeadImg
                )
                tvUserName.text = it.realname ?: ""
                tvTime.text = "${it.vip_endtime ?: ""}"
            }
        }
        // 数据
        equityList.clear()
        // A null vip_equity_data leaves the list empty after the clear, so the adapter shows only
        // the header and footer.
        rsp.vip_equity_data?.let {
            equityList.addAll(it)
        }
        mVipProductAdapter.notifyDataSetChanged()
    }

    override fun showInterestsEmpty() {

    }

    override fun createPresenter() {
        presenter = VipInterestsPresenter()
    }

}
