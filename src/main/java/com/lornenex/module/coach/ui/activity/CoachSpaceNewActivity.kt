/*
 * Shows a user's personal or coach space and rebuilds it from the server response each time the
 * screen resumes. onResume calls initData, which asks the presenter for the space data.
 * showUserCoachPersonal then refills the header, follow controls, VIP card area, contest and vote
 * card, event list, unread-message hint, skill list and certificate list. The first response also
 * builds the three-tab ViewPager, and the selected page then decides what btSubmit says and does
 * through updateTabButton. Follow state is held in followStatus and the response's UserDataInfo,
 * and applyFollowState updates both. Vote counts change through the EventBus handler zongsongSuc,
 * and a floating card is shown shortly after each render and dismissed again in onPause.
 */
package com.lornenex.module.coach.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.lornenex.baselib.beans.IMLoginWorkBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.easyfloat.floatingview.FloatingView
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.setClick
import com.lornenex.common.show
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.dialog.NewMessageDialog
import com.lornenex.module.coach.dialog.showSongLiwuDialog
import com.lornenex.module.coach.model.CoachCourse
import com.lornenex.module.coach.model.CoachDetailTuiJianKc
import com.lornenex.module.coach.model.CoachTouPiaoBean
import com.lornenex.module.coach.model.DongtaiData
import com.lornenex.module.coach.model.JiFenInfoData
import com.lornenex.module.coach.model.MsgData
import com.lornenex.module.coach.model.RonyuData
import com.lornenex.module.coach.model.SkillDataInfo
import com.lornenex.module.coach.model.TopAdData
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.module.coach.model.UserDataInfo
import com.lornenex.module.coach.model.UserMiddleListData
import com.lornenex.module.coach.model.ZengsongSuc
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.ui.fragment.CoachDynamicVideoFragment
import com.lornenex.module.coach.ui.fragment.DynamicFragment
import com.lornenex.module.coach.ui.fragment.ExperienceFragment
import com.lornenex.module.coach.ui.fragment.MyCourseFragment
import com.lornenex.module.coach.ui.fragment.UserCourseFragment
import com.lornenex.module.coach.ui.fragment.UserDynamicFragment
import com.lornenex.module.coach.view.CoachView
import com.lornenex.module.newvip.CoachAdapters
import com.lornenex.module.saishi.activity.SaishiUserSaishiListActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.EvaluteActivity
import com.lornenex.sporteducation.databinding.ItemCoachSpaceVipInfoKaopingyuanBinding
import com.lornenex.sporteducation.databinding.ItemCoachSpaceVipInfoNumsBinding
import com.lornenex.sporteducation.databinding.LayoutSpaceSkillitemBinding
import com.lornenex.sporteducation.databinding.LyCoachDasaiType1Binding
import com.lornenex.sporteducation.databinding.LyCoachDasaiType2Binding
import com.lornenex.sporteducation.databinding.LySaishiSpaceInfoBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.organize_space.organize_space.CheckIMConnectPresenter
import com.lornenex.sporteducation.organize_space.organize_space.CheckIMConnectView
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.dialog.ConsultationDialog
import com.lornenex.tecentimlibrary.ChatActivity
import com.lornenex.tecentimlibrary.MTIMManager
import com.alranex.utils.PicUtils
import com.google.android.material.appbar.AppBarLayout
import com.noober.background.drawable.DrawableCreator
import com.stx.xhb.xbanner.XBanner
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.zj.easyfloat.EasyFloat
import kotlinx.android.synthetic.main.activity_coach_space_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The CoachView overrides receive presenter results. The MyCourseFragment listener delivers
 * onCoachVipStatusChanged. The CheckIMConnectView overrides receive the outcome of the IM
 * connection check that tozx starts.
 */
class CoachSpaceNewActivity : RootActivity<CoachView, CoachPresenter>(), CoachView, MyCourseFragment.onSetDataListener, CheckIMConnectView {


    var floatY = 0 //记录关闭小人时，在Y轴方向上的坐标
    var floatX = 0 //记录关闭小人时，在X轴方向上的坐标

    /**
     * Bound in initViews. updateTabButton replaces its text, visibility and click listener
     * whenever the tab changes, and a click on llBt is forwarded to it with performClick.
     */
    lateinit var btSubmit: StateButton
    /**
     * Taken from layout_gaonneg with a non-null assertion in initView, so that view must exist in
     * the layout. showUserCoachPersonal hides it unless the user has space type "1" or
     * coach_status "1".
     */
    lateinit var gaonengView: ViewGroup//高能视图
    /**
     * Becomes true only inside initTabs when user_space_type is "1". tozx reads it to choose
     * between the IM connection check and the consultation dialog.
     */
    var isCoachSpace = false//是否是教练空间
        private set
    /**
     * The three slots are filled in initTabs in tab order: dynamic, video, experience.
     */
    private var tabTitles = arrayOf("", "", "")
    /**
     * Written only by onCoachVipStatusChanged.
     */
    private var coachVipStatus = "";
    /**
     * Read from the "touid" intent extra in initViews and defaults to an empty string. It is sent
     * as to_uid, passed to the video fragment and sub-screens, and compared with the logged-in uid
     * to switch between own-space and visitor behaviour.
     */
    var targetUid = ""
        private set
    /**
     * One map is reused for every request, and initData overwrites both of its keys before each
     * load.
     */
    private var requestParams = mutableMapOf<String, String>()
    // 用于控制是否是页面初始化时触发的initTabs()调用
    private var firstLoad = true

    // 启动时传入的 action 参数
    private var launchAction = ""

    // 存储教练姓名，用于IM会话显示
    private var realName = ""

    // 用户空间类型
    private var userSpaceType=""

    // 投票数显示控件
    private var voteCountView: TextView? = null

    /**
     * Filled once by initTabs with exactly three fragments whose order matches the tab positions.
     * updateTabButton indexes this list by page position, and onActivityResult forwards results to
     * each entry.
     */
    private var fragments: MutableList<Fragment> = ArrayList()

    /**
     * "N" means not followed, and any other value is treated as followed. offsetListener reads it
     * to pick the follow icon when the title bar turns transparent again.
     */
    var followStatus = "N"
        private set

    override fun getLayoutResId(): Int {
        return R.layout.activity_coach_space_new
    }

    override fun createPresenter() {
        presenter = CoachPresenter()
    }

    companion object {}

    /**
     * Restyles the title bar as the app bar collapses, with a dead zone between offsets -100 and
     * -200. For example, an offset of -50 gives the transparent style with black icons, -250 gives
     * the opaque style with white icons, and -150 changes nothing. The listener is registered on
     * the first response and removed again when the owner views their own coach space.
     */
    private val offsetListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            var alpha = findViewById<View>(R.id.viewTitleBg).alpha
            if (verticalOffset >= -100) {
                if (alpha == 0F) {
                    return@OnOffsetChangedListener
                }
                // 标题栏背景透明
                titleBar.setLeftIcon(resources.getDrawable(com.lornenex.gdmap.R.mipmap.icon_title_back_black))
                titleBar.leftView
                titleBar.setTitleColor(Color.BLACK)
                titleBar.setRightIcon(resources.getDrawable(R.drawable.icon_coach_toshare_b))
                // Only the transparent style depends on the follow state. The opaque branch below
                // uses ic_coach_gz_c for both states.
                if (followStatus == "N") {
                    imgGuanzhu.setImageResource(R.drawable.ic_coach_gz_b)
                } else {
                    imgGuanzhu.setImageResource(R.drawable.ic_coach_gz_a)
                }
                alpha = 0F
            } else if (verticalOffset <= -200) {
                if (alpha == 1F) {
                    return@OnOffsetChangedListener
                }
                // 标题栏背景不透明，文字是白色
                titleBar.setLeftIcon(resources.getDrawable(com.lornenex.gdmap.R.mipmap.icon_title_back_white))
                titleBar.setTitleColor(Color.WHITE)
                titleBar.setRightIcon(resources.getDrawable(R.drawable.icon_coach_share_title_bar))
                imgGuanzhu.setImageResource(R.drawable.ic_coach_gz_c)
                alpha = 1F
            }
            // Inside the dead zone alpha keeps the value it was read with, so this write leaves
            // the view as it was.
            findViewById<View>(R.id.viewTitleBg).alpha = alpha;
        }

    /**
     * Tap on the follow icon, which is the follow control for space type "1".
     */
    private fun onFollowImageClick(info: UserDataInfo, it: View?) {
        toGuanzhu(info, this@CoachSpaceNewActivity, targetUid)
    }

    /**
     * Tap on the follow text button, which is the follow control for the other space types.
     */
    private fun onFollowTextClick(info: UserDataInfo, it: View?) {
        toGuanzhu(info, this@CoachSpaceNewActivity, targetUid)
    }

    /**
     * An already followed user ("Y") gets a confirmation dialog asking whether to unfollow, and
     * the toggle runs only from the dialog's confirm callback. Any other status toggles at once.
     * In both cases the status returned by the presenter callback goes to applyFollowState.
     */
    private fun toGuanzhu(info: UserDataInfo, activity: CoachSpaceNewActivity, targetUid: String) {
        if (info.gz_status == "Y") {
            val dialog = NewMessageDialog.createDialog("是否取消关注?", "") {
                activity.presenter.toggleCoachFollow(targetUid) { status ->
                    activity.applyFollowState(info, status)
                }
            }
            // Both dialog buttons get 4 dp rounded corners with their own solid fill colours.
            dialog.cancelBackground =
                DrawableCreator.Builder()
                    .setCornersRadius(activity.dpToPx(4).toFloat())
                    .setSolidColor(Color.parseColor("#C61F3B"))
                    .build()
            dialog.confirmBackground =
                DrawableCreator.Builder()
                    .setCornersRadius(activity.dpToPx(4).toFloat())
                    .setSolidColor(Color.parseColor("#231816"))
                    .build()
            dialog.show(activity.supportFragmentManager, "")
        } else {
            activity.presenter.toggleCoachFollow(targetUid) { status ->
                activity.applyFollowState(info, status)
            }
        }
    }

    /**
     * Applies a follow status to the background, the model (info.gz_status) and followStatus, then
     * sets the text, colour and icon. "N" shows "关注", and any other value shows "已关注". Space type
     * "1" shows only the icon and all other types show only the text button. showUserCoachPersonal
     * hides both controls afterwards when the page belongs to the logged-in user.
     */
    fun applyFollowState(info: UserDataInfo, status: String) {
        tvGuanzhu.setBackgroundDrawable(createFollowBackground(status))
        info.gz_status = status
        followStatus = status
        if (status == "N") {
            imgGuanzhu.setImageResource(R.drawable.ic_coach_gz_b)
            tvGuanzhu.setTextColor(resources.getColor(com.lornenex.gdmap.R.color.appbuttomColor))
            tvGuanzhu.text = "关注"
        } else {
            tvGuanzhu.text = "已关注"
            tvGuanzhu.setTextColor(Color.WHITE)
            imgGuanzhu.setImageResource(R.drawable.ic_coach_gz_a)
        }
        // An alpha above 0.6 means the opaque title style is showing, so the icon is switched to
        // the same variant offsetListener uses for that style.
        if (findViewById<View>(R.id.viewTitleBg).alpha > 0.6) {
            imgGuanzhu.setImageResource(R.drawable.ic_coach_gz_c)
        }
        if (info.user_space_type == "1") {
            tvGuanzhu.gone()
            imgGuanzhu.show()
        } else {
            imgGuanzhu.gone()
            tvGuanzhu.show()
        }
    }

    /**
     * Starts with the #999999 fill and replaces it with #FFFFFF only for "N", so every followed
     * status keeps the first fill. The corners are rounded by 4 dp.
     */
    private fun createFollowBackground(status: String): Drawable {
        val builder = DrawableCreator.Builder()
        builder.setCornersRadius(dpToPx(4).toFloat())
        builder.setSolidColor(Color.parseColor("#999999"))
        if (status == "N") {
            builder.setSolidColor(Color.parseColor("#FFFFFF"))
        }
        return builder.build()
    }

    /**
     * Does nothing when others_data is null. The "energy_help_others" action first requires a
     * login through runIfLoggedIn, and every other action goes to actionLink with its id and text.
     * The title bar's third click lambda in showUserCoachPersonal repeats the same choice.
     */
    private fun onButtonImageClick(
        rsp: UserCoachPersonalRsp,
        it: View?
    ) {
        rsp.user_data?.others_data?.let { othersData ->
            if (othersData.action == "energy_help_others") {
                runIfLoggedIn(this) {
                    onHelpOthersLoggedIn()
                }
            } else {
                actionLink(
                    othersData.action,
                    othersData.action_id,
                    othersData.action_text
                )
            }
        }
    }

    private fun onHelpOthersLoggedIn() {
    }

    /**
     * Item loader for the VIP banner. position indexes starManyDatas, which matches the banner
     * because the banner data is built with one Pic per star_many_data entry. Type "1" entries get
     * the numbers card, and every other type, null included, gets the examiner-style card.
     */
    private fun loadBannerItem(
        starManyDatas: List<JiFenInfoData>,
        activity: CoachSpaceNewActivity,
        rsp: UserCoachPersonalRsp,
        banner: XBanner,
        model: Any?,
        view: View,
        position: Int
    ) {
        // The cast only holds because the banner item layout passed to setBannerData is
        // layout_singlinear.
        val llSingLineView = view as LinearLayout
        // The banner may rebind the same item view, so its old child is removed before a new card
        // is inflated into it.
        llSingLineView.removeAllViews()
        val starManyData = starManyDatas[position]
        if (starManyData.type == "1") {
            val gaonengViewBinding = ItemCoachSpaceVipInfoNumsBinding.inflate(layoutInflater, llSingLineView, false)
            llSingLineView.addView(gaonengViewBinding.root)
            val iv = gaonengViewBinding.imgBg
            iv.load(starManyData.card_two_pic)
            val levelPicView = gaonengViewBinding.imgLevel
            levelPicView.load(starManyData.level_pic)
            // The level image and the level text open the same jlydj_data action.
            gaonengViewBinding.imgLevel.setOnClickListener { v -> onJlydjFirstClick(rsp, activity, v) }
            gaonengViewBinding.tvLevel.setOnClickListener { v -> onJlydjSecondClick(rsp, activity, v) }
            gaonengViewBinding.clContent.setOnClickListener { v -> onNoopClick(v) }
            // The "more" text opens the star entry's own action, and the content area swallows
            // taps through onNoopClick.
            gaonengViewBinding.tvMore.setOnClickListener { v -> onStarItemClick(activity, starManyData, v) }

        } else {
            val bind =
                ItemCoachSpaceVipInfoKaopingyuanBinding.inflate(layoutInflater, llSingLineView, false)
            llSingLineView.addView(bind.root)
            val backgroundPicIv = bind.imgBg //背景图
            backgroundPicIv.load(starManyData.rank_background_pic)
            val topLayoutView = bind.includeTop
            // Tapping the whole top block opens the same star entry action as the "more" text on
            // type "1" cards.
            topLayoutView.root.setOnClickListener { v ->
                onStarItemRootClick(
                    activity,
                    starManyData,
                    v
                )
            }
            val zsPicIv = topLayoutView.imgTop //证书图
            zsPicIv.load(starManyData.zs_pic)
            val realNameTv = topLayoutView.tvName //姓名
            realNameTv.text = starManyData.realname
            val rankPicIv = topLayoutView.imgLogo //等级icon
            rankPicIv.load(starManyData.rank_pic)
            val projectTv = topLayoutView.tvProject//项目
            projectTv.text = starManyData.project

            val ccNumTv = topLayoutView.tvChang//场次
            ccNumTv.text = starManyData.cc_num

            val applyCpNumTv = topLayoutView.tvRen//申请数
            applyCpNumTv.text = starManyData.apply_cp_num

            //有背景的文字
            SpannableStringUtils.setTextViewDrawable(
                activity,
                ccNumTv,
                starManyData.cc_num_pic ?: "",
                0,
                15
            )

            // The applicant count gets the same drawable treatment as the match count, with an
            // empty path when apply_cp_num_pic is null.
            SpannableStringUtils.setTextViewDrawable(
                activity,
                applyCpNumTv,
                starManyData.apply_cp_num_pic ?: "",
                0,
                15
            )

            val rankInfoPicIv = topLayoutView.imgZhengshu//排名图
            rankInfoPicIv.load(starManyData.rank_info_pic)
            // load is still called before this check, and the view is then hidden when
            // rank_info_pic is null or empty.
            if (starManyData.rank_info_pic.isNullOrEmpty()) {
                rankInfoPicIv.gone()
            } else {
                rankInfoPicIv.show()
            }
        }
    }

    /**
     * Does nothing when jlydj_data is null. FocusLink receives the activity together with the
     * action, id and text.
     */
    private fun onJlydjFirstClick(rsp: UserCoachPersonalRsp, activity: CoachSpaceNewActivity, v: View?) {
        rsp.user_data?.jlydj_data?.let { jlydjData ->
            FocusLink.handleAction(this.activity, jlydjData.action, jlydjData.action_id, jlydjData.action_text)
        }
    }

    private fun onJlydjSecondClick(rsp: UserCoachPersonalRsp, activity: CoachSpaceNewActivity, v: View?) {
        rsp.user_data?.jlydj_data?.let { jlydjData ->
            FocusLink.handleAction(this.activity, jlydjData.action, jlydjData.action_id, jlydjData.action_text)
        }
    }

    private fun onNoopClick(it: View?) {
        // 占位点击，不做处理
    }

    /**
     * Both star-card handlers forward the entry's action fields to actionLink.
     */
    private fun onStarItemClick(activity: CoachSpaceNewActivity, starManyData: JiFenInfoData, it: View) {
        actionLink(starManyData.action, starManyData.action_id, starManyData.action_text)
    }

    private fun onStarItemRootClick(activity: CoachSpaceNewActivity, starManyData: JiFenInfoData, it: View) {
        actionLink(starManyData.action, starManyData.action_id, starManyData.action_text)
    }

    /**
     * Runs on every response, and onResume reloads every time, so most sections clear or rebind
     * their views here. The order is recommended courses, middle ad, info rows, title bar, top
     * view, follow state, VIP area, contest card, events, unread messages, skills and
     * certificates, then the delayed floating card. Tab creation and offset-listener registration
     * are guarded by firstLoad so they happen only once.
     */
    override fun showUserCoachPersonal(rsp: UserCoachPersonalRsp) {
        super.showUserCoachPersonal(rsp)

        // The section is shown whenever tj_course_data exists. The list adapter is attached only
        // when its list is non-null.
        if (rsp.tj_course_data != null) {
            ll_tuijian.show()
            tv_totuijian.setOnClickListener { v ->
                rsp.tj_course_data?.let { onRecommendClick(this@CoachSpaceNewActivity, it, v) }
            }
            rv_tuijian.layoutManager = LinearLayoutManager(this)
            if (rsp.tj_course_data?.list != null) {
                val adapter = CoachAdapters.getTuiJianKecheng()
                adapter.setDatas(
                    rsp.tj_course_data?.list?.toMutableList() ?: mutableListOf()
                )
                rv_tuijian.adapter = adapter
            }
        } else {
            ll_tuijian.gone()
        }
        // Only the first middle_data entry is used as the ad image. For a null or empty list
        // ivAdPic is left as it was.
        if (rsp.middle_data != null) {
            val middleDataList = rsp.middle_data
            if (middleDataList != null && middleDataList.isNotEmpty()) {
                ivAdPic.show()
                val adData = middleDataList[0]
                GlideUtils.loadImage(this, adData.ad_pic, ivAdPic)
                // The width and height come as strings and fall back to empty strings when
                // missing.
                ThrowLayoutUtils.setViewSize(ivAdPic, adData.ad_pic_width?:"", adData.ad_pic_height?:"")
                ivAdPic.setOnClickListener { v -> onAdClick(this@CoachSpaceNewActivity, adData, v) }
            }
        }

        // The five info rows apply only to space types "1" and "2".
        if (rsp.user_data?.user_space_type == "1" || rsp.user_data?.user_space_type == "2") {
            if (rsp.middle_list_data != null) {
                val middleListData = rsp.middle_list_data
                if (middleListData != null) {
                    lyUserInfo.show()
                    //荣誉
                    middleListData.getOrNull(0)?.let {
                        tvToRongyu.text = it.desc
                        tvToRongyu2.text = it.name
                        // Only the honors row passes user_space_type as the action text instead of
                        // the item's action_text.
                        tvToRongyu.setOnClickListener { v -> onMiddleItemClick(this@CoachSpaceNewActivity, it, rsp, v) }
                        tvToRongyu2.setOnClickListener { v -> onMiddleNameClick(this@CoachSpaceNewActivity, it, rsp, v) }
                    }

                    //证书
                    middleListData.getOrNull(1)?.let {
                        tvToZhengshu.text = it.desc
                        tvToZhengshu2.text = it.name
                        tvToZhengshu.setOnClickListener { v -> onZhengshuClick(this@CoachSpaceNewActivity, it, v) }
                        tvToZhengshu2.setOnClickListener { v -> onZhengshuNameClick(this@CoachSpaceNewActivity, it, v) }
                    }

                    //学院
                    middleListData.getOrNull(2)?.let {
                        tvToXueYuan.text = it.desc
                        tvToXueYuan2.text = it.name
                        tvToXueYuan.setOnClickListener { v -> onXueyuanClick(this@CoachSpaceNewActivity, it, v) }
                        tvToXueYuan2.setOnClickListener { v -> onXueyuanNameClick(this@CoachSpaceNewActivity, it, v) }
                    }

                    //粉丝
                    middleListData.getOrNull(3)?.let {
                        tvToFensi.text = it.desc
                        tvToFensi2.text = it.name
                        tvToFensi2.setOnClickListener { v -> onFensiNameClick(this@CoachSpaceNewActivity, it, v) }
                        tvToFensi.setOnClickListener { v -> onFensiClick(this@CoachSpaceNewActivity, it, v) }
                    }

                    //陪训
                    middleListData.getOrNull(4)?.let {
                        tvUserinfoPeixun.text = it.name
                        tvUserInfoJindu.text = it.desc ?: ""
                        if (it.progress_data != null) {
                            // progress_data is parsed with toInt, so it must hold an integer
                            // string.
                            flTouserinfoPeixunProg.setProgress(it.progress_data!!.toInt())
                        }
                        flTouserinfoPeixunProg.setOnClickListener { v -> onPeixunProgressClick(this@CoachSpaceNewActivity, it, v) }
                        flTouserinfoPeixun.setOnClickListener { v -> onPeixunLayoutClick(this@CoachSpaceNewActivity, it, v) }
                    }
                }
            }
        }

        titleBar.setTitle(rsp.title)
        // The first click lambda finishes the screen and the second does nothing. The third
        // repeats onButtonImageClick's choice between the login-guarded help action and
        // actionLink.
        titleBar
            .setClick({ finish() }, { }, {
                val action = rsp.user_data?.others_data?.action ?: ""
                if (action == "energy_help_others") {
                    runIfLoggedIn(this@CoachSpaceNewActivity) {
                        onHelpOthersLoggedIn()
                    }
                } else {
                    actionLink(
                        rsp.user_data?.others_data?.action,
                        rsp.user_data?.others_data?.action_id,
                        rsp.user_data?.others_data?.action_text
                    )
                }
            })
        titleBar.setTitle(rsp.title)
        // Emptied before getTopView so reloads do not append duplicate sections.
        llLayout.removeAllViews()
        // getTopView rebuilds the top sections inside llLayout for this response and target uid.
        getTopView(rsp, this, llLayout, targetUid)
        // An ivAdPic found inside the rebuilt llLayout is hidden when present.
        llLayout.findViewById<View>(R.id.ivAdPic)?.gone()
        val userData = rsp.user_data
        if (userData != null) {
            // A missing gz_status counts as not followed.
            applyFollowState(userData, userData.gz_status ?: "N")
            followStatus = userData.gz_status ?: "N"
            // The click listener goes only on the control that matches the space type, the same
            // split applyFollowState uses.
            if (userData.user_space_type == "1") {
                imgGuanzhu.show();
                imgGuanzhu.setOnClickListener { v -> onFollowImageClick(userData, v) }
            } else {
                tvGuanzhu.show()
                tvGuanzhu.setOnClickListener { v -> onFollowTextClick(userData, v) }
            }
            // The logged-in user cannot follow their own space, so both controls are hidden.
            if (SPUtils.isUid(targetUid)) {
                tvGuanzhu.gone()
                imgGuanzhu.gone()
            }
        }

        // The VIP card's left image opens the same others_data action as imgButton.
        imgGnLefPic.setOnClickListener { v -> onButtonImageClick(rsp, v) }

        rsp.user_data?.let {
            // Only users with space type "1" or coach_status "1" keep the VIP layout. gaonengView
            // is hidden for everyone else.
            if (it.user_space_type == "1" || it.coach_status == "1") { //“1”教练
            } else {
                gaonengView.gone() //vip布局
            }
            if (it.user_space_type == "1" || it.coach_status == "1") { //“1”教练
                coach_vip_bg.show()
            }
            if (it.card_two_pic != null) {
                GlideUtils.loadImage(this, it.card_two_pic!!, imgGnLefPic)
            }

        }
        //首次加载时初始化标签页
        if (firstLoad) {
            // Cleared first, so later reloads from onResume neither add offsetListener again nor
            // rebuild the tabs.
            firstLoad = false
            addOffsetChangedListener()
            rsp.user_data?.let {
                if (it.realname != null) {
                    realName = it.realname!!
                }
                // user_space_type is asserted non-null, so the first response must include it. The
                // value is kept for updateTabButton's type "3" rule.
                userSpaceType = it.user_space_type!!
                initTabs(it.user_space_type)
                // movies_status "Y" opens the video tab, index 1, on first load.
                if (it.movies_status == "Y") {
                    vp.currentItem = 1
                }
            }
        }


        rsp.user_data?.let {
            if(it.background_pic!=null){
                ivBg.load(it.background_pic!!)
            }
            // Coach style: shows the static VIP layout, hides the banner and background image, and
            // switches the title bar to black icons.
            if (it.user_space_type == "1" || it.coach_status == "1") {
                //布局展示
                layout_gaonneg.show() //vip布局
                gaonengxbanner.gone() //vip banner
                setShowImgButton(it,this,rsp)
                ivBg.visibility=View.GONE
                titleBar.setLeftIcon(resources.getDrawable(com.lornenex.gdmap.R.mipmap.icon_title_back_black))
                titleBar.setTitleColor(Color.BLACK)
                titleBar.setRightIcon(resources.getDrawable(R.drawable.icon_coach_toshare_b))
                // When owners view their own coach space, offsetListener is removed so scrolling
                // no longer restyles the title. The right slot becomes "我的认证卡" with a 15.48 dp
                // share icon, 2 dp padding and 10 dp text.
                if(targetUid==SPUtils.getUid()){
                    app_bar.removeOnOffsetChangedListener(offsetListener)
                    titleBar.setRightTitle("我的认证卡")
                    titleBar.rightView.setTextColor(Color.parseColor("#231816"))
                    val drawable=resources.getDrawable(R.drawable.icon_coach_toshare_b)
                    val size = dpToPx(15.48)
                    drawable.setBounds(0,0,size,size)
                    titleBar.rightView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
                    titleBar.rightView.compoundDrawablePadding= dpToPx(2)
                    titleBar.rightView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10f)
                }


            }

            // A coach whose coach_vip_type is anything other than "0", null included, gets the
            // swipeable banner instead of the static layout.
            if ((it.user_space_type == "1" || it.coach_status == "1") &&
                it.coach_vip_type != "0" ) { //“1”教练
                //布局展示
                layout_gaonneg.gone() //vip布局
                gaonengxbanner.show() //vip banner
                setShowImgButton(it,this,rsp)
                // The banner height is 62 percent of the window width. For example, a 1080 px wide
                // window gives 669 px after toInt truncates 669.6.
                gaonengxbanner.layoutParams =
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (window.decorView.width * 0.62).toInt()
                    )
                // Autoplay is off, so pages change only when swiped.
                gaonengxbanner.setAutoPlayAble(false)
                val starManyDatas= rsp.user_data?.star_many_data
                if (starManyDatas != null) {
                    // A default Pic is created for each star_many_data entry so the banner has one
                    // page per entry. loadBannerItem then draws each page from the matching entry.
                    gaonengxbanner.setBannerData(R.layout.layout_singlinear, starManyDatas.map {Pic()})
                    gaonengxbanner.loadImage { banner, model, view, position ->
                            loadBannerItem(starManyDatas,this,rsp,banner,model,view,position)
                        };
                }
            }
        }


        // The contest area is cleared before each render so reloads do not stack cards.
        // voteCountView is pointed at the count view of the card built here, so zongsongSuc
        // updates the card that is showing.
        flDaSai.removeAllViews()
        rsp.skill_works_data?.let {skillWorksData->
            if (skillWorksData.group_type == "1") {
                val layoutCoachDasaiType1 = LyCoachDasaiType1Binding.inflate(layoutInflater,flDaSai, false)
                voteCountView = layoutCoachDasaiType1.tvVoteNum

                layoutCoachDasaiType1.tvVoteName.text = skillWorksData.vote_name
                //投票
                layoutCoachDasaiType1.tvVoteTag.setOnClickListener { v -> onVoteLeftClick(this@CoachSpaceNewActivity, skillWorksData, v) }
                flDaSai.addView(layoutCoachDasaiType1.root)

                layoutCoachDasaiType1.imgBg.load(skillWorksData.background_pic ?: "") //背景图
                layoutCoachDasaiType1.tvName.text = rsp.user_data?.realname ?: "" //姓名
                layoutCoachDasaiType1.level.load(rsp.user_data?.level_pic ?: "") //级别
                layoutCoachDasaiType1.tvVoteNum.text = skillWorksData.vote_num ?: "" //投票数量
                layoutCoachDasaiType1.tvVoteTag.text = skillWorksData.vote_tag ?: "" //投票文字

                skillWorksData.course_data?.let { courseData ->
                    layoutCoachDasaiType1.imgCourse.load(courseData.pic_value ?: "") //课程图片
                    layoutCoachDasaiType1.tvCourseTitle.text = courseData.course_title ?: "" //课程名称
                    layoutCoachDasaiType1.tvNoDataCourse.text = courseData.course_title ?: "" //课程名
                    layoutCoachDasaiType1.tvCourseType.text = courseData.course_type ?: "" //课程类型
                    layoutCoachDasaiType1.tvClassHour.text = courseData.class_hour ?: "" //课程时长
                    // INVISIBLE keeps the badge's space so the layout does not shift.
                    layoutCoachDasaiType1.tvCourseClassType.visibility = if (courseData.course_class_type == "1") View.VISIBLE else View.INVISIBLE
                    // Status "1" shows the course group. Any other status hides the group but
                    // keeps its space, and shows the no-data text, which holds the course title.
                    if (courseData.status == "1") {
                        layoutCoachDasaiType1.groupCourse.show();
                        layoutCoachDasaiType1.tvNoDataCourse.gone();
                    } else {
                        layoutCoachDasaiType1.groupCourse.visibility= View.INVISIBLE
                        layoutCoachDasaiType1.tvNoDataCourse.show()
                    }

                    layoutCoachDasaiType1.clCourse.setOnClickListener { v -> onCourseClick(this@CoachSpaceNewActivity, courseData, v) }
                }

                skillWorksData.video_data?.let { videoData ->
                    layoutCoachDasaiType1.imgVideo.load(videoData.cloud_video_pic ?: "") //视频图片
                    layoutCoachDasaiType1.tvHuatiName.text = videoData.huati_name ?: "" //动态话题
                    // An empty or missing topic hides the topic label but keeps its space.
                    layoutCoachDasaiType1.tvHuatiName.visibility = if (videoData.huati_name.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                    layoutCoachDasaiType1.tvVideoContent.text = videoData.dongtai_content ?: ""
                    layoutCoachDasaiType1.tvNoDataVideo.text = videoData.dongtai_content ?: "" //动态文字
                    // Same rule as the course block: status "1" shows the video group, and
                    // anything else shows the no-data text with the post content.
                    if (videoData.status == "1") {
                        layoutCoachDasaiType1.groupVideo.show();
                        layoutCoachDasaiType1.tvNoDataVideo.gone();
                    } else {
                        layoutCoachDasaiType1.groupVideo.visibility= View.INVISIBLE
                        layoutCoachDasaiType1.tvNoDataVideo.show()
                    }
                    layoutCoachDasaiType1.clVideo.setOnClickListener { v -> onVideoClick(this@CoachSpaceNewActivity, videoData, v) }
                }
            }

            // Type "2" cards carry only the vote area and the video block, with no course block.
            if (skillWorksData.group_type == "2") {
                val layoutCoachDasaiType2 = LyCoachDasaiType2Binding.inflate(layoutInflater,flDaSai, false)
                voteCountView = layoutCoachDasaiType2.tvVoteNum
                layoutCoachDasaiType2.tvVoteName.text = skillWorksData.vote_name //投票名称
                flDaSai.addView(layoutCoachDasaiType2.root)
                layoutCoachDasaiType2.tvVoteTag.setOnClickListener { v -> onVoteRightClick(this@CoachSpaceNewActivity, skillWorksData, v) }
                layoutCoachDasaiType2.imgBg.load(skillWorksData.background_pic ?: "") //背景图
                layoutCoachDasaiType2.tvName.text = rsp.user_data?.realname ?: "" //姓名
                layoutCoachDasaiType2.level.load(rsp.user_data?.level_pic ?: "") //级别
                layoutCoachDasaiType2.tvVoteNum.text = skillWorksData.vote_num ?: "" //投票数量
                layoutCoachDasaiType2.tvVoteTag.text = skillWorksData.vote_tag ?: "" //投票文字

                skillWorksData.video_data?.let { videoData ->
                    layoutCoachDasaiType2.imgVideo.load(videoData.cloud_video_pic ?: "") //视频图片
                    layoutCoachDasaiType2.tvHuatiName.text = videoData.huati_name ?: "" //动态话题
                    layoutCoachDasaiType2.tvHuatiName.visibility = if (videoData.huati_name.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                    layoutCoachDasaiType2.tvVideoContent.text = videoData.dongtai_content ?: "" //视频动态文字
                    layoutCoachDasaiType2.tvNoDataVideo.text = videoData.dongtai_content ?: "" //视频动态文字
                    if (videoData.status == "1") {
                        layoutCoachDasaiType2.groupVideo.show();
                        layoutCoachDasaiType2.tvNoDataVideo.gone();
                    } else {
                        layoutCoachDasaiType2.groupVideo.visibility= View.INVISIBLE
                        layoutCoachDasaiType2.tvNoDataVideo.show()
                    }
                    layoutCoachDasaiType2.clVideo.setOnClickListener { v -> onVideoTextClick(this@CoachSpaceNewActivity, videoData, v) }
                }
            }
        }

        // The event section is shown only when btb_event_data exists. Its list view is inflated
        // only when list is non-null.
        if (rsp.btb_event_data != null) {
            ll_saishi.show()
            val btbEventData = rsp.btb_event_data!!
            findViewById<TextView>(R.id.saishiTitle).text = btbEventData.title
            if (btbEventData.list != null) {
                saishiLay.show()
                // The event container is cleared before inflating so reloads do not append a
                // second copy.
                saishiLay.removeAllViews()
                val layoutSaishi = LySaishiSpaceInfoBinding.inflate(layoutInflater,saishiLay, false)
                layoutSaishi.tagData = btbEventData.list
                saishiLay.addView(layoutSaishi.root)
            }
            tv_saishi_more.setOnClickListener { v -> onSaishiMoreClick(this@CoachSpaceNewActivity, v) }
        }

        // Only on the user's own space. A message_num other than "0" is written as "<n>条新消息" onto
        // the first DynamicFragment's counter. getTvNum is called with safe calls, so a fragment
        // without that view is skipped.
        if (SPUtils.isUid(targetUid)) {
            // 查看本人主页时检查未读消息
            rsp.user_data?.message_data?.let { messageData ->
                if (messageData.message_num != "0") {
                    for (fragment in fragments) {
                        if (fragment is DynamicFragment) {
                            fragment.getTvNum()?.text = messageData.message_num + "条新消息"
                            fragment.getTvNum()?.show()
                            fragment.getTvNum()?.setOnClickListener { v -> onMessageClick(this@CoachSpaceNewActivity, messageData, v) }
                            break
                        }
                    }
                }
            }
        }


        // The skill section is visible whenever skill_data is present, even when its list is null.
        if (rsp.skill_data == null) {
            ll_yundong.visibility = View.GONE;
        } else {
            ll_yundong.visibility = View.VISIBLE;
        }

        rsp.skill_data?.let { skillData ->
            skillData.list?.let { skillList ->
                findViewById<TextView>(R.id.tv_tojineng).setOnClickListener { v -> onSkillMoreClick(this@CoachSpaceNewActivity, rsp, v) }
                // An item with a null item field shows its item_pic in the nodata image on a
                // transparent background. Other items get the gradient background. The score icon
                // is replaced only when score is not "Y".
                val adapter =
                    SimpDataBindingAdapter<SkillDataInfo, LayoutSpaceSkillitemBinding>(R.layout.layout_space_skillitem) { holder, item ->
                        if (item.item == null) {
                            holder.nodata.visibility = View.VISIBLE;
                            holder.nodata.load(item.item_pic);
                            holder.llContent.setBackground(ColorDrawable(Color.TRANSPARENT));
                        } else {
                            holder.nodata.visibility = View.GONE;
                            holder.llContent.setBackground(resources.getDrawable(R.drawable.shap_gradual_full2));
                        }
                        holder.ivProjectLogo.load(item.item_pic);
                        holder.tvProjectRank.text = item.item + item.rank;
                        holder.tvName.text = item.name;
                        holder.tvIntro.text = "考官:" + item.intro;
                        if (item.score != "Y") {
                            holder.ivScore.setImageResource(R.drawable.ic_jixunuli);
                        }
                    }.setClickLin { v, item ->
                        FocusLink.handleAction(this, item.go_action, item.go_action_id, item.go_action_text)
                    }
                // A new adapter and layout manager are attached on each render with the latest
                // skill list.
                adapter.setNewData(skillList)
                rv_yddj.layoutManager = LinearLayoutManager(this)
                rv_yddj.adapter = adapter
            }
        }


        // A new adapter is built on each render over a local dataList that the click lambda
        // captures, so positions index the same list that is shown. Every child click is tracked.
        // For a "pic" action the text passed on is rz_title plus intro, with empty strings for
        // nulls. Other actions pass go_action_text. The card_root branch and the other branch do
        // the same thing.
        lateinit var adapter: AuthenticationListAdapter
        val dataList = mutableListOf<RonyuData>()
        adapter = AuthenticationListAdapter(R.layout.item_authentication_list, dataList)
        rv_zykc.layoutManager = LinearLayoutManager(this)
        rv_zykc.adapter = adapter
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            val certificateData = dataList[i]
            trackEvent("0414_certificate_details")
            if (view.id == R.id.card_root) {
                if (certificateData.go_action == "pic") {
                    // 处理图片链接
                    FocusLink.handleAction(
                        this,
                        certificateData.go_action,
                        certificateData.go_action_id,
                        (certificateData.rz_title ?: "") + (certificateData.intro ?: "")
                    )
                } else {
                    // 处理其他类型链接
                    FocusLink.handleAction(
                        this,
                        certificateData.go_action,
                        certificateData.go_action_id,
                        certificateData.go_action_text
                    )
                }
            } else {
                if (certificateData.go_action == "pic") {
                    FocusLink.handleAction(
                        this,
                        certificateData.go_action,
                        certificateData.go_action_id,
                        (certificateData.rz_title ?: "") + (certificateData.intro ?: "")
                    )
                } else {
                    FocusLink.handleAction(
                        this,
                        certificateData.go_action,
                        certificateData.go_action_id,
                        certificateData.go_action_text
                    )
                }
            }
        }
        // Server certificates come first, then only the first self_rz_zs_data entry is appended.
        // For example, three certificates and a self list of two give four rows.
        rsp.certificate_data?.list?.let { certificateList ->
            dataList.addAll(certificateList)
            adapter.notifyDataSetChanged()
        }
        rsp.self_rz_zs_data?.let {selfRzLiyuData->
            selfRzLiyuData.getOrNull(0)?.let { dataList.add(it );adapter.notifyDataSetChanged() }
        }
        // The section's visibility follows the combined list, so it stays visible when only the
        // self entry exists.
        if (dataList.isEmpty()) {
            ll_zyrz.gone()
        } else {
            ll_zyrz.show()
        }

        //延迟保存截图并显示浮动卡片
        this.activity.window.decorView.postDelayed({
                    // Runs 300 ms after the render was posted so the scroll view has been laid out
                    // before it is captured.
                    showMoveDialog(this@CoachSpaceNewActivity,rsp)
        }, 300L)
    }


    // 陪训进度点击
    private fun onPeixunProgressClick(activity: CoachSpaceNewActivity, it: UserMiddleListData, v: View?) {
        actionLink(it.action, it.action_id, it.action_text)
    }

    // 陪训布局点击
    private fun onPeixunLayoutClick(activity: CoachSpaceNewActivity, it: UserMiddleListData, v: View?) {
        actionLink(it.action, it.action_id, it.action_text)
    }


    // 投票点击
    private fun onVoteLeftClick(activity: CoachSpaceNewActivity, it: CoachTouPiaoBean, v: View?) {
        // Opens the gift dialog for targetUid with source "1" and the card's source_id, or an
        // empty string. A ZengsongSuc event with source "1" then raises the shown vote count
        // locally.
        showSongLiwuDialog(this@CoachSpaceNewActivity,targetUid, "1", it.source_id?:"")
    }

    // 课程点击
    private fun onCourseClick(activity: CoachSpaceNewActivity, courseData: CoachCourse, it: View?) {
        actionLink(courseData.action, courseData.action_id, courseData.action_text)
    }

    // 视频点击
    private fun onVideoClick(activity: CoachSpaceNewActivity, videoData: DongtaiData, it: View?) {
        actionLink(videoData.action, videoData.action_id, videoData.action_text)
    }

    /**
     * Same action as the type "1" card's vote tag.
     */
    private fun onVoteRightClick(activity: CoachSpaceNewActivity, it: CoachTouPiaoBean, v: View?) {
        showSongLiwuDialog(this@CoachSpaceNewActivity,targetUid, "1", it.source_id?:"")
    }

    private fun onVideoTextClick(activity: CoachSpaceNewActivity, videoData: DongtaiData, it: View?) {
        actionLink(videoData.action, videoData.action_id, videoData.action_text)
    }

    private fun onSaishiMoreClick(activity: CoachSpaceNewActivity, it: View?) {
        // Opens the user's event list for targetUid with request code 1000. Results come back
        // through onActivityResult.
        val intent = Intent(this@CoachSpaceNewActivity, SaishiUserSaishiListActivity::class.java)
        intent.putExtra("toUid", targetUid)
        activity.startActivityForResult(intent, 1000)
    }

    private fun onMessageClick(activity: CoachSpaceNewActivity, messageData: MsgData, it: View?) {
        // Opens the message action, then hides the tapped counter view.
        actionLink(messageData.action, messageData.action_id, messageData.action_text)
        // 点击后隐藏消息提醒
        it?.gone()
    }

    private fun onSkillMoreClick(activity: CoachSpaceNewActivity, rsp: UserCoachPersonalRsp, v: View?) {
        // The skill section's action is opened with targetUid as its id and an empty text.
        val action = rsp.skill_data?.action ?: ""
        FocusLink.handleAction(this@CoachSpaceNewActivity, action, targetUid, "")
    }

    private fun onAddCertificateClick(activity: CoachSpaceNewActivity, v: View?) {
        // Posts to the get_pass_open endpoint, and the lambda passed to httpPost opens the
        // certificate list.
        activity.httpPost<Any>("index.php?m=api&c=pass&a=get_pass_open", {
            activity.toAuthenticationList()
        })
    }

    private fun onAddDynamicClick(activity: CoachSpaceNewActivity, v: View?) {
        activity.openAddDynamicForResult()
    }

    private fun onAddCourseClick(activity: CoachSpaceNewActivity, v: View?) {
        activity.startCoachCourseActivity()
    }

    /**
     * The click is tracked before the login check, so logged-out taps are also counted. Logged-out
     * users get the login prompt and tozx is not reached.
     */
    private fun onConsultClick(activity: CoachSpaceNewActivity, v: View?) {
        activity.trackEvent("0414_coach_contact")
        if (isLoggedOut()) {
            activity.dialogShowNeedLogin()
            return
        }
        activity.tozx()
    }

    private fun onMoreCertificateClick(activity: CoachSpaceNewActivity, v: View?) {
        // Visitors reach the certificate list for targetUid without the get_pass_open request.
        trackEvent("0414_certificate_more")

        AuthenticationListActivity.start(this@CoachSpaceNewActivity, targetUid)
    }

    private fun onBottomButtonClick(activity: CoachSpaceNewActivity, it: View?) {
        // The whole bottom bar forwards taps to whatever listener updateTabButton last set on
        // btSubmit.
        btSubmit.performClick()
    }

    private fun onRecommendClick(activity: CoachSpaceNewActivity, it: CoachDetailTuiJianKc, v: View?) {
        actionLink(it.action, it.action_id, it.action_text)
    }

    private fun onAdClick(activity: CoachSpaceNewActivity, item: TopAdData, v: View?) {
        // The ad action is always opened with "buyVip" as its text.
        FocusLink.handleAction(this@CoachSpaceNewActivity, item.ad_go_action, item.ad_go_action_id, "buyVip")
    }

    private fun onMiddleItemClick(activity: CoachSpaceNewActivity, it: UserMiddleListData, rsp: UserCoachPersonalRsp, v: View?) {
        // The honors row passes user_space_type as the action text.
        actionLink(it.action, it.action_id, rsp.user_data?.user_space_type ?: "")
    }

    private fun onMiddleNameClick(activity: CoachSpaceNewActivity, it: UserMiddleListData, rsp: UserCoachPersonalRsp, v: View?) {
        actionLink(it.action, it.action_id, rsp.user_data?.user_space_type ?: "")
    }

    private fun onZhengshuClick(activity: CoachSpaceNewActivity, it: UserMiddleListData, v: View?) {
        actionLink(it.action, it.action_id, it.action_text)
    }

    private fun onZhengshuNameClick(activity: CoachSpaceNewActivity, it: UserMiddleListData, v: View?) {
        actionLink(it.action, it.action_id, it.action_text)
    }

    private fun onXueyuanClick(activity: CoachSpaceNewActivity, it: UserMiddleListData, v: View?) {
        actionLink(it.action, it.action_id, it.action_text)
    }

    private fun onXueyuanNameClick(activity: CoachSpaceNewActivity, it: UserMiddleListData, v: View?) {
        actionLink(it.action, it.action_id, it.action_text)
    }

    private fun onFensiNameClick(activity: CoachSpaceNewActivity, it: UserMiddleListData, v: View?) {
        actionLink(it.action, it.action_id, it.action_text)
    }

    private fun onFensiClick(activity: CoachSpaceNewActivity, it: UserMiddleListData, v: View?) {
        actionLink(it.action, it.action_id, it.action_text)
    }

    /**
     * The work is wrapped in an IMLoginWorkBean and posted on EventBus, and the lambda runs
     * wherever that event is handled. A coach space (isCoachSpace) checks the IM connection
     * between the logged-in uid and targetUid, and showSuccess or showError receives the result.
     * Other spaces show the consultation dialog through showIfAllowed.
     */
    fun tozx() {
        EventBus.getDefault().post(
            IMLoginWorkBean {
                if (isCoachSpace){
                    mCheckIMConnectPresenter.checkIMConnect(SPUtils.getUid(),targetUid)
                }else{
                    val consultationDialog=ConsultationDialog(this)
                    consultationDialog.showIfAllowed(this)
                    consultationDialog.setCallbackListener(object : ConsultationDialog.onCallbackListener{
                        override fun onContentSubmitted(content: String) {
                        }
                    })
                }
            }
        )
    }

    fun toAuthenticationList() {
        // Opens the certificate list for the shown user.
        AuthenticationListActivity.start(this, targetUid)
    }

    // Click handlers that ActivityCoachSpaceNewBindingImpl calls; this screen doesn't inflate that binding,
    // and no file shows what they did.
    fun clearStateA() {}

    fun clearPendingA() {}

    fun clearPendingB() {}

    fun setupHeaderViews() {}

    fun setupFloatCard() {}

    fun setupBottomBar() {}

    /**
     * targetUid must be read before initView, because initView branches on whether targetUid is
     * the logged-in user. btSubmit must be bound before the first response, because initTabs calls
     * updateTabButton. The EventBus registration here is undone in onDestroy.
     */
    override fun initViews() {
        // Makes MTIMManager's evaluate action open EvaluteActivity with request code 1000.
        // onDestroy replaces it with an empty action.
        MTIMManager.setToEvalAction {
            startActivityForResult(Intent(this, EvaluteActivity::class.java), 1000)
        }
        EventBus.getDefault().register(this)
        EasyFloat.dismiss(this)
        targetUid = intent?.getStringExtra("touid") ?: ""
        btSubmit = findViewById(R.id.btSubmit)
        // The "action" extra is stored, defaulting to an empty string.
        launchAction=intent.getStringExtra("action")?:""
        initTitleBarListener(titleBar)
        noStatusImmersionBar(false, true)
        initView()

        // The consult icon is hidden on the user's own space.
        if (SPUtils.isUid(targetUid)) {
            findViewById<ImageView>(R.id.img_zx).visibility = View.GONE
        }
        findViewById<LinearLayout>(R.id.llBt).setOnClickListener { v -> onBottomButtonClick(this@CoachSpaceNewActivity, v) }

    }


    /**
     * The logged-in user gets "添加和管理证书" on the certificate button, which first calls
     * get_pass_open. Visitors open the certificate list directly.
     */
    private fun initView() {
        gaonengView = (findViewById<View>(R.id.layout_gaonneg) as ViewGroup?)!!
        if (SPUtils.isUid(targetUid)) {
            findViewById<TextView>(R.id.tvaddzhengshu).text = "添加和管理证书"
            findViewById<TextView>(R.id.tvaddzhengshu).setTextColor(Color.parseColor("#C61F3B"))
            findViewById<TextView>(R.id.tvaddzhengshu).setOnClickListener { v ->
                onAddCertificateClick(this@CoachSpaceNewActivity, v)
            }
        } else {
            findViewById<TextView>(R.id.tvaddzhengshu).setOnClickListener { v ->
                onMoreCertificateClick(this@CoachSpaceNewActivity, v)
            }
        }

    }

    /**
     * Created on the first tozx call on a coach space and attached to this activity as both
     * context and view.
     */
    private val mCheckIMConnectPresenter: CheckIMConnectPresenter by lazy {
        val presenter = CheckIMConnectPresenter()
        presenter.attachView(this,this)
        presenter
    }

    /**
     * Opens the chat with targetUid as the conversation id and realName as its title. realName is
     * set only on first load when the response has a realname. The intent also sets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    override fun showSuccess(message: String) {
        val chatInfo = ChatInfo()
        chatInfo.id = targetUid
        chatInfo.chatName = realName
        val intent= Intent(this, ChatActivity::class.java)
        intent.putExtra("chatInfo",chatInfo)
        intent.putExtra("conversationPosition",0)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun showError(message: String) {
        toast(message)
    }

    /**
     * The evaluate action is reset so it no longer starts activities from this instance. The
     * captured bitmap is recycled and cleared, and EventBus is unregistered only if registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        MTIMManager.setToEvalAction { }
        bitmap?.let {
            it.recycle()
            bitmap = null
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Records where the floating card sits in the window, then dismisses it. The card comes back
     * after onResume reloads and showMoveDialog runs again.
     */
    override fun onPause() {
        super.onPause()
        val floatingView = FloatingView.get()
        floatingView?.let { f ->
            f.view?.let { view ->
                val location = intArrayOf(0, 0)
                view.getLocationInWindow(location)
                floatY = location[1]
                floatX = location[0]
            }
        }
        EasyFloat.dismiss(this)
    }

    /**
     * Reloads on every resume, including the first, so returning from another screen re-renders
     * the whole page.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * Sends the logged-in uid as uid and the viewed user as to_uid.
     */
    private fun initData() {
        requestParams["uid"] = SPUtils.getUid()
        requestParams["to_uid"] = targetUid
        presenter.loadUserCoachPersonalSpace(requestParams, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onCoachVipStatusChanged(coachVipStatus: String) {
        this.coachVipStatus = coachVipStatus
    }

    /**
     * For source "1", the vote count on screen is parsed and the gift count added. For example,
     * "12" plus 3 shows "15". Text that is not an integer ends the handler with no change and no
     * reload. Any other source reloads the page.
     */
    @Subscribe
    fun zongsongSuc(zengsongSuc: ZengsongSuc) {
        if (zengsongSuc.source == "1") {
            val countText = voteCountView?.text?.toString() ?: ""
            val num = countText.toIntOrNull() ?: return

            // 更新本地显示
            voteCountView?.text = (num + zengsongSuc.num).toString()

            return
        }
        // 重新请求页面数据
        initData()
    }

    // 将结果分发给各子页面
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every fragment in the pager gets the result, whatever the request code, because
        // sub-screens share request code 1000.
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    // 保存页面截图并显示浮动卡片
    private fun showMoveDialog(activity: CoachSpaceNewActivity,rsp: UserCoachPersonalRsp) {
        // The delayed post can fire after the user has left, so nothing runs once the activity is
        // finishing or destroyed.
        if (!activity.isDestroyed && !activity.isFinishing) {
            // The captured bitmap stays in the bitmap field until onDestroy recycles it.
            bitmap = PicUtils.viewSaveToImage(activity.stick_scroll_view)
            // The floating card appears only when star_data exists. Its third listener opens the
            // star_data action, and automatic edge snapping is off.
            rsp.user_data?.star_data?.let { starData ->
                EasyFloat.setLayout(R.layout.item_shaonian_card_floating)
                    .setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT))
                    .setListeners({ }, null, {
                        activity.actionLink(
                            starData.action,
                            starData.action_id,
                            starData.action_text
                        )
                    })
                    .setAutoMoveToEdge(false)
                    .show(activity)
            }
        }
    }

    /**
     * Called once, from the first response.
     */
    fun addOffsetChangedListener() {
        app_bar.addOnOffsetChangedListener(offsetListener)
    }

    /**
     * imgButton is hidden when btzl_pic_url is null or empty. A non-null URL is loaded into it,
     * and its taps open the same others_data action as the VIP left image.
     */
    private fun setShowImgButton(userData: UserDataInfo, activity: CoachSpaceNewActivity, rsp: UserCoachPersonalRsp) {
        if (userData.btzl_pic_url.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.imgButton).gone()
        }
        userData.btzl_pic_url?.let { picUrl ->
            findViewById<ImageView>(R.id.imgButton).show()
            findViewById<ImageView>(R.id.imgButton).load(picUrl)
            findViewById<ImageView>(R.id.imgButton).setOnClickListener { v -> onButtonImageClick(rsp, v) }
        }
    }

    /**
     * The checks run in order and later ones override earlier ones. For a visitor the last block
     * always switches btSubmit to "我要咨询" and shows the consult icon. Space type "3" hides both.
     * For example, a visitor on the experience tab sees the consult button, while the owner sees
     * no button there and "添加动态" on the dynamic or video tab.
     */
    fun updateTabButton(selectid: Int) {
        // The consult icon is hidden first and shown again only in the visitor block.
        img_zx.gone()
        if ((fragments[selectid] is DynamicFragment || fragments[selectid] is UserDynamicFragment
                    || fragments[selectid] is CoachDynamicVideoFragment) && targetUid == SPUtils.getUid()) {
            btSubmit.visibility = View.VISIBLE
            btSubmit.text = "添加动态"
            btSubmit.setOnClickListener { v -> onAddDynamicClick(this@CoachSpaceNewActivity, v) }
        }
        if (fragments[selectid] is ExperienceFragment) {
            btSubmit.visibility = View.GONE
        }
        if (fragments[selectid] is MyCourseFragment || fragments[selectid] is UserCourseFragment) {
            btSubmit.text = "添加训练课程"
            btSubmit.setOnClickListener { v -> onAddCourseClick(this@CoachSpaceNewActivity, v) }
            btSubmit.show()
        }
        if (targetUid != SPUtils.getUid()) {
            btSubmit.text = "我要咨询"
            img_zx.show()
            btSubmit.setOnClickListener { v -> onConsultClick(this@CoachSpaceNewActivity, v) }
            btSubmit.visibility = View.VISIBLE
            if (userSpaceType == "3") {
                btSubmit.visibility = View.GONE
                img_zx.visibility = View.GONE
            }
        }
    }


    /**
     * The early return on an existing adapter keeps reloads from adding a second set of fragments.
     * Types "1" and "2" differ from other types only in the first page: DynamicFragment versus
     * UserDynamicFragment with "2". Both give the video fragment targetUid.
     */
    private fun initTabs(userSpaceType: String?) {
        // 已设置过适配器时不再重复初始化
        if (findViewById<ViewPager>(R.id.vp).adapter != null) return
        if(userSpaceType=="1"){
            isCoachSpace=true
        }
        if(userSpaceType=="1"||userSpaceType=="2"){
            tabTitles[0] = "动态"
            fragments.add(DynamicFragment())
            tabTitles[1] = "视频"
            val cdf = CoachDynamicVideoFragment()
            cdf.setToUid(targetUid)
            fragments.add(cdf)
            tabTitles[2] = "经历"
            fragments.add(ExperienceFragment())
        }else{
            tabTitles[2] = "经历"
            tabTitles[1] = "视频"
            tabTitles[0] = "动态"
            val v=UserDynamicFragment.newInstance("2")
            fragments.add(v)
            //将targetUid传输到对应fragment中
            val cdf = CoachDynamicVideoFragment()
            cdf.setToUid(targetUid)
            fragments.add(cdf)
            fragments.add(ExperienceFragment())
        }


        findViewById<ViewPager>(R.id.vp).adapter = CoachSpaceNewPageAdap(supportFragmentManager, fragments)
        // A limit of 2 keeps all three pages alive, so the fragments stay created while the user
        // switches tabs.
        findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                updateTabButton(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        tabs.setupWithViewPager(findViewById<ViewPager>(R.id.vp))
        // Tab 1, the video tab, gets an icon decoded from a drawable resource.
        tabs.getTabAt(1)?.icon =
            BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R.drawable.ic_coach_video_lef));
        // ViewPager does not call onPageSelected for its starting page, so the bottom button is
        // set up for tab 0 here.
        updateTabButton(0)

    }
}
