/*
 * Shows the user's VIP card, status and a grid of equity entries, and allows a purchase only after
 * an agreement box is checked. On first visibility it reads the stored uid, wires the listeners
 * and builds the grid adapter over vipEquityList. If the arguments carry a "type", it then asks
 * VipInterestsPresenter for data with that type as vip_source. The presenter answers through
 * showInterests, which caches the response and its info_data for the click handlers; a tap before
 * that answer finds infoData null and only shows a toast. The agreement dialog and the pay button
 * both work through the selected state of iv_check_status.
 */
package com.lornenex.module.viprenew.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.widget.decoration.SpacesItemDecoration
import com.lornenex.module.viprenew.adapter.VipInterestsListAdapter
import com.lornenex.module.viprenew.model.InfoData
import com.lornenex.module.viprenew.model.VipEquityData
import com.lornenex.module.viprenew.model.VipInsterestsRsp
import com.lornenex.module.viprenew.presenter.VipInterestsPresenter
import com.lornenex.module.viprenew.view.VipInterestsView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.NewBuyVipActivity
import com.lornenex.sporteducation.coach_space.coach_open_vip.MOnClickListener
import com.lornenex.sporteducation.coach_space.coach_open_vip.fragments.ShowReadVipContentDialogFragment
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.MessageDialog

/**
 * Implements VipInterestsView, so the presenter created in createPresenter calls back into
 * showInterests; hideInterestsLoading and showInterestsEmpty do nothing here.
 */
@Deprecated("旧的功能")
class VipInterestsFragment :
    BaseLazyFragment<VipInterestsView, VipInterestsPresenter>(),
    VipInterestsView {


    companion object {
    }


    /**
     * Set only when a response carries info_data and null until then, so every click path checks
     * it before acting.
     */
    private var infoData: InfoData? = null
    /**
     * The whole last response: startBuyVip reads its order fields and the pay click reads
     * info_data.frame_content from it.
     */
    private var vipInterestsRsp: VipInsterestsRsp? = null

    override fun hideInterestsLoading() {

    }

    override fun showInterestsEmpty() {

    }

    override fun createPresenter() {
        presenter = VipInterestsPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_vip_interests
    }

    /**
     * Each call overwrites the cached response and, when info_data is present, refills the header
     * views; a response without info_data leaves the previous header and infoData as they were.
     */
    override fun showInterests(rsp: VipInsterestsRsp) {

        vipInterestsRsp = rsp
        rsp.info_data?.let { it1 ->
            infoData = it1
            GlideUtils.loadImageFromFragment(
                this,
                it1.touxiang,
                rootView.findViewById<RoundImageView>(R.id.iv_user_avatar)
            )
            //设置名称
            rootView.findViewById<TextView>(R.id.tv_user_name).text = it1.realname ?: ""
            //设置ID
            rootView.findViewById<TextView>(R.id.tv_user_id).text = it1.uid ?: ""
            //设置当前的会员卡级别
            rootView.findViewById<TextView>(R.id.tv_user_card_name).text = it1.vip_name ?: ""

            //设置当前的状态
            val vipStatus = it1.vip_record_data?.vip_status ?: ""
            rootView.findViewById<TextView>(R.id.tv_vip_status).text = vipStatus

            //设置结束时间
            rootView.findViewById<TextView>(R.id.tv_vip_end_time).text =
                it1.vip_endtime ?: ""

            // The status text is clickable only for these three exact strings; any other value,
            // including the empty default for a missing record, turns clicks off, so the listener
            // from initListener does not fire.
            val isClicked = vipStatus == "已到期" || vipStatus == "已购买" || vipStatus == "已过期"

            rootView.findViewById<TextView>(R.id.tv_vip_status).isClickable = isClicked

            //是否可点击的状态
            if ((it1.is_vip_click ?: "") == "Y") {
                //可点击的状态
                rootView.findViewById<RoundImageView>(R.id.iv_bg_black).setImageDrawable(
                    ColorDrawable(Color.parseColor("#C61D3C"))
                )

            } else {
                //不可点击的状态
                rootView.findViewById<RoundImageView>(R.id.iv_bg_black).setImageDrawable(
                    ColorDrawable(Color.parseColor("#FF666666"))
                )
            }

            //设置文字的名称
            rootView.findViewById<TextView>(R.id.tv_to_pay_text).text =
                it1.vip_name_1 ?: ""

            //设置授泽说明
            rootView.findViewById<TextView>(R.id.tv_vip_shouze).text =
                "《" + (it1.str_1 ?: "") + "》"

        }

        // Appends rather than replaces, so a second response adds its entries after the existing
        // ones. notifyDataSetChanged relies on initView having created the adapter, which
        // onFirstUserVisible does before it sends the request.
        rsp.vip_equity_data?.let {
            vipEquityList.addAll(it)
            mVipInterestsListAdapter.notifyDataSetChanged()
        }
    }

    private lateinit var mVipInterestsListAdapter: VipInterestsListAdapter

    /**
     * Order matters: the listeners and the adapter must exist before the request, because the
     * response callback fills the views and the list they set up. Without a "type" argument no
     * request is sent and the layout keeps its defaults.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // This uid is the one later passed twice to the order page by startBuyVip.
        uid = SPUtils.getString2("uid", "")
        initListener()
        initView()


        //请求服务器
        arguments?.getString("type")?.let {
            val requestData = mutableMapOf<String, String>()
            requestData.put("uid", SPUtils.getString2("uid", ""))
            requestData.put("vip_source", it)
            (presenter as VipInterestsPresenter).fetchVipInterests(requestData, true)
        }
    }

    private var uid: String = ""

    /**
     * The adapter gets the same list instance that showInterests appends to, so a notify is enough
     * to redraw it; the grid has two columns.
     */
    private fun initView() {
        mVipInterestsListAdapter =
            VipInterestsListAdapter(R.layout.item_coach_open_vip_icon_item_holder, vipEquityList)
        rootView.findViewById<RecyclerView>(R.id.rv_vip_icon_list).run {
            addItemDecoration(
                SpacesItemDecoration(
                    2, 2, resources.getColor(R.color._DBDBDB)
                )
            )
            adapter = mVipInterestsListAdapter
            layoutManager = GridLayoutManager(activity, 2)
        }

        // Position indexes vipEquityList directly, which holds because the adapter was built on
        // that list.
        mVipInterestsListAdapter.setOnItemClickListener { adapter, view, position ->

            FocusLink.handleAction(
                this.context,
                vipEquityList[position].action,
                vipEquityList[position].action_id,
                vipEquityList[position].action_text
            )
        }
    }

    private val vipEquityList = mutableListOf<VipEquityData>()

    private fun initListener() {
        // DialogSettings.cancelable is a static setting, so it applies to every dialog of that
        // library shown afterwards, not just this screen's.
        DialogSettings.cancelable = true
        val ivCheck = rootView.findViewById<ImageView>(R.id.iv_check_status)
        // The box starts unchecked on first visibility; only the dialog's agree callback sets it.
        ivCheck.isSelected = false
        ivCheck.setOnClickListener(checkClickListener)
        //处理文字
        rootView.findViewById<TextView>(R.id.tv_check_tip).setOnClickListener(checkClickListener)
        //查看更详细的会员授泽
        rootView.findViewById<TextView>(R.id.tv_vip_shouze).setOnClickListener { v ->
            showReadVipContentDialog()
        }
        //处理会员状态
        rootView.findViewById<TextView>(R.id.tv_vip_status).setOnClickListener { v ->
            infoData?.vip_record_data?.let {
                FocusLink.handleAction(
                    activity, it
                        .action,
                    it
                        .action_id,
                    it
                        .action_text
                )
            }
        }
        //处理支付
        rootView.findViewById<ConstraintLayout>(R.id.cl_to_pay_container)
            .setOnClickListener { v ->
                if (infoData == null) {
                    // No response yet, so a toast appears instead of an order.
                    toast(com.lornenex.gdmap.R.string.common_ept_content)
                    return@setOnClickListener
                }
                // is_vip_click must be exactly "Y"; otherwise the tap is ignored without feedback,
                // matching the grey background painted in showInterests.
                if ("Y" != (infoData?.is_vip_click ?: "")) {
                    return@setOnClickListener
                }
                val ivCheck = rootView.findViewById<ImageView>(R.id.iv_check_status)
                if (ivCheck.isSelected) {


                    // Non-empty frame_content becomes a confirm dialog whose OK button starts the
                    // order; with null or empty text the order starts at once.
                    val frameContent = vipInterestsRsp?.info_data?.frame_content
                    if (TextUtils.isEmpty(frameContent)) {
                        startBuyVip()
                    } else {
                        //弹窗提示
                        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
                        MessageDialog.show(
                            activity as AppCompatActivity,
                            "提示",
                            frameContent ?: ""
                            , "同意", "不同意"
                        )
                            .setOnCancelButtonClickListener { dialog, v -> false }
                            .setOnOkButtonClickListener { dialog, v ->
                                this.startBuyVip()

                                false
                            }

                        return@setOnClickListener
                    }

                } else {
                    // The box is not checked, so the user is pointed to the agreement; for
                    // example, str_1 "X" gives 请阅读《X》.
                    toast("请阅读《${infoData?.str_1 ?: ""}》")
                }
            }
    }

    /**
     * Missing order fields become empty strings rather than blocking the call; uid fills both of
     * the first two id arguments.
     */
    private fun startBuyVip() {
        val priceText = vipInterestsRsp?.order_price ?: ""
        val vipId = vipInterestsRsp?.order_number ?: ""
        val vipName = vipInterestsRsp?.order_to ?: ""
        NewBuyVipActivity.startOrderPay(
            activity,
            uid, uid, priceText, vipId, vipName
        )
    }

    /**
     * A checked box is cleared directly, but checking it always goes through the agreement dialog,
     * whose agree callback sets it.
     */
    private val checkClickListener = View.OnClickListener { v ->
        val ivCheck = rootView.findViewById<ImageView>(R.id.iv_check_status)
        if (ivCheck.isSelected) {
            ivCheck.isSelected = false
        } else {
            showReadVipContentDialog()
        }
    }

    /**
     * Built on the first open and then reused, so later opens keep the title and URL taken from
     * infoData at that time, even after a newer response.
     */
    private var readVipContentDialog: ShowReadVipContentDialogFragment? = null

    private fun showReadVipContentDialog() {
        infoData?.let {
            if (readVipContentDialog == null) {
                ShowReadVipContentDialogFragment().apply {
                    readVipContentDialog = this
                    val b = Bundle()
                    b.putString(
                        "titleText", it.str_1 ?: ""
                    )
                    b.putString(
                        "webViewUrl", it.vip_url ?: ""
                    )
                    // Callbacks travel in the Bundle as Serializable, so they capture nothing; they
                    // reach the fragment that shows the dialog now through the tapped view to set or
                    // clear the agreement box.
                    b.putSerializable("agreeCallback", object : MOnClickListener() {
                        override fun onClick(v: View?) {
                            // findFragment resolves the dialog from the tapped view; its parent is
                            // this fragment because the dialog is shown on childFragmentManager.
                            FragmentManager.findFragment<Fragment>(v!!).requireParentFragment().requireView().findViewById<ImageView>(R.id.iv_check_status).isSelected =
                                true
                        }
                    })
                    b.putSerializable("notAgreeCallback", object : MOnClickListener() {
                        override fun onClick(v: View?) {
                            FragmentManager.findFragment<Fragment>(v!!).requireParentFragment().requireView().findViewById<ImageView>(R.id.iv_check_status).isSelected =
                                false
                        }

                    })

                    arguments = b
                }
            }
            // Shown on the child manager under a fixed tag, which is what makes
            // requireParentFragment in the callbacks reach this fragment.
            readVipContentDialog?.show(childFragmentManager, "mShowReadVipContentDialog")
            return
        }
        // Reached only when no response with info_data has arrived yet.
        toast(com.lornenex.gdmap.R.string.common_ept_content)
    }
}
