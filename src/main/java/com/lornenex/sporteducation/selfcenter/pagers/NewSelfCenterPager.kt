/*
 * Builds the personal-center page of the home screen. It inflates one scrolling layout with eight
 * RecyclerViews and two ComposeViews, then fills them from the SelfCenterBean passed to
 * showSelfCenter. initView must run first: it creates the lists, the adapters and the shared
 * rvParams map that the other methods use, draws the logged-out state and registers with EventBus.
 * initData asks the presenter for data only when HomeActivity's pager is on page 4 and the user is
 * logged in. Login, logout, role-change and payment events lead back to initData or
 * showLogoutState, and the first load for role "2" schedules a highlight guide over the filled
 * lists.
 */
package com.lornenex.sporteducation.selfcenter.pagers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.hubert.guide.core.GuideLayout
import com.app.hubert.guide.model.HighLight
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.beans.IMLoginOutBean
import com.lornenex.baselib.beans.PaySuccessEvent
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.StatusBarUtil
import com.lornenex.common.Expand
import com.lornenex.common.compose_view.ColorExpand
import com.lornenex.common.compose_view.noRippleClickable
import com.lornenex.module.user_space.model.OrgIdenInfoRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.HomeActivity
import com.lornenex.sporteducation.activitys.SettingActivity
import com.lornenex.sporteducation.activitys.WriteInfoActivity
import com.lornenex.sporteducation.dialog.Dialogs
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.guide.GuideHelper
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.jigou_list.jigou.views.BasePagerView
import com.lornenex.sporteducation.login.LogInActivity
import com.lornenex.sporteducation.selfcenter.NewSelfCenterPresenter
import com.lornenex.sporteducation.selfcenter.NewSelfCenterView
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterBean
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterJiGouTeachBean
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterMiddleAdBean
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterSchoolTeachBean
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterSecondInfoBean
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterServiceListItemBean
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterServiceTextBean
import com.lornenex.sporteducation.selfcenter.jsonbeans.SelfCenterTopInfoBean
import com.lornenex.sporteducation.selfcenter.jsonbeans.VIPActivityData
import com.lornenex.sporteducation.selfcenter.viewholders.VHolderActivityInfo
import com.lornenex.sporteducation.selfcenter.viewholders.VHolderMechanismInfo
import com.lornenex.sporteducation.selfcenter.viewholders.VHolderMiddleAd
import com.lornenex.sporteducation.selfcenter.viewholders.VHolderNewCollegeFacultyStrength
import com.lornenex.sporteducation.selfcenter.viewholders.VHolderSecondInfo
import com.lornenex.sporteducation.selfcenter.viewholders.VHolderServiceListItem
import com.lornenex.sporteducation.selfcenter.viewholders.VHolderServiceText
import com.lornenex.sporteducation.selfcenter.viewholders.VHolderTopInfo
import com.kongzue.dialog.v3.MessageDialog
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The pager is its own click listener for the header views and the guide pages, and it implements
 * NewSelfCenterView, whose showSelfCenter and showErrorMessage overrides handle a load's outcome.
 */
class NewSelfCenterPager(activity: Activity) : BasePagerView(activity), View.OnClickListener, NewSelfCenterView {
    /**
     * Log tag used only by the LoginStateChange handler.
     */
    private val tag = "NewSelfCenterPager"

    /**
     * Empty until loadUserId runs and empty when the "uid" preference is unset; it is passed to
     * the presenter, WriteInfoActivity and SettingActivity.
     */
    private var userId = ""
    /**
     * Reread before every fetch and on logout, so a changed login is picked up without rebuilding
     * the pager.
     */
    private fun loadUserId() {
        userId = SPUtils.getString2("uid", "")
    }

    /**
     * The presenter is built and attached to this pager and the activity on the first getPresenter
     * call. onActivityDestory also goes through getPresenter, so a pager that never fetched still
     * creates one just to detach it.
     */
    private val presenterLazy = lazy {
        NewSelfCenterPresenter().apply { this.attachView(this@NewSelfCenterPager, activity) }
    }

    private fun getPresenter(): NewSelfCenterPresenter {
        return presenterLazy.value
    }

    /**
     * Both conditions gate the request: the HomeActivity pager must be on page index 4 and
     * isLoggedOut must be false. Otherwise the call does nothing, so events that arrive while
     * another tab is showing start no network load.
     */
    override fun initData() {
        super.initData()
        if (activity is HomeActivity && (activity as HomeActivity).viewPager.currentItem == 4) {
            // Reloaded here so the presenter always receives the uid stored at the time of the
            // request.
            loadUserId()
            if (!isLoggedOut()) {
                getPresenter().getSelfCenterData(userId)
            }
        }
    }

    /**
     * Puts every section into its logged-out form. Clearing guideShown lets the next successful
     * load for role "2" offer the guide again.
     */
    private fun showLogoutState() {
        // Without this reset, a user who logs out and back in with role "2" would never reach
        // showGuide again.
        guideShown = false
        loadUserId()

        smallAvatar?.let { iv ->
            // 使用占位图表示未登录头像
            iv.setImageResource(R.drawable.icon_logout_header)
        }

        smallUserName?.let { tv ->
            tv.text = activity.resources.getString(R.string.logout_user_name)
        }

        // Matches the scroll-at-top state of the scroll listener: setting icon fully opaque,
        // collapsed title hidden.
        settingIcon?.alpha = 1f
        titleContainer?.let { cc ->
            cc.alpha = 0f
            cc.visibility = View.GONE
        }

        // The top list keeps exactly one entry, an empty bean, so the header row still renders
        // with the logged-out avatar and name.
        topInfoDatas.clear()
        topInfoDatas.add(SelfCenterTopInfoBean.createEmptyData())

        // Clearing in place matters: each adapter was built over these same list objects in
        // initView, so assigning new lists would leave the adapters showing the old ones.
        secondInfoDatas.clear()
        middleAdDatas.clear()
        schoolTeachDatas.clear()
        jiGouTeachDatas.clear()
        serviceTextDatas.clear()
        serviceListDatas.clear()
        activityListInfo.clear()

        // 清空动态内容并设置为不可见
        vipInfoComposeView?.setContent { }
        // An empty content lambda removes whatever license row was composed before.
        licenseComposeView?.setContent { }
        guideView?.visibility = View.GONE
        guideView2?.visibility = View.GONE

        // Called once after all lists change, so every section redraws together.
        notifyAllAdapters()
    }

    /**
     * The opt-in covers FlowRow used for the license row below.
     */
    @OptIn(ExperimentalLayoutApi::class)
    override fun showSelfCenter(selfCenterBean: SelfCenterBean) {
        // Stored on every load, with an empty string when absent, so a value from an earlier
        // account is overwritten.
        val vipSource = selfCenterBean.user_data?.vip_source ?: ""
        SPUtils.putString("vip_source", vipSource)

        // A server message opens a dialog only when both msg and its message text are present. OK
        // dismisses it and passes the message's action fields to FocusLink; cancel only dismisses.
        selfCenterBean.user_data?.msg?.let { msg ->
            msg.message?.let { message ->
                MessageDialog.build(activity as AppCompatActivity)
                    .setTitle("提示")
                    .setMessage(message)
                    .setCancelButton("取消")
                    .setCancelButton { baseDialog, v ->
                        baseDialog.doDismiss()
                        true
                    }
                    .setOkButton { baseDialog, v ->
                        FocusLink.handleAction(activity, msg.action, msg.action_id, msg.action_text)
                        baseDialog.doDismiss()
                        true
                    }
                    .show()
            }
        }

        // The new role is saved before the event is posted. This pager handles OrgIdenInfoRsp
        // itself by calling initData, so a role change triggers one more fetch, and in that second
        // load the roles match and nothing is posted again. Example: stored "1", response "2"
        // gives one post and one reload, and the reload sees "2" equal to "2".
        selfCenterBean.user_data?.user_role?.let { curRole ->
            val preRole = SPUtils.getString2("user_role", "")
            SPUtils.putString("user_role", curRole)
            if (preRole != curRole) {
                EventBus.getDefault().post(OrgIdenInfoRsp())
            }
        }

        // Kept for onClick and topInfoClickListener, which read the role from it. showLogoutState
        // does not clear it.
        this.selfCenterBean = selfCenterBean

        // rvParams is the same map handed to every adapter, so these entries are replaced in place
        // for all of them on each load. The non-null assertion holds because the field was
        // assigned on the line above.
        this.rvParams["mSelfCenterData"] = this.selfCenterBean!!
        // 每次刷新数据时，动态改变头像
        this.rvParams["KEY_USER_AVATAR"] = selfCenterBean.user_data?.touxiang ?: ""

        // All lists are emptied before refilling, so any section missing from this response ends
        // up empty rather than stale.
        topInfoDatas.clear()
        secondInfoDatas.clear()
        jiGouTeachDatas.clear()
        schoolTeachDatas.clear()
        middleAdDatas.clear()
        serviceTextDatas.clear()
        serviceListDatas.clear()
        activityListInfo.clear()

        // 清空动态添加的视图和提示信息
        guideView?.visibility = View.GONE
        // Guide views and the VIP row are hidden first and shown again below only when pass_data
        // is non-empty.
        guideView2?.visibility = View.GONE
        // The license row is not cleared here, so when license_many_data is null it keeps what it
        // showed before.
        vipInfoComposeView?.setContent { }

        // license_many_data处理
        selfCenterBean.license_many_data?.let { licenseManyData ->
            licenseComposeView?.setContent {
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp, bottom = 50.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Every item after the first is preceded by a 5dp spacer, a one-space text and
                    // another 5dp spacer. Items A, B, C therefore render as A, separator, B,
                    // separator, C.
                    licenseManyData.forEachIndexed { index, item ->
                        if (index != 0) {
                            Spacer(modifier = Modifier.width(5.dp))
                            Text(
                                text = " ",
                                modifier = Modifier.padding(top = 1.dp),
                                color = ColorExpand.CFF999999,
                                fontSize = 13.sp
                            )
                            Spacer(modifier = Modifier.width(5.dp))
                        }
                        Text(
                            text = item.name ?: "",
                            modifier = Modifier.noRippleClickable {
                                // The action "alert_warn" shows an alert built from tag_data; any
                                // other action, including null, goes to FocusLink with the item's
                                // action fields.
                                if (item.action == "alert_warn") {
                                    Expand.showAlert_warn(item.tag_data)
                                } else {
                                    FocusLink.handleAction(
                                        activity,
                                        item.action,
                                        item.action_id,
                                        item.action_text
                                    )
                                }
                            },
                            color = ColorExpand.CFF999999,
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }

        // pass_data处理
        selfCenterBean.pass_data?.let {
            // A null or empty pass_data leaves both guide views gone and the VIP row empty.
            if (it.isNotEmpty()) {
                guideView?.visibility = View.VISIBLE
                guideView2?.visibility = View.VISIBLE
                vipInfoComposeView?.setContent { My_vip_Info(it) }
            }
        }

        // vip_activity_data
        selfCenterBean.vip_activity_data?.let { activityListInfo.addAll(it) }

        // user_data drives the collapsed title's avatar and name and adds the one top-row entry.
        // Without user_data, the top list stays empty after the clear above.
        selfCenterBean.user_data?.let { userData ->
            smallAvatar?.let { iv ->
                GlideApp.with(iv.context)
                    .load(userData.touxiang ?: "")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .error(R.mipmap.icon_user_default_avatar)
                    .placeholder(R.mipmap.icon_user_default_avatar)
                    .into(iv)
            }

            // A null realname becomes an empty label rather than keeping the previous name.
            smallUserName?.let { tv ->
                tv.text = userData.realname ?: ""
            }

            topInfoDatas.add(SelfCenterTopInfoBean.createSelfCenterTopInfoBean(userData))

            // Only roles "2" and "4" fill the horizontal nav row, one entry per nav_data item,
            // with imgResource 0, the icon URL, and null fields turned into empty strings. Role
            // "1" and any other role leave the row empty.
            userData.user_role?.let { role ->
                when (role) {
                    "1" -> {
                    }
                    "2", "4" -> {
                        secondInfoDatas.addAll(userData.nav_data?.map { item ->
                            SelfCenterSecondInfoBean(
                                imgResource = 0,
                                strText = item.name ?: "",
                                action = item.action ?: "",
                                action_id = item.action_id ?: "",
                                action_text = item.action_text ?: "",
                                imgUrl = item.icon ?: ""
                            )
                        } ?: emptyList())
                    }
                    else -> null
                }
            }

            // progress_bar_data goes to at most one list: converted into the institution list for
            // role "2", added as-is to the school list for "3" and "4", and dropped for other
            // roles.
            userData.user_role?.let { role ->
                when (role) {
                    "2" -> selfCenterBean.progress_bar_data?.let {
                        jiGouTeachDatas.add(
                            SelfCenterJiGouTeachBean.createDataFormSelfCenterSchoolTeachBean(
                                it
                            )
                        )
                    }
                    "3", "4" -> selfCenterBean.progress_bar_data?.let {
                        schoolTeachDatas.add(
                            it
                        )
                    }
                    else -> null
                }
            }
        }

        // The ads are added only when middle_ad_data is non-empty; the non-null assertion relies
        // on that check.
        if (!ListUtils.isListEmpty(selfCenterBean.middle_ad_data)) {
            middleAdDatas.addAll(selfCenterBean.middle_ad_data!!)
        }

        // Only the first list_data group is used. Its title becomes the single header entry and
        // its items fill the grid. A first group with an empty item list adds neither header nor
        // items, and later groups are ignored.
        if (!ListUtils.isListEmpty(selfCenterBean.list_data)) {
            selfCenterBean.list_data?.get(0)?.let { listBean ->
                if (!ListUtils.isListEmpty(listBean.lists)) {
                    serviceTextDatas.add(SelfCenterServiceTextBean(strText = listBean.title ?: ""))
                    serviceListDatas.addAll(listBean.lists!!)
                }
            }
        }

        // Lists are only changed above; the adapters learn of it here.
        notifyAllAdapters()

        // guideShown becomes true after the first load for any role, but the guide is scheduled
        // only for role "2". So a user whose role later changes to "2" without logging out is not
        // shown the guide.
        if (!guideShown) {
            guideShown = true
            if ("2" == (selfCenterBean.user_data?.user_role ?: "")) {
                // The 200ms delay gives the adapters time to lay out rows, because showGuide finds
                // its targets through getChildAt on the recyclers.
                this.topInfoRecycler?.postDelayed({
                    showGuide()
                }, 200L)
            }
        }
    }

    /**
     * The dialog is shown only for a live activity and a non-empty message. In every case the page
     * falls back to the logged-out state.
     */
    override fun showErrorMessage(message: String) {
        if (activity != null && !activity.isDestroyed && !TextUtils.isEmpty(message)) {
            MessageDialog.show(activity as AppCompatActivity, "提示", message)
        }
        showLogoutState()
    }

    companion object {}

    /**
     * Later calls return the cached root, so views, lists and adapters are built only once per
     * pager.
     */
    override fun initView(): View {
        rootView?.let { return it }

        // initParams must come first: rvParams stores topInfoClickListener, a lateinit that would
        // throw if read before it was assigned.
        initParams()
        rvParams = mutableMapOf<String, Any>("mTopInfoClick" to topInfoClickListener)
        topInfoDatas = ArrayList()
        secondInfoDatas = ArrayList()
        middleAdDatas = ArrayList()
        schoolTeachDatas = ArrayList()
        jiGouTeachDatas = ArrayList()
        serviceTextDatas = ArrayList()
        serviceListDatas = ArrayList()
        activityListInfo = ArrayList()

        // Inflated with no parent; the layout's root attributes are applied without attaching it
        // anywhere.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_new_self_center_pager, null, false)

        licenseComposeView = view.findViewById(R.id.compose_view)
        vipInfoComposeView = view.findViewById(R.id.compose_vipinfo)
        guideView = view.findViewById(R.id.viewGuide)
        guideView2 = view.findViewById(R.id.viewGuide2)

        // The customer-service icon passes Expand.kefuAction's fields to actionLink, with an empty
        // string when the action text is null.
        view.findViewById<View>(R.id.icon_kefu_write).setOnClickListener { onKefuClick(it) }

        // The setting icon starts opaque and fades out as the collapsed title fades in.
        settingIcon = view.findViewById<ImageView>(R.id.icon_setting_write)?.apply {
            alpha = 1f
            setOnClickListener(this@NewSelfCenterPager)
        }

        titleContainer = view.findViewById<ConstraintLayout>(R.id.cl_title_content_container).apply {
            alpha = 0f
            // The title's height is read on the first pre-draw where it has been measured, and the
            // listener then removes itself so it does not run every frame. Returning true lets
            // that frame draw.
            this.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    titleHeight = titleContainer?.measuredHeight ?: 0
                    if (titleHeight > 0) viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
            })
            // The title starts GONE and is not measured while gone, so titleHeight stays 0 until
            // scrolling first makes the title visible and the pre-draw listener then reads its
            // height.
            visibility = View.GONE
        }

        smallAvatar = view.findViewById<ImageView>(R.id.iv_small_avatar).apply {
            setOnClickListener(this@NewSelfCenterPager)
        }

        smallUserName = view.findViewById<TextView>(R.id.tv_small_user_name).apply {
            setOnClickListener(this@NewSelfCenterPager)
        }

        blackSettingIcon = view.findViewById<ImageView>(R.id.iv_black_setting).apply {
            setOnClickListener(this@NewSelfCenterPager)
        }

        scrollContainer = view.findViewById<NestedScrollView>(R.id.ns_list_container).apply {
            this.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    // At the top, the title is hidden and the setting icon is opaque.
                    if (scrollY <= 0) {
                        titleContainer?.apply {
                            visibility = View.GONE
                            alpha = 0f
                        }
                        settingIcon?.alpha = 1f
                    } else if (titleHeight == 0 || scrollY in 1..titleHeight) {
                        // The title fades in over the first titleHeight pixels of scroll. Example:
                        // with titleHeight 120 and scrollY 30, progress is 0.25, so the title is
                        // at 0.25 and the setting icon at 0.75. While titleHeight is still 0, any
                        // positive scroll makes the title visible at alpha 0, which lets it be
                        // measured.
                        val progress = if (titleHeight == 0) 0f else 1f * scrollY / titleHeight
                        titleContainer?.apply {
                            visibility = View.VISIBLE
                            alpha = progress
                        }
                        settingIcon?.alpha = 1 - progress
                    } else {
                        // Past the title's height, the title is opaque and the setting icon is
                        // invisible.
                        titleContainer?.apply {
                            visibility = View.VISIBLE
                            alpha = 1f
                        }
                        settingIcon?.alpha = 0f
                    }
                }

            })
        }

        // Each section follows the same pattern: one RecyclerViewAdapter over its list and the
        // shared rvParams, one view holder class registered under its own type number, and nested
        // scrolling off so the outer NestedScrollView does all the scrolling.
        topInfoRecycler = view.findViewById<RecyclerView>(R.id.rv_top_info_list).apply {
            // Inside this apply, topInfoRecycler still refers to the field, which is null until
            // the apply returns, unlike the other sections that pass this.
            adapter = RecyclerViewAdapter(activity, topInfoRecycler, topInfoDatas, rvParams).apply {
                registerViewHolder(89, VHolderTopInfo::class.java)
            }.also { topInfoAdapter = it }
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        }

        // A horizontal row; showGuide highlights a view inside its third child when the row has at
        // least three items.
        secondInfoRecycler = view.findViewById<RecyclerView>(R.id.rv_second_info_list).apply {
            adapter = RecyclerViewAdapter(activity, this, secondInfoDatas, rvParams).apply {
                registerViewHolder(96, VHolderSecondInfo::class.java)
            }.also { secondInfoAdapter = it }
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }

        // Activity entries from vip_activity_data are laid out two per row.
        activityRecycler = view.findViewById<RecyclerView>(R.id.rv_activity_info_list).apply {
            adapter = RecyclerViewAdapter(activity, this, activityListInfo, rvParams).apply {
                registerViewHolder(1536, VHolderActivityInfo::class.java)
            }.also { activityListAdapter = it }
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(this.context, 2)
        }

        middleAdRecycler = view.findViewById<RecyclerView>(R.id.rv_middle_ad_list).apply {
            adapter = RecyclerViewAdapter(activity, this, middleAdDatas, rvParams).apply {
                registerViewHolder(97, VHolderMiddleAd::class.java)
            }.also { middleAdAdapter = it }
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        }

        // Filled for roles "3" and "4".
        schoolTeachRecycler = view.findViewById<RecyclerView>(R.id.rv_school_teach_list).apply {
            adapter = RecyclerViewAdapter(activity, this, schoolTeachDatas, rvParams).apply {
                registerViewHolder(98, VHolderNewCollegeFacultyStrength::class.java)
            }.also { schoolTeachAdapter = it }
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        }

        // Filled for role "2"; showGuide targets views in its first row.
        jiGouTeachRecycler = view.findViewById<RecyclerView>(R.id.rv_jigou_teach_list).apply {
            adapter = RecyclerViewAdapter(activity, this, jiGouTeachDatas, rvParams).apply {
                registerViewHolder(99, VHolderMechanismInfo::class.java)
            }.also { jiGouTeachAdapter = it }
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        }

        serviceTextRecycler = view.findViewById<RecyclerView>(R.id.rv_service_text_list).apply {
            adapter = RecyclerViewAdapter(activity, this, serviceTextDatas, rvParams).apply {
                registerViewHolder(103, VHolderServiceText::class.java)
            }.also { serviceTextAdapter = it }
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        }

        // Service entries from the first list_data group are laid out four per row.
        serviceListRecycler = view.findViewById<RecyclerView>(R.id.rv_service_list_list).apply {
            adapter = RecyclerViewAdapter(activity, this, serviceListDatas, rvParams).apply {
                registerViewHolder(102, VHolderServiceListItem::class.java)
            }.also { serviceListAdapter = it }
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(this.context, 4)
        }

        // Setting rootView here is what makes the early return at the top of initView take effect
        // on later calls.
        rootView = view
        // 初始化处于未登录的UI状态
        showLogoutState()

        // Registration comes last because the sticky events are delivered to their handlers on
        // register, and those handlers call showLogoutState or initData, which need the lists and
        // adapters to exist.
        EventBus.getDefault().register(this)

        return rootView!!
    }

    /**
     * Detaches the presenter and stops event delivery before the base teardown.
     */
    override fun onActivityDestory() {
        getPresenter().detachView()
        EventBus.getDefault().unregister(this)
        super.onActivityDestory()
    }

    /**
     * Each adapter is told its whole data set changed; no item ranges are tracked.
     */
    private fun notifyAllAdapters() {
        topInfoAdapter.notifyDataSetChanged()
        secondInfoAdapter.notifyDataSetChanged()
        middleAdAdapter.notifyDataSetChanged()
        schoolTeachAdapter.notifyDataSetChanged()
        jiGouTeachAdapter.notifyDataSetChanged()
        serviceTextAdapter.notifyDataSetChanged()
        serviceListAdapter.notifyDataSetChanged()
        activityListAdapter.notifyDataSetChanged()
    }

    private var rootView: View? = null
    private var settingIcon: ImageView? = null
    private var titleContainer: ConstraintLayout? = null
    /**
     * Zero until the title has been measured at least once; the scroll listener has its own branch
     * for zero.
     */
    private var titleHeight = 0
    private var smallAvatar: ImageView? = null
    private var smallUserName: TextView? = null
    private var blackSettingIcon: ImageView? = null

    private var licenseComposeView: ComposeView? = null
    private var vipInfoComposeView: ComposeView? = null
    private var guideView: View? = null
    private var guideView2: View? = null
    private var scrollContainer: NestedScrollView? = null

    /**
     * One map shared by all eight adapters, holding the top-row click listener and the entries set
     * on each load.
     */
    private lateinit var rvParams: MutableMap<String, Any>

    private var topInfoRecycler: RecyclerView? = null
    private lateinit var topInfoDatas: MutableList<SelfCenterTopInfoBean>
    private lateinit var topInfoAdapter: RecyclerViewAdapter<SelfCenterTopInfoBean>

    private var secondInfoRecycler: RecyclerView? = null
    private lateinit var secondInfoDatas: MutableList<SelfCenterSecondInfoBean>
    private lateinit var secondInfoAdapter: RecyclerViewAdapter<SelfCenterSecondInfoBean>

    private var activityRecycler: RecyclerView? = null
    private lateinit var activityListInfo: MutableList<VIPActivityData>
    private lateinit var activityListAdapter: RecyclerViewAdapter<VIPActivityData>

    private var middleAdRecycler: RecyclerView? = null
    private lateinit var middleAdDatas: MutableList<SelfCenterMiddleAdBean>
    private lateinit var middleAdAdapter: RecyclerViewAdapter<SelfCenterMiddleAdBean>

    private var schoolTeachRecycler: RecyclerView? = null
    private lateinit var schoolTeachDatas: MutableList<SelfCenterSchoolTeachBean>
    private lateinit var schoolTeachAdapter: RecyclerViewAdapter<SelfCenterSchoolTeachBean>

    private var jiGouTeachRecycler: RecyclerView? = null
    private lateinit var jiGouTeachDatas: MutableList<SelfCenterJiGouTeachBean>
    private lateinit var jiGouTeachAdapter: RecyclerViewAdapter<SelfCenterJiGouTeachBean>

    private var serviceTextRecycler: RecyclerView? = null
    private lateinit var serviceTextDatas: MutableList<SelfCenterServiceTextBean>
    private lateinit var serviceTextAdapter: RecyclerViewAdapter<SelfCenterServiceTextBean>

    private var serviceListRecycler: RecyclerView? = null
    private lateinit var serviceListDatas: MutableList<SelfCenterServiceListItemBean>
    private lateinit var serviceListAdapter: RecyclerViewAdapter<SelfCenterServiceListItemBean>

    /**
     * Null until the first successful load, and kept after logout.
     */
    private var selfCenterBean: SelfCenterBean? = null

    /**
     * Null kefuAction fields are passed through as null, except the action text, which becomes an
     * empty string.
     */
    private fun onKefuClick(v: View) {
        activity.actionLink(
            Expand.kefuAction?.action,
            Expand.kefuAction?.action_id,
            Expand.kefuAction?.action_text ?: ""
        )
    }

    /**
     * Handles the header views from initView and the buttons on guide pages, since showGuide
     * passes this pager as each page's listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The small avatar and name in the collapsed title behave the same as tapping the top
            // row.
            R.id.tv_small_user_name, R.id.iv_small_avatar -> {
                topInfoClickListener(v)
            }
            R.id.iv_black_setting, R.id.icon_setting_write -> {
                // The role is taken from the last response and is empty before any load.
                SettingActivity.start(activity, userId, selfCenterBean?.user_data?.user_role ?: "")
            }
            // After each page change the guide layer is repositioned again.
            R.id.view_know -> {
                this.guideHelper?.showNextPage(v)
                reSetGuideXY()
            }
            R.id.view_back -> {
                this.guideHelper?.showPreviousPage(v)
                reSetGuideXY()
            }
            // Each tap flips the selected state; the guide stays enabled only while the view is
            // unselected.
            R.id.textView22, R.id.view_dont_tip -> {
                v.isSelected = !v.isSelected
                this.guideHelper?.setShowEnabled(!v.isSelected)
            }
            else -> {
            }
        }
    }

    // 在后台线程中最多等待 2 秒找到引导层，然后上移一个状态栏高度并补足其高度
    fun reSetGuideXY() {
        (activity.window.decorView as ViewGroup).findViewById<ViewGroup>(android.R.id.content)?.let {
            // The search for the guide layer runs on a new background thread started for each
            // call, checking the children of the content view in a loop.
            thread(start = true) {
                val startMillis = System.currentTimeMillis()
                do {
                    println("---------------------------------------------")
                    (0 until it.childCount).forEach { index ->
                        val view = it.getChildAt(index)
                        // Only the first GuideLayout found is adjusted; if none appears within
                        // 2000ms, the thread ends with no change.
                        if (view is GuideLayout) {
                            // The change is posted to the view, so it runs on the view's own
                            // thread rather than the polling thread.
                            view.post {
                                (view as GuideLayout).apply {
                                    // The layer is shifted up by one status-bar height and made
                                    // that much taller, so it still reaches the bottom. Example: a
                                    // 24px status bar and a measured height of 1000 give
                                    // translationY -24 and a height of 1024.
                                    translationY = -StatusBarUtil.getStatusBarHeight(activity).toFloat()
                                    val height = this.measuredHeight + StatusBarUtil.getStatusBarHeight(activity)
                                    layoutParams = layoutParams.apply {
                                        this.height = height
                                    }
                                }
                            }
                            // Ends the whole thread right after the first match is posted.
                            return@thread
                        }
                    }
                } while (System.currentTimeMillis() - startMillis < 2000)
            }
        }
    }

    /**
     * Null until showGuide runs with guides enabled; the guide-page click handlers reach it
     * through safe calls.
     */
    private var guideHelper: GuideHelper? = null
    private var guideShown = false

    /**
     * Runs only when the "guide_helper_tag_Show" flag in the "GuideHelper" preferences is true,
     * which is also the default. Pages are added in a fixed order, and each one is skipped when
     * its list is too short or its target view is not among the laid-out children.
     */
    private fun showGuide() {
        val prefs = activity.getSharedPreferences("GuideHelper", Context.MODE_PRIVATE)
        val showHelper: Boolean = prefs.getBoolean("guide_helper_tag_Show", true)
        if (showHelper) {
            guideHelper = GuideHelper("guide_helper_tag", activity, activity.findViewById(R.id.fl_home)).apply {
                if (topInfoDatas.size > 0) {
                    // The target is the nickname view in the first top row.
                    topInfoRecycler?.getChildAt(0)?.findViewById<TextView>(R.id.tv_nick_name)?.let {
                        this.addHighlightPage(
                            it,
                            HighLight.Shape.ROUND_RECTANGLE, 45, 5,
                            R.layout.layout_self_center_ji_gou_help3, Gravity.BOTTOM,
                            this@NewSelfCenterPager, R.id.view_know
                        )
                    }
                }
                // At least three items are needed because the target sits inside the third child.
                if (secondInfoDatas.size >= 3) {
                    secondInfoRecycler?.getChildAt(2)?.findViewById<Space>(R.id.space_help_gua_pai_ji)?.let {
                        this.addHighlightPage(
                            it,
                            HighLight.Shape.CIRCLE, 45, 20,
                            R.layout.layout_self_center_ji_gou_help2, Gravity.BOTTOM,
                            this@NewSelfCenterPager, R.id.view_know
                        )
                    }
                }
                // The whole service grid is highlighted once it holds two or more items.
                if (serviceListDatas.size >= 2) {
                    serviceListRecycler?.let {
                        this.addHighlightPage(
                            it,
                            HighLight.Shape.ROUND_RECTANGLE, 45, 0,
                            R.layout.layout_self_center_ji_gou_help4, Gravity.TOP,
                            this@NewSelfCenterPager, R.id.view_know
                        )
                    }
                }
                if (jiGouTeachDatas.size > 0) {
                    jiGouTeachRecycler?.getChildAt(0)?.findViewById<TextView>(R.id.view_teacher_strength)?.let {
                        this.addHighlightPage(
                            it,
                            HighLight.Shape.ROUND_RECTANGLE, 45, 5,
                            R.layout.layout_self_center_ji_gou_help5, Gravity.TOP,
                            this@NewSelfCenterPager, R.id.view_know
                        )
                    }
                }
                // The last page uses two overlay layouts, and its listener also covers the
                // view_dont_tip button handled in onClick.
                if (jiGouTeachDatas.size > 0) {
                    jiGouTeachRecycler?.getChildAt(0)?.findViewById<TextView>(R.id.view_area_resources)?.let {
                        this.addDoubleHighlightPage(
                            it,
                            HighLight.Shape.ROUND_RECTANGLE, 45, 5,
                            R.layout.layout_self_center_ji_gou_help1, Gravity.TOP,
                            R.layout.layout_self_center_ji_gou_help6, Gravity.BOTTOM,
                            this@NewSelfCenterPager, R.id.view_know, R.id.view_dont_tip
                        )
                    }
                }
                // The guide is shown first, then the layer is repositioned by the polling search.
                show()
                reSetGuideXY()
            }
        }
    }

    private fun initParams() {
        // Decides what tapping the top row, avatar or name does. A logged-out user goes to the
        // login screen; otherwise the action depends on the role in the last response.
        this.topInfoClickListener = fun(v: View) {
            if (isLoggedOut()) {
                v.context.startActivity(Intent(v.context, LogInActivity::class.java))
                return
            }
            when (selfCenterBean?.user_data?.user_role ?: "") {
                "1" -> {
                    // Role "1" opens WriteInfoActivity with the current uid.
                    val intent = Intent(v.context, WriteInfoActivity::class.java)
                    intent.putExtra("uid", userId)
                    v.context.startActivity(intent)
                }
                "2", "3", "4" -> {
                    // Roles "2", "3" and "4" set these limits on HomeActivity and then call
                    // showFromWhere(1). Any other role, including an empty one, does nothing.
                    val activity = activity as HomeActivity
                    activity.setAspectWH_and_outWH(1, 1, 1, 0, 0)
                    activity.setCheckMaxLength(1, 2048 * 1024L)
                    activity.setCheckMinWH(1, 150, 150)
                    activity.showFromWhere(1)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Assigned in initParams, which initView calls before rvParams is built.
     */
    private lateinit var topInfoClickListener: (View) -> Unit

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginStateChange(loginStateChange: IMLoginOutBean) {
        // Acts only while page 4 is showing: resets to the logged-out state and dismisses and
        // clears the shared Dialogs.dialog. Because the subscription is sticky, the last such
        // event is also delivered right at registration.
        if (activity is HomeActivity && (activity as HomeActivity).viewPager.currentItem == 4) {
            showLogoutState()
            Dialogs.dialog?.dismiss()
            Dialogs.dialog = null
        }
    }

    /**
     * Posted by showSelfCenter when the role changes; initData applies its page-4 and login
     * checks.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshData(orgIdenInfoRsp: OrgIdenInfoRsp) {
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: PaySuccessEvent) {
        // Only a successful payment triggers a refresh, one second later; this subscription is not
        // sticky.
        if (event.isSuccess) {
            topInfoRecycler?.postDelayed({ initData() }, 1000)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginStateChange(loginStateChange: LoginStateChange) {
        // Acts only on page 4: a login fetches data and a logout resets the page.
        if (activity is HomeActivity && (activity as HomeActivity).viewPager.currentItem == 4) {
            LogUtils.error(tag, "onLoginStateChange: " + "login=" + loginStateChange.loggedIn)
            if (loginStateChange.loggedIn) {
                initData()
            } else {
                showLogoutState()
            }
        }
    }
}
