/*
 * Provides two top-level helpers that open the VIP agreement dialog with a Boolean result
 * callback, and VipInterestsFragmentV2, a VIP benefits screen. The fragment requests data on first
 * visibility and again on each sticky LoginStateChange once a uid is stored; VipInterestsPresenter
 * answers through showInterests. showInterests caches the response, reports the purchase state to
 * an optional listener, switches between the scroll content and a child VipInterestsFragmentV3,
 * and fills the header and pay views. A pay tap needs a stored uid, is_vip_click "Y" and a checked
 * agreement box, which only the dialog's agree callback checks. The scroll position, through
 * onScrollChanged and titleViewColor, decides whether the pay bar shows and how opaque it is.
 */
package com.lornenex.module.viprenew.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lornenex.sporteducation.coach_space.coach_open_vip.MOnClickListener
import com.lornenex.sporteducation.coach_space.coach_open_vip.fragments.ShowReadVipContentDialogFragment
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentTransaction
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.baselib.widget.GradientScrollImp
import com.lornenex.baselib.widget.ObservableScrollView
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.viprenew.model.InfoData
import com.lornenex.module.viprenew.model.VipInsterestsRsp
import com.lornenex.module.viprenew.presenter.VipInterestsPresenter
import com.lornenex.module.viprenew.view.VipInterestsView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.NewBuyVipActivity
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.login.LogInActivity
import com.lornenex.sporteducation.utils.GlideUtils
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.MessageDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Wraps the caller's callback in the two listener objects the dialog reads from its arguments:
 * agree reports true and not agree reports false. Each call builds and shows a new dialog under an
 * empty tag; nothing is cached between calls.
 */
fun showReadVipContent(
    fragmentManager: FragmentManager,
    title: String,
    url: String,
    click: (isCheck: Boolean) -> Unit
) {
    ShowReadVipContentDialogFragment().apply {
        val b = Bundle()
        b.putString(
            "titleText", title
        )
        b.putString(
            "webViewUrl", url
        )
        b.putSerializable("agreeCallback", object : MOnClickListener() {
            // Transient: the caller's callback holds its screen, which saving the arguments can't write.
            @Transient private val onPick: ((Boolean) -> Unit)? = click
            override fun onClick(v: View?) {
                onPick?.invoke(true)
            }
        })
        b.putSerializable("notAgreeCallback", object : MOnClickListener() {
            // Transient: the caller's callback holds its screen, which saving the arguments can't write.
            @Transient private val onPick: ((Boolean) -> Unit)? = click
            override fun onClick(v: View?) {
                onPick?.invoke(false)
            }
        })

        arguments = b
        show(fragmentManager, "")
    }
}


/**
 * Same as showReadVipContent, except that setBottom(true) is called on the dialog before its
 * arguments are set and it is shown.
 */
fun showReadVipContentForced(
    fragmentManager: FragmentManager,
    title: String,
    url: String,
    click: (isCheck: Boolean) -> Unit
) {
    ShowReadVipContentDialogFragment().apply {
        setBottom(true)
        val b = Bundle()
        b.putString(
            "titleText", title
        )
        b.putString(
            "webViewUrl", url
        )
        b.putSerializable("agreeCallback", object : MOnClickListener() {
            // Transient: the caller's callback holds its screen, which saving the arguments can't write.
            @Transient private val onPick: ((Boolean) -> Unit)? = click
            override fun onClick(v: View?) {
                onPick?.invoke(true)
            }
        })
        b.putSerializable("notAgreeCallback", object : MOnClickListener() {
            // Transient: the caller's callback holds its screen, which saving the arguments can't write.
            @Transient private val onPick: ((Boolean) -> Unit)? = click
            override fun onClick(v: View?) {
                onPick?.invoke(false)
            }
        })

        arguments = b
        show(fragmentManager, "")
    }
}

/**
 * VIP权益
 */
class VipInterestsFragmentV2 : BaseLazyFragment<VipInterestsView, VipInterestsPresenter>(),
    VipInterestsView, GradientScrollImp.GradientScrollViewItf {

    companion object {
        /**
         * type is later sent as vip_source. A non-empty vipinfo keeps showInterests on the scroll
         * content even for a buyer with source "2".
         */
        fun newInstance(type: String, vipInfo: String): VipInterestsFragmentV2 {
            val fragment = VipInterestsFragmentV2()
            val bundle = Bundle()
            bundle.apply {
                putString("type", type)
                putString("vipinfo", vipInfo)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Called on every response, before any view work, with vipIsPurchase true only when the status
     * is exactly 已购买.
     */
    interface onVipV2Listener {
        fun onVipStatusChanged(vipInsterestsRsp: VipInsterestsRsp, vipIsPurchase: Boolean)
    }

    /**
     * Stays 0 until updateTopBgHeight runs after layout. It is read only by the log line in
     * onScrollChanged; the gradient gets twice this height.
     */
    private var topBgHeight = 0 //top背景的高度

    //订阅接口返回数据模型
    private var vipRsp: VipInsterestsRsp? = null
    private var infoData: InfoData? = null
    /**
     * Created in onFirstUserVisible before updateTopBgHeight is posted, so the posted call finds
     * it initialized.
     */
    private lateinit var mGradientScrollImp: GradientScrollImp
    /**
     * Replaced by a fresh transaction for every response, because a committed transaction cannot
     * be committed again.
     */
    private lateinit var beginTransaction: FragmentTransaction
    /**
     * One child instance is reused across responses and created lazily by whichever of
     * showInterests or onFirstUserVisible runs first.
     */
    private lateinit var vipInterestsFragmentV3: VipInterestsFragmentV3

    //阅读vip协议弹窗
    private var readVipDialog: ShowReadVipContentDialogFragment? = null
    override fun hideInterestsLoading() {
    }

    override fun showInterestsEmpty() {
    }

    override fun createPresenter() {
        presenter = VipInterestsPresenter()
    }

    override fun getLayoutResId() = R.layout.fragment_vip_interests_v2

    /**
     * The pay bar starts visible and the agreement background gets alpha 90 of 255; mutate keeps
     * this alpha from reaching other views that share the drawable's state.
     */
    override fun initTitleView() {
        requireView().findViewById<ConstraintLayout>(R.id.llPayBt).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.viewAgrementBg).background.mutate().alpha = 90
    }

    /**
     * 显示权益
     */
    @SuppressLint("SetTextI18n")
    override fun showInterests(vipInsterestsRsp: VipInsterestsRsp) {
        requireView().findViewById<ConstraintLayout>(com.alranex.recruit.R.id.clView).visibility = View.VISIBLE
        vipRsp = vipInsterestsRsp
        val vipStatus = vipInsterestsRsp.info_data?.vip_record_data?.vip_status
        // A missing record gives a null status, which compares unequal, so isVip is false.
        val isVip = TextUtils.equals("已购买", vipStatus)
        vipListener?.onVipStatusChanged(vipInsterestsRsp, isVip)

        beginTransaction = childFragmentManager.beginTransaction()
        if (!::vipInterestsFragmentV3.isInitialized) vipInterestsFragmentV3 = VipInterestsFragmentV3()
        // The child page needs all three conditions: purchased, vip_source "2" in mParams and no
        // vipinfo. For example, a buyer opened with type "2" and empty vipinfo sees V3 with the
        // scroll view gone, while type "1" keeps the scroll view. mParams is filled only by
        // onFirstUserVisible's request, so a response to the login refetch before that finds no
        // vip_source and takes the else branch.
        if (isVip && TextUtils.equals("2", mParams["vip_source"])
            && TextUtils.isEmpty(arguments?.getString("vipinfo"))
        ) {
            // The isAdded guard stops a second purchased response from adding the same child
            // twice.
            if (!vipInterestsFragmentV3.isAdded) beginTransaction.add(R.id.rlFragment, vipInterestsFragmentV3)

            requireView().findViewById<FrameLayout>(R.id.rlFragment).visibility = View.VISIBLE
            requireView().findViewById<ObservableScrollView>(com.lornenex.gdmap.R.id.scrollView).visibility = View.GONE
        } else {
            // Runs on every response that does not qualify, whether or not the child was added
            // before.
            beginTransaction.remove(vipInterestsFragmentV3)
            requireView().findViewById<FrameLayout>(R.id.rlFragment).visibility = View.GONE
            requireView().findViewById<ObservableScrollView>(com.lornenex.gdmap.R.id.scrollView).visibility = View.VISIBLE
        }
        beginTransaction.commit()

        vipInsterestsRsp.info_data?.let {
            infoData = it
            //头像及vip状态
            GlideUtils.loadImageFromFragment(
                this,
                it.touxiang, requireView().findViewById<RoundImageView>(R.id.iv_user_avatar)
            )
            requireView().findViewById<TextView>(R.id.tv_user_name).text =
                it.realname ?: ""


            requireView().findViewById<TextView>(R.id.tvVipTime).text = it.vip_endtime ?: ""
            requireView().findViewById<TextView>(R.id.tv_vip_status).text =
                it.vip_record_data?.vip_status ?: ""
            // Expired statuses and an empty or unknown status both show 立即开通 with the non-VIP
            // badge, but only the expired ones keep the status text clickable; 已购买 shows 立即续费 with
            // the VIP badge.
            when (it.vip_record_data?.vip_status ?: "") {
                "已过期", "已到期" -> {//更改文案
                    requireView().findViewById<TextView>(R.id.tvPayTypes).text="立即开通"
                    requireView().findViewById<TextView>(R.id.tv_vip_status).isClickable = true
                    SpannableStringUtils.setTextRightDrawable(
                        activity,
                        requireView().findViewById(R.id.tv_user_name),
                        R.drawable.icon_unvip_right_logo
                    )
                }

                "已购买" -> {//更改文案
                    requireView().findViewById<TextView>(R.id.tvPayTypes).text="立即续费"
                    requireView().findViewById<TextView>(R.id.tv_vip_status).isClickable = true
                    SpannableStringUtils.setTextRightDrawable(
                        activity,
                        requireView().findViewById(R.id.tv_user_name),
                        R.drawable.icon_vip_right_logo
                    )
                }

                else -> {
                    requireView().findViewById<TextView>(R.id.tvPayTypes).text="立即开通"
                    requireView().findViewById<TextView>(R.id.tv_vip_status).isClickable = false
                    SpannableStringUtils.setTextRightDrawable(
                        activity,
                        requireView().findViewById(R.id.tv_user_name),
                        R.drawable.icon_unvip_right_logo
                    )
                }

            }
            //vip名称
            requireView().findViewById<TextView>(R.id.tvVipName).text =
                it.vip_name ?: ""
            //规则与协议
            requireView().findViewById<TextView>(R.id.tv_vip_shouze).text =
                "《${it.str_1 ?: ""}》"
            requireView().findViewById<TextView>(R.id.tvAllText).text =
                SpannableStringUtils.setTextContainsSize(
                    it.vip_name_1 ?: "",
                    it.vip_name ?: "",
                    33f / 54f
                )
            //立即开通的样式
            val background = requireView().findViewById<ConstraintLayout>(R.id.llPayBt).background
            // This cast requires llPayBt's background to be a GradientDrawable; any other drawable
            // type throws ClassCastException here.
            val gradientDrawable = background as GradientDrawable
            // With "Y" the top group shows and the bar hides until scrolling brings it back; any
            // other flag shows the bar in grey and hides the top group.
            when (it.is_vip_click ?: "") {
                "Y" -> {
                    requireView().findViewById<ConstraintLayout>(R.id.llPayBt).visibility = View.GONE
                    requireView().findViewById<Group>(R.id.viewGroupTop).visibility = View.VISIBLE
                    gradientDrawable.setColor(Color.parseColor("#C61F3D"))
                }

                else -> {
                    requireView().findViewById<ConstraintLayout>(R.id.llPayBt).visibility = View.VISIBLE
                    requireView().findViewById<Group>(R.id.viewGroupTop).visibility = View.GONE
                    gradientDrawable.setColor(Color.parseColor("#FF666666"))
                }
            }

        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole lifetime. Because the subscriber is sticky, registration at once delivers the last
        // LoginStateChange already posted.
        registerEventBus(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    /**
     * Order matters: the scroll helper must exist before the posted height update, and the
     * listeners are wired before the request whose response fills the views.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The transaction and the V3 child are created here unless showInterests already
        // created them; showInterests starts its own transaction for each response.
        beginTransaction = childFragmentManager.beginTransaction()
        if (!::vipInterestsFragmentV3.isInitialized) vipInterestsFragmentV3 = VipInterestsFragmentV3()
        mGradientScrollImp = GradientScrollImp(this)
        mGradientScrollImp.setScrollView(requireView().findViewById<ObservableScrollView>(com.lornenex.gdmap.R.id.scrollView))
        mGradientScrollImp.initScrollListener()
        uid = SPUtils.getString2("uid", "")
        // post waits until ivTopBg has been laid out; read earlier, measuredHeight would still be
        // 0.
        requireView().findViewById<ImageView>(R.id.ivTopBg).post {
            //初始化top背景高度
            updateTopBgHeight()
        }
        initClickListeners()
        val type = arguments?.getString("type")
        type?.apply {
            // Without a stored uid no request is sent here; onLoginChange sends it once a login
            // event arrives.
            if (!TextUtils.isEmpty(SPUtils.getUid())) {
                mParams["uid"] = SPUtils.getUid()
                mParams["vip_source"] = this
                presenter.fetchVipInterests(mParams, true)
            }
            // Type "1" gets one detail image; any other type gets the other.
            if (TextUtils.equals("1", type))
                requireView().findViewById<ImageView>(R.id.ivVipInfo).setImageResource(
                    R.drawable.icon_coche_vip_detail_servce
                )
            else
                requireView().findViewById<ImageView>(R.id.ivVipInfo).setImageResource(
                R.drawable.icon_coche_vip_tiyu_detail_service
            )

        }
    }

    /**
     * Refetches with a fresh map instead of mParams, so the vip_source that showInterests reads
     * from mParams stays as onFirstUserVisible set it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginChange(loginStateChange: LoginStateChange?) {
        LogUtils.error("onLoginChange", "onLoginChange")
        arguments?.getString("type")?.let { type ->
            if (!TextUtils.isEmpty(SPUtils.getUid())) {
                val hashMap = mutableMapOf<String, String>().apply {
                    put("uid", SPUtils.getUid())
                    put("vip_source", type)
                }
                presenter.fetchVipInterests(hashMap, true)
            }
        }
    }

    private var vipListener: onVipV2Listener? = null
    private var uid = ""
    private val mParams: MutableMap<String, String> = mutableMapOf()

    fun setVipListener(vipListener: onVipV2Listener) {
        this.vipListener = vipListener
    }

    /**
     * A vertical offset t of 400 or more shows the pay bar, and anything less makes it INVISIBLE,
     * keeping its space; for example, t 399 hides it and t 400 shows it. titleViewColor also sets
     * this visibility, so whichever runs last wins.
     */
    private fun onScrollChanged(
        scrollView: ObservableScrollView,
        l: Int,
        t: Int,
        oldl: Int,
        oldt: Int
    ) {
        LogUtils.error("setScrollViewListener", "${t}----${topBgHeight * 3 / 4}")
        if (t >= 400) {
            requireView().findViewById<ConstraintLayout>(R.id.llPayBt).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.llPayBt).visibility = View.INVISIBLE
        }
    }

    /**
     * For is_vip_click "Y", alpha 85 or less hides the bar; above that, the bar background and the
     * white tvAllText take that alpha, e.g. alpha 170 gives argb(170, 255, 255, 255). Any other
     * flag, including no response yet, keeps the bar visible.
     */
    override fun titleViewColor(alpha: Int, red: Int, green: Int, blue: Int) {
        if (TextUtils.equals(infoData?.is_vip_click, "Y")) {
            if (alpha <= 85) {
                requireView().findViewById<ConstraintLayout>(R.id.llPayBt).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.llPayBt)
                    .background.mutate().alpha = alpha
                requireView().findViewById<TextView>(R.id.tvAllText)
                    .setTextColor(Color.argb(alpha, 255, 255, 255))
                requireView().findViewById<ConstraintLayout>(R.id.llPayBt).visibility =
                    View.VISIBLE
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.llPayBt).visibility = View.VISIBLE
        }

    }

    /**
     *更新顶部背景高度
     */
    private fun updateTopBgHeight() {
        // The gradient span is twice the measured height; for example, 300 px gives 600.
        topBgHeight = requireView().findViewById<ImageView>(R.id.ivTopBg).measuredHeight.apply {
            mGradientScrollImp.setGradientHeight(this * 2)
        }
    }

    /**
     * Opens the agreement only for a logged-in user; otherwise checkLoginState starts the login
     * page.
     */
    private fun onAgreeCheckClick(view: View) {
        if (checkLoginState())
            showReadVipContentDialog()
    }

    /**
     * Same caching as in the older screen: the first build is reused, so later opens keep its
     * title and URL. With no infoData, only a toast appears.
     */
    private fun showReadVipContentDialog() {
        infoData?.apply {
            if (readVipDialog == null) {
                val fragment = ShowReadVipContentDialogFragment()
                val bundle = Bundle()
                bundle.putString("titleText", str_1 ?: "")
                bundle.putString("webViewUrl", vip_url ?: "")
                // The callbacks capture nothing, so the arguments can be saved; they reach the
                // fragment that shows the dialog now, also after a rotation, through the tapped view.
                bundle.putSerializable("agreeCallback", object : MOnClickListener() {
                    override fun onClick(v: View?) {
                        // findFragment gets the dialog from the tapped view, and its parent is
                        // this fragment because the dialog is shown on childFragmentManager.
                        FragmentManager.findFragment<Fragment>(v!!).requireParentFragment().requireView().findViewById<ImageView>(R.id.iv_check_status).isSelected =
                            true
                    }
                })
                bundle.putSerializable("notAgreeCallback", object : MOnClickListener() {
                    override fun onClick(v: View?) {
                        FragmentManager.findFragment<Fragment>(v!!).requireParentFragment().requireView().findViewById<ImageView>(R.id.iv_check_status).isSelected =
                            false
                    }
                })
                fragment.arguments = bundle
                readVipDialog = fragment
            }

            readVipDialog?.show(childFragmentManager, "mShowReadVipContentDialog")
        } ?: kotlin.run { toast(com.lornenex.gdmap.R.string.common_ept_content) }
    }

    /**
     * Does nothing when no response or no vip_record_data is present.
     */
    private fun onVipStatusClick(view: View) {
        if (checkLoginState())
            infoData?.apply {
                vip_record_data?.apply {
                    FocusLink.handleAction(activity, action,action_id,action_text)
                }
            }
    }

    /**
     * tvAllText and the payClick view lead to the same login check and pay flow.
     */
    private fun onAllTextClick(view: View) {
        if (checkLoginState())
            handlePayClick()
    }

    private fun onPayClick(view: View) {
        if (checkLoginState())
            handlePayClick()
    }

    /**
     *vip跳转到购买
     */
    private fun jumpToBuyVip() {
        // Missing order fields become empty strings; uid fills both id arguments.
        NewBuyVipActivity.startOrderPay(
            activity,
            uid,
            uid,
            vipRsp?.order_price ?: "",
            vipRsp?.order_number ?: "",
            vipRsp?.order_to ?: ""
        )
    }

    /**
     * A checked box is cleared directly; checking it goes through the dialog's agree callback.
     */
    private fun onCheckStatusClick(view: View) {
        if (requireView().findViewById<ImageView>(R.id.iv_check_status).isSelected) {
            requireView().findViewById<ImageView>(R.id.iv_check_status).isSelected = false
        } else {
            showReadVipContentDialog()
        }
    }

    /**
     * Must run after the view exists. The box starts unchecked every time this runs.
     */
    private fun initClickListeners() {
        DialogSettings.cancelable = true
        requireView().findViewById<ObservableScrollView>(com.lornenex.gdmap.R.id.scrollView).setScrollViewListener(::onScrollChanged)
        val checkStatus = requireView().findViewById<ImageView>(R.id.iv_check_status)
        checkStatus.isSelected = false
        // Despite its name, payClickListener only toggles the agreement box; payment starts from
        // tvAllText or payClick.
        checkStatus.setOnClickListener(payClickListener)
        requireView().findViewById<TextView>(R.id.tv_check_tip).setOnClickListener(payClickListener)
        requireView().findViewById<TextView>(R.id.tv_vip_shouze).setOnClickListener(::onAgreeCheckClick)
        requireView().findViewById<TextView>(R.id.tv_vip_status).setOnClickListener(::onVipStatusClick)
        requireView().findViewById<TextView>(R.id.tvAllText).setOnClickListener(::onAllTextClick)
        requireView().findViewById<View>(R.id.payClick).setOnClickListener(::onPayClick)
    }

    private val payClickListener = View.OnClickListener {
        onCheckStatusClick(it)
    }

    /**
     * 处理pay点击
     */
    private fun handlePayClick() {
        // A flag other than "Y" ignores the tap without feedback. An unchecked box gives a reading
        // reminder. Empty frame_content buys at once, and otherwise a confirm dialog's OK button
        // buys.
        infoData?.let { data ->
            if (TextUtils.equals(data.is_vip_click ?: "", "Y")) {
                if(!requireView().findViewById<ImageView>(R.id.iv_check_status).isSelected){
                    Toast.makeText(
                        context,
                        "请阅读《${infoData?.str_1 ?: ""}》",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                if (TextUtils.isEmpty(vipRsp?.info_data?.frame_content)) {
                    jumpToBuyVip()
                } else {
                    DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
                    val dialog = MessageDialog.show(
                        activity as AppCompatActivity,
                        "提示",
                        vipRsp?.info_data?.frame_content ?: "",
                        "同意",
                        "不同意"
                    )
                    dialog.setOnCancelButtonClickListener { _, _ -> false }
                    dialog.setOnOkButtonClickListener { _, _ ->
                        jumpToBuyVip()
                        false
                    }
                }
            }

        } ?: kotlin.run { toast(com.lornenex.gdmap.R.string.common_ept_content) }
    }

    /**
     * An empty uid opens the login page and returns false, so each guarded handler stops without
     * acting.
     */
    private fun checkLoginState(): Boolean {
        return if (TextUtils.isEmpty(SPUtils.getUid())) {
            startActivity(Intent(context, LogInActivity::class.java))
            false
        } else true
    }


}
