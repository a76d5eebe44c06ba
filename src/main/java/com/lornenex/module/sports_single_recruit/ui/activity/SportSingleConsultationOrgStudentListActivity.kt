/*
 * Loads the detail of the account given by the "TOUID" extra and shows it as a consultation page:
 * a header with avatar, name, flower count and a video or cover picture, plus three tabs whose
 * titles and fragments depend on the returned uid_status. initViews reads the extras, registers
 * for events and wires listeners, then initData asks the presenter for the detail, and
 * onNetOrgDetailLoaded stores it in orgDetail and builds the tabs. The flower flow runs from
 * btFlowers through flowerGetInfo to the dialog in onFlowerInfoLoaded, then collegeFlowerPay, and
 * ends in onFlowersPaySuccess. orgDetail is read by the click handlers at click time, and
 * tabPosition is shared by the tab and page listeners, setupTabs, onResume and the login re-open.
 * Registration on the default EventBus in initViews is paired with unregistering in onDestroy.
 */
package com.lornenex.module.sports_single_recruit.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.jzvd.Jzvd
import com.lornenex.baselib.beans.PaySuccessEvent
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.baselib.widget.GradientScrollImp
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.utils.BigDecimalUtil
import com.lornenex.common.widget.MyVideoPlayer
import com.lornenex.common.widget.NumberButton
import com.lornenex.common.widget.PhotoViewDialog
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.sports_single_recruit.model.ConsultQuestionListRsp
import com.lornenex.module.sports_single_recruit.model.FlowerInfoRsp
import com.lornenex.module.sports_single_recruit.model.FlowersListRsp
import com.lornenex.module.sports_single_recruit.model.FlowersPayRsp
import com.lornenex.module.sports_single_recruit.model.NetOrgDetailRsp
import com.lornenex.module.sports_single_recruit.model.QuestionDetailRsp
import com.lornenex.module.sports_single_recruit.model.ReturnArrRsp
import com.lornenex.module.sports_single_recruit.model.SportsSingleAddInfoRsp
import com.lornenex.module.sports_single_recruit.model.SpotsSingleRecritNetRsp
import com.lornenex.module.sports_single_recruit.presenter.SportsSingleRecritNetPresenter
import com.lornenex.module.sports_single_recruit.ui.fragment.AllQuestionFragment
import com.lornenex.module.sports_single_recruit.ui.fragment.FlowersFragment
import com.lornenex.module.sports_single_recruit.ui.fragment.RecoveredFragment
import com.lornenex.module.sports_single_recruit.ui.fragment.UnansweredFragment
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritNetView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.NewBuyVipActivity
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.DisplayUtil
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.ShareUtils
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import kotlinx.android.synthetic.main.activity_single_recrit_consultation_org_list_student.*
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's view, so network results arrive through the on…Loaded overrides below.
 * It also serves as the gradient-scroll callback, so titleViewColor is called with an alpha as
 * app_bar scrolls.
 */
class SportSingleConsultationOrgStudentListActivity : RootActivity<SportsSingleRecritNetView, SportsSingleRecritNetPresenter>(),
    SportsSingleRecritNetView, GradientScrollImp.GradientScrollViewItf {
    /**
     * Assigned only in initViews, where it is bound to app_bar.
     */
    private var gradientScroll: GradientScrollImp? = null
    /**
     * Target uid read from the "TOUID" extra, or an empty string when the extra is missing. It is
     * sent as to_uid in the detail and flower-pay requests and handed to every tab fragment.
     */
    private var toUid: String = ""
    /**
     * Selected tab index, from 0 to 2. It starts from the "tabPosition" extra, is updated by both
     * tab listeners, is reapplied after tabs are rebuilt and on resume, and is carried over when
     * the screen reopens after login.
     */
    private var tabPosition: Int = 0
    /**
     * Empty until the detail arrives; setupTabs then clears it and refills it with three
     * fragments. Callers check the size before selecting a tab for this reason.
     */
    private val fragments = arrayListOf<Fragment>()
    /**
     * Always three entries, filled by setupTabs in the same order as fragments. The listeners find
     * the login-only tab by comparing against the "我的问题" text, so renaming that title also changes
     * the login check.
     */
    private val tabTitles = Array(3) { "" }
    /**
     * Null until onNetOrgDetailLoaded runs. Until then the avatar, name, space and share handlers
     * do nothing, because each one reads this at click time through a safe call.
     */
    private var orgDetail: NetOrgDetailRsp? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_single_recrit_consultation_org_list_student
    }

    /**
     * Starts the title bar fully transparent (alpha 0); titleViewColor later replaces this
     * background as the page scrolls.
     */
    override fun initTitleView() {
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setBackgroundColor(
            Color.argb(0, 255, 255, 255)
        )
    }

    override fun initViews() {
        // DialogSettings.style is assigned on the class, not on an instance, so the iOS style
        // stays in effect for dialogs shown after this point.
        val style = DialogSettings.STYLE.STYLE_IOS
        DialogSettings.style = style

        // Must be registered before a login can finish from the prompts raised below, or
        // onLoginChange would never run.
        EventBus.getDefault().register(this)
        toUid = intent?.getStringExtra("TOUID") ?: ""
        this.tabPosition = this.intent?.getIntExtra("tabPosition", 0) ?: 0
        // Matches the status-bar call made by titleViewColor's low-alpha branch, so the first
        // frame agrees with the transparent title bar.
        this.noStatusImmersionBar(
            false,
            false
        )

        // The gradient range is 130 dp converted to pixels for this screen's density, measured on
        // app_bar.
        gradientScroll = GradientScrollImp(this)
        gradientScroll?.setScrollView(app_bar)
        gradientScroll?.initScrollListener()
        gradientScroll?.setGradientHeight(com.lornenex.baselib.utils.DisplayUtil.dip2px(this, 130))
        // Listeners are wired before the first request, so handlers exist when the response
        // arrives. Passing true asks the presenter to show its loading dialog.
        initListener()
        initData(true)
    }

    /**
     * getDimensionPixelSize already turns the sp resource into pixels, so the size is applied in
     * COMPLEX_UNIT_PX to avoid scaling it a second time.
     */
    private fun setTextSizeRes(view: TextView, res: Int) {
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelSize(res).toFloat()
        )
    }

    /**
     * Builds one line with the key in #303133 and the value in #FF5200 by putting both into font
     * tags parsed by Html.fromHtml.
     */
    private fun getColorSpanned(key: String, value: String): Spanned {
        return Html.fromHtml("<font color=\"#303133\">$key</font><font color=\"#FF5200\">$value</font>")
    }

    /**
     * Wires every click, collapse and tab listener once. None of them needs data at wiring time,
     * because each reads orgDetail, toUid or tabTitles when it fires.
     */
    private fun initListener() {
        findViewById<RoundImageView>(R.id.ivOrgPic).setOnClickListener {
            // 访问空间
            val data = orgDetail?.college_data
            // The destination comes entirely from college_data's action, action_id and
            // action_text, which are passed to FocusLink.
            data?.let { FocusLink.handleAction(this, it.action, it.action_id, it.action_text) }
        }
        findViewById<TextView>(R.id.tvOrgName).setOnClickListener {
            // 访问空间
            val data = orgDetail?.college_data
            data?.let { FocusLink.handleAction(this, it.action, it.action_id, it.action_text) }
        }

        // There is one space label in each title bar, and both share the same handler.
        setGoToSpaceClick(findViewById(R.id.tvGoToSpace))
        setGoToSpaceClick(findViewById(R.id.tvGoToSpace2))

        findViewById<StateButton>(R.id.btUserSpace).setOnClickListener {
            // 访问空间
            val data = orgDetail?.college_data
            data?.let { FocusLink.handleAction(this, it.action, it.action_id, it.action_text) }
        }

        // 信息添加
        findViewById<StateButton>(R.id.btQuestion).setOnClickListener {
            // 跳转提交咨询页面
            if (TextUtils.isEmpty(SPUtils.getUid())) {
                // With no stored uid, an "isLogin" action raises the login prompt and the
                // consultation page is not opened. A successful login then comes back through
                // onLoginChange, which reopens this screen.
                FocusLink.handleAction(this, "isLogin", "点击取消不关闭当前activity", "")
                return@setOnClickListener
            }
            // The add-consultation screen gets the same toUid that this page was opened for.
            startSingleRecritConsultationAddActivity(toUid)
        }

        findViewById<StateButton>(R.id.btFlowers).setOnClickListener {
            // Uses the same login gate as btQuestion, because the flower info request needs the
            // viewer's uid.
            if (TextUtils.isEmpty(SPUtils.getUid())) {
                FocusLink.handleAction(this, "isLogin", "点击取消不关闭当前activity", "")
                return@setOnClickListener
            }
            // 获取献花信息
            val params = mutableMapOf<String, String>()
            params["uid"] = SPUtils.getUid()
            // The loading dialog is shown. The result arrives in onFlowerInfoLoaded, which builds
            // the purchase dialog.
            presenter.flowerGetInfo(true, params)
        }
        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses, so abs gives the collapsed distance.
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            LogUtils.error("addOnOffsetChangedListener",
                "${abs(verticalOffset)}-----${
                    DisplayUtil.dp2px(
                        this,
                        130.0f
                    )
                }"
            )
            // The switch happens at 110 dp. For example, at density 3 that is 330 px, so an offset
            // of -330 or beyond shows titleBar2 and hides titleBar. Exactly one of the two bars is
            // visible at a time.
            if (abs(verticalOffset) >= DisplayUtil.dp2px(this, 110.0f)) {
                // 折叠状态
                titleBar2.visibility = View.VISIBLE
                titleBar.visibility = View.GONE
            } else {
                // 展开状态
                titleBar2.visibility = View.GONE
                titleBar.visibility = View.VISIBLE
            }
        })
        // Left closes the screen and right opens the share dialog with share_data. Sharing does
        // nothing until the detail has loaded.
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(p0: View?) {
                finish()
            }

            override fun onTitleClick(p0: View?) {

            }

            override fun onRightClick(p0: View?) {
                val data = orgDetail?.share_data
                data?.let { ShareUtils.showShareDialog(activity, it) }
            }
        })

        // Carries the same handlers as titleBar, because either bar may be the visible one.
        titleBar2.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(p0: View?) {
                finish()
            }

            override fun onTitleClick(p0: View?) {

            }

            override fun onRightClick(p0: View?) {
                val data = orgDetail?.share_data
                data?.let { ShareUtils.showShareDialog(activity, it) }
            }
        })
        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // tabPosition is updated before the login check, so a later rebuild or resume
                // still selects this tab even when the restyling below is skipped.
                tabPosition = position
                if (tabTitles[position] == "我的问题" && TextUtils.isEmpty(SPUtils.getUid())) {
                    FocusLink.handleAction(activity, "isLogin", "点击取消不关闭当前activity", "")
                    return
                }

                // The selected title is set to sp_16 and the others to sp_15. getTitleView may
                // return null, so missing views are skipped.
                for (index in tabTitles.indices) {
                    if (position == index) {
                        tab_layout.getTitleView(index)?.let {
                            setTextSizeRes(
                                it,
                                com.lornenex.gdmap.R.dimen.sp_16
                            )
                        }
                    } else {
                        tab_layout.getTitleView(index)?.let {
                            setTextSizeRes(
                                it,
                                com.lornenex.gdmap.R.dimen.sp_15
                            )
                        }
                    }
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
        // Repeats the tab-select logic so that swiping pages and tapping tabs keep tabPosition,
        // the login prompt and the title sizes in step.
        vpPages.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tabPosition = position
                if (tabTitles[position] == "我的问题" && TextUtils.isEmpty(SPUtils.getUid())) {
                    FocusLink.handleAction(activity, "isLogin", "点击取消不关闭当前activity", "")
                    return
                }
                for (index in tabTitles.indices) {
                    if (position == index) {
                        tab_layout.getTitleView(index)?.let {
                            setTextSizeRes(
                                it,
                                com.lornenex.gdmap.R.dimen.sp_16
                            )
                        }
                    } else {
                        tab_layout.getTitleView(index)?.let {
                            setTextSizeRes(
                                it,
                                com.lornenex.gdmap.R.dimen.sp_15
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Takes a nullable view, so a layout without this label just gets no handler.
     */
    private fun setGoToSpaceClick(tvGoToSpace: TextView?) {
        tvGoToSpace?.setOnClickListener {
            val data = orgDetail?.college_data
            data?.let { FocusLink.handleAction(this, it.action, it.action_id, it.action_text) }
        }
    }

    /**
     * When no one is logged in, uid is sent as the stored value, which may be empty. onLoginChange
     * reloads the screen after login so the request runs again with the new uid.
     */
    private fun initData(needShowDialog: Boolean) {
        val params = mutableMapOf<String, String>()
        params["uid"] = SPUtils.getUid()
        params["to_uid"] = toUid
        presenter.consultCollegeDetail(needShowDialog, params)
    }


    /**
     * orgDetail is stored before the views are filled, so the click handlers work as soon as this
     * returns. If college_data is null, the header stays as it was and no tabs are built.
     */
    override fun onNetOrgDetailLoaded(rsp: NetOrgDetailRsp) {
        super.onNetOrgDetailLoaded(rsp)
        orgDetail = rsp
        rsp.college_data?.let {
            // The count is shown only for a non-empty value other than "0". For example, "12" is
            // shown, while "0" or "" hides the label.
            findViewById<TextView>(R.id.tvFlowersCount).visibility =
                if (!TextUtils.isEmpty(it.flower_total) && !TextUtils.equals(
                        "0",
                        it.flower_total
                    )
                ) View.VISIBLE else View.GONE

            findViewById<TextView>(R.id.tvFlowersCount).text = it.flower_total.orEmpty()
            // uid_status decides both the tab set and the visibility of the question and flower
            // buttons.
            updateActionButtons(it.uid_status.orEmpty())

            // A safe call is used because this label may not be in the layout.
            findViewById<TextView>(R.id.tvGoToSpace)?.let { tv ->
                tv.text = it.space_name.orEmpty()
            }
            findViewById<TextView>(R.id.tvGoToSpace2)?.let { tv ->
                tv.text = it.space_name.orEmpty()
            }

            GlideUtils.loadImageFromFragmentActivity(
                this,
                it.touxiang.orEmpty(),
                findViewById(R.id.ivOrgPic)
            )

            findViewById<TextView>(R.id.tvOrgName).text = it.realname.orEmpty()

            // An empty video_file shows the cover picture as a tappable still. Otherwise the
            // player gets the video with the cover as its poster, and the picture view is hidden.
            if (TextUtils.isEmpty(it.video_file)) {
                findViewById<MyVideoPlayer>(R.id.vpTopVideo).visibility = View.GONE
                findViewById<ImageView>(R.id.ivTopPicture).visibility = View.VISIBLE
                GlideUtils.loadImageFromFragmentActivity(
                    this,
                    it.cover_pic.orEmpty(),
                    findViewById(R.id.ivTopPicture)
                )
                // Inside this handler, it still refers to college_data because the click parameter
                // is named _. The photo viewer opens the single cover image at index 0.
                findViewById<ImageView>(R.id.ivTopPicture).setOnClickListener { _ ->
                    PhotoViewDialog.showPhoto(
                        this,
                        arrayOf(it.cover_pic.orEmpty()).toMutableList(),
                        0
                    )
                }
            } else {
                findViewById<MyVideoPlayer>(R.id.vpTopVideo).setUp(
                    it.video_file,
                    "",
                    0
                )
                // The poster is cropped to fill the player before the cover image is loaded into
                // it.
                findViewById<MyVideoPlayer>(R.id.vpTopVideo).posterImageView?.let { posterImageView ->
                    posterImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    GlideUtils.loadImageFromFragmentActivity(
                        this,
                        it.cover_pic,
                        posterImageView
                    )
                }
                findViewById<MyVideoPlayer>(R.id.vpTopVideo).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivTopPicture).visibility = View.GONE
            }
        }
    }

    /**
     * An empty order_number is treated as a finished gift with nothing to pay: a
     * PaySuccessEvent(true, "") is posted and a confirmation dialog is shown. Any other value goes
     * on to order payment.
     */
    override fun onFlowersPaySuccess(buyVipRsp: FlowersPayRsp) {
        super.onFlowersPaySuccess(buyVipRsp)
        if (TextUtils.isEmpty(buyVipRsp.order_number)) {
            postEvent(PaySuccessEvent(true, ""))
            MessageDialog.show(this, "提示", "献花成功", "确认", "")
                .setOnOkButtonClickListener { baseDialog, v -> false }
            return
        }
        // The stored uid is passed for both uid parameters, along with the order's price, number
        // and order_to, each defaulting to an empty string.
        NewBuyVipActivity.startOrderPay(this.activity, SPUtils.getUid(), SPUtils.getUid(), buyVipRsp.order_price.orEmpty(), buyVipRsp.order_number.orEmpty(), buyVipRsp.order_to.orEmpty())
    }

    override fun onSignUpSuccess() {
        super.onSignUpSuccess()
    }

    /**
     * A login posted while this screen is registered arrives on the main thread. After login, the
     * screen is reopened with the same toUid and tab, then this one closes, so data loads under
     * the new uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginChange(loginStateChange: LoginStateChange) {
        if (loginStateChange.loggedIn) {
            startOrgStudentListActivity(this.toUid, this.tabPosition)
            finish()
        }
    }

    /**
     * Tabs are rebuilt first for any status. "0" shows both action buttons and "1" hides them; any
     * other value leaves their visibility unchanged.
     */
    private fun updateActionButtons(uidStatus: String) {
        setupTabs(uidStatus)
        if (TextUtils.equals("0", uidStatus)) {
            // 可以评价
            findViewById<StateButton>(R.id.btQuestion).visibility = View.VISIBLE
            findViewById<StateButton>(R.id.btFlowers).visibility = View.VISIBLE
        } else if (TextUtils.equals("1", uidStatus)) {
            // 不可以评价
            findViewById<StateButton>(R.id.btQuestion).visibility = View.GONE
            findViewById<StateButton>(R.id.btFlowers).visibility = View.GONE
        }
    }


    /**
     * Status "1" gives flowers, unanswered and answered tabs. Any other value, including empty,
     * gives two AllQuestionFragment tabs (with "0" and "1") plus flowers. Titles and fragments
     * must line up index for index.
     */
    private fun setupTabs(uidStatus: String) {
        if (TextUtils.equals("1", uidStatus)) {
            this.fragments.clear()
            tabTitles[0] = "献花"
            tabTitles[1] = "未回复"
            tabTitles[2] = "已回复"
            this.fragments.add(FlowersFragment.newInstance(toUid))
            this.fragments.add(UnansweredFragment.newInstance(toUid))
            this.fragments.add(RecoveredFragment.newInstance(toUid))
        } else {
            this.fragments.clear()
            tabTitles[0] = "咨询问题"
            tabTitles[1] = "我的问题"
            tabTitles[2] = "献花"
            this.fragments.add(AllQuestionFragment.newInstance(toUid, "0"))
            this.fragments.add(AllQuestionFragment.newInstance(toUid, "1"))
            this.fragments.add(FlowersFragment.newInstance(toUid))
        }

        // Binds the titles and the freshly built fragments to vpPages; notifyDataSetChanged then
        // refreshes the tab strip.
        tab_layout.setViewPager(
            vpPages,
            tabTitles,
            this,
            this.fragments
        )
        tab_layout.notifyDataSetChanged()
        // Reselects the tab from the extra or the user's last choice after a rebuild.
        if (fragments.size > 0) {
            tab_layout.setCurrentTab(tabPosition)
        }

        // Applies the same 16/15 sp sizing as the listeners, because rebuilding the tabs resets
        // the title views.
        for (i in tabTitles.indices) {
            if (i == tabPosition) {
                tab_layout.getTitleView(i)?.let { setTextSizeRes(it, com.lornenex.gdmap.R.dimen.sp_16) }
            } else {
                tab_layout.getTitleView(i)?.let { setTextSizeRes(it, com.lornenex.gdmap.R.dimen.sp_15) }
            }
        }
    }


    /**
     * Lets the video player handle back first. The activity only closes when Jzvd.backPress
     * returns false.
     */
    override fun onBackPressed() {
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        // Releases every player when the screen stops, so playback does not continue after
        // leaving.
        Jzvd.releaseAllVideos()
    }

    @SuppressLint("SetTextI18n")
    override fun onFlowerInfoLoaded(rsp: FlowerInfoRsp) {
        super.onFlowerInfoLoaded(rsp)
        DialogSettings.cancelable = true

        // Tapping clView dismisses the dialog, which is set to show full-screen and aligned to the
        // bottom.
        CustomDialog.show(this, R.layout.dialog_flowers_gift) { baseDialog, view ->
            view.findViewById<View>(com.alranex.recruit.R.id.clView).setOnClickListener {
                baseDialog.doDismiss()
            }
            val tvTitle = view.findViewById<TextView>(com.lornenex.gdmap.R.id.tvTitle)
            val tvDesTip = view.findViewById<TextView>(R.id.tvDesTip)
            val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
            val tvFlowersTips = view.findViewById<TextView>(R.id.tvFlowersTips)
            val tvFlowersCount = view.findViewById<TextView>(R.id.tvFlowersCount)
            val tvSumPrice = view.findViewById<TextView>(R.id.tvSumPrice)
            val btFlowersSubmit = view.findViewById<TextView>(R.id.btFlowersSubmit)
            val numberButton = view.findViewById<NumberButton>(R.id.numberButton)
            tvPrice.text = "¥" + rsp.price.orEmpty()
            tvDesTip.text = rsp.str.orEmpty()
            tvTitle.text = rsp.title.orEmpty()
            // An empty vip_str hides both the tip and the free-flower count, even if a count text
            // is set below.
            tvFlowersTips.visibility = if (TextUtils.isEmpty(rsp.vip_str.orEmpty())) View.GONE else View.VISIBLE
            tvFlowersTips.text = rsp.vip_str.orEmpty()
            tvFlowersCount.visibility = if (TextUtils.isEmpty(rsp.vip_str.orEmpty())) View.GONE else View.VISIBLE
            // A price of "0" hides the unit price and shows the remaining flowers in tvSumPrice.
            // Any other price shows the unit price and puts the free count in tvFlowersCount,
            // leaving tvSumPrice to the counter callback.
            if (TextUtils.equals("0", rsp.price) && !TextUtils.isEmpty(rsp.price)) {
                tvPrice.visibility = View.GONE
                tvSumPrice.text = getColorSpanned("剩余鲜花数：", rsp.free_flower_num.orEmpty() + "朵")
            } else {
                tvPrice.visibility = View.VISIBLE
                tvFlowersCount.text = getColorSpanned("现有免费鲜花数量：", rsp.free_flower_num.orEmpty() + "朵")
            }
            numberButton.setOnWarnListener(object : NumberButton.OnWarnListener {
                override fun onWarningForInventory(num: Int) {

                }

                override fun onWarningForBuyMax(num: Int) {

                }

                // The submit button is enabled only for a count above 0. Only flowers beyond the
                // free ones are charged. For example, choosing 5 with free_flower_num "2" leaves 3
                // flowers, and 3 and price go to BigDecimalUtil.mul. Choosing 2 or fewer shows
                // "金额：0元".
                override fun onCurrentForCount(countNumber: Int) {
                    if (countNumber <= 0) {
                        btFlowersSubmit.setBackgroundColor(view.resources.getColor(R.color._909399))
                        btFlowersSubmit.isClickable = false
                    } else {
                        btFlowersSubmit.setBackgroundColor(view.resources.getColor(R.color._3783D4))
                        btFlowersSubmit.isClickable = true
                    }
                    val num = (rsp.free_flower_num ?: "0").toInt()
                    // With a price of "0", tvSumPrice is left alone so it keeps the
                    // remaining-flowers line.
                    if (!TextUtils.equals("0", rsp.price)) {
                        val count = countNumber - num
                        if (count > 0) {
                            val priceStr = BigDecimalUtil.mul(count.toString(), rsp.price)
                            tvSumPrice.text = "金额：${priceStr}元"
                        } else {
                            tvSumPrice.text = "金额：0元"
                        }
                    }
                }
            })

            // Starts the counter at 1. The if-block after the submit handler applies
            // onCurrentForCount's enable rule to this starting value.
            numberButton.setCurrentNumber(1)
            // flower_num is read from the counter at tap time. The dialog closes at once, and the
            // result arrives in onFlowersPaySuccess.
            btFlowersSubmit.setOnClickListener {
                val params = mutableMapOf<String, String>()
                params["uid"] = SPUtils.getUid()
                params["to_uid"] = toUid
                params["flower_num"] = numberButton.number.toString()
                presenter.collegeFlowerPay(true, params)
                baseDialog.doDismiss()
            }

            // 如果是0 褶线灰色 不可点击
            if (numberButton.number <= 0) {
                btFlowersSubmit.setBackgroundColor(view.resources.getColor(R.color._909399))
                btFlowersSubmit.isClickable = false
            } else {
                btFlowersSubmit.setBackgroundColor(view.resources.getColor(R.color._3783D4))
                btFlowersSubmit.isClickable = true
            }
        }.setAlign(BaseDialog.ALIGN.BOTTOM).setFullScreen(true)
    }


    /**
     * This override and the ones down to hideProgress3 only forward to the base implementations;
     * this screen adds nothing to them.
     */
    override fun onConsultQuestionLoaded(rsp: ConsultQuestionListRsp) {
        super.onConsultQuestionLoaded(rsp)
    }

    override fun onAddInfoLoaded(rsp: SportsSingleAddInfoRsp) {
        super.onAddInfoLoaded(rsp)
    }

    override fun onQuestionDetailLoaded(detailRsp: QuestionDetailRsp) {
        super.onQuestionDetailLoaded(detailRsp)
    }

    override fun onFlowersListLoaded(rspFlowers: FlowersListRsp) {
        super.onFlowersListLoaded(rspFlowers)
    }

    override fun onRecruitSubmitSuccess() {
        super.onRecruitSubmitSuccess()
    }

    override fun onDataEmpty() {
        super.onDataEmpty()
    }

    override fun onReturnArrLoaded(rspUserContact: ReturnArrRsp) {
        super.onReturnArrLoaded(rspUserContact)
    }

    override fun onRecruitNetLoaded(netRsp: SpotsSingleRecritNetRsp) {
        super.onRecruitNetLoaded(netRsp)
    }

    override fun onUploadStart() {
        super.onUploadStart()
    }

    override fun onUpdatePicSuccess(url: String) {
        super.onUpdatePicSuccess(url)
    }

    override fun onNetErrorMessage(msg: String) {
        super.onNetErrorMessage(msg)
    }

    override fun onNetOrgListFail(msg: String?, res: Int?) {
        super.onNetOrgListFail(msg, res)
    }

    override fun onNetToast(msg: String) {
        super.onNetToast(msg)
    }


    override fun onLoadStart() {
        super.onLoadStart()
    }

    override fun onLoadFinish() {
        super.onLoadFinish()
    }

    override fun onConsultDataEmpty() {
        super.onConsultDataEmpty()
    }

    override fun hideNetLoading() {
        super.hideNetLoading()
    }

    override fun onUploadFinish() {
        super.onUploadFinish()
    }

    override fun onRefreshDone() {
        super.onRefreshDone()
    }

    override fun hideProgress3() {
        super.hideProgress3()
    }

    /**
     * Reselects the saved tab after returning to the screen. Before the detail has loaded there
     * are no fragments, so nothing is selected.
     */
    override fun onResume() {
        super.onResume()
        if (fragments.size > 0) {
            tab_layout.setCurrentTab(tabPosition)
        }
    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * Above alpha 140 the bar is light enough for dark content: black labels on a transparent
     * circle and black icons. At 140 or below it uses white labels on a dark oval and the light
     * icons. For example, 200 takes the dark branch and 100 the light one.
     */
    override fun titleViewColor(alpha: Int, red: Int, green: Int, blue: Int) {
        if (alpha > 140) {
            noStatusImmersionBar(
                false,
                true
            )
            setTitleBarStyle(titleBar, true)
            findViewById<TextView>(R.id.tvGoToSpace).setTextColor(resources.getColor(com.lornenex.gdmap.R.color.black))
            setTitleBarStyle(titleBar2, true)
            findViewById<TextView>(R.id.tvGoToSpace2).setTextColor(resources.getColor(com.lornenex.gdmap.R.color.black))
            findViewById<TextView>(R.id.tvGoToSpace2).setBackgroundResource(R.drawable.bg_transf_circle_tran)
            findViewById<TextView>(R.id.tvGoToSpace).setBackgroundResource(R.drawable.bg_transf_circle_tran)
        } else {
            noStatusImmersionBar(
                false,
                false
            )
            setTitleBarStyle(titleBar, false)
            setTitleBarStyle(titleBar2, false)
            findViewById<TextView>(R.id.tvGoToSpace).setTextColor(resources.getColor(com.lornenex.netlib.R.color.white))
            findViewById<TextView>(R.id.tvGoToSpace2).setTextColor(resources.getColor(com.lornenex.netlib.R.color.white))
            findViewById<TextView>(R.id.tvGoToSpace2).setBackgroundResource(R.drawable.bg_transf_oval_black)
            findViewById<TextView>(R.id.tvGoToSpace).setBackgroundResource(R.drawable.bg_transf_oval_black)
        }
        // Only the bar with the gdmap titleBar id gets the scroll alpha as its background;
        // titleBar2's background is not changed here.
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setBackgroundColor(
            Color.argb(alpha, 255, 255, 255)
        )
    }

    /**
     * true selects the black back and share icons for a light background; false selects this
     * module's icons used over the header image.
     */
    private fun setTitleBarStyle(titleBar: TitleBar, hasBackTitle: Boolean) {
        if (hasBackTitle) {
            titleBar.setLeftIcon(com.lornenex.gdmap.R.mipmap.icon_title_back_black)
            titleBar.setRightIcon(com.lornenex.gdmap.R.mipmap.icon_title_share_black)
        } else {
            titleBar.setLeftIcon(R.mipmap.icon_back_title_coach_list)
            titleBar.setRightIcon(R.mipmap.icon_share_title_coach_list)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews, so no event reaches this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Creates the presenter that every presenter call in this screen uses.
     */
    override fun createPresenter() {
        this.presenter = SportsSingleRecritNetPresenter()
    }

    companion object
}
