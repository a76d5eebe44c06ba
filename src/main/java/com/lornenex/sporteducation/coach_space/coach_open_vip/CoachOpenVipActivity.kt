/*
 * Shows a coach's VIP membership page: a header with avatar, name, card and expiry, a four-column
 * grid of benefit icons with a note under it, and a pay button gated on agreeing to the rules.
 * initViews reads the uid from SPUtils, wires the listeners and the grid, then asks
 * CoachOpenVipPresenter for data. The presenter answers through showVipInfo, which stores the bean
 * that the pay button and the rules dialog read later. In the shown code the agreement box is set
 * only by the dialog's agree callback. A Context extension opens NewVipHomeActivity.
 */
package com.lornenex.sporteducation.coach_space.coach_open_vip

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.NewBuyVipActivity
import com.lornenex.sporteducation.coach_space.coach_open_vip.fragments.ShowReadVipContentDialogFragment
import com.lornenex.sporteducation.coach_space.coach_open_vip.holders.CoachOpenVipIconItemHolder
import com.lornenex.sporteducation.focuslink.FocusLink
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_coach_open_vip.*
import android.content.Context
import android.content.Intent
import com.lornenex.module.newvip.NewVipHomeActivity

class CoachOpenVipActivity : RootActivity<CoachOpenVipView, CoachOpenVipPresenter>(), CoachOpenVipView {
    private lateinit var iconAdapter: RecyclerViewAdapter<CoachOpenVipIconItemBean>
    private val iconItems: MutableList<CoachOpenVipIconItemBean> = mutableListOf()
    /**
     * Named callbacks handed to the adapter; initRecyclerView stores iconItemClick under
     * "mIconItemClick", and it is typed Any so any callback shape fits.
     */
    private val iconCallbacks: MutableMap<String, Any> = LinkedHashMap()
    /**
     * Index of the item whose isChoosed is true; iconItemClick and showVipInfo keep the flag and
     * this index in step.
     */
    private var selectedIndex = 0
    private var readVipDialog: ShowReadVipContentDialogFragment? = null
    /**
     * Filled in initViews with "" as default, then sent to the presenter and passed twice to
     * startOrderPay.
     */
    private var uid = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_coach_open_vip
    }

    override fun initViews() {
        initTitle()
        // Must be read before the presenter call below, which sends it.
        uid = SPUtils.getString2("uid", "")
        initView()
        initRecyclerView()
        presenter.getCoachOpenVipData(uid)
    }

    private fun initTitle() {
        initGoBack()
        setTitleLeftImg(R.mipmap.icon_title_back_white)
        setTitleBottomLineVisiable(View.GONE)
    }

    private fun initView() {
        val checkListener = View.OnClickListener {
            // Unchecking happens directly, but checking only goes through the rules dialog, so the
            // box cannot be ticked without opening it.
            if (iv_check_status.isSelected) {
                iv_check_status.isSelected = false
            } else {
                //显示阅读《xx规则》的对话框
                showVipContentDialog()
            }
        }
        iv_check_status.isSelected = false
        iv_check_status.setOnClickListener(checkListener)
        tv_check_tip.setOnClickListener(checkListener)
        //展示《xx规则》
        tv_vip_shouze.setOnClickListener {
            showVipContentDialog()
        }
        //去支付
        cl_to_pay_container.setOnClickListener {
            // Guards taps made before showVipInfo has stored a bean.
            if (bean == null || null == bean!!.info_data) {
                toast(R.string.common_ept_content)
                return@setOnClickListener
            }
            // Any value but "Y", null included, ignores the tap silently; showVipInfo gives the
            // header the second fill in the same case.
            if ((bean?.info_data?.is_vip_click ?: "") != "Y") {
                return@setOnClickListener
            }
            if (!iv_check_status.isSelected) {
                // With str_1 "X" the toast reads 请阅读《X》.
                val title = bean?.info_data?.str_1 ?: ""
                toast("请阅读《$title》")
            } else {
                NewBuyVipActivity.startOrderPay(
                    it.context, uid, uid,
                    bean?.order_price ?: "",
                    bean?.order_number ?: "",
                    bean?.order_to ?: ""
                )
            }

        }

    }

    /**
     * Stays null until the presenter calls showVipInfo, and it is replaced on each later call.
     */
    private var bean: CoachOpenVipBean? = null
    private fun initRecyclerView() {
        // Stored before the adapter is built so the map already holds the click handler.
        iconCallbacks["mIconItemClick"] = iconItemClick
        iconAdapter = RecyclerViewAdapter<CoachOpenVipIconItemBean>(this, rv_vip_icon_list, iconItems, iconCallbacks)
            .apply {
                registerViewHolder(16, CoachOpenVipIconItemHolder::class.java)
            }
        rv_vip_icon_list.apply {
            adapter = iconAdapter
            isNestedScrollingEnabled = false
            layoutManager =
                GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        }
    }

    /**
     * A property initialised at construction, so it exists before initViews runs initRecyclerView.
     */
    private val iconItemClick = { position: Int ->
        if (selectedIndex != position) {
            (iconItems[selectedIndex]).isChoosed = false
            (iconItems[position]).isChoosed = true
            iconAdapter.notifyDataSetChanged()
            selectedIndex = position
        }
        //设置文本
        updateNoteText(selectedIndex)
        //处理跳转逻辑
        val action = iconItems[position].action ?: ""
        val actionId = iconItems[position].action_id ?: ""
        val actionText = iconItems[position].action_text ?: ""
        FocusLink.handleAction(this, action, actionId, actionText)
        Unit
    }

    /**
     * Item notes carry a literal backslash-n pair; "a\nb" typed that way shows as two lines.
     */
    private fun updateNoteText(position: Int) {
        tv_icon_list_bottom_tips_text.text =
            (iconItems[position].note_content ?: "").replace("\\n", "\n")
    }

    private fun showVipContentDialog() {
        if (bean == null || null === bean!!.info_data) {
            toast(R.string.common_ept_content)
            return
        }
        // The dialog is built once, so later shows reuse the title and URL from the bean present
        // at the first show.
        if (null == readVipDialog) {
            readVipDialog = ShowReadVipContentDialogFragment()
            readVipDialog!!.arguments = Bundle().apply {
                putString("titleText", bean?.info_data?.str_1 ?: "")
                putString("webViewUrl", bean?.info_data?.vip_url ?: "")
                // The callbacks capture nothing, so the arguments can be saved; they reach the
                // activity that shows the dialog now, also after a rotation, through the tapped view.
                putSerializable(
                    "agreeCallback", object : MOnClickListener() {
                        override fun onClick(v: View?) {
                            // The safe calls cover a callback that fires after the view is gone.
                            v?.let { FragmentManager.findFragment<Fragment>(it).activity }?.findViewById<View>(R.id.iv_check_status)?.isSelected = true
                        }
                    })
                putSerializable(
                    "notAgreeCallback", object : MOnClickListener() {
                        override fun onClick(v: View?) {
                            v?.let { FragmentManager.findFragment<Fragment>(it).activity }?.findViewById<View>(R.id.iv_check_status)?.isSelected = false
                        }
                    })
            }
        }
        // The tag lets the fragment manager find this dialog again.
        readVipDialog?.show(supportFragmentManager, "mShowReadVipContentDialog")
    }

    @SuppressLint("SetTextI18n")
    override fun showVipInfo(bean: CoachOpenVipBean) {
        this.bean = bean
        if (null != bean.info_data) {
            GlideApp.with(this).asBitmap()
                .load(bean.info_data.touxiang ?: "")
                .placeholder(R.mipmap.icon_user_default_avatar)
                .error(R.mipmap.icon_user_default_avatar)
                .circleCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv_user_avatar)
            // 用户名
            tv_user_name.text = bean.info_data.realname ?: ""
            // 用户UID
            tv_user_uid.text = bean.info_data.uid ?: ""
            //VIP卡类型
            tv_user_card_type.text = bean.info_data.vip_card ?: ""
            // VIP卡名字
            tv_user_card_name.text = bean.info_data.vip_name ?: ""
            // VIP到期时间
            tv_vip_end_time.text = bean.info_data.vip_endtime ?: ""
            tv_vip_shouze.text = "《${bean.info_data.str_1 ?: ""}》"
            // The fill follows the same "Y" flag that gates the pay button.
            if ((bean.info_data.is_vip_click ?: "") == "Y") {
                iv_bg_black.setImageDrawable(ColorDrawable(Color.parseColor("#FF3873D4")))
            } else {
                iv_bg_black.setImageDrawable(ColorDrawable(Color.parseColor("#FF666666")))
            }
            //去支付
            tv_to_pay_text.text = bean.info_data.vip_name_1 ?: ""


        }
        // bottom icon list
        iconItems.clear()
        bean.vip_equity_data?.apply {
            if (isNotEmpty()) {
                iconItems.addAll(this)
                // New data always starts with the first item chosen and its note shown.
                selectedIndex = 0
                (iconItems[0]).isChoosed = true
                updateNoteText(selectedIndex)
            }
        }
        // The refresh runs even when nothing was added, so old icons disappear.
        iconAdapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String) {
        toast(message)
    }

    override fun createPresenter() {
        presenter = CoachOpenVipPresenter()
    }

    companion object
}

/**
 * Opens NewVipHomeActivity from any Context without passing any extras.
 */
fun Context.openNewVipHome() {
    this.startActivity(Intent(this, NewVipHomeActivity::class.java))
}
