/*
 * Shows one organisation's consultation page: a header with a cover picture or video, name and
 * space link, and three pager tabs of fragments for the target user id passed in the intent.
 * initViews reads that id, connects GradientScrollImp to the app bar, builds the pager and
 * listeners, then asks the presenter for the organisation detail. onNetOrgDetailLoaded stores the
 * detail and fills the header, and the share and go-to-space clicks read that stored detail later.
 * Two title bars swap by collapse offset, and titleViewColor recolours both as the header fades.
 * Most view callbacks only forward to the interface's default bodies.
 */
package com.lornenex.module.sports_single_recruit.ui.activity

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.GradientScrollImp
import com.lornenex.common.widget.bar.OnTitleBarListener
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
import com.lornenex.module.sports_single_recruit.ui.fragment.FlowersFragment
import com.lornenex.module.sports_single_recruit.ui.fragment.RecoveredFragment
import com.lornenex.module.sports_single_recruit.ui.fragment.UnansweredFragment
import com.lornenex.module.sports_single_recruit.view.SportsSingleRecritNetView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.DisplayUtil
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.ShareUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_single_recrit_consultation_org_list.*
import com.lornenex.baselib.utils.DisplayUtil as BaseLibDisplayUtil

/**
 * Implements GradientScrollViewItf so that GradientScrollImp reports scroll-driven colour changes
 * through titleViewColor.
 */
@Deprecated("")
class SportSingleConsultationOrgListActivity : RootActivity<SportsSingleRecritNetView, SportsSingleRecritNetPresenter>(),
    SportsSingleRecritNetView, GradientScrollImp.GradientScrollViewItf {
    /**
     * Stays null until onNetOrgDetailLoaded runs, so share and go-to-space taps do nothing before
     * the detail arrives.
     */
    private var orgDetail: NetOrgDetailRsp? = null
    private var gradientScroll: GradientScrollImp? = null
    /**
     * Defaults to an empty string when the TOUID extra is missing. It must be set before
     * setupViewPager and initPresenterData, because both the fragments and the request copy it at
     * that moment.
     */
    private var toUid = ""

    /**
     * Order must match tabTitles index by index: flowers, unanswered, recovered.
     */
    private val fragments = ArrayList<Fragment>()

    private val tabTitles = arrayOf("献花", "未回复", "已回复")

    override fun initTitleView() {
        // Starts fully transparent over the header; titleViewColor raises the alpha as the user
        // scrolls.
        titleBar.setBackgroundColor(Color.argb(0, 255, 255, 255))
    }

    override fun createPresenter() {
        presenter = SportsSingleRecritNetPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_single_recrit_consultation_org_list
    }

    override fun initViews() {
        toUid = intent?.getStringExtra("TOUID") ?: ""

        // Same call as the low-alpha branch of titleViewColor, so the status bar starts in the
        // style for an unscrolled header.
        noStatusImmersionBar(false, false)

        gradientScroll = GradientScrollImp(this)
        gradientScroll?.setScrollView(app_bar)
        gradientScroll?.initScrollListener()

        // The 130dp distance is converted to pixels and sets how much scrolling the gradient
        // spans.
        gradientScroll?.setGradientHeight(BaseLibDisplayUtil.dip2px(this, 130))//设置响应滑动距离
        // The pager is built before the listeners are attached, and the network request goes last,
        // so the fragments already exist when data starts loading.
        setupViewPager()
        initListener()

        initPresenterData()
    }

    private fun initPresenterData() {
        // A LinkedHashMap keeps uid before to_uid in insertion order when the presenter reads the
        // map.
        val params = LinkedHashMap<String, String>()
        val uid = SPUtils.getUid()
        params["uid"] = uid

        params["to_uid"] = toUid

        presenter.consultCollegeDetail(true, params)
    }

    private fun initListener() {
        // AppBarLayout reports offsets from 0 down to minus its scroll range, so the absolute
        // value is compared. On a density-3 screen the 110dp threshold is 330px: from an offset of
        // -330 on, the second bar shows and the first hides.
        app_bar.addOnOffsetChangedListener { p0, verticalOffset ->
            LogUtils.error("addOnOffsetChangedListener", Math.abs(verticalOffset).toString() + "-----" + DisplayUtil.dp2px(this, 130F))
            if (Math.abs(verticalOffset) >= DisplayUtil.dp2px(this, 110F)) {
                titleBar2.visibility = View.VISIBLE
                titleBar.visibility = View.GONE
            } else {
                titleBar2.visibility = View.GONE
                titleBar.visibility = View.VISIBLE
            }
        }

        // Both go-to-space labels run the same FocusLink action, since only the one in the visible
        // bar can be tapped.
        tvGoToSpace?.setOnClickListener {
            orgDetail?.college_data?.let { collegeData ->
                FocusLink.handleAction(this, collegeData.action, collegeData.action_id, collegeData.action_text)
            }
        }
        tvGoToSpace2?.setOnClickListener {
            orgDetail?.college_data?.let { collegeData ->
                FocusLink.handleAction(this, collegeData.action, collegeData.action_id, collegeData.action_text)
            }
        }

        // Both title bars get identical handlers because the offset listener shows exactly one of
        // them at a time.
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onRightClick(view: View?) {
                // Share is skipped while orgDetail or its share_data is null.
                orgDetail?.share_data?.let { it1 -> ShareUtils.showShareDialog(activity, it1) }
            }

            override fun onTitleClick(view: View?) {
            }
        })

        titleBar2.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onRightClick(view: View?) {
                orgDetail?.share_data?.let { it1 -> ShareUtils.showShareDialog(activity, it1) }
            }

            override fun onTitleClick(view: View?) {
            }
        })

        // Tab clicks and page swipes both resize the titles, so the selected tab uses the sp_16
        // size and all others sp_15 whichever way the page changed.
        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                (0 until tabTitles.size).forEach {
                    if (position == it) {
                        tab_layout.getTitleView(it)?.let { it1 -> setTabTextSize(it1, com.lornenex.gdmap.R.dimen.sp_16) }
                    } else {
                        tab_layout.getTitleView(it)?.let { it1 -> setTabTextSize(it1, com.lornenex.gdmap.R.dimen.sp_15) }
                    }
                }
            }

            override fun onTabReselect(position: Int) {}
        })

        vpPages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Same resizing as onTabSelect, covering swipes that do not go through a tab click.
            override fun onPageSelected(position: Int) {
                (0 until tabTitles.size).forEach {
                    if (position == it) {
                        tab_layout.getTitleView(it)?.let { it1 -> setTabTextSize(it1, com.lornenex.gdmap.R.dimen.sp_16) }
                    } else {
                        tab_layout.getTitleView(it)?.let { it1 -> setTabTextSize(it1, com.lornenex.gdmap.R.dimen.sp_15) }
                    }
                }
            }
        })
    }

    private fun setupViewPager() {
        fragments.add(FlowersFragment.newInstance(toUid))
        fragments.add(UnansweredFragment.newInstance(toUid))
        fragments.add(
            RecoveredFragment.newInstance(toUid)
        )

        // The tab layout builds the pager adapter from these fragments and labels the pages with
        // tabTitles.
        tab_layout.setViewPager(vpPages, tabTitles, this, fragments)

        (0 until tabTitles.size).forEach {
            if (it == 0) {
                tab_layout.getTitleView(it)?.let { it1 -> setTabTextSize(it1, com.lornenex.gdmap.R.dimen.sp_16) }
            } else {
                tab_layout.getTitleView(it)?.let { it1 -> setTabTextSize(it1, com.lornenex.gdmap.R.dimen.sp_15) }
            }
        }
    }

    /**
     * Called by GradientScrollImp while the header scrolls. Above 140 the bar is treated as light,
     * so icons and space labels turn black; at 140 or less they are white over the header image.
     * For example, alpha 200 gives black icons on a mostly opaque white bar.
     */
    override fun titleViewColor(alpha: Int, red: Int, green: Int, blue: Int) {

        if (alpha > 140) {
            noStatusImmersionBar(false, true)
            titleBar.apply {
                setLeftIcon(com.lornenex.gdmap.R.mipmap.icon_title_back_black)
                setRightIcon(com.lornenex.gdmap.R.mipmap.icon_title_share_black)
            }

            // Only the first bar's background alpha changes below; the second bar just receives
            // matching icons and text colour.
            tvGoToSpace.setTextColor(resources.getColor(com.lornenex.gdmap.R.color.black))

            titleBar2.apply {
                setLeftIcon(com.lornenex.gdmap.R.mipmap.icon_title_back_black)
                setRightIcon(com.lornenex.gdmap.R.mipmap.icon_title_share_black)
            }

            tvGoToSpace2.setTextColor(resources.getColor(com.lornenex.gdmap.R.color.black))
        } else {
            noStatusImmersionBar(false, false)
            titleBar.apply {
                setLeftIcon(com.lornenex.gdmap.R.mipmap.icon_title_back_white)
                setRightIcon(com.lornenex.gdmap.R.mipmap.icon_title_share_white)
            }

            titleBar2.apply {
                setLeftIcon(com.lornenex.gdmap.R.mipmap.icon_title_back_white)
                setRightIcon(com.lornenex.gdmap.R.mipmap.icon_title_share_white)
            }

            tvGoToSpace.setTextColor(resources.getColor(com.lornenex.netlib.R.color.white))
            tvGoToSpace2.setTextColor(resources.getColor(com.lornenex.netlib.R.color.white))
        }
        // Runs in both branches, so the background tracks alpha continuously while icon colours
        // switch only at the threshold.
        titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
    }

    override fun onNetErrorMessage(msg: String) {
        // The explicit super<SportsSingleRecritNetView> picks the interface's default body; the
        // same pattern repeats in the forwarding overrides below.
        super<SportsSingleRecritNetView>.onNetErrorMessage(msg)
    }

    override fun onNetToast(msg: String) {
        super<SportsSingleRecritNetView>.onNetToast(msg)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, for example to leave
        // full screen, so the activity does not finish in that case.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        // Releases every Jzvd player once the activity is no longer visible, so video playback
        // does not continue after leaving the page.
        Jzvd.releaseAllVideos()
    }

    override fun onRecruitNetLoaded(data: SpotsSingleRecritNetRsp) {
        super<SportsSingleRecritNetView>.onRecruitNetLoaded(data)
    }

    /**
     * Stores the detail for the click handlers, then fills the header. Nothing in the header
     * changes when college_data is null.
     */
    override fun onNetOrgDetailLoaded(data: NetOrgDetailRsp) {
        super<SportsSingleRecritNetView>.onNetOrgDetailLoaded(data)

        orgDetail = data
        data.college_data?.let { collegeData ->
            tvGoToSpace?.text = collegeData.space_name ?: ""
            tvGoToSpace2?.text = collegeData.space_name ?: ""
            GlideUtils.loadImageFromFragmentActivity(this, collegeData.touxiang
                ?: "", ivOrgPic)
            tvOrgName.text = collegeData.realname ?: ""

            // TextUtils.isEmpty is true for both null and "", so either case shows the static
            // cover picture and hides the player.
            if (TextUtils.isEmpty(collegeData.video_file)) {
                vpTopVideo.visibility = View.GONE
                ivTopPicture.visibility = View.VISIBLE
                GlideUtils.loadImageFromFragmentActivity(this, collegeData.cover_pic ?: "", ivTopPicture)
            } else {
                /**视频播放部分*/
                vpTopVideo.setUp(collegeData.video_file, "", 0)
                // The cover picture serves as the poster shown before playback, cropped to fill;
                // the poster is skipped if the player has no poster view.
                val posterImageView = vpTopVideo.posterImageView
                if (posterImageView != null) {
                    posterImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    GlideUtils.loadImageFromFragmentActivity(this, collegeData.cover_pic, posterImageView)
                }

                // Visibility is swapped after setUp, so the player only appears once it has its
                // source and poster.
                vpTopVideo.visibility = View.VISIBLE
                ivTopPicture.visibility = View.GONE
            }
        }
    }

    override fun onConsultDataEmpty() {
        super<SportsSingleRecritNetView>.onConsultDataEmpty()
    }

    override fun onConsultQuestionLoaded(data: ConsultQuestionListRsp) {
        super<SportsSingleRecritNetView>.onConsultQuestionLoaded(data)
    }

    override fun onQuestionDetailLoaded(data: QuestionDetailRsp) {
        super<SportsSingleRecritNetView>.onQuestionDetailLoaded(data)
    }

    override fun onRefreshDone() {
        super<SportsSingleRecritNetView>.onRefreshDone()
    }

    override fun onAddInfoLoaded(data: SportsSingleAddInfoRsp) {
        super<SportsSingleRecritNetView>.onAddInfoLoaded(data)
    }

    override fun onSignUpSuccess() {
        super<SportsSingleRecritNetView>.onSignUpSuccess()
    }

    override fun onUploadStart() {
        super<SportsSingleRecritNetView>.onUploadStart()
    }

    override fun onUploadFinish() {
        super<SportsSingleRecritNetView>.onUploadFinish()
    }

    override fun onLoadStart() {
        super<SportsSingleRecritNetView>.onLoadStart()
    }

    override fun onLoadFinish() {
        super<SportsSingleRecritNetView>.onLoadFinish()
    }

    override fun onFlowersListLoaded(data: FlowersListRsp) {
        super<SportsSingleRecritNetView>.onFlowersListLoaded(data)
    }

    override fun onFlowersPaySuccess(data: FlowersPayRsp) {
        super<SportsSingleRecritNetView>.onFlowersPaySuccess(data)
    }

    override fun onUpdatePicSuccess(pic: String) {
        super<SportsSingleRecritNetView>.onUpdatePicSuccess(pic)
    }

    override fun onRecruitSubmitSuccess() {
        super<SportsSingleRecritNetView>.onRecruitSubmitSuccess()
    }

    override fun hideNetLoading() {
        super<SportsSingleRecritNetView>.hideNetLoading()
    }

    override fun hideProgress3() {
        super<SportsSingleRecritNetView>.hideProgress3()
    }

    override fun onFlowerInfoLoaded(data: FlowerInfoRsp) {
        super<SportsSingleRecritNetView>.onFlowerInfoLoaded(data)
    }

    override fun onReturnArrLoaded(data: ReturnArrRsp) {
        super<SportsSingleRecritNetView>.onReturnArrLoaded(data)
    }

    override fun onNetOrgListFail(msg: String?, code: Int?) {
        super<SportsSingleRecritNetView>.onNetOrgListFail(msg, code)
    }

    override fun onDataEmpty() {
        super<SportsSingleRecritNetView>.onDataEmpty()
    }

    /**
     * getDimensionPixelSize already returns pixels, so the PX unit keeps the size from being
     * scaled a second time.
     */
    private fun setTabTextSize(textView: TextView, resId: Int) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(resId).toFloat())
    }

    companion object
}
